/*
 * Holds a rewardGift list and a gold string; gold is the only field with a setter.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GiftBean {

    @Expose
    private String gold;
    @Expose
    private List<GiftData> rewardGift;


    public String getGold() {
        return gold;
    }

    public List<GiftData> getRewardGift() {
        return rewardGift;
    }

    /**
     * Replaces gold in place and leaves rewardGift unchanged.
     */
    public void setGold(String gold) {
        this.gold = gold;
    }
}
