/*
 * Groups two lists of HotNewsWordData, localNews and todayNews. It implements Serializable, and
 * Java serialization of it also needs HotNewsWordData to be Serializable, which it is.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 热闻
 */
public class HotNewsData implements Serializable {
    @Expose
    private List<HotNewsWordData> localNews;
    @Expose
    private List<HotNewsWordData> todayNews;

    public List<HotNewsWordData> getLocalNews() {
        return this.localNews;
    }

    public List<HotNewsWordData> getTodayNews() {
        return this.todayNews;
    }
}
