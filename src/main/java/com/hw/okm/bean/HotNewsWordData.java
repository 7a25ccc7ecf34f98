/*
 * One text news entry with an id, a type, a title, a subtitle and two image strings. It is filled
 * from JSON by Gson and implements Serializable, so it can be written whole by Java serialization.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;
import com.sunfusheng.marqueeview.a;

import java.io.Serializable;

/**
 * 热点新闻文字新闻
 */
public class HotNewsWordData implements Serializable, a {
    @Expose
    private String indexImg;
    /**
     * newsId is a long here, while GoodsData and MainPopData keep newsId as a String.
     */
    @Expose
    private long newsId;
    @Expose
    private int newsType;
    @Expose
    private String postfixImg;
    @Expose
    private String subTitle;
    @Expose
    private String title;

    public String getIndexImg() {
        return this.indexImg;
    }

    public long getNewsId() {
        return this.newsId;
    }

    public int getNewsType() {
        return this.newsType;
    }

    public String getPostfixImg() {
        return this.postfixImg;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the title unchanged as the message text, so a missing title yields null.
     */
    @Override
    public CharSequence marqueeMessage() {
        return this.title;
    }
}
