/*
 * Gson response wrapper extending BaseBean whose data field carries one UserBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UserPack extends BaseBean {
    @Expose
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
