/*
 * Describes one task with its text fields, link, target news ids, uid, action and release types,
 * and a status flag. typeName is exposed like the rest, so it can come from the JSON as well as
 * from the constructor.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CreationTaskData {
    @Expose
    private int actionType;
    @Expose
    private String buttonName;
    @Expose
    private String link;
    @Expose
    private long newsId;
    @Expose
    private int newsType;
    @Expose
    private int releaseType;
    @Expose
    private String remark;
    @Expose
    private boolean status;
    @Expose
    private String title;
    @Expose
    private long uid;
    @Expose
    private String typeName;

    /**
     * The only constructor sets just typeName and leaves every other field at 0, false or null.
     * Gson creates instances without running it, so a parsed object's typeName comes only from the
     * JSON.
     */
    public CreationTaskData(String typeName) {
        this.typeName = typeName;
    }

    public int getActionType() {
        return actionType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getLink() {
        return link;
    }

    public long getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUid() {
        return uid;
    }

    public boolean isStatus() {
        return status;
    }
}
