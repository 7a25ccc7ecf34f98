/*
 * One ranking row made of the ints index and contribute, the three strings comment, feed and sign,
 * and a UserData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClubRankData {

    @Expose
    private String comment;
    @Expose
    private int contribute;
    @Expose
    private String feed;
    @Expose
    private int index;
    @Expose
    private String sign;
    @Expose
    private UserData user;

    /**
     * Gives Gson a constructor to create instances through, with every field at its default.
     */
    public ClubRankData() {}

    public String getComment() {
        return comment;
    }

    public int getContribute() {
        return contribute;
    }

    public String getFeed() {
        return feed;
    }

    public int getIndex() {
        return index;
    }

    public String getSign() {
        return sign;
    }

    public UserData getUser() {
        return user;
    }

    /**
     * Builds a row holding only a user. index and contribute stay 0 and the three strings stay
     * null.
     */
    public ClubRankData(UserData user) {
        this.user = user;
    }
}
