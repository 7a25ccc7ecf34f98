/*
 * Reply wrapper whose data is the list of VideoDetailPopData users shown over a video.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Users shown over a video.
 */
public class VideoDetailPopBean extends BaseBean {
    @Expose
    private List<VideoDetailPopData> data;

    public List<VideoDetailPopData> getData() {
        return data;
    }
}
