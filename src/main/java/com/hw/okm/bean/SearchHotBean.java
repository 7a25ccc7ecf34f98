/*
 * Wraps the hot-search payload; getData returns the parsed SearchHotData, or null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SearchHotBean extends BaseBean {
    @Expose
    private SearchHotData data;

    public SearchHotData getData() {
        return data;
    }
}
