/*
 * Gson binding for a card: CARDNO fills cardNo and DESCRIPTION fills description, and an absent
 * key leaves null.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class CardRecord {
    @SerializedName("CARDNO") public String cardNo;
    @SerializedName("DESCRIPTION")
    private String description;
    public String getCardNo(){return cardNo;}
    public String getDescription(){return description;}
}
