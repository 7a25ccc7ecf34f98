// Stand-in for the Aliyun demo HTTP helper's StringHttpRequestCallback (body as a string).
package com.aliyun.qupaiokhttp;

public class StringHttpRequestCallback {

    protected void onSuccess(String body) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    void deliver(int code, String body) {
        if (code >= 200 && code < 300) {
            onSuccess(body);
        } else {
            onFailure(code, body);
        }
    }
}
