/*
 * Describes one ad entry. It is either filled from JSON through its exposed fields and the no-arg
 * constructor, or built in code through one of two narrow constructors. One of those constructors
 * sets only a position and a NativeExpressADView; the other sets only the wxUsername and wxPath
 * pair. In the hand-built cases every other field keeps its default of null or 0, so readers of
 * such an entry get zeros and nulls for the rest. Only link can be changed after construction,
 * through setLink.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.io.Serializable;
import java.util.List;

public class AdData implements Serializable {

    @Expose
    private String adId;
    @Expose
    private long adNewsId;
    @Expose
    private int adNewsType;
    @Expose
    private int adType;
    @Expose
    private String content;
    @Expose
    private int duration;
    @Expose
    private int endTime;
    @Expose
    private String icon;
    @Expose
    private String imageSize;
    /**
     * Image addresses are held as a list, which is null rather than empty when the key is missing.
     */
    @Expose
    private List<String> images;
    @Expose
    private int isActive;
    @Expose
    private String link;
    @Expose
    private String location;
    @Expose
    private int nativeType;
    @Expose
    private int noLable;
    @Expose
    private String source;
    @Expose
    private int startTime;
    @Expose
    private int status;
    @Expose
    private String title;
    @Expose
    private String videoUrl;
    @Expose
    private int position;
    /**
     * Among the constructors, only the (position, view) one sets this field; the other two leave
     * it null.
     */
    @Expose
    private NativeExpressADView nativeExpressADView;
    @Expose
    private String wxUsername;
    @Expose
    private String wxPath;

    /**
     * Gives Gson a constructor to create instances through, with every field starting at its
     * default.
     */
    public AdData() {}

    public String getAdId() {
        return adId;
    }

    public long getAdNewsId() {
        return adNewsId;
    }

    public int getAdNewsType() {
        return adNewsType;
    }

    public int getAdType() {
        return adType;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageSize() {
        return imageSize;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getLink() {
        return link;
    }

    public String getLocation() {
        return location;
    }

    public NativeExpressADView getNativeExpressADView() {
        return nativeExpressADView;
    }

    public int getNativeType() {
        return nativeType;
    }

    public int getNoLable() {
        return noLable;
    }

    public int getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getWxUsername() {
        return wxUsername;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Builds an entry that carries only a list position and a view. Data fields such as title,
     * link and adType stay null or 0.
     */
    public AdData(int position, NativeExpressADView nativeExpressADView) {
        this.position = position;
        this.nativeExpressADView = nativeExpressADView;
    }

    /**
     * Builds an entry that carries only the wxUsername and wxPath pair. Position stays 0 and
     * nativeExpressADView stays null.
     */
    public AdData(String wxUsername, String wxPath) {
        this.wxUsername = wxUsername;
        this.wxPath = wxPath;
    }
}
