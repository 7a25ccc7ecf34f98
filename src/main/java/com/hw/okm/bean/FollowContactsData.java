/*
 * Splits contacts into two shapes: noUse as a plain UserData list, and use as a UsersBean object.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FollowContactsData {

    @Expose
    private List<UserData> noUse;
    @Expose
    private UsersBean use;

    public List<UserData> getNoUse() {
        return noUse;
    }

    public UsersBean getUse() {
        return use;
    }
}
