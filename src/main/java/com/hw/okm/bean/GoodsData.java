/*
 * Carries one item's title, head image, link, news id and type, two strings prefixed wx, and two
 * integer times, all filled from JSON by Gson and read through getters only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class GoodsData {
    /**
     * endTime and startTime are ints, so a JSON value outside int range makes Gson's parse fail
     * instead of wrapping.
     */
    @Expose
    private int endTime;
    @Expose
    private String headImage;
    @Expose
    private String link;
    @Expose
    private String newsId;
    @Expose
    private int newsType;
    @Expose
    private int startTime;
    @Expose
    private String title;
    @Expose
    private String wxPath;
    @Expose
    private String wxUsername;

    public int getEndTime() {
        return this.endTime;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public String getLink() {
        return this.link;
    }

    public String getNewsId() {
        return this.newsId;
    }

    public int getNewsType() {
        return this.newsType;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getWxPath() {
        return this.wxPath;
    }

    public String getWxUsername() {
        return this.wxUsername;
    }
}
