/*
 * One club record decoded from JSON. It holds nested UserData and TopicData lists, text fields and
 * three boolean states. Counts such as feedCount, joinCount and totalSign are kept as strings and
 * need parsing before any arithmetic. Three setters, setJoin, setTips and setTotalSign, update the
 * joined state, the tips state and totalSign in place, so a screen can reflect an action without
 * decoding a new record. All other fields keep their decoded values.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ClubData implements Serializable {

    @Expose
    private UserData authorUser;
    @Expose
    private String background;
    @Expose
    private String category;
    @Expose
    private String clubId;
    @Expose
    private String clubMsg;
    @Expose
    private String clubNickname;
    @Expose
    private String clubRule;
    /**
     * cluesList and userList are UserData lists kept apart from authorUser; each is null when its
     * key is missing.
     */
    @Expose
    private List<UserData> cluesList;
    @Expose
    private String createTime;
    /**
     * This field is public, unlike the others, so it can also be written directly.
     */
    @Expose
    public String feedCount;
    /**
     * These booleans carry an is prefix. Their getters are isJoin, isSign and isTips, and the
     * setters drop the prefix as setJoin and setTips.
     */
    @Expose
    private boolean isJoin;
    @Expose
    private boolean isSign;
    @Expose
    private boolean isTips;
    @Expose
    private String joinCount;
    @Expose
    private String remark;
    @Expose
    private String shareUrl;
    @Expose
    private String subCategory;
    @Expose
    private String thumbnail;
    @Expose
    private String title;
    @Expose
    private String topicId;
    @Expose
    private List<TopicData> topics;
    @Expose
    private String totalSign;
    @Expose
    private List<UserData> userList;

    public UserData getAuthorUser() {
        return authorUser;
    }

    public String getBackground() {
        return background;
    }

    public String getCategory() {
        return category;
    }

    public String getClubId() {
        return clubId;
    }

    public String getClubMsg() {
        return clubMsg;
    }

    public String getClubNickname() {
        return clubNickname;
    }

    public String getClubRule() {
        return clubRule;
    }

    public List<UserData> getCluesList() {
        return cluesList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeedCount() {
        return feedCount;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public boolean isSign() {
        return isSign;
    }

    public boolean isTips() {
        return isTips;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public String getRemark() {
        return remark;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public List<TopicData> getTopics() {
        return topics;
    }

    public String getTotalSign() {
        return totalSign;
    }

    public List<UserData> getUserList() {
        return userList;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setTips(boolean tips) {
        isTips = tips;
    }

    public void setTotalSign(String totalSign) {
        this.totalSign = totalSign;
    }
}
