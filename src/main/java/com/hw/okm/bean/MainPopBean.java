/*
 * Extends BaseBean with a data field holding one MainPopData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * 首页半屏与全屏
 */
public class MainPopBean extends BaseBean {
    @Expose
    private MainPopData data;

    public MainPopData getData() {
        return this.data;
    }
}
