/*
 * Holds a StoreData list and a remaining flag read through isRemaining. An absent key leaves the
 * list null and the flag false.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CollectBean {
    @Expose
    private boolean remaining;
    @Expose
    private List<StoreData> stores;

    public List<StoreData> getStores() {
        return stores;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
