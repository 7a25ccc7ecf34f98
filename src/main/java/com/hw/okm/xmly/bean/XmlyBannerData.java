/*
 * Gson model whose field names match the JSON keys; banner_content_id stays 0 when its key is
 * absent.
 */
package com.hw.okm.xmly.bean;

import com.google.gson.annotations.Expose;

/**
 * 喜马拉雅首页轮播图：图片地址和点击后打开的专辑 id
 */
public class XmlyBannerData {
    @Expose
    private String banner_cover_url;
    @Expose
    private long banner_content_id;

    public String getBanner_cover_url() {
        return banner_cover_url;
    }

    public long getBanner_content_id() {
        return banner_content_id;
    }
}
