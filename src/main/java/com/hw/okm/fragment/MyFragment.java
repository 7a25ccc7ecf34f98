/*
 * Shows the user's profile page inside MainActivity: counts, level and badges, a withdraw
 * countdown with a calendar reminder, unread badges, a native ad slot and a set of entry points.
 * On each resume it redraws from the cached UserSession and, when logged in, requests a fresh
 * profile. Replies come back as Message codes in dispatchMessage, which routes them to
 * handleUserPack, handleScanResult, handleLogoutResult or handleAdPack. A successful profile reply
 * chains validateUser through message 909 unless it finds no open withdraw window. An ad reply
 * that passes its check posts 602 to load the ad, whose result returns through the NativeExpressAD
 * listener methods. bindViews fills the view fields that the rest of the class dereferences, so it
 * must run first.
 */
package com.hw.okm.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.AboutActivity;
import com.hw.okm.activity.AuthActivity;
import com.hw.okm.activity.DraftActivity;
import com.hw.okm.activity.HistoryActivity;
import com.hw.okm.activity.LevelActivity;
import com.hw.okm.activity.LoginWebActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MsgPraiseActivity;
import com.hw.okm.activity.MyCollectActivity;
import com.hw.okm.activity.MyCommentActivity;
import com.hw.okm.activity.MyReleaseActivity;
import com.hw.okm.activity.PrivacyActivity;
import com.hw.okm.activity.RelationFansActivity;
import com.hw.okm.activity.RelationFollowActivity;
import com.hw.okm.activity.ScanResultActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.base.BaseFragment;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.ScanData;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.UserPack;
import com.hw.okm.bean.WithdrawData;
import com.hw.okm.callback.RetryCallback;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.InviteDialog;
import com.hw.okm.dialog.InviteFailDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.kyle.calendarprovider.calendar.CalendarEvent;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.thjhsoft.protocal.ChildrenModeCloseDialog;
import com.thjhsoft.protocal.ChildrenModeDialog;
import com.thjhsoft.protocal.ChildrenModeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Acts as the click listener for every entry, as the RetryCallback whose onRetry starts a QR scan,
 * and as the listener for native express ad loading.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener , RetryCallback ,  NativeExpressAD.NativeExpressADListener  {

    /**
     * vipBadge and widgetBadge are hidden by resetViews and filled again by showStats from the
     * session's user data.
     */
    private ImageView avatarImage,vipBadge,widgetBadge;//头像
    private TextView loginText;//登录
    private LinearLayout loggedInLayout;//登录后信息栏
    private TextView nickNameText;//昵称
    private ImageView levelImage;//等级图像
    private LinearLayout profileLayout,releaseLayout;//个人主页
    private TextView feedCountText;//作品数量
    private LinearLayout praiseLayout;//获赞
    private TextView praiseCountText;//获赞数量
    private LinearLayout fansLayout;//粉丝
    private TextView fansCountText;//粉丝数量
    private LinearLayout followLayout;//关注
    private TextView followCountText;//关注数量
    private LinearLayout withdrawLayout;//待提现
    /**
     * Filled in handleUserPack from the withdraw remind's four time values; resetViews sets all
     * four back to one shared default drawable.
     */
    private ImageView countdownImage1,countdownImage2,countdownImage3,countdownImage4;//倒计时单个数字
    private LinearLayout remindLayout;//提醒
    private TextView remindLabel,remindCountText ;//已预约
    private LinearLayout withdrawHintLayout;//提现提醒
    private TextView withdrawDoneText;//已提现
    private ImageView vipEntryImage;// VIP服务图像
    private TextView unreadBadgeText;//消息未读数
    private View unreadDotView;//更新未读
    private LinearLayout messageLayout;//消息
    private LinearLayout topicLayout;//话题
    private LinearLayout collectLayout;//收藏
    private LinearLayout commentLayout;//评论
    private LinearLayout historyLayout;//历史
    private LinearLayout authLayout;//认证
    private LinearLayout noticeLayout;//须知
    private LinearLayout privacyLayout;//隐私
    private LinearLayout draftLayout;//草稿
    private LinearLayout cameraLayout;//扫一扫
    private LinearLayout settingsLayout;//设置
    private LinearLayout aboutLayout;//关于
    private LinearLayout childrenModeLayout;//未成年人模式
    private View adPlaceholderView;//无广告时的占位
    private LinearLayout adContainer;//广告
    /**
     * Changed only through setRemindReserved; when true, tapping the remind area shows a toast
     * instead of asking for calendar permissions.
     */
    private boolean remindReserved;//是否预约
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the receiver lives as
     * long as the fragment rather than its view.
     */
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver unreadReceiver;

    /**
     * Both dialogs are built on first use in handleScanResult and then reused, with their text
     * replaced before every show.
     */
    private InviteDialog inviteDialog;
    private InviteFailDialog inviteFailDialog;

    /**
     * Returns the header to its logged-out look: "--" counts, default avatar, hidden badges,
     * default countdown digits and the unreserved remind text. Both callers hide withdrawLayout
     * themselves after calling this.
     */
    private void resetViews() {
        praiseCountText.setText("--");
        followCountText.setText("--");
        fansCountText.setText("--");
        feedCountText.setText("--");
        avatarImage.setImageResource(2131231890);
        vipBadge.setVisibility(View.GONE);
        widgetBadge.setVisibility(View.GONE);
        countdownImage1.setImageResource(2131231888);
        countdownImage2.setImageResource(2131231888);
        countdownImage3.setImageResource(2131231888);
        countdownImage4.setImageResource(2131231888);
        remindLabel.setText("提醒我");
        remindCountText.setText("999+已经预约");
    }

    /**
     * Makes nativeAdView the only child of adContainer and renders it. If it is already the first
     * child the method returns at once, so repeated calls do not render the same ad again.
     */
    private void renderAdView() {
        if (adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == nativeAdView) {
            return;
        }
        // Old ad views are cleared so the container never shows two ads.
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // A View may have only one parent, and addView throws IllegalStateException if the ad is
        // still attached elsewhere, so it is detached first.
        if (nativeAdView != null) {
            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
        }
        adContainer.addView(nativeAdView);
        nativeAdView.render();
    }

    /**
     * Picks one of the two header states. When logged in, the cached name and stats are shown at
     * once, then the latest profile is requested so handleUserPack can refresh them.
     */
    private void refreshLoginState() {
        if (UserSession.isLoggedIn()) {
            loginText.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            showUserName();
            showStats();
            refreshStatusView();
            // The session cookie authenticates the request, and handler is passed so the reply is
            // posted back to this fragment.
            OkmApplication.getApiRequester().fetchMyProfile(UserSession.getUserInfo().getUserCookie(), handler);
        } else {
            // Logged out: show the login prompt, reset the header and hide the withdraw countdown.
            loginText.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            resetViews();
            withdrawLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-null pack with code "A00000" whose data passes the isTencent check posts 602,
     * which makes dispatchMessage load the feed ad. Any other outcome, including the null passed
     * for a failed request, leaves the ad slot as it is.
     */
    private void handleAdPack(AdPack adPack) {
        if (adPack != null && "A00000".equals(adPack.getError()) && adPack.getData().isTencent() ) {

            handler.sendEmptyMessage(602);
        }

    }

    /**
     * Applies a profile reply. A null pack, which dispatchMessage passes for code 8245, shows a
     * no-network toast. A code other than "A00000" shows the message mapped by ErrorMessages.
     */
    private void handleUserPack(UserPack userPack) {
        if (userPack == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(userPack.getError())) {
            if (userPack.getData() != null && userPack.getData().getUser() != null) {
                // The fresh user object replaces the session copy before showStats reads from it.
                UserSession.setUserData(userPack.getData().getUser());
                showStats();
                refreshStatusView();

                WithdrawData withdrawRemind = userPack.getData().getWithdrawRemind();
                // Server times are in seconds, so the clock is divided from milliseconds. A window
                // whose end equals the current second still counts as open.
                long currentTime = System.currentTimeMillis() / 1000;
                if (withdrawRemind != null && withdrawRemind.getWithdrawEnd() >= currentTime) {
                    // isWithdraw switches to the hint panel, where the withdrawn label appears
                    // only if isUserWithdraw is true. Otherwise the countdown and remind button
                    // are shown.
                    if (withdrawRemind.isWithdraw()) {
                        withdrawLayout.setVisibility(View.GONE);
                        withdrawHintLayout.setVisibility(View.VISIBLE);
                        if (withdrawRemind.isUserWithdraw()) {
                            withdrawDoneText.setVisibility(View.VISIBLE);
                        } else {
                            withdrawDoneText.setVisibility(View.GONE);
                        }
                    } else {
                        withdrawHintLayout.setVisibility(View.GONE);
                        withdrawLayout.setVisibility(View.VISIBLE);

                        // Each digit drawable is found by name: a format string resource is filled
                        // with the digit value and looked up among this package's drawables.
                        // getIdentifier returns 0 when no drawable has that name.
                        int resourceId1 = getResources().getIdentifier(String.format(getString(2131887161), withdrawRemind.getWithdrawTime1()), "drawable", getActivity().getPackageName());
                        countdownImage1.setImageResource(resourceId1);
                        int resourceId2 = getResources().getIdentifier(String.format(getString(2131887161), withdrawRemind.getWithdrawTime2()), "drawable", getActivity().getPackageName());
                        countdownImage2.setImageResource(resourceId2);
                        int resourceId3 = getResources().getIdentifier(String.format(getString(2131887161), withdrawRemind.getWithdrawTime3()), "drawable", getActivity().getPackageName());
                        countdownImage3.setImageResource(resourceId3);
                        int resourceId4 = getResources().getIdentifier(String.format(getString(2131887161), withdrawRemind.getWithdrawTime4()), "drawable", getActivity().getPackageName());
                        countdownImage4.setImageResource(resourceId4);

                        try {
                            // 日历中已有与本次提现时间和标题一致的提醒时视为已预约
                            long calendarId = com.kyle.calendarprovider.calendar.CalendarProviderManager.obtainCalendarAccountID(getActivity());
                            List<CalendarEvent> calendarEvents = com.kyle.calendarprovider.calendar.CalendarProviderManager.queryAccountEvent(getActivity(), calendarId);
                            if (calendarEvents != null && calendarEvents.size() > 0) {
                                CalendarEvent event = calendarEvents.get(0);
                                long startMillis = event.getStart();
                                long endMillis = event.getEnd();
                                String title = event.getTitle();
                                // Event times are in milliseconds and are divided before
                                // comparing. For example, a start of 5000 ms matches a
                                // withdrawStart of 5, and so does 5999 ms, because integer
                                // division drops the rest.
                                if (startMillis / 1000 == withdrawRemind.getWithdrawStart()
                                        && endMillis / 1000 == withdrawRemind.getWithdrawEnd()
                                        && title.equals(withdrawRemind.getRemindTitle())) {
                                    setRemindReserved(true);
                                } else {
                                    setRemindReserved(false);
                                }
                            } else {
                                setRemindReserved(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            setRemindReserved(false);
                        }
                        // The server's reservation count replaces the placeholder set by
                        // resetViews, and the same remind data is handed to MainActivity.
                        remindCountText.setText(userPack.getData().getWithdrawRemind().getRemindNumber() + "已经预约");
                        ((MainActivity) getActivity()).setWithdrawInfo(userPack.getData().getWithdrawRemind());
                    }
                } else {
                    // With no open window, both withdraw panels are hidden. The method returns
                    // before posting 909, so validateUser is not requested.
                    withdrawLayout.setVisibility(View.GONE);
                    withdrawHintLayout.setVisibility(View.GONE);
                    return;
                }
            }
            // Reached on success when the window is open, or when the reply has no user data. 909
            // makes dispatchMessage call validateUser.
            handler.sendEmptyMessage(909);
        } else {
            showToast(ErrorMessages.getErrorMessage(userPack.getError(), userPack.getMsg()));
        }
    }

    /**
     * Acts on the server's reading of a scanned code. A non-blank URL takes precedence over the
     * type: urlType 1 opens it in WebActivity, and any other urlType goes to ScanResultActivity.
     * Without a URL, types 1 to 4 choose news, feed detail, a user page or the invite dialogs. Any
     * other type only toasts the content.
     */
    private void handleScanResult(ScanBean scanBean) {
        if (scanBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(scanBean.getError())) {
            if (scanBean.getData() != null) {
                ScanData scanData = scanBean.getData();
                if (!TextHelper.isBlank(scanData.getUrl())) {
                    if (scanData.getUrlType() == 1){
                        startActivity(WebActivity.getUrlIntent(getActivity(), scanData.getUrl()));
                    }else{
                        startActivity(ScanResultActivity.newIntent(getActivity(), scanData.getUrlType(), scanData.getUrl()));
                    }
                } else if (scanData.getType() == 1) {
                    startActivity(BaseShareNewsActivity.createIntentByLongId(getActivity(), scanData.getNewsId(), scanData.getNewsType()));
                } else if (scanData.getType() == 2) {
                    startActivity(SpotDetailActivity.intentForFeed(getActivity(), scanData.getNewsId(), false));
                } else if (scanData.getType() == 3) {
                    startActivity(UserActivity.newIntent(getActivity(), scanData.getUid()));
                } else if (scanData.getType() == 4) {
                    // Type 4 with a blank money value shows the failure dialog with the server
                    // message. With an amount, the invite dialog shows the amount and unit.
                    if(TextHelper.isBlank(scanData.getMoney())){
                        if(inviteFailDialog == null){
                            inviteFailDialog = new InviteFailDialog(getActivity());
                        }
                        inviteFailDialog.setMessage(scanData.getMessage());
                        inviteFailDialog.show();
                    }else{
                        if(inviteDialog == null){
                            inviteDialog = new InviteDialog(getActivity());
                        }
                        inviteDialog.setInviteInfo(scanData.getMoney(),scanData.getUnit());
                        inviteDialog.show();
                    }

                }  else {
                    showToast(scanData.getContent());
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(scanBean.getError(), scanBean.getMsg()));
        }
    }

    /**
     * Handles the reply routed through 4117 and 4118. A null pack changes nothing, and a success
     * code keeps the user logged in. Any other code ends the session locally, shows the error and
     * switches to the logged-out header.
     */
    private void handleLogoutResult(UserInfoPack pack) {
        if (pack == null) {
            return;
        }
        if (!"A00000".equals(pack.getError())) {
            // The push alias, keyed by the uid as a string, is removed first, while the session
            // still holds the user info.
            PushServiceFactory.getCloudPushService().removeAlias(String.valueOf(UserSession.getUserInfo().getUid()), null);

            UserSession.logout();
            showToast(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
            loginText.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            resetViews();
            withdrawLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without user info. A blank icon URL falls back to the same default avatar
     * drawable that resetViews uses.
     */
    private void showUserName() {
        if (UserSession.getUserInfo() != null) {
            nickNameText.setText(UserSession.getUserInfo().getData().getName());
            if (!TextUtils.isEmpty(UserSession.getUserInfo().getData().getIcon())) {
                GlideImageUtils.loadUrlImageWithOptions(getActivity(), UserSession.getUserInfo().getData().getIcon(), avatarImage);
            } else {
                avatarImage.setImageResource(2131231890);
            }
        }
    }

    /**
     * Returns when the fragment is not attached, because getActivity would then be null for the
     * image loads. This is needed because network replies can arrive after the fragment is
     * removed.
     */
    private void showStats() {
        if (!isAdded()) {
            return;
        }
        feedCountText.setText(UserSession.getUserData().getStat().getFeed());
        praiseCountText.setText(UserSession.getUserData().getStat().getPraise());
        followCountText.setText(UserSession.getUserData().getStat().getFollow());
        fansCountText.setText(UserSession.getUserData().getStat().getFans());

        // The user's level number is put into the level icon URL through %d.
        GlideImageUtils.loadUrlImageSimple(getActivity(), String.format("https://resource.newsapp.example/app/level_normal/level_%d.png", UserSession.getUserData().getLevel()), levelImage);
        ImageViewUtil.setLevelIcon(getActivity(), UserSession.getUserData().getVip(), vipBadge);
        ImageViewUtil.loadImageOrGone(getActivity(), UserSession.getUserData().getWidget(), widgetBadge);
    }

    /**
     * Opens intent, unless needLogin is true and nobody is logged in; then it starts login and
     * drops intent. Callers pass false for pages open to everyone.
     */
    private void startPageWithLogin(Intent intent, boolean needLogin) {
        if (needLogin && !UserSession.isLoggedIn()) {
            UserSession.startLogin(getActivity());            return;

        }
        startActivity(intent);
    }

    /**
     * Shows the system unread count and the update dot. The count badge appears only for a
     * logged-in user with a count above 0, is capped at "99+", and gets a wider background as the
     * digits grow. For example, 7 shows "7" on the first background, 42 shows "42" on the second,
     * and 150 shows "99+" on the third.
     */
    private void updateBadges(int unreadSystem, int unreadUpdate) {
        // The null checks cover calls from the broadcast receiver, which is registered in onCreate
        // before bindViews runs.
        if (unreadBadgeText != null) {
            if (UserSession.isLoggedIn() && unreadSystem > 0) {
                unreadBadgeText.setVisibility(View.VISIBLE);
                if (unreadSystem < 100) {
                    unreadBadgeText.setText(unreadSystem + "");
                } else {
                    unreadBadgeText.setText("99+");
                }

                if (unreadSystem < 10) {
                    unreadBadgeText.setBackgroundResource(2131232423);
                } else if (unreadSystem < 100) {
                    unreadBadgeText.setBackgroundResource(2131232424);
                } else {
                    unreadBadgeText.setBackgroundResource(2131232425);
                }
            } else {
                unreadBadgeText.setVisibility(View.GONE);
            }
        }
        // The update dot is shown whenever the count is above 0, whether or not anyone is logged
        // in.
        if (unreadDotView != null) {
            if (unreadUpdate > 0) {
                unreadDotView.setVisibility(View.VISIBLE);
            } else {
                unreadDotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes handler messages. Each reply type has a pair of codes: the first carries the parsed
     * object in obj, and the second passes null, which each handler treats as no reply.
     */
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 8486:
                handleAdPack((AdPack) msg.obj);
                break;
            case 8487:
                handleAdPack(null);
                break;
            case 8244:
                handleUserPack((UserPack) msg.obj);
                break;
            case 8245:
                handleUserPack(null);
                break;
            case 4117:
                handleLogoutResult((UserInfoPack) msg.obj);
                break;
            case 4118:
                handleLogoutResult(null);
                break;
            case 8430:
                handleScanResult((ScanBean) msg.obj);
                break;
            case 8431:
                handleScanResult(null);
                break;
            // Posted by handleUserPack after a successful profile reply; it reads uid and cookie
            // from the session.
            case 909:
                OkmApplication.getApiRequester().validateUser(UserSession.getUserInfo().getUid(), UserSession.getUserInfo().getUserCookie(), handler);
                break;
        }

        // 602, posted by handleAdPack, is checked outside the switch and starts the ad load with
        // this fragment as its listener.
        if(msg.what == 602){
            loadVideoFeedAd(this);
        }
    }

    /**
     * Stores the flag read by the remind click and sets the remind area's background and label to
     * match. handleUserPack calls it after its calendar check.
     */
    public void setRemindReserved(boolean reserved) {
        remindReserved = reserved;
        if (reserved) {
            remindLayout.setBackgroundResource(2131231876);
            remindLabel.setText("已预约");
        } else {
            remindLayout.setBackgroundResource(2131231875);
            remindLabel.setText("提醒我");
        }
    }

    /**
     * Launches the QR scanner and routes the scanned text. A result counts as a login code only if
     * it contains the fixed check-code file name after position 0 and ApiConfig.isOwnUrl accepts
     * it. Such codes require login, then open LoginWebActivity and fetch the URL directly. Every
     * other result, blank ones included, goes to scanQrCode.
     */
    @Override
    public void onRetry() {

        com.mpaas.aar.demo.custom.ScanHelper.getInstance().startScan(getActivity(), new com.mpaas.aar.demo.custom.ScanHelper.ScanCallback() {
            @Override
            public void onScanResult(boolean success, Intent data) {
                // A failed scan is ignored without a message. Only a successful scan with no data
                // shows the retry toast.
                if (success) {
                    if(data != null && data.getData() != null){
                        String result = data.getData().toString();
                        if(!TextHelper.isBlank(result) && result.indexOf("kilos_check_qrcode.json") > 0 && ApiConfig.isOwnUrl(result)){
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(getActivity());
                            } else {
                                startActivity(LoginWebActivity.newIntent(getActivity(), result));

                                OkmApplication.getApiRequester().fetchDirect(result, handler);
                            }
                        }else {
                            OkmApplication.getApiRequester().scanQrCode(UserSession.getUserInfo().getUserCookie(), result, handler);
                        }
                    }else {
                        Toast.makeText(getActivity(), "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * Registers this fragment as the click listener for every tappable view. onClick tells them
     * apart by id, and each view set here has a matching case there.
     */
    @Override
    public void initData() {
        avatarImage.setOnClickListener(this);
        loginText.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        levelImage.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        releaseLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        vipEntryImage.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        topicLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        childrenModeLayout.setOnClickListener(this);
    }

    @Override
    public void bindViews(View view) {
        avatarImage = (ImageView) view.findViewById(R.id.user_head_img);
        vipBadge = (ImageView) view.findViewById(R.id.center_vip_but);
        widgetBadge = (ImageView) view.findViewById(R.id.center_widget_but);
        loginText = (TextView) view.findViewById(R.id.me_login_txt);
        loggedInLayout = (LinearLayout) view.findViewById(R.id.me_info_lay);
        nickNameText = (TextView) view.findViewById(R.id.me_name_txt);
        levelImage = (ImageView) view.findViewById(R.id.center_level_img);
        profileLayout = (LinearLayout) view.findViewById(R.id.me_info_main_lay);
        releaseLayout = (LinearLayout) view.findViewById(R.id.me_statistics_zuoping_lay);
        feedCountText = (TextView) view.findViewById(R.id.me_statistics_zuoping_txt);
        praiseLayout = (LinearLayout) view.findViewById(R.id.me_statistics_zhan_lay);
        praiseCountText = (TextView) view.findViewById(R.id.me_statistics_zhan_txt);
        fansLayout = (LinearLayout) view.findViewById(R.id.me_statistics_fans_lay);
        fansCountText = (TextView) view.findViewById(R.id.me_statistics_fans_txt);
        followLayout = (LinearLayout) view.findViewById(R.id.me_statistics_follow_lay);
        followCountText = (TextView) view.findViewById(R.id.me_statistics_follow_txt);
        withdrawLayout = (LinearLayout) view.findViewById(R.id.me_days_deposit_main_lay);
        countdownImage1 = (ImageView) view.findViewById(R.id.center_clock_first);
        countdownImage2 = (ImageView) view.findViewById(R.id.center_clock_second);
        countdownImage3 = (ImageView) view.findViewById(R.id.center_clock_third);
        countdownImage4 = (ImageView) view.findViewById(R.id.center_clock_fourth);
        remindLayout = (LinearLayout) view.findViewById(R.id.center_days_remind_lay);
        remindLabel = (TextView) view.findViewById(R.id.center_days_remind_txt);
        remindCountText = (TextView) view.findViewById(R.id.center_days_remind_num_txt);
        withdrawHintLayout = (LinearLayout) view.findViewById(R.id.me_countdown_lay);
        withdrawDoneText = (TextView) view.findViewById(R.id.me_have_deposit_txt);
        vipEntryImage = (ImageView) view.findViewById(R.id.center_vip_img);
        unreadBadgeText = (TextView) view.findViewById(R.id.me_remind_read_all_txt);
        unreadDotView = view.findViewById(R.id.message_point);
        messageLayout = (LinearLayout) view.findViewById(R.id.me_news_news_lay);
        topicLayout = (LinearLayout) view.findViewById(R.id.me_news_topic_lay);
        collectLayout = (LinearLayout) view.findViewById(R.id.me_news_collection_lay);
        commentLayout = (LinearLayout) view.findViewById(R.id.me_news_comment_lay);
        historyLayout = (LinearLayout) view.findViewById(R.id.me_news_history_lay);
        authLayout = (LinearLayout) view.findViewById(R.id.me_news_journalist_lay);
        noticeLayout = (LinearLayout) view.findViewById(R.id.me_news_invite_lay);
        privacyLayout = (LinearLayout) view.findViewById(R.id.me_news_privacy_lay);
        draftLayout = (LinearLayout) view.findViewById(R.id.me_news_draft_lay);
        cameraLayout = (LinearLayout) view.findViewById(R.id.me_news_scan_lay);
        settingsLayout = (LinearLayout) view.findViewById(R.id.me_news_set_lay);
        aboutLayout = (LinearLayout) view.findViewById(R.id.me_news_about_lay);
        childrenModeLayout = (LinearLayout) view.findViewById(R.id.me_news_educate_lay);
        adPlaceholderView = view.findViewById(R.id.ad_placeholder);//广告
        adContainer = (LinearLayout) view.findViewById(R.id.ad_container_lay);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }

    @Override
    public void onADClosed(NativeExpressADView view) {

    }

    @Override
    public void onADExposure(NativeExpressADView view) {

    }

    /**
     * Uses only the first ad of a non-empty list; a null or empty list leaves the slot unchanged.
     * The previous ad view is destroyed before the field is replaced, then the new one takes the
     * placeholder's place.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

        if (list == null || list.size() == 0) {
            return;
        }
        adPlaceholderView.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        nativeAdView = list.get(0);
        renderAdView();
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {

    }

    /**
     * No ad is available, so the placeholder is shown and the container hidden.
     */
    @Override
    public void onNoAD(AdError error) {
        adPlaceholderView.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Dispatches taps by view id. Most entries call startPageWithLogin with true, so logged-out
     * users are sent to login. Privacy, settings and about pass false, and the VIP, message,
     * praise, notice, draft and scan entries skip the login check entirely. Most cases also log an
     * analytics event id.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.center_level_img:
                startPageWithLogin(new Intent(getActivity(),LevelActivity.class),true);

                MobclickAgent.onEvent(getActivity(), "A0610");
                break;
            case R.id.center_vip_img:
                AppUtils.openApp(getActivity());
                MobclickAgent.onEvent(getActivity(), "A0603");
                break;
            case R.id.me_login_txt:
                UserSession.startLogin(getActivity());
                break;
            case R.id.user_head_img:
            case R.id.me_name_txt:
                startPageWithLogin(UserActivity.newIntent(getActivity(), 0L), true);
                MobclickAgent.onEvent(getActivity(), "A0608");
                break;
            case R.id.me_info_main_lay:
                startPageWithLogin(UserActivity.newIntent(getActivity(), 0L), true);
                MobclickAgent.onEvent(getActivity(), "A0605");
                break;
            case R.id.me_statistics_zuoping_lay:
                startPageWithLogin(new Intent(getActivity(), MyReleaseActivity.class), true);
                MobclickAgent.onEvent(getActivity(), "A0611");
                break;
            case R.id.me_statistics_zhan_lay:
                // Opening the praise list first resets the stored unread praise count to 0.
                OkmApplication.getPreferences().putInt(PrefKeys.unreadPraise, 0);
                startActivity(MsgPraiseActivity.newIntent(getActivity()));
                MobclickAgent.onEvent(getActivity(), "A0612");
                break;
            case R.id.me_statistics_fans_lay:
                startPageWithLogin(RelationFansActivity.newIntent(getActivity(), 0L), true);
                MobclickAgent.onEvent(getActivity(), "A0613");
                break;
            case R.id.me_statistics_follow_lay:
                startPageWithLogin(RelationFollowActivity.newIntent(getActivity(), 0L, 0), true);
                MobclickAgent.onEvent(getActivity(), "A0614");
                break;
            // Logged-out taps go to login and break out before the analytics event below, so that
            // event is logged only for logged-in users. If already reserved, a toast is shown;
            // otherwise calendar read and write permissions are requested with code 128 and
            // MainActivity's callback.
            case R.id.center_days_remind_lay: {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    break;
                }

                if (remindReserved) {
                    showToastRes(2131887160);
                } else {
                    PermissionUtils.requestPermissions(
                            getActivity(),
                            new String[]{
                                    android.Manifest.permission.WRITE_CALENDAR,
                                    android.Manifest.permission.READ_CALENDAR
                            }, 128, ((MainActivity) getActivity()).reminderCallback);
                }
            }
            MobclickAgent.onEvent(getActivity(), "A0602");

            break;

            case R.id.me_news_news_lay:
                startActivity(WebActivity.getUrlIntent(getActivity(), "https://www.newsapp.example/message.html"));
                MobclickAgent.onEvent(getActivity(), "A0615");
                break;
            case R.id.me_news_topic_lay:
                startPageWithLogin(TopicActivity.newIntent(getActivity(), 3), true);
                MobclickAgent.onEvent(getActivity(), "A0616");
                break;
            case R.id.me_news_collection_lay:
                startPageWithLogin(new Intent(getActivity(), MyCollectActivity.class), true);
                MobclickAgent.onEvent(getActivity(), "A0617");
                break;
            case R.id.me_news_comment_lay:
                startPageWithLogin(new Intent(getActivity(), MyCommentActivity.class), true);
                MobclickAgent.onEvent(getActivity(), "A0618");
                break;
            case R.id.me_news_history_lay:
                startPageWithLogin(new Intent(getActivity(), HistoryActivity.class), true);
                MobclickAgent.onEvent(getActivity(), "A0619");
                break;
            case R.id.me_news_journalist_lay:
                startPageWithLogin(new Intent(getActivity(), AuthActivity.class), true);
                MobclickAgent.onEvent(getActivity(), "A0622");
                break;
            case R.id.me_news_invite_lay:
                startActivity(WebActivity.getUrlIntent(getActivity(), "https://www.shaanxijubao.cn/notice/zxnoticeqy.html"));
                break;
            case R.id.me_news_privacy_lay:
                startPageWithLogin(new Intent(getActivity(), PrivacyActivity.class), false);
                MobclickAgent.onEvent(getActivity(), "A0624");
                break;
            case R.id.me_news_draft_lay:
                startActivity(new Intent(getActivity(), DraftActivity.class));
                MobclickAgent.onEvent(getActivity(), "A0626");
                break;
            case R.id.me_news_scan_lay:
                // Scanning asks for the camera permission with request code 126 through
                // MainActivity's callback.
                PermissionUtils.requestPermission(getActivity(), android.Manifest.permission.CAMERA, 126, ((MainActivity) getActivity()).reminderCallback);

                MobclickAgent.onEvent(getActivity(), "A0627");
                break;
            case R.id.me_news_set_lay:
                startPageWithLogin(new Intent(getActivity(), SetActivity.class), false);
                MobclickAgent.onEvent(getActivity(), "A0609");
                break;
            case R.id.me_news_about_lay:
                startPageWithLogin(new Intent(getActivity(), AboutActivity.class), false);
                MobclickAgent.onEvent(getActivity(), "A0628");
                break;
            // When children mode is on, a close dialog is shown whose confirm sends the string "0"
            // to changeTeenagerMode. Otherwise the open dialog's confirm reads "password" from the
            // "ChildMode" preferences (null when absent) and sends that. setCancelable(false)
            // keeps either dialog from being dismissed by back press or an outside touch.
            case R.id.me_news_educate_lay: {
                if (ChildrenModeManager.getInstance().isEnabled()) {
                    ChildrenModeCloseDialog dialog = ChildrenModeCloseDialog.newInstance();
                    dialog.setListener(new ChildrenModeCloseDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            OkmApplication.getApiRequester().changeTeenagerMode(UserSession.getUserInfo().getUserCookie(), "0", handler);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getActivity().getSupportFragmentManager(), "childrenModeCloseDialog");
                } else {
                    ChildrenModeDialog dialog = ChildrenModeDialog.newInstance(null);
                    dialog.setListener(new ChildrenModeDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            SharedPreferences sp = getActivity().getSharedPreferences("ChildMode", Context.MODE_PRIVATE);
                            String password = sp.getString("password", null);
                            OkmApplication.getApiRequester().changeTeenagerMode(UserSession.getUserInfo().getUserCookie(), password, handler);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getActivity().getSupportFragmentManager(), "childrenModeDialog");
                }
                break;
            }
        }
    }

    /**
     * Registers a local receiver for MainActivity.ACTION_UNREAD that passes both extras, each
     * defaulting to 0, to updateBadges. Because it is registered here, it can fire while no view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction(MainActivity.ACTION_UNREAD);
        unreadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(MainActivity.ACTION_UNREAD)) {
                    int unreadSystem = intent.getIntExtra("unreadSystem", 0);
                    int unreadUpdate = intent.getIntExtra("unreadUpdate", 0);

                    updateBadges(unreadSystem, unreadUpdate);
                }
            }
        };
        localBroadcastManager.registerReceiver(unreadReceiver, filter);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(2131558972, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver is not left registered after the
        // fragment is gone.
        localBroadcastManager.unregisterReceiver(unreadReceiver);
    }

    /**
     * Each resume redraws the header from the session and reapplies the unread counts saved in
     * preferences, so changes made on other pages show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
        updateBadges(
                OkmApplication.getPreferences().getInt(PrefKeys.unreadSystem),
                OkmApplication.getPreferences().getInt(PrefKeys.unreadUpdate));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets light status bar text, then tells MainActivity to clear its current page and record
        // this fragment as its secondary page.
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        ((MainActivity)getActivity()).setCurrentPage(null);
        ((MainActivity)getActivity()).setSecondaryPage(this);
    }

    private void refreshStatusView() {
    }
}
