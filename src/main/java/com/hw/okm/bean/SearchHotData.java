/*
 * Carries the hot-search lists Gson reads from the response: clubs, today's hot words, topics and
 * news items. Each getter returns the list as parsed, or null when the JSON lacks that key.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchHotData {
    @Expose
    private List<ClubData> clubs;
    @Expose
    private List<HotNewsWordData> todayNews;
    @Expose
    private List<TopicData> topics;
    @Expose
    private List<NewsData> vNews;

    public List<ClubData> getClubs() {
        return clubs;
    }

    public List<HotNewsWordData> getTodayNews() {
        return todayNews;
    }

    public List<TopicData> getTopics() {
        return topics;
    }

    public List<NewsData> getvNews() {
        return vNews;
    }

}
