/*
 * Serializable payload of two strings, feedId and videoUrl. feedId is kept as text, whereas
 * NewsData holds its ids as long.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PostData implements Serializable {

    @Expose
    private String feedId;

    @Expose
    private String videoUrl;

    public String getFeedId() {
        return feedId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
