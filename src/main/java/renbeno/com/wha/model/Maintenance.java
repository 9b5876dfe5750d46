/*
 * Gson model of one piece of equipment in a PM job: its code, its name and the list of
 * MaintenanceDetail items that MaintenanceAdapter draws in the equipment's row. The constructor
 * lets code build an instance with its items already attached instead of going through Gson.
 */
package renbeno.com.wha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One piece of equipment of a PM job with its checklist items.
 */
public class Maintenance {

    @Expose
    @SerializedName("eq_code")
    private String eq_code;
    @Expose
    @SerializedName("eq_name")
    private String eq_name;
    /**
     * MaintenanceAdapter iterates this list directly, so it must be non-null for the row to bind.
     */
    @Expose
    @SerializedName("eq_detail")
    private ArrayList<MaintenanceDetail> eq_detail;

    public Maintenance(String eq_code, String eq_name, ArrayList<MaintenanceDetail> eq_detail) {
        this.eq_code = eq_code;
        this.eq_name = eq_name;
        this.eq_detail = eq_detail;
    }

    public String getEq_code() {
        return eq_code;
    }

    public String getEq_name() {
        return eq_name;
    }

    /**
     * Returns the list itself, so a setResult on one of its items changes what this object holds.
     */
    public ArrayList<MaintenanceDetail> getEq_detail() {
        return eq_detail;
    }
}
