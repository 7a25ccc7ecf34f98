/*
 * Extends BaseBean with a data field that is a list of Integer values parsed by Gson.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LongTemplateBean extends BaseBean {
    @Expose
    private List<Integer> data;

    public List<Integer> getData() {
        return this.data;
    }
}
