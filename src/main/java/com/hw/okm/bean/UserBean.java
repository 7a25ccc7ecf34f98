/*
 * Gson model that groups a UserData, a WithdrawData reminder and a list of UserFromData entries;
 * it does not extend BaseBean and is reached through UserPack's data field.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UserBean {
    @Expose
    private List<UserFromData> info;
    @Expose
    private UserData user;
    @Expose
    private WithdrawData withdrawRemind;

    public List<UserFromData> getInfo() {
        return info;
    }

    public UserData getUser() {
        return user;
    }

    public WithdrawData getWithdrawRemind() {
        return withdrawRemind;
    }
}
