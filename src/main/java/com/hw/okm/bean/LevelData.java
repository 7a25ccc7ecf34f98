/*
 * Holds a level number, its text description, exp and expNext values, and a group of integer
 * counters whose names start with daliy. All are parsed by Gson and exposed through getters only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LevelData {
    /**
     * The daliy spelling is part of each field name, so with Gson's default naming the JSON keys
     * must match it; renaming a field breaks its mapping unless a SerializedName keeps the old
     * key.
     */
    @Expose
    private int daliy;
    @Expose
    private int daliyClue;
    @Expose
    private int daliyComment;
    @Expose
    private int daliyEssence;
    @Expose
    private int daliyFeed;
    @Expose
    private int daliyInvite;
    @Expose
    private int daliyNews;
    @Expose
    private int daliyShare;
    @Expose
    private int daliyStartup;
    /**
     * exp and expNext are separate ints, and this class does no arithmetic between them.
     */
    @Expose
    private int exp;
    @Expose
    private int expNext;
    @Expose
    private int level;
    @Expose
    private String levelDesc;

    public int getDaliy() {
        return this.daliy;
    }

    public int getDaliyClue() {
        return this.daliyClue;
    }

    public int getDaliyComment() {
        return this.daliyComment;
    }

    public int getDaliyEssence() {
        return this.daliyEssence;
    }

    public int getDaliyFeed() {
        return this.daliyFeed;
    }

    public int getDaliyInvite() {
        return this.daliyInvite;
    }

    public int getDaliyNews() {
        return this.daliyNews;
    }

    public int getDaliyShare() {
        return this.daliyShare;
    }

    public int getDaliyStartup() {
        return this.daliyStartup;
    }

    public int getExp() {
        return this.exp;
    }

    public int getExpNext() {
        return this.expNext;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLevelDesc() {
        return this.levelDesc;
    }
}
