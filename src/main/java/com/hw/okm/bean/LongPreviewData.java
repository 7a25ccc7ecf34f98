/*
 * Extends BaseBean with a data field that is a single string.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LongPreviewData extends BaseBean {
    @Expose
    private String data;

    public String getData() {
        return this.data;
    }
}
