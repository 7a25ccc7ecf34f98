/*
 * Extends BaseBean with a data field holding one MergeCodeData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MergeCodeBean extends BaseBean {
    @Expose
    private MergeCodeData data;

    public MergeCodeData getData() {
        return this.data;
    }
}
