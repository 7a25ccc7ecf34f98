/*
 * Response wrapper holding a BnData payload plus two lists, hotCate and hotNews, that sit beside
 * data rather than inside it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BnBean extends BaseBean{

    @Expose
    private List<ChannelData> hotCate;
    @Expose
    private List<NewsData> hotNews;
    @Expose
    private BnData data;

    public BnData getData() {
        return data;
    }

    public List<ChannelData> getHotCate() {
        return hotCate;
    }

    public List<NewsData> getHotNews() {
        return hotNews;
    }

}
