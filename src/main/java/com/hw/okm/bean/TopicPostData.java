/*
 * Gson model that holds only a topicId string, read-only after parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TopicPostData {
    @Expose
    private String topicId;

    public String getTopicId() {
        return topicId;
    }
}
