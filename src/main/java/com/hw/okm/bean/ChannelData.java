/*
 * One channel entry, either decoded from JSON or built in code from just a name and, optionally,
 * an isNew value. Both constructors leave every other field at 0 or null. name is the only field
 * with a setter.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ChannelData implements Serializable {


    /**
     * feedType : 0
     * icon :
     * id : 0
     * name : string
     * type : 0
     * uid : 0
     * url : string
     */

    @Expose
    private int feedType;
    @Expose
    private String icon;
    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private int type;
    @Expose
    private long uid;
    @Expose
    private String url;
    /**
     * isNew is an int, not a boolean. It stays 0 unless JSON or the two-argument constructor sets
     * it.
     */
    @Expose
    private int isNew;

    public void setName(String name) {
        this.name = name;
    }

    public ChannelData(String name) {
        this.name = name;
    }

    public int getFeedType() {
        return feedType;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsNew() {
        return isNew;
    }


    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public ChannelData(String name, int isNew) {
        this.name = name;
        this.isNew = isNew;
    }
}
