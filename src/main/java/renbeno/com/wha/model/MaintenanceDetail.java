/*
 * Models one checklist item of a piece of equipment. Min, max and note are only shown as text, so
 * the range is never checked against the result here. result is the only field that changes after
 * construction, through setResult. MaintenanceAdapter calls setResult on the done action and then
 * posts id, eq_code, mainten_code and result as form fields.
 */
package renbeno.com.wha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One checklist item of a piece of equipment. The JSON gives the item; id (the PM job), eq_code
 * and index (its place within the equipment) are set by PMDetailActivity through the constructor.
 */
public class MaintenanceDetail {

    @Expose
    @SerializedName("mainten_code")
    private String mainten_code;
    @Expose
    @SerializedName("mainten_name")
    private String mainten_name;
    @Expose
    @SerializedName("pattern")
    private String pattern;
    @Expose
    @SerializedName("min")
    private String min;
    @Expose
    @SerializedName("max")
    private String max;
    @Expose
    @SerializedName("note")
    private String note;
    /**
     * Holds the server's value or the last text confirmed with done; a null shows as an empty
     * field.
     */
    @Expose
    @SerializedName("result")
    private String result;
    /**
     * These three carry no Gson annotations, unlike the fields above.
     */
    private String id;
    private String eq_code;
    private int index;

    /**
     * All ten values are taken as given; no check relates min, max and result.
     */
    public MaintenanceDetail(String mainten_code, String mainten_name, String pattern, String min, String max, String note, String result, String id, String eq_code, int index) {
        this.mainten_code = mainten_code;
        this.mainten_name = mainten_name;
        this.pattern = pattern;
        this.min = min;
        this.max = max;
        this.note = note;
        this.result = result;
        this.id = id;
        this.eq_code = eq_code;
        this.index = index;
    }

    public String getMainten_code() {
        return mainten_code;
    }

    public String getMainten_name() {
        return mainten_name;
    }

    public String getPattern() {
        return pattern;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getNote() {
        return note;
    }

    public String getResult() {
        return result;
    }

    /**
     * The only mutator, called before each post, so the object keeps the typed text even when the
     * server refuses it.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getId() {
        return id;
    }

    public String getEq_code() {
        return eq_code;
    }
}
