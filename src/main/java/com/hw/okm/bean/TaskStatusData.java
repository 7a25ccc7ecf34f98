/*
 * Gson model of daily and weekly task progress, stored as current-versus-maximum counter pairs.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TaskStatusData {
    @Expose
    private int dailyTaskCurrent;
    @Expose
    private int dailyTaskMax;
    @Expose
    private int weekTaskCurrent;
    @Expose
    private int weekTaskMax;

    public int getDailyTaskCurrent() {
        return dailyTaskCurrent;
    }

    public int getDailyTaskMax() {
        return dailyTaskMax;
    }

    public int getWeekTaskCurrent() {
        return weekTaskCurrent;
    }

    public int getWeekTaskMax() {
        return weekTaskMax;
    }

    /**
     * Only the current counters have setters; the maxima stay as parsed, and nothing here keeps a
     * current value at or below its maximum.
     */
    public void setDailyTaskCurrent(int dailyTaskCurrent) {
        this.dailyTaskCurrent = dailyTaskCurrent;
    }

    public void setWeekTaskCurrent(int weekTaskCurrent) {
        this.weekTaskCurrent = weekTaskCurrent;
    }
}
