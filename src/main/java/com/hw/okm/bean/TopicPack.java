/*
 * Gson response extending BaseBean that carries a TopicBean page and a laterJoinCount integer,
 * which reads as 0 when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TopicPack extends BaseBean {
    @Expose
    private TopicBean data;
    @Expose
    private int laterJoinCount;

    public TopicBean getData() {
        return data;
    }

    public int getLaterJoinCount() {
        return laterJoinCount;
    }
}
