/*
 * Holds two telephone strings decoded from JSON; either one stays null when its key is absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class AboutData {

    @Expose
    private String telephone1;
    @Expose
    private String telephone2;

    public String getTelephone1() {
        return telephone1;
    }

    public String getTelephone2() {
        return telephone2;
    }
}
