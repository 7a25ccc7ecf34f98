/*
 * Read-only Gson record of the next withdraw window. withdrawStart and withdrawEnd are in seconds,
 * so they must be multiplied by 1000 before comparing them with System.currentTimeMillis(). The
 * four withdrawTime ints are separate countdown digits, not one number. withdraw and userWithdraw
 * are two independent flags from the server, and the class sets no rule that links them.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

/**
 * The next withdraw window. Times are in seconds; withdrawTime1..4 are the countdown digits.
 */
public class WithdrawData {
    @Expose
    private String remindTitle;
    @Expose
    private String remindNumber;
    @Expose
    private long withdrawStart;
    @Expose
    private long withdrawEnd;
    @Expose
    private int withdrawTime1;
    @Expose
    private int withdrawTime2;
    @Expose
    private int withdrawTime3;
    @Expose
    private int withdrawTime4;
    @Expose
    private boolean withdraw;
    @Expose
    private boolean userWithdraw;

    public String getRemindTitle() {
        return remindTitle;
    }

    public String getRemindNumber() {
        return remindNumber;
    }

    public long getWithdrawStart() {
        return withdrawStart;
    }

    public long getWithdrawEnd() {
        return withdrawEnd;
    }

    public int getWithdrawTime1() {
        return withdrawTime1;
    }

    public int getWithdrawTime2() {
        return withdrawTime2;
    }

    public int getWithdrawTime3() {
        return withdrawTime3;
    }

    public int getWithdrawTime4() {
        return withdrawTime4;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public boolean isUserWithdraw() {
        return userWithdraw;
    }
}
