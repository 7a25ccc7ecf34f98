/*
 * Carries a single string, read from the key data, on top of BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class DataBean extends BaseBean {

    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
