// Stand-in for the Aliyun player's ErrorInfo (code and message of a playback error).
package com.aliyun.player.bean;

public class ErrorInfo {

    private int mCode;
    private String mMsg;

    public ErrorInfo(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
