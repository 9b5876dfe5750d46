/*
 * Shows the checklist of one maintenance job and lets the user close the job. onCreate reads the
 * job id and code from the launching Intent, and the server path and user id from the "ip_address"
 * preferences. It then builds the list and adapter and starts getMaintenance, which fills them
 * from get_pm_maintenance.php. The done button starts checkResultMaintenance, which asks the same
 * endpoint whether the checklist is complete; only when it is does it chain
 * updatePMCloseMaintenance to post the close. The static fields id, code and programpath carry the
 * job's values into the static nested task, so setView has to run before any task starts.
 */
package renbeno.com.wha.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import renbeno.com.wha.R;
import renbeno.com.wha.adapter.MaintenanceAdapter;
import renbeno.com.wha.model.Maintenance;
import renbeno.com.wha.model.MaintenanceDetail;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PMDetailActivity extends AppCompatActivity {
    /**
     * Public and static so the static getMaintenance task, which holds no reference to the
     * activity, can reach them. setRecyclerView creates both anew on each onCreate.
     */
    public static MaintenanceAdapter maintenanceAdapter;
    public static ArrayList<Maintenance> maintenanceArrayList;
    private TextView machineTextView, headTextView;
    /**
     * Static for the same reason, because getMaintenance reads them. setView sets them from the
     * Intent and preferences, so a later instance of this activity overwrites the values an
     * earlier one used.
     */
    private static String id, programpath, code;
    private String status, responsible, order_date, machine_name, userId;
    private RecyclerView maintenanceRecyclerView;
    private SharedPreferences sharedpreferences;
    private Button doneButton;


    /**
     * Posts userid and id to update_pm_close_maintenance.php. When the reply's success field is
     * "1", it shows a toast naming the id and starts Main as the root of a fresh task; any other
     * result shows an error toast. Only checkResultMaintenance starts it.
     */
    private class updatePMCloseMaintenance extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                OkHttpClient okHttpClient = new OkHttpClient();

                RequestBody requestBody = new FormBody.Builder()
                        .add("userid", userId)
                        .add("id", id)
                        .build();

                Request request = new Request.Builder()
                        .url(programpath + "update_pm_close_maintenance.php")
                        .post(requestBody)
                        .build();

                // execute() blocks until the reply arrives, which is allowed here because
                // doInBackground runs off the main thread.
                Response response = okHttpClient.newCall(request).execute();
                String result = response.body().string();

                // Stays "0" when the reply is not JSON or has no success field, so onPostExecute
                // treats either case as a failure.
                String success = "0";
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        success = jsonObject.getString("success");
                    } catch (JSONException e) {
                        Log.e("error", e.getMessage());
                    }
                }
                return success;
            } catch (Exception e) {
                // Network errors and a missing body end here. The null result fails the "1".equals
                // check in onPostExecute, so the error toast shows.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {

            if ("1".equals(s)) {
                Toast.makeText(getApplicationContext(), "ปิดงาน " + id + " เรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Main.class);
                // NEW_TASK together with CLEAR_TASK removes this activity and everything beneath
                // it, so pressing back in Main does not return to the closed job.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks get_pm_maintenance.php for the job's check_result and lets the close go ahead only when
     * that value is "1". A spinner dialog that can't be cancelled stays up for the length of the
     * request.
     */
    private class checkResultMaintenance extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(PMDetailActivity.this);
            mProgressDialog.setMessage("กรุณารอสักครู่.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                OkHttpClient okHttpClient = new OkHttpClient();

                RequestBody requestBody = new FormBody.Builder()
                        .add("code", code)
                        .add("id", id)
                        .build();

                Request request = new Request.Builder()
                        .url(programpath + "get_pm_maintenance.php")
                        .post(requestBody)
                        .build();

                Response response = okHttpClient.newCall(request).execute();
                String result = response.body().string();

                // Same default as in updatePMCloseMaintenance: an unparsable reply or a missing
                // check_result counts as an incomplete checklist.
                String check_result = "0";
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        check_result = jsonObject.getString("check_result");
                    } catch (JSONException e) {
                        Log.e("error", e.getMessage());
                    }
                }

                return check_result;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before branching, so the dialog goes away on every outcome, including the
            // null result from an exception.
            mProgressDialog.dismiss();
            if ("1".equals(s)) {
                // Runs on the thread pool like the other tasks here, so it does not wait behind
                // them on the serial default executor.
                new updatePMCloseMaintenance().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Toast.makeText(getApplicationContext(), "กรุณาตรวจสอบให้ครบถ้วนก่อนปิดงาน", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the equipment list with its checklist items into the static maintenanceArrayList. The
     * list must already exist, which setRecyclerView guarantees. The items are gathered in the
     * background and go into that list only on the main thread, where the adapter is told.
     */
    public static class getMaintenance extends AsyncTask<String, Void, String> {
        /**
         * Null until a reply is parsed into it. When the request throws before the list is created
         * it stays null, and onPostExecute then keeps the current list.
         */
        private ArrayList<Maintenance> loaded;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                OkHttpClient okHttpClient = new OkHttpClient();

                RequestBody requestBody = new FormBody.Builder()
                        .add("code", code)
                        .add("id", id)
                        .build();

                Request request = new Request.Builder()
                        .url(programpath + "get_pm_maintenance.php")
                        .post(requestBody)
                        .build();

                Response response = okHttpClient.newCall(request).execute();
                String result = response.body().string();

                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray data = jsonObject.getJSONArray("data");

                        if (data != null) {

                            Gson gson = new Gson();
                            // onPostExecute puts these in place of the old entries, so
                            // repeated loads do not duplicate them.
                            loaded = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                ArrayList<MaintenanceDetail> maintenanceDetailArrayList = new ArrayList<>();
                                // Each element is parsed once as a Maintenance. Its eq_detail is
                                // then turned back into a JSON tree so that every entry can be
                                // parsed again as a MaintenanceDetail.
                                Maintenance maintenance = gson.fromJson(data.get(i).toString(), Maintenance.class);
                                JsonArray eq_detail = gson.toJsonTree(maintenance.getEq_detail()).getAsJsonArray();

                                if (eq_detail != null) {
                                    for (int a = 0; a < eq_detail.size(); a++) {
                                        MaintenanceDetail maintenanceDetail = gson.fromJson(eq_detail.get(a), MaintenanceDetail.class);

                                        // The copy adds the job id, the owning equipment's eq_code
                                        // and the entry's position a. For example, the second item
                                        // under equipment E1 carries E1 and 1.
                                        MaintenanceDetail detail = new MaintenanceDetail(
                                                maintenanceDetail.getMainten_code(),
                                                maintenanceDetail.getMainten_name(),
                                                maintenanceDetail.getPattern(),
                                                maintenanceDetail.getMin(),
                                                maintenanceDetail.getMax(),
                                                maintenanceDetail.getNote(),
                                                maintenanceDetail.getResult(),
                                                id,
                                                maintenance.getEq_code(),
                                                a);
                                        maintenanceDetailArrayList.add(detail);
                                    }
                                }

                                // A fresh Maintenance holding only the equipment code, the name
                                // and the enriched details, kept in server order.
                                Maintenance maintenance1 = new Maintenance(maintenance.getEq_code(),
                                        maintenance.getEq_name(),
                                        maintenanceDetailArrayList);
                                loaded.add(maintenance1);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("error", e.getMessage());
                    }
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, so the list the adapter reads is changed only there. clear
            // followed by addAll keeps the same instance the adapter was built with.
            if (loaded != null) {
                maintenanceArrayList.clear();
                maintenanceArrayList.addAll(loaded);
            }
            // Called even when nothing was loaded, which only redraws the unchanged list.
            maintenanceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmdetail);

        // setView comes first because it sets id, code and programpath, which the tasks read, and
        // finds the RecyclerView. setRecyclerView must run before the load, because
        // getMaintenance's onPostExecute clears maintenanceArrayList and notifies
        // maintenanceAdapter.
        setView();
        setRecyclerView();
        new getMaintenance().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        setOnClickDoneButton();
    }

    private void setOnClickDoneButton() {
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is made for each click, because an AsyncTask instance can be executed
                // only once.
                new checkResultMaintenance().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    private void setView() {
        machineTextView = findViewById(R.id.machineTextView);
        maintenanceRecyclerView = findViewById(R.id.maintenanceRecyclerView);
        doneButton = findViewById(R.id.doneButton);

        Intent intent = getIntent();
        // A missing extra comes back as null. id is also shown in headTextView and is sent with
        // every request.
        id = intent.getStringExtra("id");
        code = intent.getStringExtra("code");
        Log.e("id", id + ":"+ code);
        status = intent.getStringExtra("status");
        responsible  = intent.getStringExtra("responsible");
        order_date = intent.getStringExtra("order_date");
        machine_name = intent.getStringExtra("machine_name");
        machineTextView.setText(machine_name);
        sharedpreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        // Requests are built as programpath plus a PHP file name, so the stored value must end
        // with a path separator. An unset key yields an empty string.
        programpath = sharedpreferences.getString("programpath", "");
        userId = sharedpreferences.getString("userId", "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back_white_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PMDetailActivity.this.finish();
            }
        });

        headTextView = findViewById(R.id.headTextView);
        headTextView.setText(id);
    }

    private void setRecyclerView() {
        maintenanceArrayList = new ArrayList<>();
        maintenanceAdapter = new MaintenanceAdapter(PMDetailActivity.this, maintenanceArrayList);
        // A grid with a span count of 1 lays the items out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        maintenanceRecyclerView.setHasFixedSize(true);
        maintenanceRecyclerView.setLayoutManager(mLayoutManager);
        maintenanceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        maintenanceRecyclerView.setAdapter(maintenanceAdapter);
    }

}
