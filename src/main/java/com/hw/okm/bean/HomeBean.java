/*
 * Extends BaseBean with a data field holding one HomeData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class HomeBean extends BaseBean {
    @Expose
    private HomeData data;

    public HomeData getData() {
        return this.data;
    }
}
