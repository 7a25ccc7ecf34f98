/*
 * Gson response wrapper extending BaseBean whose data field carries one SpotData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SpotVoteBean extends BaseBean {
    @Expose
    private SpotData data;

    public SpotData getData() {
        return data;
    }
}
