/*
 * Response wrapper whose data payload is an AuthStatusData record.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class AuthStatusBean extends BaseBean {

    @Expose
    private AuthStatusData data;

    public AuthStatusData getData() {
        return data;
    }
}
