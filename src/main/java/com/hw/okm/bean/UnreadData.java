/*
 * Gson model of seven unread counters (at, comment, follow, letter, notice, praise and update),
 * each an int that reads as 0 when missing from the JSON. There are no setters, so a count changes
 * only when a new response is parsed into a new object.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UnreadData {
    @Expose
    private int atUnread;
    @Expose
    private int commentUnread;
    @Expose
    private int followUnread;
    @Expose
    private int letterUnread;
    @Expose
    private int noticeUnread;
    @Expose
    private int praiseUnread;
    @Expose
    private int updateUnread;

    public int getAtUnread() {
        return atUnread;
    }

    public int getCommentUnread() {
        return commentUnread;
    }

    public int getFollowUnread() {
        return followUnread;
    }

    public int getLetterUnread() {
        return letterUnread;
    }

    public int getNoticeUnread() {
        return noticeUnread;
    }

    public int getPraiseUnread() {
        return praiseUnread;
    }

    public int getUpdateUnread() {
        return updateUnread;
    }
}
