/*
 * Gson binding for a license entry: DNAM, NAT, LICDAT and HOSPTL fill the four fields, LICDAT
 * stays an unparsed string, and any missing key leaves null.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class LicenseRecord {
@SerializedName("DNAM") public String name;
private @SerializedName("NAT") String nationality ;
private @SerializedName("LICDAT")String licenseDate;
private @SerializedName("HOSPTL") String hospital;
public String getName(){return name;}
public String getNationality(){return nationality;}
public String getLicenseDate(){return licenseDate;}
public String getHospital(){return hospital;}
}
