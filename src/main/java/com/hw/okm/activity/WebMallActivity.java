/*
 * Opens the mall. initData requests a mall login, and a successful reply (8348 with "A00000")
 * loads the URL it carries into the WebView. 8349 or a failure code shows a toast instead. Until
 * the reply arrives the WebView has no page. The fixed mall name serves as the title whenever a
 * page title starts with "http".
 */
package com.hw.okm.activity;

import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareWebActivity;
import com.hw.okm.bean.MallBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class WebMallActivity extends BaseShareWebActivity {

    private void handleMallResult(MallBean resultPack) {
        if (resultPack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(resultPack.getError())) {
            // The page to show comes only from the login reply, not from the intent.
            webView.loadUrl(resultPack.getData().getUrl());
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(resultPack.getError(), resultPack.getMsg()));
        }
    }

    @Override
    protected void onTitleReceived(String newTitle) {
        super.onTitleReceived(newTitle);
        if (!TextHelper.isBlank(newTitle)) {
            if (newTitle.startsWith("http")) {
                // A title beginning with "http" is treated as a raw URL and replaced by the fixed
                // name.
                titleText.setText("里里商城");
            } else {
                titleText.setText(newTitle);
            }
        }
        titleHistory.add(newTitle);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);

        switch (msg.what) {
            case 8348:
                handleMallResult((MallBean)msg.obj);
                break;

            case 8349:
                handleMallResult(null);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        OkmApplication.getApiRequester().loginMall(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The fixed name seeds the history because no page title exists until the login reply
        // loads a page.
        titleHistory.add("里里商城");
    }
}
