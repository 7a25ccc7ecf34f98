/*
 * Extends BaseBean with a data field holding a LetterBean page.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class LetterPack extends BaseBean {
    @Expose
    private LetterBean data;

    public LetterBean getData() {
        return this.data;
    }
}
