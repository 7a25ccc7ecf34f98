/*
 * Holds two ints, gold and luckyTime, decoded from JSON; each is 0 when its key is missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class BagData {
    @Expose
    private int gold;
    @Expose
    private int luckyTime;

    public int getGold() {
        return gold;
    }

    public int getLuckyTime() {
        return luckyTime;
    }
}
