/*
 * Holds a code string and a list of tag strings parsed by Gson; the list stays null if the JSON
 * omits it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MergeCodeData {
    @Expose
    private String code;
    @Expose
    private List<String> tags;

    public String getCode() {
        return this.code;
    }

    public List<String> getTags() {
        return this.tags;
    }
}
