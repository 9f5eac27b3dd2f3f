/*
 * Gson binding for a payment entry: four upper-case JSON keys fill the payee, service type, notes
 * and payee indicator description fields, each left null when absent.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRecord {
@SerializedName("PAYEE_NAME")private String payeeName;
@SerializedName("SRVTYPE_NAME")private String srvTypeName;
@SerializedName("NOTES")public String notes;
@SerializedName("PAYEE_IND_DESC")private String payeeIndDesc;
public String getPayeeName(){return payeeName;}
public String getSrvTypeName(){return srvTypeName;}
public String getNotes(){return notes;}
public String getPayeeIndDesc(){return payeeIndDesc;}
}
