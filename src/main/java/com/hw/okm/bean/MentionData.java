/*
 * One entry with a comment id, creation time, source type and UserData, plus both a SpotData feed
 * and a NewsData news reference, all parsed by Gson.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MentionData {
    @Expose
    private String commentId;
    @Expose
    private long createTime;
    /**
     * feed and news are both declared; whichever is absent from the JSON stays null, so callers
     * must null-check the one they read.
     */
    @Expose
    private SpotData feed;
    @Expose
    private NewsData news;
    @Expose
    private int sourceType;
    @Expose
    private UserData user;

    public String getCommentId() {
        return this.commentId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public SpotData getFeed() {
        return this.feed;
    }

    public NewsData getNews() {
        return this.news;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public UserData getUser() {
        return this.user;
    }
}
