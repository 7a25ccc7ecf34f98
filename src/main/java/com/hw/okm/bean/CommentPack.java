/*
 * Adds a CommentBean payload, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CommentPack extends BaseBean {

    @Expose
    private CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
