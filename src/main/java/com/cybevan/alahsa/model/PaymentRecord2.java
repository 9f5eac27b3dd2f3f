/*
 * Maps one suspension record through Gson; despite their title, address and phone names, the
 * getters return the USER_NAME, REASON and SUSPEND_DATE values in that order.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRecord2 {
    @SerializedName("USER_NAME")
    private String title;
    @SerializedName("REASON")
    private String address;
    @SerializedName("SUSPEND_DATE")
    private String phone;

    public String getTitle() { return title; }

    public String getAddress() { return address; }

    public String getPhone() { return phone; }
}
