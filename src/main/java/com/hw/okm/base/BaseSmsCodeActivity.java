/*
 * Base for screens that request an SMS code. handleAppMessage treats message 4099 as a VerifyBean
 * result and 4100 as a null result. A null result shows a no-network toast, error "A00000" starts
 * the countdown, and any other error shows the text from ErrorMessages. The countdown ticks on
 * messageHandler, and a subclass must assign sendText before a result arrives.
 */
package com.hw.okm.base;

import android.os.Message;
import android.widget.TextView;

import com.hw.okm.bean.VerifyBean;
import com.hw.okm.error.ErrorMessages;

/**
 * 发短信验证码的页面共用：处理发码结果（4099/4100），发码成功后 sendText 倒计时 60 秒再可重新获取。
 */
public abstract class BaseSmsCodeActivity extends BaseActivity {
    /** 获取/重新获取验证码的按钮 */
    protected TextView sendText;
    /** 重新获取的倒计时秒数 */
    private int countdown;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, each tick shows the value and then decrements it, so the button
            // reads 60s down to 1s, one step per second. About 60 seconds after success it reads
            // 重新获取 and is enabled again.
            if (countdown > 0) {
                sendText.setText(countdown + "s后重新获取");
                countdown--;
                messageHandler.postDelayed(this, 1000);
            } else {
                sendText.setText("重新获取");
                sendText.setEnabled(true);
            }
        }
    };

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        switch (msg.what) {
            case 4099:
                handleSmsResult((VerifyBean) msg.obj);
                break;
            case 4100:
                handleSmsResult(null);
                break;
        }
    }

    private void handleSmsResult(VerifyBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            countdown = 60;
            sendText.setEnabled(false);
            messageHandler.post(countdownTask);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the task stops further ticks from touching sendText after the activity is
        // destroyed.
        messageHandler.removeCallbacks(countdownTask);
    }
}
