/*
 * Gson holder of the history record list, read through getHistory; it is null if the key is
 * absent.
 */
package com.hw.okm.xmly.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class XmlyMyData {
    @Expose
    private List<XmlyRecentData> history;

    public List<XmlyRecentData> getHistory() {
        return history;
    }
}
