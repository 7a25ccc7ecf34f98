/*
 * Adds a ClubSignBean payload, read from the JSON key data, to what BaseBean parses.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClubSignPack extends BaseBean {

    @Expose
    private ClubSignBean data;

    public ClubSignBean getData() {
        return data;
    }
}
