/*
 * Gson model of a single topic, with text, counts, status, author, an attached vote and a list of
 * SpotData feeds. It is Serializable, but serializing a full instance also needs UserData,
 * VoteData and SpotData to be serializable; UserData is. Most fields have setters, so a topic can
 * be built locally, starting from the id-only constructor. feedList, jcStr and vcStr have no
 * setters and come only from parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TopicData implements Serializable {
    @Expose
    private String content;
    /**
     * createTime is an int here but a long in UserData, so a JSON number beyond the int range
     * makes Gson parsing fail for this field.
     */
    @Expose
    private int createTime;
    @Expose
    private List<SpotData> feedList;
    @Expose
    private String icon;
    @Expose
    private String jcStr;
    @Expose
    private int joinCount;
    @Expose
    private String location;
    @Expose
    private String shareUrl;
    @Expose
    private int status;
    @Expose
    private String title;
    @Expose
    private UserData user;
    @Expose
    private String vcStr;
    @Expose
    private VoteData vote;
    @Expose
    private String topicId;
    /**
     * Gson matches the JSON key isStore to this field name, while the accessors are isStore() and
     * setStore().
     */
    @Expose
    private boolean isStore;

    public TopicData() {
    }

    /**
     * Builds a topic that carries only its id; every other field keeps its default of null, 0 or
     * false until it is set.
     */
    public TopicData(String topicId) {
        this.topicId = topicId;
    }

    public String getContent() {
        return content;
    }

    public int getCreateTime() {
        return createTime;
    }

    public List<SpotData> getFeedList() {
        return feedList;
    }

    public String getIcon() {
        return icon;
    }

    public String getJcStr() {
        return jcStr;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public String getLocation() {
        return location;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public UserData getUser() {
        return user;
    }

    public String getVcStr() {
        return vcStr;
    }

    public VoteData getVote() {
        return vote;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * joinCount is stored as given; jcStr is a separate string field that this setter does not
     * update.
     */
    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public void setVote(VoteData vote) {
        this.vote = vote;
    }
}
