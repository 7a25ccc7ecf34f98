/*
 * Serializable Gson model of five user statistics: fans, feed, follow, praise and topic. Each is a
 * string rather than a number, so comparing or adding counts needs parsing first.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserStatData implements Serializable {

    @Expose
    private String fans;
    @Expose
    private String feed;
    @Expose
    private String follow;
    @Expose
    private String praise;
    @Expose
    private String topic;

    public String getFans() {
        return fans;
    }

    public String getFeed() {
        return feed;
    }

    public String getFollow() {
        return follow;
    }

    public String getPraise() {
        return praise;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Every field has a setter, and none checks that the string holds a number.
     */
    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
