package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * Upload token of the video service.
 */
public class VideoTokenBean extends BaseBean {
    @Expose
    private VideoTokenData data;

    public VideoTokenData getData() {
        return data;
    }
}
