/*
 * Ad payload holding one AdData in ad, a list of them in ads, and a tencent flag. Absent keys
 * leave ad and ads null and the flag false.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AdBean implements Serializable {

    @Expose
    private AdData ad;

    @Expose
    private List<AdData> ads;

    @Expose
    private boolean tencent;

    public AdData getAd() {
        return ad;
    }

    public List<AdData> getAds() {
        return ads;
    }

    public boolean isTencent() {
        return tencent;
    }
}
