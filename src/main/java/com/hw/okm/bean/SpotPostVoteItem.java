/*
 * Pairs an int item id with its title for one vote item. Both fields are @Expose, and the no-arg
 * constructor lets Gson or callers start from 0 and null.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SpotPostVoteItem implements Serializable {
    @Expose
    private int itemId;
    @Expose
    private String itemTitle;

    public SpotPostVoteItem() {
    }

    public SpotPostVoteItem(int itemId, String itemTitle) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
