/*
 * Gson model of a PM job on the dashboard. Blog wraps a list of these under "posts". All six
 * fields are Strings, which JobWaitCloseAdapter sets directly as row text and as PMDetailActivity
 * extras.
 */
package renbeno.com.wha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One PM job on the dashboard, as get_wo_dashboard.php lists it.
 */
public class Post {

    /**
     * A String rather than a number, so setText(getId()) shows it as text; passing an int to
     * TextView.setText would be taken as a resource id.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("responsible")
    private String responsible;
    @Expose
    @SerializedName("order_date")
    private String order_date;
    @Expose
    @SerializedName("machine_name")
    private String machine_name;

    /**
     * There are no setters, so a Post only changes when Gson reads a new reply.
     */
    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getMachine_name() {
        return machine_name;
    }
}
