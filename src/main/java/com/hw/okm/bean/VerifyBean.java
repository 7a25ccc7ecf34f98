/*
 * Gson response extending BaseBean whose data is a single boolean, which reads as false when the
 * JSON omits it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class VerifyBean extends BaseBean {
    @Expose
    private boolean data;

    public boolean isData() {
        return data;
    }
}
