/*
 * Adds a GiftBean payload, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class GiftPack extends BaseBean {

    @Expose
    private GiftBean data;

    public GiftBean getData() {
        return data;
    }
}
