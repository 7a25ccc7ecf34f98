/*
 * Gson target for an IP-based location lookup, read through getters only. Every field arrives as a
 * string, coordinates included, so callers must parse longitude and latitude before using them as
 * numbers. The class has no setters or constructor, so Gson fills the fields.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * Location found from the IP address. location is the area code that gets saved.
 */
public class IpLocationData {
    @Expose
    private String areaCode;
    @Expose
    private String location;
    @Expose
    private String province;
    @Expose
    private String city;
    @Expose
    private String label;
    @Expose
    private String longitude;
    @Expose
    private String latitude;

    public String getAreaCode() {
        return areaCode;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLabel() {
        return label;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
