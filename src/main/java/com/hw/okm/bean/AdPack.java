/*
 * Response wrapper whose data payload is an AdBean, next to the inherited code and msg.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class AdPack extends BaseBean{

    @Expose
    private AdBean data;

    public AdBean getData() {
        return data;
    }

}
