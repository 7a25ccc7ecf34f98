/*
 * Groups a club, a user, a task list and contribution figures into one parsed object. Gson fills
 * the nested ClubData, UserData and TaskData objects from the same JSON tree, and nothing here can
 * be changed after parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ClubStatData {
    @Expose
    private ClubData club;
    @Expose
    private String description;
    /**
     * Contribution figures are strings kept exactly as received, so parse them before doing any
     * arithmetic.
     */
    @Expose
    private String monthContribute;
    @Expose
    private String remark;
    /**
     * Null, not empty, when the key is missing.
     */
    @Expose
    private List<TaskData> taskList;
    @Expose
    private String totalContribute;
    @Expose
    private UserData user;

    public ClubData getClub() {
        return club;
    }

    public String getDescription() {
        return description;
    }

    public String getMonthContribute() {
        return monthContribute;
    }

    public String getRemark() {
        return remark;
    }

    public List<TaskData> getTaskList() {
        return taskList;
    }

    public String getTotalContribute() {
        return totalContribute;
    }

    public UserData getUser() {
        return user;
    }
}
