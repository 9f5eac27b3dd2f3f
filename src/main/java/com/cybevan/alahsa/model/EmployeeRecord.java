/*
 * Gson binding for an employee entry: five JSON keys map to private fields exposed by getters,
 * each null when its key is missing.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class EmployeeRecord {
    @SerializedName("EMP_NAME")
     private String empName;
    @SerializedName("HOS_NAME")
     private String hosName;
    @SerializedName("JOB_NAME")
     private String jobName;
    @SerializedName("STAT")
    private String status;
    /**
     * Kept as the raw text sent by the service, with no date parsing or checking.
     */
    @SerializedName("EXPIRE_DT")
    private String expireDate;

   public String getEmpName(){return empName;}

    public String getExpireDate() {
        return expireDate;
    }

    public String getHosName(){return hosName;}

    public String getJobName() {
        return jobName;
    }

    public String getStatus() {
        return status;
    }
}
