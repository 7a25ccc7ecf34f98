/*
 * Response bean extending BaseBean whose data payload is a NewsDetailData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class NewsDetailBean extends BaseBean {

    @Expose
    private NewsDetailData data;

    public NewsDetailData getData() {
        return data;
    }
}
