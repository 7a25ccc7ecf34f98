/*
 * Wraps the splash payload; getData returns the parsed SplashData, or null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SplashBean extends BaseBean {
    @Expose
    private SplashData data;

    public SplashData getData() {
        return data;
    }
}
