/*
 * Extends BaseBean with a data field holding a LocationSearchBean page.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LocationSearchPack extends BaseBean {
    @Expose
    private LocationSearchBean data;

    public LocationSearchBean getData() {
        return this.data;
    }
}
