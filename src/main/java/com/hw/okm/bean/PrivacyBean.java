/*
 * Response bean extending BaseBean whose data payload is a PrivacyData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class PrivacyBean extends BaseBean {

    @Expose
    private PrivacyData data;

    public PrivacyData getData() {
        return data;
    }
}
