/*
 * Response bean extending BaseBean that wraps a PraiseBean page as its data.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class PraisePack extends BaseBean {

    @Expose
    private PraiseBean data;

    public PraiseBean getData() {
        return data;
    }
}
