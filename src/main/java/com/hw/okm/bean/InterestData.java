/*
 * One named item with an integer id and a use flag. use is the only field with a setter, so it can
 * be toggled locally after parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class InterestData {
    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private boolean use;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public boolean isUse() {
        return this.use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }
}
