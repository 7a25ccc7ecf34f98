/*
 * Gson response wrapper extending BaseBean whose data field carries one TopicPostData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TopicPostBean extends BaseBean {
    @Expose
    private TopicPostData data;

    public TopicPostData getData() {
        return data;
    }
}
