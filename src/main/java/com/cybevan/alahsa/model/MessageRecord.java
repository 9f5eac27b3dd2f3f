/*
 * Gson binding for a message: SUBJECT and TXT fill subject and text, each null when its key is
 * absent.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class MessageRecord {
    @SerializedName("TXT")
    private String text;
    @SerializedName("SUBJECT")
    private String subject;

    public String getText() {
        return text;
    }

    public String getSubject() {
        return subject;
    }
}
