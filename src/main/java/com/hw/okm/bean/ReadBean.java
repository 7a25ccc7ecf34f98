/*
 * Response bean extending BaseBean whose data is one int, 0 when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ReadBean extends BaseBean {

    @Expose
    private int data;

    public int getData() {
        return data;
    }
}
