/*
 * One ranked entry that pairs comment text with news fields (id, type, title, content, index
 * image) and a UserData author. All fields are read-only after parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CommentRankData {

    @Expose
    private String comment;
    @Expose
    private String content;
    @Expose
    private String indexImg;
    /**
     * newsId is a long and newsType an int, so JSON values must fit those ranges for parsing to
     * succeed.
     */
    @Expose
    private long newsId;
    @Expose
    private int newsType;
    @Expose
    private String title;
    @Expose
    private UserData user;


    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getIndexImg() {
        return indexImg;
    }

    public long getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public UserData getUser() {
        return user;
    }
}
