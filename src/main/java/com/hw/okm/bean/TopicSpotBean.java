/*
 * Serializable Gson page of TopicData items with a remaining flag; items stays null, not empty,
 * when the JSON omits it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TopicSpotBean implements Serializable {

    @Expose
    private List<TopicData> items;
    @Expose
    private boolean remaining;

    public List<TopicData> getItems() {
        return items;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
