/*
 * Holds FollowSpotData entries, a separate UserData list and a remaining flag. It is Serializable,
 * so Java serialization also writes every nested entry and user.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class FollowSpotBean implements Serializable {
    @Expose
    private List<FollowSpotData> follows;
    @Expose
    private boolean remaining;
    @Expose
    private List<UserData> users;

    public List<FollowSpotData> getFollows() {
        return follows;
    }

    public List<UserData> getUsers() {
        return users;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
