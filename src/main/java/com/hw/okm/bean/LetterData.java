/*
 * One letter entry with content, creation time, letter and news ids, a news type, an unread count
 * and a UserData, all read from JSON. Only unReadCount has a setter, so it can change without
 * refetching.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LetterData {
    @Expose
    private String content;
    /**
     * createTime is a long, so large numeric timestamps from JSON fit without int overflow.
     */
    @Expose
    private long createTime;
    @Expose
    private long letterId;
    @Expose
    private long newsId;
    @Expose
    private int newsType;
    @Expose
    private int unReadCount;
    @Expose
    private UserData user;

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getLetterId() {
        return this.letterId;
    }

    public long getNewsId() {
        return this.newsId;
    }

    public int getNewsType() {
        return this.newsType;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public UserData getUser() {
        return this.user;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
