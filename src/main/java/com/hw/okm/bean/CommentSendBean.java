/*
 * Carries a string under data on top of BaseBean, which isData returns unchanged.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CommentSendBean extends BaseBean {
    @Expose
    private String data;

    public String isData() {
        return data;
    }
}
