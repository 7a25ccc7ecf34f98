/*
 * Response bean extending BaseBean whose data payload is a NewsHotData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class NewsHotBean extends BaseBean {

    @Expose
    private NewsHotData data;

    public NewsHotData getData() {
        return data;
    }
}
