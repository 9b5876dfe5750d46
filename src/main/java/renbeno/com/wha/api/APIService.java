/*
 * Declares the HTTP endpoints of a work-order, asset and inventory backend as a Retrofit
 * interface; Retrofit generates the implementation, and each method returns a Call that sends one
 * request when executed or enqueued. The registered converter turns the response body into the
 * model types in the signatures. Lookup methods return objects or lists. Write actions such as the
 * cause, remedy, approve, reject and inventory-request updates return Call<Void>. The work-order
 * number wono is the key shared by the detail, update and inventory-request calls. Paths that
 * start with a slash resolve against the server root, bare paths against the base URL's own path,
 * and one endpoint uses an absolute URL.
 */
package renbeno.com.wha.api;

import java.util.ArrayList;
import java.util.List;

import renbeno.com.wha.model.HrAddFriend;
import renbeno.com.wha.model.Inventory;
import renbeno.com.wha.model.ListPm;
import renbeno.com.wha.model.Login;
import renbeno.com.wha.model.Master;
import renbeno.com.wha.model.McDept;
import renbeno.com.wha.model.NewWo;
import renbeno.com.wha.model.News;
import renbeno.com.wha.model.Overfound;
import renbeno.com.wha.model.Post;
import renbeno.com.wha.model.SelectLocation;
import renbeno.com.wha.model.ShowDepartment;
import renbeno.com.wha.model.Status;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIService {

        /**
         * The leading slash makes Retrofit drop any path in the base URL and resolve from the host
         * root, unlike the bare paths further down.
         */
        @GET("/PMII_2017_standard/mobile_service/dept_all.php")
        Call<McDept> getDept();

        @FormUrlEncoded
        @POST("/test/dayu.php")
        Call<News> getFeed(@Field("code") String code);

        @FormUrlEncoded
        @POST("/pmii_barcode_vt/post_machine.php")
        Call<Post> getOrder(@Field("tags") String tags, @Field("loca") String loca);

        @FormUrlEncoded
        @POST("/pmii_barcode_vt/post_machine_select.php")
        Call<SelectLocation> getLocation(@Field("code") String code);

        /**
         * Without a leading slash this path is appended to the base URL's path. It is mapped to
         * the same SelectLocation type as getLocation.
         */
        @FormUrlEncoded
        @POST("get_mc.php")
        Call<SelectLocation> getMachine(@Field("code") String code);

        @GET("/vt_get_json/json_pm.php")
        Call<ListPm> getListPm();

        /**
         * The Java parameter usercode is sent under the form key user_id, so renaming the
         * parameter does not change the request.
         */
        @FormUrlEncoded
        @POST("showdepartment.php")
        Call<ShowDepartment> getDepartment(@Field("user_id") String usercode,@Field("factory")String factory);

        @FormUrlEncoded
        @POST("showmachine.php")
        Call<ShowDepartment> getMachineList(@Field("user_id") String user_id,@Field("department") String department);

        @FormUrlEncoded
        @POST("checkitem_notfound.php")
        Call<ShowDepartment> getItemYet(@Field("department") String department,@Field("string_mac") String string_mac);

        @FormUrlEncoded
        @POST("checkitem_overfound.php")
        Call<Overfound> getItemOver(@Field("department") String department,@Field("string_mac") String string_mac);

        /**
         * Query values go into the URL and null values are omitted; the body must be a JSON array,
         * which becomes List<Master>.
         */
        @GET("get_asset.php")
        Call<List<Master>> getAsset(@Query("username") String usercode, @Query("search") String search);

        //wha
        @GET("getSelectMachine.php")
        Call<List<Master>> getSelectMachine(@Query("username") String usercode, @Query("search") String search, @Query("asset") String asset);

        @GET("get_inv_new.php")
        Call<List<Inventory>> getInv(@Query("username") String usercode, @Query("search") String search);

        @FormUrlEncoded
        @POST("get_status.php")
        Call<Status> getStatus(@Field("username") String username);

        @GET("get_wo_request.php")
        Call<List<NewWo>> getWoRequest(@Query("userid") String username);

        @GET("get_wo_detail.php")
        Call<NewWo> getWoDetail(@Query("wono") String wono);

        /**
         * A Void result throws the body away, so the caller can judge success only from the
         * response status or a failure callback.
         */
        @FormUrlEncoded
        @POST("update_wo_remedy.php")
        Call<Void> updateWoRemedy(@Field("wono") String wono, @Field("remedy_code") String remedy_code);

        @GET("get_inv_detail.php")
        Call<Inventory> getInvDetail(@Query("inv") String inv, @Query("username") String username);

        @FormUrlEncoded
        @POST("get_inv_rfid.php")
        Call<List<Inventory>> getInvRFID(@Field("rfid[]") ArrayList<String> rfids);

        @GET("get_hr_add_friend.php")
        Call<List<HrAddFriend>> getHrAddFriend(@Query("userid") String userId);

        @FormUrlEncoded
        @POST("update_wo_cause.php")
        Call<Void> updateWoCause(@Field("wono") String wono, @Field("wo_cause") String wo_cause);

        @GET("get_inv_request.php")
        Call<List<Inventory>> getInvRequest(@Query("wono") String wono, @Query("username") String username);

        @FormUrlEncoded
        @POST("delete_wo_inv_request.php")
        Call<Void> deleteWoInvRequest(@Field("wono") String wono,@Field("inv") String inv);

        /**
         * All five values travel as text, so amt must already be formatted as a string by the
         * caller.
         */
        @FormUrlEncoded
        @POST("insert_inv_request.php")
        Call<Void> insertInvRequest(@Field("wono") String wono, @Field("userid") String userId, @Field("inv") String inv, @Field("amt") String amt, @Field("uop") String uop);

        @FormUrlEncoded
        @POST("insert_wo_request_file.php")
        Call<Void> insert_wo_request_file(@Field("wono") String wono, @Field("image_name") String image_name);

        @Multipart
        @POST("upload_image.php")
        Call<List<Inventory>> uploadImage(@Part MultipartBody.Part image, @Part("name") RequestBody name);

        @GET("get_wo_approve.php")
        Call<List<NewWo>> getWoApprove(@Query("userid") String username);

        @GET("get_wo_approve_detail.php")
        Call<NewWo> getWoApproveDetail(@Query("wono") String wono);

        @FormUrlEncoded
        @POST("update_wo_approve.php")
        Call<Void> updateWoApprove(@Field("wono") String wono, @Field("detail") String detail, @Field("userid") String userId);

        @FormUrlEncoded
        @POST("update_wo_reject.php")
        Call<Void> updateWoReject(@Field("wono") String wono, @Field("detail") String detail, @Field("userid") String userId);

        /**
         * The body is read as a String, so the Retrofit instance needs a converter that can
         * produce String from this response.
         */
        @GET("check_update.php")
        Call<String> checkUpdate();

        @FormUrlEncoded
        @POST("get_inv_code_from_barcode.php")
        Call<Inventory> getInvCodeFromBarcode(@Field("inv_barcode") String inv_barcode);

        /**
         * An absolute URL here overrides the base URL completely, so changing the base URL does
         * not move this login call; username and password go in the form body.
         */
        @FormUrlEncoded
        @POST("https://203.0.113.141/PMII_2017_standard_multi_wha/service/login_mobile.php")
        Call<Login> login(@Field("username") String username,@Field("password") String password);


}
