/*
 * Holds a topic id, a vote title, a vote item title and an integer vote type, all parsed by Gson.
 * It implements Serializable and has no setters, so values stay as parsed.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class JoinVoteData implements Serializable {
    @Expose
    private String topicId;
    @Expose
    private String voteItemTitle;
    @Expose
    private String voteTitle;
    @Expose
    private int voteType;

    public String getTopicId() {
        return this.topicId;
    }

    public String getVoteItemTitle() {
        return this.voteItemTitle;
    }

    public String getVoteTitle() {
        return this.voteTitle;
    }

    public int getVoteType() {
        return this.voteType;
    }
}
