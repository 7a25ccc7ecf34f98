/*
 * Flat payload that Gson fills with whichever fields the JSON carries: int codes (urlType, type,
 * newsType), long ids (newsId, uid), and strings such as url, content, money, unit and message.
 * Missing numbers read 0 and missing strings null. money stays text for the caller to parse.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ScanData {

    @Expose
    private int urlType;

    @Expose
    private long newsId;

    @Expose
    private int newsType;

    @Expose
    private String content;

    @Expose
    private long uid;

    @Expose
    private int type;

    @Expose
    private String url;

    @Expose
    private String money;

    @Expose
    private String unit;

    @Expose
    private String message;

    public int getUrlType() {
        return urlType;
    }

    public long getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getContent() {
        return content;
    }

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMoney() {
        return money;
    }

    public String getUnit() {
        return unit;
    }

    public String getMessage() {
        return message;
    }
}
