/*
 * Response bean extending BaseBean whose data payload is a single AdData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ReleaseAdBean extends BaseBean {

    @Expose
    private AdData data;

    public AdData getData() {
        return data;
    }

}
