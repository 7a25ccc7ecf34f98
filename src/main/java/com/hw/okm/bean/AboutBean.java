/*
 * Response wrapper that pairs the inherited code and msg with an AboutData payload.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class AboutBean extends BaseBean{

    @Expose
    private AboutData data;

    public AboutData getData() {
        return data;
    }
}
