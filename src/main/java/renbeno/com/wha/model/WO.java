/*
 * Holds one work order built in code through its constructor, not by Gson annotations. Its fields
 * use the same snake_case spellings as the server's JSON keys, so default Gson field naming would
 * line up with them. Every field is a String and stays mutable through its setter. No value is
 * checked or defaulted, so nulls pass straight through.
 */
package renbeno.com.wha.model;

public class WO {


    /**
     * The field names double as JSON key names under default Gson naming, so renaming one changes
     * the serialized key.
     */
    private String department_code;
    private String machine_code;
    private String symptom_code;
    private String wo_symptom;
    private String responsibled;
    private String requestor;
    private String issuedate;
    private String etc;
    private String wono;
    private String machine_name;
    private String symptom_name;
    private String department_name;
    private String picfi_loca;
    private String chk_mcstop;
    private String wo_policy;

    /**
     * All fifteen arguments are Strings, so the compiler cannot catch two swapped arguments.
     * Callers must keep this exact order, with department_code first and wo_policy last; for
     * example, passing a machine name where machine_code belongs compiles and silently stores it
     * there.
     */
    public WO(String department_code, String machine_code, String symptom_code, String wo_symptom, String responsibled, String requestor, String issuedate, String etc, String wono, String machine_name, String symptom_name, String department_name, String picfi_loca, String chk_mcstop,String wo_policy) {
        this.department_code = department_code;
        this.machine_code = machine_code;
        this.symptom_code = symptom_code;
        this.wo_symptom = wo_symptom;
        this.responsibled = responsibled;
        this.requestor = requestor;
        this.issuedate = issuedate;
        this.etc = etc;
        this.wono = wono;
        this.machine_name = machine_name;
        this.symptom_name = symptom_name;
        this.department_name = department_name;
        this.picfi_loca = picfi_loca;
        this.chk_mcstop = chk_mcstop;
        this.wo_policy = wo_policy;

    }

    /**
     * The accessors follow the field names, underscores included.
     */
    public String getWo_policy() {
        return wo_policy;
    }

    public void setWo_policy(String wo_policy) {
        this.wo_policy = wo_policy;
    }

    public String getChk_mcstop() {
        return chk_mcstop;
    }

    public void setChk_mcstop(String chk_mcstop) {
        this.chk_mcstop = chk_mcstop;
    }

    public String getPicfi_loca() {
        return picfi_loca;
    }

    public void setPicfi_loca(String picfi_loca) {
        this.picfi_loca = picfi_loca;
    }




    public String getDepartment_name() {
        return department_name;
    }
    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getSymptom_name() {
        return symptom_name;
    }

    public void setSymptom_name(String symptom_name) {
        this.symptom_name = symptom_name;
    }

    public String getDepartment_code() {
        return department_code;
    }

    public void setDepartment_code(String department_code) {
        this.department_code = department_code;
    }

    public String getMachine_code() {
        return machine_code;
    }

    public void setMachine_code(String machine_code) {
        this.machine_code = machine_code;
    }

    public String getSymptom_code() {
        return symptom_code;
    }

    public void setSymptom_code(String symptom_code) {
        this.symptom_code = symptom_code;
    }

    public String getWo_symptom() {
        return wo_symptom;
    }

    public void setWo_symptom(String wo_symptom) {
        this.wo_symptom = wo_symptom;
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
}
