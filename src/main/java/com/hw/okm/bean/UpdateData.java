/*
 * Gson model of an update notice: device and version strings, an integer versionCode, a url, a
 * force flag and a list of content lines.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UpdateData {
    @Expose
    private String device;
    /**
     * force reads as false when absent. updateContent stays null rather than empty, so callers
     * must check it before iterating.
     */
    @Expose
    private boolean force;
    @Expose
    private List<String> updateContent;
    @Expose
    private String url;
    @Expose
    private String version;
    @Expose
    private int versionCode;

    public String getDevice() {
        return device;
    }

    public List<String> getUpdateContent() {
        return updateContent;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForce() {
        return force;
    }
}
