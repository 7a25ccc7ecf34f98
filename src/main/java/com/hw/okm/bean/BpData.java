/*
 * Holds contentJson, a string that is still raw JSON text for the caller to parse, plus the two
 * ints template and textOrder.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BpData implements Serializable {

    @Expose
    private String contentJson;
    @Expose
    private int template;
    @Expose
    private int textOrder;

    public String getContentJson() {
        return contentJson;
    }

    public int getTemplate() {
        return template;
    }

    public int getTextOrder() {
        return textOrder;
    }
}
