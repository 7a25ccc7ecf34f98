/*
 * One item with an icon, a title and an int from, used by both the contents and rights lists of
 * CreationData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class CreationPrivilegeData {

    @Expose
    private int from;
    @Expose
    private String icon;
    @Expose
    private String title;


    public int getFrom() {
        return from;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
