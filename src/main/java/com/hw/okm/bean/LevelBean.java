/*
 * Extends BaseBean with a data field holding one LevelData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LevelBean extends BaseBean {
    @Expose
    private LevelData data;

    public LevelData getData() {
        return this.data;
    }
}
