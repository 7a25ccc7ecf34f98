/*
 * Inner data object of the face verification reply, holding only the certifyId string.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ALiVerifyData {
    @Expose
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
