package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One picture of a gallery news item and its caption.
 */
public class ImageData implements Serializable {
    @Expose
    private String src;
    @Expose
    private String desc;

    public String getSrc() {
        return src;
    }

    public String getDesc() {
        return desc;
    }
}
