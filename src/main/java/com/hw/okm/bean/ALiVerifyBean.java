package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * Face verification reply. data carries the certifyId of the verification.
 */
public class ALiVerifyBean extends BaseBean {
    @Expose
    private ALiVerifyData data;

    public ALiVerifyData getData() {
        return data;
    }
}
