/*
 * Holds an image, a news id and type, a link and an integer fullScreen value, parsed by Gson and
 * read-only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * 首页半屏与全屏
 */
public class MainPopData {
    @Expose
    private int fullScreen;
    @Expose
    private String img;
    /**
     * newsId is a String here, though HotNewsWordData keeps newsId as a long.
     */
    @Expose
    private String newsId;
    @Expose
    private int newsType;
    @Expose
    private String popLink;

    public int getFullScreen() {
        return fullScreen;
    }

    public String getImg() {
        return img;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getPopLink() {
        return popLink;
    }
}
