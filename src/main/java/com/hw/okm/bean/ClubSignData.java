/*
 * One entry of ClubSignBean's list, carrying income and title strings and a status flag read
 * through isStatus.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClubSignData {
    @Expose
    private String income;
    /**
     * Defaults to false when the key is absent.
     */
    @Expose
    private boolean status;
    @Expose
    private String title;

    public String getIncome() {
        return income;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }
}
