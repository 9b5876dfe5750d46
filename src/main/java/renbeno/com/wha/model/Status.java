/*
 * Holds the counters returned by getStatus. Gson maps each snake_case key to a camelCase field,
 * and the numbers arrive as Strings. A caller must parse them and handle null when a key is
 * missing from the response.
 */
package renbeno.com.wha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    /**
     * A value of null means the key was absent from the JSON, which differs from a count of zero.
     */
    @Expose
    @SerializedName("all_approve")
    private String allApprove;
    @Expose
    @SerializedName("total_order")
    private String totalOrder;
    @Expose
    @SerializedName("total_wo")
    private String totalWo;
    @Expose
    @SerializedName("total_pm")
    private String totalPm;

    public String getAllApprove() {
        return allApprove;
    }

    public void setAllApprove(String allApprove) {
        this.allApprove = allApprove;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getTotalWo() {
        return totalWo;
    }

    public void setTotalWo(String totalWo) {
        this.totalWo = totalWo;
    }

    public String getTotalPm() {
        return totalPm;
    }

    public void setTotalPm(String totalPm) {
        this.totalPm = totalPm;
    }
}
