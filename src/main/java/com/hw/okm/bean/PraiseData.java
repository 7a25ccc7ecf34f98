/*
 * One praise record linking a user to a NewsData, a SpotData or both, with a sourceType code and a
 * long createTime. Whichever object the JSON omits stays null, and sourceType reads 0 if missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class PraiseData {

    @Expose
    private UserData user;

    @Expose
    private NewsData news;

    @Expose
    private SpotData feed;

    @Expose
    private int sourceType;

    @Expose
    private long createTime;

    public UserData getUser() {
        return user;
    }

    public SpotData getFeed() {
        return feed;
    }

    public NewsData getNews() {
        return news;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
