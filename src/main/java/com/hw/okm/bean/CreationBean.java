/*
 * Adds a CreationData payload, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CreationBean extends BaseBean {

    @Expose
    private CreationData data;

    public CreationData getData() {
        return data;
    }
}
