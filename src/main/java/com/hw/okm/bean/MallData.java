/*
 * Holds a single url string read from JSON, with a getter only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MallData {
    @Expose
    private String url;

    public String getUrl() {
        return this.url;
    }
}
