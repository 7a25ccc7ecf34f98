/*
 * Page payload, not a BaseBean, holding a list of UserData and a remaining flag; RelationPack
 * wraps it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RelationBean {

    @Expose
    private List<UserData> users;

    @Expose
    private boolean remaining;

    public List<UserData> getUsers() {
        return users;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
