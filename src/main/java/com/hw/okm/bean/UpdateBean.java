/*
 * Gson response wrapper extending BaseBean whose data field carries one UpdateData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UpdateBean extends BaseBean {
    @Expose
    private UpdateData data;

    public UpdateData getData() {
        return data;
    }
}
