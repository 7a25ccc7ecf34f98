/*
 * Gson response wrapper extending BaseBean whose data field carries one UsersBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UsersPack extends BaseBean {
    @Expose
    private UsersBean data;

    public UsersBean getData() {
        return data;
    }
}
