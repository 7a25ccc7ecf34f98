/*
 * Gson page of users with a separate vip list and a remaining flag; both lists stay null when
 * absent, and remaining reads as false.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UsersBean {

    @Expose
    private List<UserData> users;
    @Expose
    private List<UserData> vip;
    @Expose
    private boolean remaining;

    public List<UserData> getUsers() {
        return users;
    }

    public List<UserData> getVip() {
        return vip;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
