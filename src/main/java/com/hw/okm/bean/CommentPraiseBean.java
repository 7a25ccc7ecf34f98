/*
 * Carries a single int under data on top of BaseBean; it is 0 if the key is missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CommentPraiseBean extends BaseBean {
    @Expose
    private int data;

    public int getData() {
        return data;
    }
}
