/*
 * Lists topics under review and shows a native express ad. initData sends the topic request.
 * handleAppMessage receives code 8303 (a topic pack) or 8304 (failure), and both go to showTopics,
 * which refills the topics list that the adapter reads. initBehavior requests the ad, and
 * onADLoaded renders the first returned ad view inside an inflated wrapper. The back key,
 * slide-back and the title bar all return to MainActivity with CLEAR_TOP. The topics list must be
 * created in initListeners before initBehavior hands it to the adapter.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.TopicTitleAdapter;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class TopicAuditActivity extends BaseShareActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {

    /**
     * The same instance is shared with the adapter. It is only cleared and refilled, never
     * replaced, so the adapter keeps reading the current data.
     */
    private List<TopicData> topics;
    private TopicTitleAdapter adapter;
    private NoScrollListView listView;

    private LinearLayout adContainer;
    private TextView helpView;

    /**
     * Expects nativeExpressAdView to be set already. Each call inflates a new wrapper and appends
     * it to adContainer.
     */
    private void addAdView() {
        View convertView = LayoutInflater.from(this).inflate(R.layout.native_ad_layout_1, null);
        adContainer.addView(convertView);
        LinearLayout adView = (LinearLayout) convertView.findViewById(R.id.native_ad_container);
        adView.addView(nativeExpressAdView);
        nativeExpressAdView.render();
    }

    private void showTopics(TopicPack res) {
        // A null pack, as sent for 8304, and a pack without data get the same no-network toast.
        if (res == null || res.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else {
            // "A00000" marks success. A success reply whose topic list is null leaves the list
            // empty.
            if ("A00000".equals(res.getError())) {
                topics.clear();
                if (res.getData().getTopics() != null) {
                    topics.addAll(res.getData().getTopics());
                }
                adapter.notifyDataSetChanged();

            } else {
                // Any other error code becomes a toast text built from the code and the server
                // message.
                showToastMessage(ErrorMessages.getErrorMessage(res.getError(), res.getMsg()));
            }
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.fragment_audit_topic);
    }


    @Override
    protected void onSlideBack() {
        super.onSlideBack();
        Intent intent = new Intent(TopicAuditActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void handleAppMessage(Message appMsg) {
        super.handleAppMessage(appMsg);
        switch (appMsg.what) {
            case 8303:// 话题审核中
                showTopics((TopicPack) appMsg.obj);
                break;
            case 8304:// 话题获取失败
                showTopics(null);
                break;
            case 808:// 广告加载失败
                showToastResId(R.string.ad_load_failed);
                // A failed ad load hides the whole ad area.
                adContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is destroyed before it is replaced.
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }
        // A null or empty result leaves no ad shown. Only the first ad in the list is used.
        if (list != null && list.size() > 0) {
            nativeExpressAdView = list.get(0);
            addAdView();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onBackPressed() {
        // Does not call super. CLEAR_TOP closes the activities above an existing MainActivity in
        // the task, this one included, instead of just popping this screen.
        Intent intent = new Intent(TopicAuditActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_left_layout:
                onBackPressed();
                break;
            case R.id.tv_report_ad:
                showReportAdDialog();
                break;
            case R.id.tv_help:
                startActivity(WebActivity.getUrlIntent(this, "https://www.app.example/check.html"));
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        helpView.setOnClickListener(this);
        // The reply goes to messageHandler. handleAppMessage then reads 8303 as the topic pack and
        // 8304 as failure.
        OkmApplication.getApiRequester().getTopicAreaHots(UserSession.getUserInfo().getUserCookie(), 1, 5, messageHandler, 1);
    }

    @Override
    public void initListeners() {
        // Created here because initBehavior passes this same list to the adapter.
        topics = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        helpView = (TextView) findViewById(R.id.tv_help);
        listView = (NoScrollListView) findViewById(R.id.lv_topic_title);
        adapter = new TopicTitleAdapter(this, topics);
        listView.setAdapter(adapter);

        adContainer = (LinearLayout) findViewById(R.id.ad_container);
        // Passes this activity as the listener, so the ad callbacks above receive the result.
        loadNativeAd(this);
    }
}
