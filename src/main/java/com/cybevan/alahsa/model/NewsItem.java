/*
 * Holds one news entry that Gson fills from the keys Title, Details, ImagePath and Date. It
 * flattens the entry into a Parcel so the whole entry can ride in an Intent.
 */
package com.cybevan.alahsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One news entry; it travels between screens as the "newsObject" extra. The date text has the form
 * "dd/MM/yyyy HH:mm:ss".
 */
public class NewsItem implements Parcelable {
    @SerializedName("Title")
    private String title;
    @SerializedName("Details")
    private String details;
    @SerializedName("ImagePath")
    private String imagePath;
    @SerializedName("Date")
    private String date;

    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) { return new NewsItem(in); }

        @Override
        public NewsItem[] newArray(int size) { return new NewsItem[size]; }
    };

    /**
     * Reads the four strings in the same order writeToParcel writes them. To add or move a field,
     * change both methods together, or values land in the wrong field.
     */
    protected NewsItem(Parcel in) {
        title = in.readString();
        details = in.readString();
        imagePath = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(imagePath);
        dest.writeString(date);
    }

    /**
     * Zero, because the parcel holds only strings and no special objects such as file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    public String getTitle() { return title; }

    public String getDetails() { return details; }

    public String getImagePath() { return imagePath; }

    public String getDate() { return date; }
}
