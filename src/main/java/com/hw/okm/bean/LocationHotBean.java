/*
 * Extends BaseBean with a data field that is the parsed list of LocationHotData entries.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LocationHotBean extends BaseBean {
    @Expose
    private List<LocationHotData> data;

    public List<LocationHotData> getData() {
        return this.data;
    }
}
