/*
 * Response wrapper whose data is a list of GiftData items, which is null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BarrageBean extends BaseBean{

    @Expose
    private List<GiftData> data;

    public List<GiftData> getData() {
        return data;
    }
}
