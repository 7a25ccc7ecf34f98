/*
 * Holds one wallet history entry. Title, dateTime and gold all stay unparsed strings, so any
 * formatting or arithmetic belongs to the caller.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class MyWalletGoldData {

    @Expose
    private String  title;

    @Expose
    private String dateTime;

    @Expose
    private String gold;

    public String getTitle() {
        return title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getGold() {
        return gold;
    }
}
