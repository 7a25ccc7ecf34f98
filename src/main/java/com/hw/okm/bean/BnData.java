/*
 * Feed payload decoded from JSON. It holds banner and news lists, province and tongcheng strings,
 * a nested NewsCountData, a videoCate channel list, and two flags named pull and remaining. Lists
 * and objects are null when their keys are absent, and both flags default to false.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class BnData implements Serializable{

    @Expose
    private List<BannerData> banner;
    @Expose
    private List<NewsData> news;
    @Expose
    private String province;
    @Expose
    private String tongcheng;
    @Expose
    private boolean pull;
    @Expose
    private boolean remaining;
    @Expose
    private NewsCountData userExtData;
    @Expose
    private List<ChannelData> videoCate;

    public List<BannerData> getBanner() {
        return banner;
    }

    public List<NewsData> getNews() {
        return news;
    }

    public String getProvince() {
        return province;
    }

    public String getTongcheng() {
        return tongcheng;
    }

    public NewsCountData getUserExtData() {
        return userExtData;
    }

    public List<ChannelData> getVideoCate() {
        return videoCate;
    }

    public boolean isPull() {
        return pull;
    }

    public boolean isRemaining() {
        return remaining;
    }

}
