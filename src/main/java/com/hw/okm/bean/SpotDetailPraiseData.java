/*
 * Holds the users list read from the praise payload and returns it as parsed, or null if absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SpotDetailPraiseData {
    @Expose
    private List<UserData> users;

    public List<UserData> getUsers() {
        return users;
    }
}
