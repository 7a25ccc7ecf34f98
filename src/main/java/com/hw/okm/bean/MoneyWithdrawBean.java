/*
 * Extends BaseBean with a data field holding one MoneyWithdrawData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MoneyWithdrawBean extends BaseBean {
    @Expose
    private MoneyWithdrawData data;

    public MoneyWithdrawData getData() {
        return this.data;
    }
}
