/*
 * Gson record of a vote or PK, also Serializable so it can be passed between screens. The
 * constructor fills every server field and leaves anim false. voteItem holds the options as
 * VoteItemData. startTime and endTime are kept as returned, so callers compare them on the same
 * time scale.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A vote or PK. Times are in seconds; voteType 1 is a PK and 2 a vote. anim is local state only.
 */
public class VoteData implements Serializable {
    @Expose
    private String voteTitle;
    @Expose
    private long duration;
    @Expose
    private long startTime;
    @Expose
    private long endTime;
    @Expose
    private int voteType;
    @Expose
    private int voteCount;
    @Expose
    private List<VoteItemData> voteItem;

    private boolean anim;

    public VoteData(String voteTitle, long duration, long startTime, long endTime, int voteType, int voteCount, List<VoteItemData> voteItem) {
        this.voteTitle = voteTitle;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.voteType = voteType;
        this.voteCount = voteCount;
        this.voteItem = voteItem;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getVoteType() {
        return voteType;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public List<VoteItemData> getVoteItem() {
        return voteItem;
    }

    public boolean isAnim() {
        return anim;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }
}
