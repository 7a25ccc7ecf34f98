/*
 * Gson wrapper whose data field holds the listening history; it is null if the reply omits it.
 */
package com.hw.okm.xmly.bean;

import com.google.gson.annotations.Expose;
import com.hw.okm.bean.BaseBean;

/**
 * 收听历史
 */
public class XmlyMyBean extends BaseBean {
    @Expose
    private XmlyMyData data;

    public XmlyMyData getData() {
        return data;
    }
}
