/*
 * Serializable Gson model of one user profile: identity, display fields, privacy ints, counters,
 * gold and balance amounts, level and vip details, relation flags and a nested UserStatData. gold,
 * balance and withdraw are strings, so arithmetic on them needs parsing first, while planGold is
 * an int. Most fields have setters, so a parsed profile can be updated in place. balance, cardBg,
 * clientType, createTime, fansCount, levelDesc, widget and withdraw have no setters and change
 * only through parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserData implements Serializable {

    /**
     * allowFriend and allowPublic are int flags rather than booleans, and nothing here limits
     * which values they take.
     */
    @Expose
    private int allowFriend;
    @Expose
    private int allowPublic;
    @Expose
    private String balance;
    @Expose
    private String birthday;
    @Expose
    private String cardBg;
    @Expose
    private int clientType;
    /**
     * createTime is a long here but an int in TopicData, so the same JSON value can fit this field
     * and still overflow that one.
     */
    @Expose
    private long createTime;
    @Expose
    private String description;
    @Expose
    private int fansCount;
    @Expose
    private int gender;
    @Expose
    private String gold;//金币
    @Expose
    private String icon;
    @Expose
    private String ipLand;
    /**
     * isSign and sign are separate int fields with separate accessors, so setting one never
     * changes the other.
     */
    @Expose
    private int isSign;
    @Expose
    private int level;
    @Expose
    private String levelDesc;//等级名称
    @Expose
    private String name;
    @Expose
    private int planGold;
    @Expose
    private String qrcode;
    @Expose
    private String remark;
    @Expose
    private int sign;
    /**
     * The nested statistics hold their counts as strings. UserStatData is Serializable, so Java
     * serialization of a UserData keeps it.
     */
    @Expose
    private UserStatData stat;
    /**
     * uid reads as 0 when the JSON omits it.
     */
    @Expose
    private long uid;
    @Expose
    private int vip;
    @Expose
    private String vipDesc;//贵族名称
    @Expose
    private int vipTime;
    @Expose
    private String widget;
    @Expose
    private String withdraw;
    /**
     * follow, isFriend and isArrowUp read as false when absent. Gson binds the JSON keys isFriend
     * and isArrowUp to these field names, while the accessors drop the prefix: isFriend() with
     * setFriend() and isArrowUp() with setArrowUp().
     */
    @Expose
    private boolean follow;
    @Expose
    private boolean isFriend;
    @Expose
    private boolean isArrowUp;

    public int getAllowFriend() {
        return allowFriend;
    }

    public int getAllowPublic() {
        return allowPublic;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardBg() {
        return cardBg;
    }

    public int getClientType() {
        return clientType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getGender() {
        return gender;
    }

    public String getGold() {
        return gold;
    }

    public String getIcon() {
        return icon;
    }

    public String getIpLand() {
        return ipLand;
    }

    public int getIsSign() {
        return isSign;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getName() {
        return name;
    }

    public int getPlanGold() {
        return planGold;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getRemark() {
        return remark;
    }

    public int getSign() {
        return sign;
    }

    public UserStatData getStat() {
        return stat;
    }

    public long getUid() {
        return uid;
    }

    public int getVip() {
        return vip;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public int getVipTime() {
        return vipTime;
    }

    public String getWidget() {
        return widget;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public boolean isArrowUp() {
        return isArrowUp;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setAllowFriend(int allowFriend) {
        this.allowFriend = allowFriend;
    }

    public void setAllowPublic(int allowPublic) {
        this.allowPublic = allowPublic;
    }

    public void setArrowUp(boolean arrowUp) {
        isArrowUp = arrowUp;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * No format check is made, so whatever string is passed is exactly what getGold returns.
     */
    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIpLand(String ipLand) {
        this.ipLand = ipLand;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanGold(int planGold) {
        this.planGold = planGold;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    /**
     * Replaces the nested object by assignment; passing null makes getStat return null.
     */
    public void setStat(UserStatData stat) {
        this.stat = stat;
    }

    /**
     * Changing uid here does not touch any other object that holds the same user.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public void setVipTime(int vipTime) {
        this.vipTime = vipTime;
    }
}
