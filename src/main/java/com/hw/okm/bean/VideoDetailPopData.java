/*
 * Read-only Gson record of one user shown over a video: a numeric uid, a display name, an icon
 * address and remark text. It also carries two integer codes, vip and type, whose values come from
 * the server.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class VideoDetailPopData {
    @Expose
    private long uid;
    @Expose
    private String name;
    @Expose
    private String icon;
    @Expose
    private String remark;
    @Expose
    private int vip;
    @Expose
    private int type;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getRemark() {
        return remark;
    }

    public int getVip() {
        return vip;
    }

    public int getType() {
        return type;
    }
}
