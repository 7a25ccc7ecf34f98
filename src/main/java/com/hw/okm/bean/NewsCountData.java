/*
 * Serializable counters payload. The three counts are ints that default to 0 when the JSON omits
 * them, while totalView is kept as a string and stays null if missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NewsCountData implements Serializable {

    @Expose
    private int commentCount;

    @Expose
    private int newsCount;

    @Expose
    private int newsCount2;

    @Expose
    private String totalView;

    public int getCommentCount() {
        return commentCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getNewsCount2() {
        return newsCount2;
    }

    public String getTotalView() {
        return totalView;
    }
}
