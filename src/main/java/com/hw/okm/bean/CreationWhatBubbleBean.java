/*
 * Adds a CreationWhatBubbleData list under data to BaseBean; it is null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CreationWhatBubbleBean extends BaseBean {

    @Expose
    private List<CreationWhatBubbleData> data;

    public List<CreationWhatBubbleData> getData() {
        return data;
    }
}
