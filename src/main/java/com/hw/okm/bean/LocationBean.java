/*
 * Reply wrapper whose data list holds the province, city or area entries. The list is null when
 * the key is absent from the reply.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Province, city or area list.
 */
public class LocationBean extends BaseBean {
    @Expose
    private List<LocationData> data;

    public List<LocationData> getData() {
        return data;
    }
}
