/*
 * Serializable wrapper around one string, light, filled by Gson and read-only afterwards.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NewsLightData implements Serializable {

    @Expose
    private String light;

    public String getLight() {
        return light;
    }
}
