/*
 * Holds the causeList of LogoutCheckData entries; LogoutCheckPack carries it as its data field.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LogoutCheckBean {
    @Expose
    private List<LogoutCheckData> causeList;

    public List<LogoutCheckData> getCauseList() {
        return this.causeList;
    }
}
