/*
 * Holds one asset or machine row read from JSON; getAsset and getSelectMachine return lists of it.
 * Each field is filled from the JSON key named in its @SerializedName, every value arrives as a
 * String, and a key absent from the response leaves the field null.
 */
package renbeno.com.wha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Master {

    public String getMc_kind() {
        return mc_kind;
    }

    public void setMc_kind(String mc_kind) {
        this.mc_kind = mc_kind;
    }

    public String getRef_code() {
        return ref_code;
    }

    public void setRef_code(String ref_code) {
        this.ref_code = ref_code;
    }

    @Expose
    @SerializedName("mc_kind")
    private String mc_kind;
    @Expose
    @SerializedName("ref_code")
    private String ref_code;
    @Expose
    @SerializedName("serial")
    private String serial;
    @Expose
    @SerializedName("assetno")
    private String assetno;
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
    @SerializedName("status")
    private String status;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getAssetno() {
        return assetno;
    }

    public void setAssetno(String assetno) {
        this.assetno = assetno;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNameth() {
        return nameth;
    }

    public void setNameth(String nameth) {
        this.nameth = nameth;
    }

    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
