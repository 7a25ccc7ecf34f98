/*
 * Response wrapper whose data payload is a ClubBean page.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClubPack extends BaseBean {

    @Expose
    private ClubBean data;

    public ClubBean getData() {
        return data;
    }
}
