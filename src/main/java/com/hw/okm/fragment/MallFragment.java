/*
 * Loads a mall page in the base web view. initData requests a mall login with the user cookie, and
 * the reply comes back as message 8348 with a MallBean or 8349 with none. loadMallUrl then loads
 * the returned URL or shows a toast.
 */
package com.hw.okm.fragment;

import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseWebFragment;
import com.hw.okm.bean.MallBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

public class MallFragment extends BaseWebFragment {

    private void loadMallUrl(MallBean result){
        if (result == null){
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }else{
            // The URL is loaded only when the error field equals "A00000"; other codes are turned
            // into a toast through ErrorMessages.
            if ("A00000".equals(result.getError())){
                webView.loadUrl(result.getData().getUrl());
            }else
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        switch (message.what){
            case 8348:
                loadMallUrl((MallBean) message.obj);
                break;
            case 8349:
                loadMallUrl(null);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        OkmApplication.getApiRequester().loginMall(UserSession.getUserInfo().getUserCookie(), handler);
    }
}
