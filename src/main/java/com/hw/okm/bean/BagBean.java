/*
 * Response wrapper whose data payload is a BagData record.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class BagBean extends BaseBean {
    @Expose
    private BagData data;

    public BagData getData() {
        return data;
    }
}
