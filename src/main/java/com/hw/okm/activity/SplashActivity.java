package com.hw.okm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdBean;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.ClearCacheBean;
import com.hw.okm.bean.IpLocationBean;
import com.hw.okm.bean.MergeCodeBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.AgreementDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.SystemUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements
        View.OnClickListener,SplashADListener {
    private LinearLayout contentLayout;
    private ImageView adImageView;
    private LinearLayout fallbackLayout;
    private LinearLayout skipLayout;
    private TextView countdownText;

    private Timer countdownTimer = new Timer();

    private TimerTask countdownTask = new TimerTask() {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    if (countdownSeconds < 0) {
                        countdownTimer.cancel();
                    } else {
                        countdownText.setText(String.format(getString(R.string.skip_count_down),
                                countdownSeconds));
                    }
                }
            });
        }

    };
    private boolean isActive;

    private AgreementDialog agreementDialog;

    private boolean isSkipRequested;
    private boolean isInitDone;
    private AdData adData;
    private int countdownSeconds;

    private void onDataReady2() {
        isInitDone = true;
        if (isSkipRequested) {
            jumpToMain();
        }
    }

    private void jumpToMain() {
        if (isActive) {
            if (!OkmApplication.getPreferences().getBoolean(PrefKeys.tips400)) {
                startActivity(new Intent(this, TipsActivity.class));
                finish();
                overridePendingTransition(R.anim.base_slide_in_from_right, R.anim.base_slide_out_to_left);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.base_slide_in_from_right, R.anim.base_slide_out_to_left);
            }
        } else {
            isActive = true;
        }
    }

    private void jumpToMainTab(int index) {
        if (isActive) {
            if (!OkmApplication.getPreferences().getBoolean(PrefKeys.tips400)) {
                startActivity(new Intent(this, TipsActivity.class));
                finish();
                overridePendingTransition(R.anim.base_slide_in_from_right, R.anim.base_slide_out_to_left);
            } else {
                Intent intent = MainActivity.newIntent(this, index);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.base_slide_in_from_right, R.anim.base_slide_out_to_left);
            }
        } else {
            isActive = true;
        }

    }

    private void handleAdPack(AdPack adPack) {
        if (adPack == null) {
            return;
        }
        if ("A00000".equals(adPack.getError())) {
            CacheManager cacheManager = CacheManager.getInstance(this);
            cacheManager.put("sp_splash_ad_bean", adPack.getData(), true, true, -1L);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(adPack.getError(), adPack.getMsg()));
        }
    }

    private void handleClearCache(ClearCacheBean clearCacheBean) {
        if (clearCacheBean == null) {
            return;
        }
        if ("A00000".equals(clearCacheBean.getError()) &&
                clearCacheBean.getData() != null) {
            if (clearCacheBean.getData().getDeleteCache() == 1) {
                AppUtils.clearCache(this);
            }
            AppConfig.isRed = clearCacheBean.getData().getIsRed();
            AppConfig.isTabWhite = clearCacheBean.getData().getIsTabWhite();
            OkmApplication.getPreferences().putInt("sp_splash_is_red", clearCacheBean.getData().getIsRed());
            OkmApplication.getPreferences().putInt("sp_splash_is_tab_white", clearCacheBean.getData().getIsTabWhite());
            if (clearCacheBean.getData().getNews_paper() != null &&
                    clearCacheBean.getData().getNews_paper().length > 0) {
                StringBuilder newsBuilder = new StringBuilder();
                for (int posterId : clearCacheBean.getData().getNews_paper()) {
                    newsBuilder.append(posterId).append(',');
                }
                newsBuilder.deleteCharAt(newsBuilder.length() - 1);
                OkmApplication.getPreferences().putString("sp_splash_poster_news", newsBuilder.toString());
            }
            if (clearCacheBean.getData().getFeed_paper() != null &&
                    clearCacheBean.getData().getFeed_paper().length > 0) {
                StringBuilder spotBuilder = new StringBuilder();
                for (int posterId : clearCacheBean.getData().getFeed_paper()) {
                    spotBuilder.append(posterId).append(',');
                }
                spotBuilder.deleteCharAt(spotBuilder.length() - 1);
                OkmApplication.getPreferences().putString("sp_splash_poster_spot", spotBuilder.toString());
            }
        }
    }

    private void handleIpLocation(IpLocationBean ipLocationBean) {
        if (ipLocationBean == null) {
            return;
        }
        if ("A00000".equals(ipLocationBean.getError()) && ipLocationBean.getData() != null) {
            if (!TextHelper.isBlank(ipLocationBean.getData().getAreaCode())) {
                LocationUtils.saveIpLocation(ipLocationBean.getData());
                OkmApplication.getApiRequester().getMergeCode(UserSession.getUserInfo().getUserCookie(),
                        ipLocationBean.getData().getAreaCode(), messageHandler);
            }
        }
    }

    private void handleMergeCode(MergeCodeBean mergeCodeBean) {
        if (mergeCodeBean == null || mergeCodeBean.getData() == null) {
            return;
        }
        if ("A00000".equals(mergeCodeBean.getError()) && mergeCodeBean.getData() != null) {
            if (!TextHelper.isBlank(mergeCodeBean.getData().getCode())) {
                bindPushTags(mergeCodeBean.getData().getCode(), mergeCodeBean.getData().getTags());
            }
        }
    }

    private void handleUserInfo(UserInfoPack userInfoPack) {
        if (userInfoPack == null) {
            return;
        }
        if ("A00000".equals(userInfoPack.getError())) {
            PushServiceFactory.getCloudPushService().addAlias(String.valueOf(UserSession.getUserInfo().getUid()), null);
            UserSession.setUserInfo(userInfoPack.getData());
        } else {
            PushServiceFactory.getCloudPushService().removeAlias(String.valueOf(UserSession.getUserInfo().getUid()), null);
            UserSession.logout();
            showToastMessage(ErrorMessages.getErrorMessage(userInfoPack.getError(), userInfoPack.getMsg()));
        }
    }

    private void showAgreement() {
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(this);
        }
        agreementDialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementDialog.dismiss();
                OkmApplication.getPreferences().putBoolean(PrefKeys.agreement713, true);
                ((OkmApplication) getApplication()).initAfterAgreement();
                showSplashAd();
            }
        });
        agreementDialog.show();
    }

    private void showSplashAd() {
        contentLayout.setVisibility(View.VISIBLE);
        onDataReady2();
        OkmApplication.getApiRequester().loadIpLocation(messageHandler);
        messageHandler.sendEmptyMessage(601);
        if (UserSession.isLoggedIn()) {
            messageHandler.sendEmptyMessage(909);
        }
        messageHandler.sendEmptyMessage(105);
        messageHandler.sendEmptyMessage(106);
        CacheManager cacheManager = CacheManager.getInstance(this);
        AdBean adBean = (AdBean) cacheManager.get("sp_splash_ad_bean");
        if (adBean == null) {
            messageHandler.sendEmptyMessage(602);
        } else {
            adData = adBean.getAd();
            int now = (int) (System.currentTimeMillis() / 1000);
            if (adData != null && adData.getImages() != null && adData.getImages().size() > 0 &&
                    adData.getStatus() == 1 &&
                    now > adData.getStartTime() && now < adData.getEndTime()) {
                adImageView.setVisibility(View.VISIBLE);
                GlideImageUtils.loadUrlImageWithFlag(this, adData.getImages().get(0), adImageView,
                        false);
                adImageView.setOnClickListener(this);
                countdownSeconds = adData.getDuration();
                skipLayout.setVisibility(View.VISIBLE);
                countdownText.setBackgroundResource(R.drawable.shape_ad_skip);
                countdownText.setText(String.format(getString(R.string.skip_count_down),
                        countdownSeconds));
                countdownTimer.schedule(countdownTask, 1000, 1000);
                messageHandler.sendEmptyMessageDelayed(103, countdownSeconds * 1000);
            } else {
                if (adBean.isTencent()) {
                    messageHandler.sendEmptyMessage(602);
                } else {
                    messageHandler.sendEmptyMessage(103);
                }
            }
        }
    }

    @Override
    public void initContentView() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void handleAppMessage(Message msg) {
        if (msg.what == 601) {
            OkmApplication.getApiRequester().loadStartupAds(UserSession.getUserInfo().getUserCookie(), messageHandler);
        } else if (msg.what == 8299) {
            handleAdPack((AdPack) msg.obj);
        } else if (msg.what == 8300) {
            handleAdPack(null);
        } else if (msg.what == 103) {
            isSkipRequested = true;
            Bundle bundle = this.getIntent().getExtras();
            if (null != bundle) {
                if ("1".equals(bundle.getString("newsId"))) {
                    jumpToMainTab(4);
                    return;
                } else if ("2".equals(bundle.getString("newsId"))) {
                    jumpToMain();
                    return;
                }
            }
            if ((null != this.getIntent().getData())
                    && (Intent.ACTION_VIEW.equals(this.getIntent().getAction()))) {
                Uri uri = this.getIntent().getData();
                String newsId = uri.getQueryParameter("newsId");
                String filterNewsType = uri.getQueryParameter("newsType");
                String resourceSign = uri.getQueryParameter("utmUid");

                if ("1".equals(newsId)) {
                    jumpToMainTab(4);
                } else if ("30".equals(filterNewsType) && newsId != null) {
                    String url = null;
                    try {
                        url = URLDecoder.decode(newsId, "utf-8");
                        Intent intent = WebActivity.getUrlBoolIntent(SplashActivity.this, url,
                                true, false);
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!TextHelper.isBlank(newsId) && (!TextHelper.isBlank(filterNewsType))) {
                        int newsType = 1;
                        try {
                            newsType = Integer.parseInt(filterNewsType);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        startActivity(BaseShareNewsActivity.createIntentByStringId(this, newsId, newsType,
                                resourceSign));
                    }
                    finish();
                }
            } else {
                if (!isInitDone) {
                    return;
                }
                jumpToMain();
            }
        } else if (msg.what == 909) {
            OkmApplication.getApiRequester().validateUser(UserSession.getUserInfo().getUid(),
                    UserSession.getUserInfo().getUserCookie(), messageHandler);
        } else if (msg.what == 4117) {
            handleUserInfo((UserInfoPack) msg.obj);
        } else if (msg.what == 4118) {
            handleUserInfo(null);
        } else if (msg.what == 105) {
            int pushStatus = 0;
            if (OkmApplication.getPreferences().getBoolean(PrefKeys.setPush, true)
                    && SystemUtils.isNotificationEnabled(this)) {
                pushStatus = 1;
            }
            OkmApplication.getApiRequester().clearCache(UserSession.getUserInfo().getUserCookie(), pushStatus,
                    messageHandler);
        } else if (msg.what == 8462) {
            handleClearCache((ClearCacheBean) msg.obj);
        } else if (msg.what == 8463) {
            handleClearCache(null);
        } else if (msg.what == 602) {
            fallbackLayout.setVisibility(View.VISIBLE);
            showSplashAd(this, fallbackLayout);
        } else if (msg.what == 106) {
            List<Long> savedIds = OkmApplication.getLocalDataDao().popSpotStatistics(this);
            if (savedIds != null && savedIds.size() > 0) {
                StringBuilder idsBuilder = new StringBuilder();
                for (Long savedId : savedIds) {
                    idsBuilder.append(savedId).append(',');
                }
                if (idsBuilder.length() > 0) {
                    idsBuilder.deleteCharAt(idsBuilder.length() - 1);
                }
                OkmApplication.getApiRequester().fetchFeedStats(UserSession.getUserInfo().getUserCookie(),
                        idsBuilder.toString(), messageHandler);
            }
        } else if (msg.what == 8513) {
            handleIpLocation((IpLocationBean) msg.obj);
        } else if (msg.what == 8514) {
            handleIpLocation(null);
        } else if (msg.what == 8301) {
            handleMergeCode((MergeCodeBean) msg.obj);
        } else if (msg.what == 8302) {
            handleMergeCode(null);
        }
    }

    protected void bindPushTags(String mergeCode, List<String> tags) {
        final String areaCode = mergeCode.substring(0, 2);
        String cityCode;
        // Municipalities use the province code as the city code
        if ("11".equals(areaCode) || "12".equals(areaCode) || "31".equals(areaCode) || "50".equals(areaCode)) {
            cityCode = areaCode + "0000";
        } else {
            cityCode = mergeCode.substring(0, 4) + "00";
        }
        final String provinceCode = areaCode + "0000";
        final String[] allTags;
        if (tags != null && tags.size() > 0) {
            allTags = new String[tags.size() + 3];
            for (int i = 0; i < tags.size(); i++) {
                allTags[i] = tags.get(i);
            }
            allTags[tags.size()] = provinceCode;
            allTags[tags.size() + 1] = cityCode;
            allTags[tags.size() + 2] = mergeCode;
        } else {
            allTags = new String[]{provinceCode, cityCode, mergeCode};
        }
        PushServiceFactory.getCloudPushService().listTags(CloudPushService.DEVICE_TARGET, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                if (TextHelper.isBlank(response)) {
                    PushServiceFactory.getCloudPushService().bindTag(CloudPushService.DEVICE_TARGET,
                            allTags, null, null);
                } else {
                    // Remove the existing tags before binding the new ones
                    String[] tags = response.split(",");
                    PushServiceFactory.getCloudPushService().unbindTag(CloudPushService.DEVICE_TARGET,
                            tags, null, new CommonCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    PushServiceFactory.getCloudPushService().bindTag(CloudPushService.DEVICE_TARGET,
                                            allTags, null, null);
                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {
                                }
                            });
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void onADDismissed() {
        messageHandler.sendEmptyMessage(103);
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long l) {

    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_skip_ad_image:
                messageHandler.removeMessages(103);
                messageHandler.sendEmptyMessage(103);
                break;
            case R.id.iv_ad_image:
                if (adData != null) {
                    if (adData.getAdNewsType() == 28) {
                        WXEntryActivity.launchAdMiniProgram(this, adData);
                    } else {
                        if(adData.getAdNewsId()>0){
                            OkmApplication.getApiRequester().reportAdRedirect(UserSession.getUserInfo().getUserCookie(),adData.getAdId());
                            startActivity(BaseShareNewsActivity.createIntentByLongId(this, adData.getAdNewsId(),
                                    adData.getAdNewsType()));
                        }else if (!TextHelper.isBlank(adData.getAdId())){
                            startActivity(AdDetailActivity.createIntent(this, adData));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onNoAD(AdError adError) {
        messageHandler.sendEmptyMessage(103);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isActive) {
            messageHandler.sendEmptyMessage(103);
        } else {
            isActive = true;
        }
    }

    @Override
    public void initData() {
        skipLayout.setOnClickListener(this);
        if (!OkmApplication.getPreferences().getBoolean(PrefKeys.agreement713)) {
            showAgreement();
        } else {
            showSplashAd();
        }
    }

    @Override
    public void initListeners() {
        if (SystemUtils.isDeviceRooted()) {
            showToastMessage("禁止Root设备启动应用");
            finish();
        } else {
            slideBackEnabled = false;
        }
    }

    @Override
    public void initBehavior() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_splash_content);
        adImageView = (ImageView) findViewById(R.id.iv_ad_image);
        fallbackLayout = (LinearLayout) findViewById(R.id.ll_ad_fallback);
        skipLayout = (LinearLayout) findViewById(R.id.ll_skip_ad_image);
        countdownText = (TextView) findViewById(R.id.tv_skip_count_down);
    }
}
