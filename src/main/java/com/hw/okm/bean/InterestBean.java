/*
 * Extends BaseBean with a data field that is the parsed list of InterestData entries.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class InterestBean extends BaseBean {
    @Expose
    private List<InterestData> data;

    public List<InterestData> getData() {
        return this.data;
    }
}
