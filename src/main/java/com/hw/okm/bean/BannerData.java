/*
 * One banner entry decoded from JSON. It holds an image, a title, two separate int codes (type and
 * newsType) and an optional nested NewsData that is null when missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BannerData implements Serializable{

    @Expose
    private long entityId;
    @Expose
    private String image;
    @Expose
    private NewsData news;
    @Expose
    private int newsType;
    @Expose
    private int type;
    @Expose
    private String title;

    /**
     * Named getId, but it returns entityId, since the class has no field called id.
     */
    public long getId() {
        return entityId;
    }

    public String getImage() {
        return image;
    }

    public NewsData getNews() {
        return news;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

}
