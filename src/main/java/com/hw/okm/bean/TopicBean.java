/*
 * Serializable Gson page of topic lists: recent topics, two recommendation lists and the main
 * topics list, plus a remaining flag; lists missing from the JSON stay null.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {

    @Expose
    private List<TopicData> latelyTopics;
    @Expose
    private List<TopicData> recommend1;
    @Expose
    private List<TopicData> recommend2;
    /**
     * Reads as false when the JSON omits it, which looks the same as an explicit false.
     */
    @Expose
    private boolean remaining;
    @Expose
    private List<TopicData> topics;

    public List<TopicData> getLatelyTopics() {
        return latelyTopics;
    }

    public List<TopicData> getRecommend1() {
        return recommend1;
    }

    public List<TopicData> getRecommend2() {
        return recommend2;
    }

    public List<TopicData> getTopics() {
        return topics;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
