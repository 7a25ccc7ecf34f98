/*
 * Shows a game page in a WebView and also listens for a rewarded video ad. The ad object is
 * created in initListeners. When it loads, onADLoad shows it only if it exists, has not been
 * shown, and is still valid. When the video completes, the task is reported with the user cookie
 * and adId. Replies 8436 and 8437 either reload the page or show a toast.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareWebActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class WebGameActivity extends BaseShareWebActivity implements RewardVideoADListener {

    private String title;
    private String url;

    public static Intent getTitleUrlIntent(Context sender, String title, String url) {
        Intent intent = new Intent(sender, WebGameActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // If an instance already exists in the task, it is moved to the front instead of a second
        // one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    private void handleGameResult(BaseBean result) {
        // Null stands for the 8437 case and is reported as no network.
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            // On success the current page is reloaded; any other code becomes a toast.
            webView.reload();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);

        switch (msg.what) {
            case 8436:
                handleGameResult((BaseBean)msg.obj);
                break;

            case 8437:
                handleGameResult(null);
                break;
        }
    }

    @Override
    protected void onTitleReceived(String newTitle) {
        super.onTitleReceived(newTitle);
        if (!TextHelper.isBlank(newTitle)) {
            if (newTitle.startsWith("http")) {
                titleText.setText(title);
            } else {
                titleText.setText(newTitle);
            }
        }
        titleHistory.add(newTitle);
    }

    @Override
    public void initData() {
        super.initData();
        // The URL is loaded exactly as passed, with no app parameters appended.
        webView.loadUrl(url);
    }

    @Override
    public void onADLoad() {
        // The checks run in order: missing, already shown, expired. Each failure shows its own
        // toast, and only an ad passing all three is shown.
        if (null != rewardVideoAd) {
            if (!rewardVideoAd.hasShown()) {
                if (rewardVideoAd.isValid()) {
                    rewardVideoAd.showAD();
                } else {
                    Toast.makeText(this, "激励视频广告已过期，请再次请求广告后进行广告展示！",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "此条广告已经展示过，请再次请求广告后进行广告展示！",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVideoComplete() {
        // Reporting happens on completion, not in onReward, which does nothing.
        OkmApplication.getApiRequester().reportVideoTask(UserSession.getUserInfo().getUserCookie(), adId, messageHandler);
    }

    @Override
    public void onADExpose() {}

    @Override
    public void onADClick() {}

    @Override
    public void onReward(Map<String, Object> map) {}

    @Override
    public void onADShow() {}

    @Override
    public void onError(AdError adError) {}

    @Override
    public void onVideoCached() {}

    @Override
    public void onADClose() {}


    @Override
    public void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        // With no intent, title and url stay null; the null title is still added to history, and
        // loadUrl later receives null.
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        titleHistory.add(title);
        // The ad is created after the share setup, with this activity as its listener, so every ad
        // callback in this class comes from it.
        setShareForHelpPage(url);

        //广点通广告 Start
        rewardVideoAd = new RewardVideoAD(this, "YOUR_GDT_POS_ID", this, true);
        //广点通广告 End
    }
}
