/*
 * Response bean extending BaseBean that carries a NewsCountData as its data payload.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class NewsCountBean extends BaseBean{

    @Expose
    private NewsCountData data;

    public NewsCountData getData() {
        return data;
    }
}
