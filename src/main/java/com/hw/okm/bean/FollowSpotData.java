/*
 * One followed item with a SpotData feed, a NewsData news and an int sourceType. Either object may
 * be null, and nothing in this class ties sourceType to which one is set.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FollowSpotData implements Serializable {

    @Expose
    private SpotData feed;
    @Expose
    private NewsData news;
    @Expose
    private int sourceType;

    public SpotData getFeed() {
        return feed;
    }

    public NewsData getNews() {
        return news;
    }

    public int getSourceType() {
        return sourceType;
    }
}
