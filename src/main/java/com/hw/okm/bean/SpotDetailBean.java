/*
 * Wraps a single spot detail; getData returns the parsed SpotData, or null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SpotDetailBean extends BaseBean {
    @Expose
    private SpotData data;

    public SpotData getData() {
        return data;
    }
}
