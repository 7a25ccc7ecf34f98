/*
 * Holds gold, min and rate numbers plus two MoneyRecordData lists read from the separate keys
 * list1 and list2.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ExchangeData {
    @Expose
    private int gold;
    @Expose
    private List<MoneyRecordData> list1;
    @Expose
    private List<MoneyRecordData> list2;
    @Expose
    private int min;
    /**
     * rate is a float, so an int times rate is a float: 3 * 0.5f gives 1.5f, which a cast back to
     * int truncates to 1.
     */
    @Expose
    private float rate;

    public int getGold() {
        return gold;
    }

    public List<MoneyRecordData> getList1() {
        return list1;
    }

    public List<MoneyRecordData> getList2() {
        return list2;
    }

    public int getMin() {
        return min;
    }

    public float getRate() {
        return rate;
    }
}
