/*
 * Extends BaseBean with a data field that is the parsed list of HotNewsWordData items.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 热点新闻文字新闻
 */
public class HotNewsWordBean extends BaseBean {
    @Expose
    private List<HotNewsWordData> data;

    public List<HotNewsWordData> getData() {
        return this.data;
    }
}
