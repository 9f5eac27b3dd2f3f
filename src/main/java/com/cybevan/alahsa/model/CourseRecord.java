/*
 * Gson binding for a course entry, mapping four upper-case JSON keys to private fields read
 * through getters.
 */
package com.cybevan.alahsa.model;

import com.google.gson.annotations.SerializedName;

public class CourseRecord {
    @SerializedName("CLASS_NAME")
    private String className;
    /**
     * Start and end dates stay as the raw strings sent by the service; nothing here parses them.
     */
    @SerializedName("START_DATEH_F")
    private String startDate;
    @SerializedName("END_DATEH_F")
    private String endDate;
    @SerializedName("DESCRIPTION")
    private String description;

    public String getClassName() { return className; }

    public String getStartDate() { return startDate; }

    public String getEndDate() {return endDate; }

    public String getDescription() { return description; }

}
