/*
 * Wraps a boolean result; isData returns false both when the server sends false and when the field
 * is missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SpotPraiseBean extends BaseBean {
    @Expose
    private boolean data;

    public boolean isData() {
        return data;
    }
}
