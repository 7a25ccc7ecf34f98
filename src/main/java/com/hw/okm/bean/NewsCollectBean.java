/*
 * Response bean extending BaseBean whose data is a single boolean, false when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class NewsCollectBean extends BaseBean {

    @Expose
    private boolean data;

    public boolean isData() {
        return data;
    }
}
