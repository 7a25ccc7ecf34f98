/*
 * Gson-mapped payload holding a single gold value, kept as text.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MoneyWithdrawData {

    @Expose
    private String gold;

    public String getGold() {
        return gold;
    }
}
