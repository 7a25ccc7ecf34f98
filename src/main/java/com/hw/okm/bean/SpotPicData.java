/*
 * Holds the URL and size strings of one spot image plus small and rect variants. The setters copy
 * the main values into those variants, so after setUrl and setSize every variant matches the main
 * value.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SpotPicData implements Serializable {
    @Expose
    private String size;
    @Expose
    private String url;
    @Expose
    private String smallUrl;
    @Expose
    private String smallSize;
    @Expose
    private String rectUrl;

    public SpotPicData() {
    }

    /**
     * Four-argument form leaves smallSize null; only setSize fills it.
     */
    public SpotPicData(String url, String size, String smallUrl, String rectUrl) {
        this.url = url;
        this.size = size;
        this.smallUrl = smallUrl;
        this.rectUrl = rectUrl;
    }

    /**
     * URL-only form leaves smallUrl and rectUrl null, unlike setUrl, which fills all three.
     */
    public SpotPicData(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Also copies the value into smallSize, so setSize("100x80") leaves both size and smallSize at
     * "100x80".
     */
    public void setSize(String size) {
        this.size = size;
        smallSize = size;
    }

    /**
     * Sets url, smallUrl and rectUrl to one string, overwriting any distinct small or rect URL
     * given to the four-argument constructor.
     */
    public void setUrl(String url) {
        this.url = url;
        smallUrl = url;
        rectUrl = url;
    }
}
