/*
 * Adds a FollowContactsData payload, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class FollowContactsBean extends BaseBean {

    @Expose
    private FollowContactsData data;

    public FollowContactsData getData() {
        return data;
    }
}
