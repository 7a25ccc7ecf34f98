/*
 * Gson root of the banner reply; getBanners is null when the JSON has no banners field.
 */
package com.hw.okm.xmly.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class XmlyBannerBean {
    @Expose
    private List<XmlyBannerData> banners;

    public List<XmlyBannerData> getBanners() {
        return banners;
    }
}
