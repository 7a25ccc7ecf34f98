/*
 * Flat payload of name, image, liveUrl and recordUrl strings plus an int liveStatus. A missing
 * liveStatus reads 0, which matches the first state documented on that field.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SceneData {

    @Expose
    private String name;

    @Expose
    private String image;

    @Expose
    private String liveUrl;

    @Expose
    private String recordUrl;

    @Expose
    private int liveStatus;    // 0 待开播  1直播中  2历史直播

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
