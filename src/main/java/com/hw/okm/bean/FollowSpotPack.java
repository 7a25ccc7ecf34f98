/*
 * Adds a FollowSpotBean payload, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class FollowSpotPack extends BaseBean {

    @Expose
    private FollowSpotBean data;

    public FollowSpotBean getData() {
        return data;
    }
}
