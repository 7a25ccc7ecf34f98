/*
 * Response bean extending BaseBean whose data payload is a SearchData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SearchBean extends BaseBean {

    @Expose
    private SearchData data;

    public SearchData getData() {
        return data;
    }
}
