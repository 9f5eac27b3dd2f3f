/*
 * Maps one center record from JSON through Gson, filling the four fields from the keys
 * CENTER_NAME, ADDRESS, PHONE and MOBILE, and exposes them through getters with no setters.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class CenterItem {
    @SerializedName("CENTER_NAME")
    private String title;
    @SerializedName("ADDRESS")
    private String address;
    @SerializedName("PHONE")
    private String phone;
    @SerializedName("MOBILE")
    private String mobile;

    public String getTitle() { return title; }

    public String getAddress() { return address; }

    public String getPhone() { return phone; }

    public String getMobile() { return mobile; }
}
