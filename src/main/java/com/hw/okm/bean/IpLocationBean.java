/*
 * Extends BaseBean with a data field holding one IpLocationData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class IpLocationBean extends BaseBean {
    @Expose
    private IpLocationData data;

    public IpLocationData getData() {
        return this.data;
    }
}
