/*
 * Response wrapper whose data payload is a ClearCacheData record.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClearCacheBean extends BaseBean{

    @Expose
    private ClearCacheData data;

    public ClearCacheData getData() {
        return data;
    }
}
