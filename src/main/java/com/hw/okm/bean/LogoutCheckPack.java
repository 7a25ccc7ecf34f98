/*
 * Extends BaseBean with a data field holding one LogoutCheckBean.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LogoutCheckPack extends BaseBean {
    @Expose
    private LogoutCheckBean data;

    public LogoutCheckBean getData() {
        return this.data;
    }
}
