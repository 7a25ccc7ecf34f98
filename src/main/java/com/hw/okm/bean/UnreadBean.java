/*
 * Gson response wrapper extending BaseBean whose data field carries one UnreadData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UnreadBean extends BaseBean {
    @Expose
    private UnreadData data;

    public UnreadData getData() {
        return data;
    }
}
