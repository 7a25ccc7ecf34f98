/*
 * A mutable event object that holds one int result code, read and written through its getter and
 * setter.
 */
package com.hw.okm;

/**
 * EventBus 事件：登录、退出登录后发出，resultCode 为 Activity.RESULT_OK(-1) 时网页重新加载。
 */
public class CropEvent {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
