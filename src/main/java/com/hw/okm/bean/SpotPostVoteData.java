/*
 * Gathers a vote's type id, optional title, item list and duration in days. It is Serializable but
 * carries no @Expose annotations, so a Gson instance that requires them would skip every field.
 * Getters only; the values are fixed once a constructor returns.
 */
package com.hw.okm.bean;

import java.io.Serializable;
import java.util.List;

public class SpotPostVoteData implements Serializable {
    private int voteType;//投票类别id
    private String title;//标题
    private List<SpotPostVoteItem> spotPostVoteItems;
    private int durationDay;

    public SpotPostVoteData() {
    }

    /**
     * Untitled form: title stays null, so getTitle returns null.
     */
    public SpotPostVoteData(int voteType, List<SpotPostVoteItem> spotPostVoteItems, int durationDay) {
        this.voteType = voteType;
        this.spotPostVoteItems = spotPostVoteItems;
        this.durationDay = durationDay;
    }

    /**
     * Titled form: the same as above with the title stored; the item list reference is kept, not
     * copied.
     */
    public SpotPostVoteData(int voteType, String title, List<SpotPostVoteItem> spotPostVoteItems, int durationDay) {
        this.voteType = voteType;
        this.title = title;
        this.spotPostVoteItems = spotPostVoteItems;
        this.durationDay = durationDay;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public List<SpotPostVoteItem> getSpotPostVoteItems() {
        return spotPostVoteItems;
    }

    public String getTitle() {
        return title;
    }

    public int getVoteType() {
        return voteType;
    }
}
