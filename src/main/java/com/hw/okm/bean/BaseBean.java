/*
 * Common base for response wrappers. Subclasses add their own typed data field, while code, msg
 * and dataJson are declared here.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseBean implements Serializable {

    @Expose
    protected String code;

    @Expose
    protected String msg;

    @Expose
    protected String dataJson;

    public String getDataJson() {
        return dataJson;
    }

    /**
     * Returns the code string; the class has no separate error field.
     */
    public String getError() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
