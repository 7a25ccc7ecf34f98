/*
 * Gson response wrapper extending BaseBean whose data field carries one TopicData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TopicDetailBean extends BaseBean {
    @Expose
    private TopicData data;

    public TopicData getData() {
        return data;
    }
}
