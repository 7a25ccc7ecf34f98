/*
 * A place with a code, name, label and next flag. It is Serializable and read-only apart from what
 * its constructors set.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LocationData implements Serializable {
    @Expose
    private String code;
    @Expose
    private String label;
    @Expose
    private String name;
    @Expose
    private boolean next;

    /**
     * Sets only code and name; label stays null and next stays false.
     */
    public LocationData(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    public String getName() {
        return this.name;
    }

    public boolean isNext() {
        return this.next;
    }

    /**
     * A no-argument constructor, which Gson uses to create instances before it fills fields from
     * JSON.
     */
    public LocationData() {
    }
}
