/*
 * One page of LetterData entries with a remaining flag, read from JSON; LetterPack carries it as
 * its data field.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LetterBean {
    @Expose
    private List<LetterData> list;
    @Expose
    private boolean remaining;

    public List<LetterData> getList() {
        return this.list;
    }

    public boolean isRemaining() {
        return this.remaining;
    }
}
