package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * Reply of a news vote: the updated vote.
 */
public class VoteBean extends BaseBean {
    @Expose
    private VoteData data;

    public VoteData getData() {
        return data;
    }
}
