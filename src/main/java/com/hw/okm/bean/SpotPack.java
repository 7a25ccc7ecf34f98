/*
 * Wraps a page of spots; getData returns the parsed SpotBean, or null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SpotPack extends BaseBean {
    @Expose
    private SpotBean data;

    public SpotBean getData() {
        return data;
    }
}
