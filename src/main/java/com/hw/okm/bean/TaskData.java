/*
 * Gson model of one task entry: counters, reward text, a gold amount, an icon, a link and an
 * optional news reference by id and type. Only currentCount and taskAction have setters, so those
 * two fields can change after parsing; all others stay as parsed.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TaskData {
    @Expose
    private int currentCount;
    @Expose
    private int fullScreen;
    @Expose
    private String link;
    @Expose
    private int maxCount;
    @Expose
    private long newsId;
    @Expose
    private int newsType;
    @Expose
    private String reward;
    @Expose
    private String taskAction;
    @Expose
    private int taskGold;
    @Expose
    private String taskIcon;
    @Expose
    private int taskId;
    @Expose
    private String taskName;

    public int getCurrentCount() {
        return currentCount;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public String getLink() {
        return link;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * newsId is a long while taskId is an int, so a JSON taskId outside the int range makes Gson
     * parsing fail.
     */
    public long getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getReward() {
        return reward;
    }

    public String getTaskAction() {
        return taskAction;
    }

    public int getTaskGold() {
        return taskGold;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * The value is not clamped against maxCount; for example, 5 is stored as given even when
     * maxCount is 3.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setTaskAction(String taskAction) {
        this.taskAction = taskAction;
    }
}
