// Stand-in for the Alibaba/Aliyun push SDK (com.alibaba.sdk.android.push): result callback, implemented by the app.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
