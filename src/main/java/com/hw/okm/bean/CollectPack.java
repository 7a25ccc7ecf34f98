/*
 * Adds a CollectBean payload, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CollectPack extends BaseBean {

    @Expose
    private CollectBean data;

    public CollectBean getData() {
        return data;
    }
}
