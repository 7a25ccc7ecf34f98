/*
 * Response wrapper whose data payload is a ChannelBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ChannelPack extends BaseBean{

    @Expose
    private ChannelBean data;

    public ChannelBean getData() {
        return data;
    }
}
