/*
 * Adds an ExchangeData payload, read from the key data, to BaseBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ExchangeBean extends BaseBean {

    @Expose
    private ExchangeData data;

    public ExchangeData getData() {
        return data;
    }
}
