/*
 * Shows the user's wallet screen: gold balance, gift income, withdrawal figures, a message
 * marquee, a gift ad and two lists of income records. initBehavior finds the views and attaches an
 * empty list adapter. initData uses those views, so it must run after initBehavior; it registers
 * this activity as the click listener, sends the wallet request and loads an interstitial ad. The
 * reply comes back as a message to handleAppMessage, which passes it to bindWalletData to fill the
 * views. The selectedTab field decides which of the two stored record lists the adapter shows, and
 * both tab clicks and fresh data read it.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.volc.vod.scenekit.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.WalletRecordAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.MyWalletBean;
import com.hw.okm.bean.MyWalletData;
import com.hw.okm.bean.MyWalletGoldData;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.dialog.WithdrawDialog;
import com.hw.okm.dialog.MorePopup;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener, UnifiedInterstitialADListener {

    //顶部跑马灯
    private LinearLayout marqueeContainer;
    private MarqueeView<String> marqueeView;

    private ScrollView scrollView;
    private LinearLayout goldTabLayout;
    private TextView goldText;//金币余额
    private LinearLayout giftTabLayout;
    private TextView giftIncomeText;//礼物收益
    private LinearLayout incomeTipLayout;
    private TextView incomeTipText;//收益提示
    private TextView withdrawCoeffText;//兑现比例
    private ImageView moreIcon;
    private TextView withdrawTotalText;//累计提现
    private TextView goldIncomeText;//金币收益
    private TextView withdrawButton;//提现
    private TextView withdrawFundsText;
    private TextView withdrawHintText;
    private ImageView giftAdImage;//礼物相关广告
    private LinearLayout taskLayout;
    private TextView planGoldText;//计划金币数
    private LinearLayout pendantShopLayout;
    private ImageView pendantShopIcon;//挂件商城入口
    private TextView goldTabText;
    private TextView giftTabText;
    private NoScrollListView detailListView;

    private WalletRecordAdapter detailAdapter;

    /**
     * Java's default of 0 means the gold list is shown first, and the first showGoldDetail call
     * returns early.
     */
    private int selectedTab; //选中项目，0:金币收益，1：礼物收益

    /**
     * Both lists stay null until a successful reply is bound, so a tab switch before that hands
     * null to the adapter.
     */
    private List<MyWalletGoldData> goldDetails;//金币收益
    private List<MyWalletGoldData> giftDetails;//礼物收益

    /**
     * Both are created on first use and then reused, so repeated taps show the same instance.
     */
    private MorePopup morePopup;
    private WithdrawDialog withdrawDialog;

    private void showWithdrawDialog() {
        if (withdrawDialog == null) {
            withdrawDialog = new WithdrawDialog(this);
        }
        withdrawDialog.show();
    }

    /**
     * Returns at once when gold is already selected, so repeated taps don't reload the adapter;
     * otherwise it makes the gold tab text black, greys the gift tab and swaps in the stored gold
     * list.
     */
    private void showGoldDetail() {
        if (selectedTab == 0) return;
        selectedTab = 0;
        goldTabText.setTextColor(getResources().getColor(R.color.black));
        giftTabText.setTextColor(getResources().getColor(R.color.res_main_text_color_4260));

        detailAdapter.setData(goldDetails, selectedTab);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of showGoldDetail for tab 1: the gift tab text turns black and the gift list is
     * shown.
     */
    private void showGiftDetail() {
        if (selectedTab == 1) return;
        selectedTab = 1;
        goldTabText.setTextColor(getResources().getColor(R.color.res_main_text_color_4260));
        giftTabText.setTextColor(getResources().getColor(R.color.black));

        detailAdapter.setData(giftDetails, selectedTab);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * A null argument is the failure path from handleAppMessage and only shows a no-network toast.
     * A reply counts as success only when its error code equals "A00000". Any other code becomes a
     * toast built by ErrorMessages from that code and the server message. A successful reply with
     * null data leaves every view unchanged.
     */
    private void bindWalletData(MyWalletBean params) {
        if (params == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(params.getError())) {
            if (params.getData() != null) {
                final MyWalletData data = params.getData();
                // The marquee container is shown only for a non-empty message list; a null or
                // empty list hides the whole container.
                if (data.getMessage() != null && data.getMessage().size() > 0) {
                    marqueeContainer.setVisibility(View.VISIBLE);
                    marqueeView.startWithList(data.getMessage());
                } else {
                    marqueeContainer.setVisibility(View.GONE);
                }
                goldText.setText(data.getGold());
                giftIncomeText.setText(data.getGiftIncome());

                // A blank tip hides the whole tip row instead of showing empty text.
                if (TextHelper.isBlank(data.getIncomeTip())) {
                    incomeTipLayout.setVisibility(View.GONE);
                } else {
                    incomeTipLayout.setVisibility(View.VISIBLE);
                    incomeTipText.setText(data.getIncomeTip());
                }

                withdrawCoeffText.setText(data.getWithdrawCoeff());
                // The total is prefixed with a yuan sign, so a value of "12.5" displays as
                // "¥12.5".
                withdrawTotalText.setText("¥" + data.getWithdrawTotal());

                goldIncomeText.setText(data.getGoldIncome());

                withdrawFundsText.setText(data.getWithdrawFunds());

                // The planned gold value is inserted into the format string resource, not shown on
                // its own.
                planGoldText.setText(String.format(getString(R.string.format_plan_gold_wallet), data.getPlanGold()));

                // The image is made visible whenever an ad object exists. The picture and the
                // click listener are set only when the icon URL is not blank.
                if (data.getGiftAd() != null) {
                    giftAdImage.setVisibility(View.VISIBLE);
                    if (!TextHelper.isBlank(data.getGiftAd().getIcon())) {
                        GlideImageUtils.loadImage(this, data.getGiftAd().getIcon(), giftAdImage);
                        giftAdImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link is read when the image is tapped. A non-blank link
                                // opens in the web page screen; otherwise the news item is opened
                                // by its id and type. Either branch records the same analytics
                                // event.
                                if (!TextHelper.isBlank(data.getGiftAd().getLink())) {
                                    startActivity(WebActivity.getUrlIntent(MyWalletActivity.this, data.getGiftAd().getLink()));
                                } else {
                                    startActivity(BaseShareNewsActivity.createIntentByLongId(MyWalletActivity.this,
                                            data.getGiftAd().getNewsId(),
                                            data.getGiftAd().getNewsType()));
                                }
                                MobclickAgent.onEvent(MyWalletActivity.this, "A0806");
                            }
                        });
                    }
                } else {
                    giftAdImage.setVisibility(View.GONE);
                }
                // Both lists are kept so that later tab switches need no new request. The adapter
                // gets the list for the current tab, so a refresh keeps the user's choice.
                goldDetails = data.getGoldDetail();
                giftDetails = data.getGiftDetail();
                detailAdapter.setData(selectedTab == 0 ? goldDetails : giftDetails, selectedTab);
                detailAdapter.notifyDataSetChanged();
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(params.getError(), params.getMsg()));
        }
    }

    /**
     * The popup is dropped below the more icon, shifted 24 dp to the left after conversion to
     * pixels for the screen density.
     */
    private void showMorePopup() {
        if (morePopup == null) {
            morePopup = new MorePopup(this);
        }
        morePopup.showAsDropDown(moreIcon, DensityUtils.dpToPx(this, -24.0F), 0);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Message 8519 carries the wallet bean in obj, and 8520 routes to the null failure path; any
     * other code is ignored.
     */
    @Override
    public void handleAppMessage(Message msg) {
        switch (msg.what) {
            case 8519:
                bindWalletData((MyWalletBean) msg.obj);
                break;
            case 8520:
                bindWalletData(null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_more:
                showMorePopup();
                break;
            // initData registers this numeric id, and a tap on it closes the screen.
            case 2131363412:
                finish();
                break;
            case R.id.taskLayout:
                startActivity(new Intent(this, TaskActivity.class));
                MobclickAgent.onEvent(this, "A0805");
                break;
            case R.id.pendantShopIcon:
                startActivity(WebActivity.getUrlIntent(this, ApiConfig.posterHost + "/pendantshop/index"));
                MobclickAgent.onEvent(this, "A0804");
                break;
            // Tapping the tab layout also scrolls the page to the bottom 200 ms later, after the
            // list switch. Tapping the bare tab text only switches the list.
            case R.id.goldTabLayout:
                showGoldDetail();
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);
                break;
            case R.id.goldTabText:
                showGoldDetail();
                break;
            case R.id.giftTabText:
                showGiftDetail();
                MobclickAgent.onEvent(this, "A0808");
                break;
            // The withdraw hint text and the withdraw button open the same dialog.
            case R.id.tv_withdraw:
            case R.id.withdrawButton:
                showWithdrawDialog();
                break;
            // Same as the gold tab layout: switch the list, scroll down after 200 ms, then record
            // an analytics event.
            case R.id.giftTabLayout:
                showGiftDetail();
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);
                MobclickAgent.onEvent(this, "A0807");
                break;
            // The layout and the icon inside it open different pages on the same host; only the
            // icon click records an event.
            case R.id.pendantShopLayout:
                startActivity(WebActivity.getUrlIntent(this, ApiConfig.posterHost + "/Integralshop/exchange"));
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(2131363412).setOnClickListener(this);
        goldTabLayout.setOnClickListener(this);
        giftTabLayout.setOnClickListener(this);

        moreIcon.setOnClickListener(this);

        withdrawButton.setOnClickListener(this);
        withdrawHintText.setOnClickListener(this);

        taskLayout.setOnClickListener(this);

        pendantShopLayout.setOnClickListener(this);
        pendantShopIcon.setOnClickListener(this);

        goldTabText.setOnClickListener(this);
        giftTabText.setOnClickListener(this);

        // The response is posted to messageHandler and arrives in handleAppMessage as message 8519
        // or 8520.
        OkmApplication.getApiRequester().getWallet(UserSession.getUserInfo().getUserCookie(), messageHandler);
        // This activity is the ad listener, so the loaded ad is shown from onRenderSuccess.
        loadInterstitialAd(this);
    }

    @Override
    public void initBehavior() {
        // Every view the other methods use is found here, so this method must run before initData
        // and before any reply is bound.
        initTitleBar(0);
        titleText.setText("里友福利");
        marqueeContainer = findViewById(R.id.marqueeContainer);
        marqueeView = findViewById(R.id.marqueeView);

        scrollView = findViewById(R.id.scrollView);

        goldTabLayout = findViewById(R.id.goldTabLayout);
        goldText = findViewById(R.id.tv_gold_wallet);

        giftTabLayout = findViewById(R.id.giftTabLayout);
        giftIncomeText = findViewById(R.id.tv_gift_income);

        incomeTipLayout = findViewById(R.id.incomeTipLayout);
        incomeTipText = findViewById(R.id.tv_income_tip);

        withdrawCoeffText = findViewById(R.id.tv_funds_coeff);

        moreIcon = findViewById(R.id.icon_more);

        withdrawTotalText = findViewById(R.id.tv_funds_time);
        goldIncomeText = findViewById(R.id.tv_funds_money);

        withdrawButton = findViewById(R.id.withdrawButton);

        withdrawFundsText = findViewById(R.id.tv_cash_out);

        withdrawHintText = findViewById(R.id.tv_withdraw);

        giftAdImage = findViewById(R.id.ad_gift);

        taskLayout = findViewById(R.id.taskLayout);
        planGoldText = findViewById(R.id.statusBar);

        pendantShopLayout = findViewById(R.id.pendantShopLayout);
        pendantShopIcon = findViewById(R.id.pendantShopIcon);

        goldTabText = findViewById(R.id.goldTabText);
        giftTabText = findViewById(R.id.giftTabText);

        detailListView = findViewById(R.id.detailListView);
        // The adapter starts empty and is filled only by bindWalletData or a tab switch.
        detailAdapter = new WalletRecordAdapter(this);
        detailListView.setAdapter(detailAdapter);
    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onRenderSuccess() {
        // The ad is shown only when it exists and is still valid; the other ad callbacks do
        // nothing.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onVideoCached() {

    }

}
