/*
 * Holds one page of spot feeds as parsed from JSON: the feed and tops lists, a club list and
 * message, province, url, a remaining flag and a topic. Because it is Serializable, Java
 * serialization of an instance also needs every non-null nested object to be Serializable.
 * setFeeds is the only mutator, letting callers swap in a different feed list after parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class SpotBean implements Serializable {
    @Expose
    private List<SpotData> feeds;
    @Expose
    private String clubMsg;
    @Expose
    private boolean isClub;
    @Expose
    private String province;
    @Expose
    private String url;
    @Expose
    private boolean remaining;
    @Expose
    private TopicSpotBean topic;
    @Expose
    private List<SpotData>  tops;
    @Expose
    private List<ClubData> clubs;

    public List<ClubData> getClubs() {
        return clubs;
    }

    public String getClubMsg() {
        return clubMsg;
    }

    public List<SpotData> getFeeds() {
        return feeds;
    }

    public String getUrl() {
        return url;
    }

    public String getProvince() {
        return province;
    }

    public boolean isRemaining() {
        return remaining;
    }

    public TopicSpotBean getTopic() {
        return topic;
    }

    public List<SpotData> getTops() {
        return tops;
    }

    public boolean isClub() {
        return isClub;
    }

    public void setFeeds(List<SpotData> feeds) {
        this.feeds = feeds;
    }
}
