/*
 * Describes one comment as Gson parses it: its text, author, like state, location, reply links and
 * the feed or news object attached to it. Every field except tabType carries @Expose, and tabType
 * is set only by the one-argument constructor. The three agree fields are the only ones with
 * setters. Because the class implements Serializable, writing an instance also writes the objects
 * it references, so those types must be serializable too.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class CommentData implements Serializable {

    @Expose
    private String addr;
    @Expose
    private boolean agree;
    @Expose
    private long agreeCount;
    @Expose
    private List<UserData> agreeUser;
    @Expose
    private String commentId;
    @Expose
    private String content;
    /**
     * Gson reads this as a JSON int; a value outside the int range makes parsing fail rather than
     * wrap around.
     */
    @Expose
    private int createTime;
    @Expose
    private String ext;
    @Expose
    private SpotData feed;
    @Expose
    private SpotPicData imgs;
    @Expose
    private String ipLand;
    @Expose
    private int isAuthor;
    /**
     * Coordinates default to 0.0 when absent, which cannot be told apart from a real zero.
     */
    @Expose
    private double lat;
    @Expose
    private double lng;
    @Expose
    private NewsData news;
    @Expose
    private long newsId;
    @Expose
    private long newsType;
    @Expose
    private String regionId;
    @Expose
    private CommentReplyData replyComment;
    @Expose
    private int replyCount;
    @Expose
    private List<CommentReplyData> replys;
    @Expose
    private int sourceType;
    @Expose
    private int status;
    @Expose
    private int type;
    @Expose
    private int upCount;
    @Expose
    private UserData user;
    private int tabType;


    public String getAddr() {
        return addr;
    }

    public long getAgreeCount() {
        return agreeCount;
    }

    public List<UserData> getAgreeUser() {
        return agreeUser;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getExt() {
        return ext;
    }

    public SpotData getFeed() {
        return feed;
    }

    public SpotPicData getImgs() {
        return imgs;
    }

    public String getIpLand() {
        return ipLand;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public NewsData getNews() {
        return news;
    }

    public long getNewsId() {
        return newsId;
    }

    public long getNewsType() {
        return newsType;
    }

    public String getRegionId() {
        return regionId;
    }

    public CommentReplyData getReplyComment() {
        return replyComment;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<CommentReplyData> getReplys() {
        return replys;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public int getTabType() {
        return tabType;
    }

    public int getType() {
        return type;
    }

    public int getUpCount() {
        return upCount;
    }

    public UserData getUser() {
        return user;
    }

    public boolean isAgree() {
        return agree;
    }

    /**
     * These setters change only their own field and keep nothing in step, so a caller that flips
     * agree must update agreeCount and agreeUser itself.
     */
    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public void setAgreeCount(long agreeCount) {
        this.agreeCount = agreeCount;
    }

    public void setAgreeUser(List<UserData> agreeUser) {
        this.agreeUser = agreeUser;
    }

    /**
     * Gson uses this no-argument constructor when parsing, which leaves tabType at 0.
     */
    public CommentData() {
    }

    /**
     * Builds an otherwise empty entry that carries only a tabType, with every exposed field at 0,
     * false or null.
     */
    public CommentData(int tabType) {
        this.tabType = tabType;
    }
}
