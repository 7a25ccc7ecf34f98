/*
 * Gson response extending BaseBean whose data field is a list of UserData, null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UserFollowBean extends BaseBean {
    @Expose
    private List<UserData> data;

    public List<UserData> getData() {
        return data;
    }
}
