/*
 * Response bean extending BaseBean whose data is a list of ChannelData, null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RecommendChannelBean extends BaseBean {

    @Expose
    private List<ChannelData> data;

    public List<ChannelData> getData() {
        return data;
    }
}
