/*
 * Holds the splash image string and text as read by Gson; the getters return them unchanged.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SplashData {
    @Expose
    private String img;
    @Expose
    private String text;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
