/*
 * Response bean extending BaseBean whose data payload is a RewardData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class RewardBean extends BaseBean {

    @Expose
    private RewardData data;

    public RewardData getData() {
        return data;
    }
}
