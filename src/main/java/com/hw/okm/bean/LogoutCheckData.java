/*
 * One entry pairing a content string with a tags string, both parsed by Gson and read-only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LogoutCheckData {
    @Expose
    private String content;
    @Expose
    private String tags;

    public String getContent() {
        return this.content;
    }

    public String getTags() {
        return this.tags;
    }
}
