/*
 * Aggregates one creation payload: NewsData lists for ad and college, two privilege lists, grouped
 * tasks, current and next point levels, and four counters. Each counter is paired with an int
 * increment. Every field is read-only after Gson fills it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CreationData {

    @Expose
    private List<NewsData> ad;
    @Expose
    private List<NewsData> college;
    /**
     * contents and rights share the CreationPrivilegeData type but come from separate keys, so
     * either may be null on its own.
     */
    @Expose
    private List<CreationPrivilegeData> contents;
    @Expose
    private String creationNext;
    /**
     * Both point values are ints, so a ratio between them needs a float cast: 30 / 120 in int
     * arithmetic gives 0, while 30f / 120 gives 0.25.
     */
    @Expose
    private int creationNextPoint;
    @Expose
    private int creationPoint;
    /**
     * Each CreationTaskBean pairs a task name with its CreationTaskData list, so reaching a task
     * means walking two levels.
     */
    @Expose
    private List<CreationTaskBean> creationTaskList;
    @Expose
    private String creationTitle;
    /**
     * Each count is a string while its Inc partner is an int, so adding an increment to a count
     * requires parsing the string first.
     */
    @Expose
    private String fansCount;
    @Expose
    private int fansCountInc;
    @Expose
    private String feedCount;
    @Expose
    private int feedCountInc;
    @Expose
    private String goldCount;
    @Expose
    private int goldCountInc;
    @Expose
    private String prettyCount;
    @Expose
    private int prettyCountInc;
    @Expose
    private List<CreationPrivilegeData> rights;
    @Expose
    private String taskTip;


    public List<NewsData> getAd() {
        return ad;
    }

    public List<NewsData> getCollege() {
        return college;
    }

    public List<CreationPrivilegeData> getContents() {
        return contents;
    }

    public String getCreationNext() {
        return creationNext;
    }

    public int getCreationNextPoint() {
        return creationNextPoint;
    }

    public int getCreationPoint() {
        return creationPoint;
    }

    public List<CreationTaskBean> getCreationTaskList() {
        return creationTaskList;
    }

    public String getCreationTitle() {
        return creationTitle;
    }

    public String getFansCount() {
        return fansCount;
    }

    public int getFansCountInc() {
        return fansCountInc;
    }

    public String getFeedCount() {
        return feedCount;
    }

    public int getFeedCountInc() {
        return feedCountInc;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public int getGoldCountInc() {
        return goldCountInc;
    }

    public String getPrettyCount() {
        return prettyCount;
    }

    public int getPrettyCountInc() {
        return prettyCountInc;
    }

    public List<CreationPrivilegeData> getRights() {
        return rights;
    }

    public String getTaskTip() {
        return taskTip;
    }
}
