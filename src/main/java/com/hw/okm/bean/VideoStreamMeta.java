package com.hw.okm.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The VideoStreamMeta object of an uploaded video's media info, whose keys start upper case.
 */
public class VideoStreamMeta {
    @Expose
    @SerializedName("Width")
    private String width;
    @Expose
    @SerializedName("Height")
    private String height;
    @Expose
    @SerializedName("Duration")
    private String duration;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getDuration() {
        return duration;
    }
}
