/*
 * One gift entry with int free, giftId and gold values, an icon, a title and a UserData user.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class GiftData {

    @Expose
    private int free;
    @Expose
    private int giftId;
    /**
     * gold is an int here but a string in GiftBean, so comparing the two means parsing that string
     * first.
     */
    @Expose
    private int gold;
    @Expose
    private String icon;
    @Expose
    private String title;
    @Expose
    private UserData user;


    public int getFree() {
        return free;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGold() {
        return gold;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public UserData getUser() {
        return user;
    }
}
