/*
 * One entry with province, city, city code, color and label strings and lat and lng coordinates,
 * parsed by Gson and exposed read-only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LocationHotData {
    @Expose
    private String city;
    @Expose
    private String cityCode;
    @Expose
    private String color;
    @Expose
    private String label;
    /**
     * Coordinates are floats with about seven significant digits, so a value such as 116.397128 is
     * stored with an error of a few millionths.
     */
    @Expose
    private float lat;
    @Expose
    private float lng;
    @Expose
    private String province;

    public String getCity() {
        return this.city;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getColor() {
        return this.color;
    }

    public String getLabel() {
        return this.label;
    }

    public float getLat() {
        return this.lat;
    }

    public float getLng() {
        return this.lng;
    }

    public String getProvince() {
        return this.province;
    }
}
