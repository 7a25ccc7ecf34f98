/*
 * Holds integer counters for comment, feed, follow, news, push, reward, share, sign and video,
 * plus a total kept as a String. All fields are read from JSON through Gson and exposed through
 * getters only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class GoldData {
    @Expose
    private int comment;
    @Expose
    private int feed;
    @Expose
    private int feed7;
    @Expose
    private int follow;
    @Expose
    private int lilihao;
    @Expose
    private int news;
    @Expose
    private int push;
    @Expose
    private int reward;
    @Expose
    private int share;
    @Expose
    private int sign;
    /**
     * total is a String rather than an int, so it stays exactly as the JSON gives it and is never
     * summed from the counters in this class.
     */
    @Expose
    private String total;
    @Expose
    private int video;

    public int getComment() {
        return this.comment;
    }

    public int getFeed() {
        return this.feed;
    }

    public int getFeed7() {
        return this.feed7;
    }

    public int getFollow() {
        return this.follow;
    }

    public int getLilihao() {
        return this.lilihao;
    }

    public int getNews() {
        return this.news;
    }

    public int getPush() {
        return this.push;
    }

    public int getReward() {
        return this.reward;
    }

    public int getShare() {
        return this.share;
    }

    public int getSign() {
        return this.sign;
    }

    public String getTotal() {
        return this.total;
    }

    public int getVideo() {
        return this.video;
    }
}
