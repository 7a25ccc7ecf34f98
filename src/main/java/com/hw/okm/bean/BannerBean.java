/*
 * Response wrapper whose data is a list of BannerData entries, which is null if the key is absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BannerBean extends BaseBean{

    @Expose
    private List<BannerData> data;


    public List<BannerData> getData() {
        return data;
    }
}
