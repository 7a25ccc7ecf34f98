/*
 * Adds a ClubStatData payload, read from the key data, to what BaseBean parses.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClubStatBean extends BaseBean {
    @Expose
    private ClubStatData data;

    public ClubStatData getData() {
        return data;
    }
}
