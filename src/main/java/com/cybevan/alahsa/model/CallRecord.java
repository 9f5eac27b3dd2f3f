/*
 * Gson binding for one call entry: each field takes the JSON value under its @SerializedName key,
 * stays null when that key is absent, and is read through plain getters.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class CallRecord {
    @SerializedName("CALLTYP") public String callType;
    @SerializedName("RESON") private String reason;
    @SerializedName("CALLDESC") private String callDesc;
    @SerializedName("CALLERNAM") private String callerName;
    public String getCallType() {return callType;}
    public String getReason() {return reason;}
    public String getCallDesc() {return callDesc;}
    public String getCallerName() {return callerName;}

}
