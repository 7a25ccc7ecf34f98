package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * Highlight text for a feed item; light is null when absent.
 */
public class NewsLightData{

    @Expose
    private String light;

    public String getLight() {
        return light;
    }
}
