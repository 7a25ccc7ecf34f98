/*
 * Gson response extending BaseBean that bundles auth and task-progress status, two TaskData lists,
 * a TaskGameData list and a UserData. Every field is read-only here. Any list missing from the
 * JSON stays null rather than empty, because Gson leaves absent fields at their default.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TaskBean extends BaseBean {
    @Expose
    private AuthStatusData authStatus;
    @Expose
    private TaskStatusData taskStatus;
    @Expose
    private List<TaskData> activityTaskList;
    @Expose
    private List<TaskData> taskList;
    @Expose
    private List<TaskGameData> taskGameList;
    @Expose
    private UserData data;

    public List<TaskData> getActivityTaskList() {
        return activityTaskList;
    }

    public AuthStatusData getAuthStatus() {
        return authStatus;
    }

    public UserData getData() {
        return data;
    }

    public List<TaskGameData> getTaskGameList() {
        return taskGameList;
    }

    public List<TaskData> getTaskList() {
        return taskList;
    }

    public TaskStatusData getTaskStatus() {
        return taskStatus;
    }
}
