/*
 * Holds flags and two int arrays from JSON. deleteCache, isRed and isTabWhite are ints, not
 * booleans, and default to 0.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClearCacheData {

    @Expose
    private int deleteCache;

    /**
     * Both arrays are returned as stored, not copied, and are null when their key is missing.
     */
    @Expose
    private int[] feed_paper;

    @Expose
    private int isRed;

    @Expose
    private int isTabWhite;

    @Expose
    private int[] news_paper;

    public int getDeleteCache() {
        return deleteCache;
    }

    public int[] getFeed_paper() {
        return feed_paper;
    }

    public int getIsRed() {
        return isRed;
    }

    public int getIsTabWhite() {
        return isTabWhite;
    }

    public int[] getNews_paper() {
        return news_paper;
    }
}
