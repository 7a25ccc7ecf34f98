/*
 * Response wrapper whose data payload is a single plain string rather than an object.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ChangeHeadBean extends BaseBean{

    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
