/*
 * Bundles a comment listing: one single comment, a main comments list, a gods2 list, several
 * counters and a remaining flag. Every field has a getter and none has a setter.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CommentBean {

    /**
     * Single object kept apart from the comments list; either may be null when its key is absent.
     */
    @Expose
    private CommentData comment;
    @Expose
    private String commentCount;
    @Expose
    private List<CommentData> comments;
    /**
     * count is an int while commentCount, upCount and viewCount are strings, so only count arrives
     * already numeric.
     */
    @Expose
    private int count;
    @Expose
    private List<CommentData> gods2;
    @Expose
    private boolean remaining;
    @Expose
    private String upCount;
    @Expose
    private String viewCount;

    public CommentData getComment() {
        return comment;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<CommentData> getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }

    public List<CommentData> getGods2() {
        return gods2;
    }

    public String getUpCount() {
        return upCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
