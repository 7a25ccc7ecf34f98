/*
 * Two privacy settings kept as strings. Gson also accepts numeric JSON values for them, storing 1
 * as "1".
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class PrivacyData {
    /**
     * location : 1
     * search : 0
     */

    @Expose
    private String location;

    @Expose
    private String search;

    public String getLocation() {
        return location;
    }

    public String getSearch() {
        return search;
    }
}
