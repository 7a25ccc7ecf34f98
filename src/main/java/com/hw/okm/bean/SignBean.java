/*
 * Wraps the sign payload; getData yields the parsed SignData, or null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SignBean extends BaseBean {

    @Expose
    private SignData data;

    public SignData getData() {
        return data;
    }

}
