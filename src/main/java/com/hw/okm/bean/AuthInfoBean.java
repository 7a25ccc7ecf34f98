/*
 * Response wrapper whose data payload is an AuthInfoData record.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class AuthInfoBean extends BaseBean {
    @Expose
    private AuthInfoData data;

    public AuthInfoData getData() {
        return data;
    }
}
