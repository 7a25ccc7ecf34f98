/*
 * Extends BaseBean with a data field holding the parsed list of HeadData entries.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HeadBean extends BaseBean {
    @Expose
    private List<HeadData> data;

    public List<HeadData> getData() {
        return this.data;
    }
}
