/*
 * Wraps a plain list of strings under data; getData returns it as parsed, or null if missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchThinkBean extends BaseBean {
    @Expose
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
