/*
 * Gson response wrapper extending BaseBean whose data field carries one UserInfoBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UserInfoPack extends BaseBean {
    @Expose
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }
}
