/*
 * One page of MentionData entries in ats plus a remaining flag; MentionPack carries it as its data
 * field.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MentionBean {
    @Expose
    private List<MentionData> ats;
    @Expose
    private boolean remaining;

    public List<MentionData> getAts() {
        return this.ats;
    }

    public boolean isRemaining() {
        return this.remaining;
    }
}
