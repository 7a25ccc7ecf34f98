/*
 * A name paired with an icon string, both read-only and null when their keys are missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CreationWhatBubbleData {
    @Expose
    private String icon;
    @Expose
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
