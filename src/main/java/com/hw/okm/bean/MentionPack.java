/*
 * Extends BaseBean with a data field holding a MentionBean page.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MentionPack extends BaseBean {
    @Expose
    private MentionBean data;

    public MentionBean getData() {
        return this.data;
    }
}
