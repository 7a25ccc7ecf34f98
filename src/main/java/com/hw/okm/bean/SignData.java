/*
 * Holds an int sign value plus gold and money kept as strings, so callers must parse those two
 * before doing any arithmetic with them.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SignData extends BaseBean {

    @Expose
    private int sign;
    @Expose
    private String gold;
    @Expose
    private String money;

    public String getGold() {
        return gold;
    }

    public String getMoney() {
        return money;
    }

    public int getSign() {
        return sign;
    }

}
