package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One option of a vote. itemCount is the option's votes, and vote is true when this user chose it.
 */
public class VoteItemData implements Serializable {
    @Expose
    private int itemId;
    @Expose
    private String itemTitle;
    @Expose
    private int itemCount;
    @Expose
    private boolean vote;

    public VoteItemData(int itemId, String itemTitle, int itemCount, boolean vote) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemCount = itemCount;
        this.vote = vote;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemCount() {
        return itemCount;
    }

    public boolean isVote() {
        return vote;
    }
}
