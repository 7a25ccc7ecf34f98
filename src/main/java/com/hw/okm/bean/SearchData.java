/*
 * Holds one search result as Gson fills it from the JSON response: a remaining flag, separate
 * lists of clubs, users, news, videos, lives, topics, short videos and feeds, a relevance-ordered
 * exact list and a single direct item. Getters return the stored references, so a list the
 * response omits comes back null, and a caller that changes a returned list changes this object's
 * data.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchData {
    @Expose
    private boolean remaining;
    @Expose
    private List<ClubData> clubs;
    @Expose
    private List<UserData> users;
    @Expose
    private List<NewsData> news;
    @Expose
    private List<NewsData> videos;
    @Expose
    private List<NewsData> lives;
    @Expose
    private List<TopicData> topics;
    @Expose
    private List<NewsData> exact;//相关度排序
    /**
     * Public as well as exposed through getDirect, so code may read or assign it without the
     * getter.
     */
    @Expose
    public NewsData direct;//直接搜索稿件
    @Expose
    private List<SpotData> shortVideos;
    @Expose
    private List<SpotData> feeds;
    public List<ClubData> getClubs() {
        return clubs;
    }

    public NewsData getDirect() {
        return direct;
    }

    public List<NewsData> getExact() {
        return exact;
    }

    public List<SpotData> getFeeds() {
        return feeds;
    }

    public List<NewsData> getLives() {
        return lives;
    }

    public List<NewsData> getNews() {
        return news;
    }

    public List<SpotData> getShortVideos() {
        return shortVideos;
    }

    public List<TopicData> getTopics() {
        return topics;
    }

    public List<UserData> getUsers() {
        return users;
    }

    public List<NewsData> getVideos() {
        return videos;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
