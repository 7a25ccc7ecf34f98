// Stand-in for the QQ Connect SDK (com.tencent.tauth): sign-in/share callbacks, implemented by the app.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
