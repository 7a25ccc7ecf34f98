/*
 * One record with string ids, creation and update times, a uid, integer money and gold amounts, a
 * text moneyStr, a status with statusStr, a type, and location, remark and exp strings. All fields
 * come from JSON and have getters only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MoneyRecordData {
    @Expose
    private String capitalId;
    @Expose
    private long createTime;
    @Expose
    private String exp;
    @Expose
    private int gold;
    @Expose
    private String location;
    /**
     * money and moneyStr are separate fields, and nothing here formats one from the other, so they
     * agree only if the JSON supplies matching values.
     */
    @Expose
    private int money;
    @Expose
    private String moneyStr;
    @Expose
    private String remark;
    @Expose
    private String sourceId;
    /**
     * status and statusStr are paired in the same way, each taken as given.
     */
    @Expose
    private int status;
    @Expose
    private String statusStr;
    @Expose
    private int type;
    /**
     * uid and both times are longs, so values beyond int range parse without overflow.
     */
    @Expose
    private long uid;
    @Expose
    private long updateTime;

    public String getCapitalId() {
        return this.capitalId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getExp() {
        return this.exp;
    }

    public int getGold() {
        return this.gold;
    }

    public String getLocation() {
        return this.location;
    }

    public int getMoney() {
        return this.money;
    }

    public String getMoneyStr() {
        return this.moneyStr;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusStr() {
        return this.statusStr;
    }

    public int getType() {
        return this.type;
    }

    public long getUid() {
        return this.uid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }
}
