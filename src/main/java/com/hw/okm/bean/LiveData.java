/*
 * Describes one live item: a status, a time, several URL strings, two message fields, a list of
 * SceneData, a start time and a subscribe value, all read from JSON. It is Serializable, which at
 * run time also needs SceneData to be Serializable whenever sceneList is not empty.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import java.util.List;

public class LiveData implements Serializable {
    /**
     * liveStatus and subscribe are the only fields with setters, so they can be updated in place
     * without reparsing.
     */
    @Expose
    private int liveStatus;
    /**
     * liveTime is a numeric long while startTime is a String; neither is derived from the other
     * here.
     */
    @Expose
    private long liveTime;
    @Expose
    private String liveUrl;
    @Expose
    private List<String> message1;
    @Expose
    private String message2;
    @Expose
    private String previewUrl;
    @Expose
    private String recordUrl;
    @Expose
    private List<SceneData> sceneList;
    @Expose
    private String startTime;
    @Expose
    private int subscribe;

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public long getLiveTime() {
        return this.liveTime;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public List<String> getMessage1() {
        return this.message1;
    }

    public String getMessage2() {
        return this.message2;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public String getRecordUrl() {
        return this.recordUrl;
    }

    public List<SceneData> getSceneList() {
        return this.sceneList;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getSubscribe() {
        return this.subscribe;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
