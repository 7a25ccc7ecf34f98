/*
 * One page of LocationData results with a remaining flag, read from JSON; LocationSearchPack
 * carries it as its data field.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LocationSearchBean {
    @Expose
    private List<LocationData> areas;
    @Expose
    private boolean remaining;

    public List<LocationData> getAreas() {
        return this.areas;
    }

    public boolean isRemaining() {
        return this.remaining;
    }
}
