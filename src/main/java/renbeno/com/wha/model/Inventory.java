/*
 * Gson model of a spare part as the inventory endpoints return it. Every field is a String,
 * including onhand and amt, so values are shown exactly as received, and keys missing from a reply
 * leave their fields null. WoInvRequestActivity copies code, both names, unit, onhand and image
 * into extras for the add screen.
 */
package renbeno.com.wha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A spare part, or a work order's request for one, in which case amt and status are filled.
 */
public class Inventory {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("nameth")
    private String nameth;
    @Expose
    @SerializedName("nameen")
    private String nameen;
    @Expose
    @SerializedName("uop")
    private String uop;
    @Expose
    @SerializedName("onhand")
    private String onhand;
    /**
     * Passed on as the "imagePath" extra rather than under its own key.
     */
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("amt")
    private String amt;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * There are no setters, so an instance only holds what Gson read from the reply.
     */
    public String getCode() {
        return code;
    }

    public String getNameth() {
        return nameth;
    }

    public String getNameen() {
        return nameen;
    }

    public String getUop() {
        return uop;
    }

    public String getOnhand() {
        return onhand;
    }

    public String getImage() {
        return image;
    }

    public String getAmt() {
        return amt;
    }

    public String getStatus() {
        return status;
    }
}
