/*
 * Extends BaseBean with a data field holding one MallData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MallBean extends BaseBean {
    @Expose
    private MallData data;

    public MallData getData() {
        return this.data;
    }
}
