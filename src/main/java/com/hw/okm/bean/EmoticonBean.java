/*
 * Adds an EmoticonData list, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class EmoticonBean extends BaseBean {

    @Expose
    private List<EmoticonData> data;

    public List<EmoticonData> getData() {
        return data;
    }
}
