/*
 * Leaf item of a category with a subTitle and a descs text. Both are strings that can only be
 * read.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * 认证分类子项目
 */
public class AuthAssortSubData {

    @Expose
    private String descs;

    @Expose
    private String subTitle;

    public String getDescs() {
        return descs;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
