// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): result callback of a catalogue request, implemented by the app.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
