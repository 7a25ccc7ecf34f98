/*
 * Extends BaseBean with a data field holding one LiveSpecialData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LiveSpecialBean extends BaseBean {
    @Expose
    private LiveSpecialData data;

    public LiveSpecialData getData() {
        return this.data;
    }
}
