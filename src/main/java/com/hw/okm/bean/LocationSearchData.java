package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A location the user picked: area code, name and the city it belongs to.
 */
public class LocationSearchData implements Serializable {
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private String desc;

    public LocationSearchData(String code, String name, String desc) {
        this.code = code;
        this.name = name;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
