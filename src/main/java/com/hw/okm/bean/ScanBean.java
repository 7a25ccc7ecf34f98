/*
 * Response bean extending BaseBean whose data payload is a ScanData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ScanBean extends BaseBean {

    @Expose
    private ScanData data;

    public ScanData getData() {
        return data;
    }
}
