/*
 * Reward summary holding an int rewardCount plus a list of users. The count comes from the JSON
 * and is not derived from the list size.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RewardData {

    @Expose
    private int rewardCount;

    // the users who rewarded
    @Expose
    private List<UserData> rewardUser;

    public int getRewardCount() {
        return rewardCount;
    }

    public List<UserData> getRewardUser() {
        return rewardUser;
    }
}
