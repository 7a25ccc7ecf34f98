/*
 * Response bean extending BaseBean whose data field Gson fills with a MyWalletData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MyWalletBean extends BaseBean {

    @Expose
    private MyWalletData data;

    public MyWalletData getData() {
        return data;
    }
}
