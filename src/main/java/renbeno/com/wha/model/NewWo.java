/*
 * Holds one work order as returned by getWoRequest, getWoDetail, getWoApprove and
 * getWoApproveDetail. Gson fills each annotated field from the snake_case JSON key in its
 * @SerializedName, and these keys differ from the camelCase Java names. All values, including
 * dates and counts, stay Strings, so parsing is left to the caller. Keys missing from a given
 * response leave their fields null, so a list entry may carry fewer values than a detail response.
 * The plain getters and setters add no checks.
 */
package renbeno.com.wha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewWo {

    private String equipName ;

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    /**
     * Each JSON key named below must match the server's spelling exactly; a misspelt key is not an
     * error, the field just stays null.
     */
    @Expose
    @SerializedName("begin_symptom")
    private String beginSymptom;
    @Expose
    @SerializedName("wo_cause_name")
    private String woCauseName;
    @Expose
    @SerializedName("wo_remedy_name")
    private String woRemedyName;
    @Expose
    @SerializedName("fix_detail")
    private String fixDetail;
    /**
     * Dates such as orderdate and issuedate are kept as raw text, with no format checks, so their
     * layout is whatever the server sends.
     */
    @Expose
    @SerializedName("orderdate")
    private String orderdate;
    @Expose
    @SerializedName("wo_symptom_name")
    private String woSymptomName;
    /**
     * wo_cause shares its key name with the form field that updateWoCause sends, while the two
     * name fields beside it carry separate JSON keys.
     */
    @Expose
    @SerializedName("wo_cause")
    private String woCause;
    @Expose
    @SerializedName("wo_cause_nameth")
    private String woCauseNameth;
    /**
     * wo_remedy likewise shares its key name with the remedy_code update path only through
     * updateWoRemedy's wono; the remedy value there is posted under remedy_code, not wo_remedy.
     */
    @Expose
    @SerializedName("wo_remedy")
    private String woRemedy;
    @Expose
    @SerializedName("wo_remedy_nameth")
    private String woRemedyNameth;

    @Expose
    @SerializedName("department_code")
    private String departmentCode;
    @Expose
    @SerializedName("wo_state_name")
    private String woStateName;
    /**
     * wo_state and wo_state_name are mapped independently, so nothing here keeps the two
     * consistent.
     */
    @Expose
    @SerializedName("wo_state")
    private String woState;
    @Expose
    @SerializedName("machine_code")
    private String machineCode;
    @Expose
    @SerializedName("machine_name")
    private String machineName;
    @Expose
    @SerializedName("symptom_code")
    private String symptomCode;
    @Expose
    @SerializedName("symptom_name")
    private String symptomName;
    @Expose
    @SerializedName("wo_symptom")
    private String woSymptom;
    @Expose
    @SerializedName("responsibled")
    private String responsibled;
    @Expose
    @SerializedName("requestor")
    private String requestor;
    @Expose
    @SerializedName("issuedate")
    private String issuedate;
    @Expose
    @SerializedName("etc")
    private String etc;
    /**
     * wono is the value the detail, update and inventory-request calls of APIService take as their
     * wono argument.
     */
    @Expose
    @SerializedName("wono")
    private String wono;
    /**
     * Stored as text like the other values; any duration arithmetic needs the caller to parse it.
     */
    @Expose
    @SerializedName("wo_worktime")
    private String woWorktime;

    public String getBeginSymptom() {
        return beginSymptom;
    }

    public void setBeginSymptom(String beginSymptom) {
        this.beginSymptom = beginSymptom;
    }

    public String getWoCauseName() {
        return woCauseName;
    }

    public void setWoCauseName(String woCauseName) {
        this.woCauseName = woCauseName;
    }

    public String getWoRemedyName() {
        return woRemedyName;
    }

    public void setWoRemedyName(String woRemedyName) {
        this.woRemedyName = woRemedyName;
    }

    public String getFixDetail() {
        return fixDetail;
    }

    public void setFixDetail(String fixDetail) {
        this.fixDetail = fixDetail;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }



    public String getWoSymptomName() {
        return woSymptomName;
    }

    public void setWoSymptomName(String woSymptomName) {
        this.woSymptomName = woSymptomName;
    }

    public String getWoCause() {
        return woCause;
    }

    public void setWoCause(String woCause) {
        this.woCause = woCause;
    }

    public String getWoCauseNameth() {
        return woCauseNameth;
    }

    public void setWoCauseNameth(String woCauseNameth) {
        this.woCauseNameth = woCauseNameth;
    }

    public String getWoRemedy() {
        return woRemedy;
    }

    public void setWoRemedy(String woRemedy) {
        this.woRemedy = woRemedy;
    }

    public String getWoRemedyNameth() {
        return woRemedyNameth;
    }

    public void setWoRemedyNameth(String woRemedyNameth) {
        this.woRemedyNameth = woRemedyNameth;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getWoState() {
        return woState;
    }

    public void setWoState(String woState) {
        this.woState = woState;
    }

    public String getWoStateName() {
        return woStateName;
    }

    public void setWoStateName(String woStateName) {
        this.woStateName = woStateName;
    }


    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getSymptomCode() {
        return symptomCode;
    }

    public void setSymptomCode(String symptomCode) {
        this.symptomCode = symptomCode;
    }

    public String getSymptomName() {
        return symptomName;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    public String getWoSymptom() {
        return woSymptom;
    }

    public void setWoSymptom(String woSymptom) {
        this.woSymptom = woSymptom;
    }

    public String getResponsibled() {
        return responsibled;
    }

    public void setResponsibled(String responsibled) {
        this.responsibled = responsibled;
    }

    public String getRequestor() {
        return requestor;
    }

    public void setRequestor(String requestor) {
        this.requestor = requestor;
    }

    public String getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(String issuedate) {
        this.issuedate = issuedate;
    }

    public String getEtc() {
        return etc;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public String getWono() {
        return wono;
    }

    public void setWono(String wono) {
        this.wono = wono;
    }

    public String getWoWorktime() {
        return woWorktime;
    }

    public void setWoWorktime(String woWorktime) {
        this.woWorktime = woWorktime;
    }


}
