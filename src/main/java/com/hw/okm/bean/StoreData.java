/*
 * Gson model of one stored item that can hold a SpotData feed, a NewsData entry or a TopicData
 * topic, along with an integer sourceType; this class does not check which of them is set.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class StoreData {
    @Expose
    private SpotData feed;
    @Expose
    private NewsData news;
    @Expose
    private int sourceType;
    @Expose
    private TopicData topic;

    public SpotData getFeed() {
        return feed;
    }

    public NewsData getNews() {
        return news;
    }

    public int getSourceType() {
        return sourceType;
    }

    public TopicData getTopic() {
        return topic;
    }
}
