/*
 * Runs the screen for a single live news item. It asks the API requester for the item's detail,
 * comments, likes, votes, gifts and lucky bags, always passing handler, and dispatchMessage routes
 * each reply by its what code to an on… or handle… method. Most codes come in pairs, and the
 * second of each pair passes null, which most handlers report as no network. onNewsDetailLoaded
 * chooses the player source and layout from liveStatus and fills newsDetail, liveUser and vote2. A
 * Timer polls comments and sends buffered likes every 10 s, onMessageReceived feeds new comments
 * into the shared list one at a time, two CountDownTimer subclasses run the lucky bag and start
 * countdowns, and onDestroy cancels all three.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.CommentAdapter2;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.base.BaseShareNewsAppCompatActivity;
import com.hw.okm.bean.BagBean;
import com.hw.okm.bean.BarrageBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.GiftBean;
import com.hw.okm.bean.GiftData;
import com.hw.okm.bean.GiftPack;
import com.hw.okm.bean.GoodsData;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.VoteBean;
import com.hw.okm.bean.VoteData;
import com.hw.okm.dialog.BagDialog;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.GiftDialog;
import com.hw.okm.dialog.MessagePopup;
import com.hw.okm.dialog.PushDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.NewsEventTracker;
import com.hw.okm.utils.PercentFormatter;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerView;
import com.hw.okm.video.gsy.floatUtil.FloatCallbacks;
import com.hw.okm.video.gsy.floatUtil.FloatPermissionUtils;
import com.hw.okm.video.gsy.floatUtil.FloatWindowManager;
import com.hw.okm.wxapi.WXEntryActivity;
import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播页面
 */
public class NewsLiveActivity extends BaseShareNewsAppCompatActivity implements OnClickListener {

    private ImageView shareButton;
    private ImageView fullScreenButton;

    private LinearLayout userLayout;
    private ImageView avatarView;
    private ImageView vipIcon;
    private TextView nicknameText;
    private TextView followButton;
    private TextView upCountText;

    /**
     * Highest praise count shown so far, raised only from polled comment packs or local likes. It
     * stays 0 until a poll reports a positive count, and while it is 0 local likes still go into
     * likeCount but the label is left alone.
     */
    private int upCount;

    /**
     * Status taken from the detail reply. 0 plays previewUrl when that is not blank and shows the
     * reservation layout, 1 plays liveUrl, and 3 plays recordUrl. 2, and 0 without a preview URL,
     * hide the player and show the static preview image instead.
     */
    private int liveStatus;
    private LinearLayout liveStatusLayout;
    private ImageView liveStatusIcon;
    private TextView liveStatusText;
    private ImageView backButton;
    private TextView viewerCountText;

    private LinearLayout tipLayout;
    private LinearLayout commentLayout;
    private TextView commentCountText;

    private ImageView previewImage;

    private AliyunVodPlayerView playerView;

    private View toolToggleView;

    private UserData liveUser;

    /**
     * Likes counted on this device since the last poll. pollComments sends the count and sets it
     * back to 0 when the user is logged in. A long press adds 9, a single tap adds 1.
     */
    private int likeCount;

    /**
     * Created by startCommentPolling and cancelled and cleared by cancelCommentPolling, which
     * onDestroy calls.
     */
    private Timer commentTimer;
    private TimerTask commentTask;

    private ImageView screenToggleButton;
    private LinearLayout playerInfoLayout;

    /**
     * Built once by startLiveStartTimer and reused after that; cancelLiveStartTimer cancels it and
     * sets it back to null.
     */
    private LiveStartTimer liveStartTimer;

    /**
     * Data from the last successful detail reply, or null until one arrives.
     * onConfigurationChanged and the floating player's click callback check for null before using
     * it.
     */
    private NewsDetailData newsDetail;

    private ImageView likeButton;
    private ImageView giftButton;
    private ImageView goodsEntryButton;
    private KsgLikeView likeView;

    /**
     * The same list instance wraps commentAdapter, so new entries show after notifyDataSetChanged.
     * It must exist before initView builds the adapter, which is why initListeners creates it when
     * null.
     */
    private List<CommentData> comments;
    private ListView commentListView;
    private CommentAdapter2 commentAdapter;

    private RelativeLayout luckyBagLayout;
    private ImageView luckyBagIcon;
    private Vibrator vibrator;
    private LinearLayout commentListContainer;
    /**
     * At most one lucky bag countdown runs, because startLuckyBagTimer cancels the previous one
     * before making a new one.
     */
    private LuckyBagTimer luckyBagTimer;
    private TextView luckyBagCountdownText;
    private TextView countdownText;
    /**
     * Vote from the detail reply. Its options are read by index 0 and 1 both when shown and when
     * clicked, so the vote views expect at least two items.
     */
    private VoteData vote2;
    private LinearLayout voteTipLayout;
    private TextView voteTitleText;
    private LinearLayout voteLayout;
    private TextView voteOption1Text;
    private TextView voteOption2Text;
    private LinearLayout voteResultLayout;
    private TextView voteResult1Title;
    private TextView voteResult1Percent;
    private ProgressBar voteProgress1;
    private TextView voteResult2Title;
    private TextView voteResult2Percent;
    private ProgressBar voteProgress2;
    private ImageView voteCloseButton;
    private BagDialog bagDialog;
    private GiftDialog giftDialog;
    /**
     * Gift pack from the latest successful gift reply, or null until one arrives. While it is null
     * the reward button does nothing. onBagOpened adds the gold won from a bag to it.
     */
    private GiftBean giftBean;
    /**
     * Gift picked in the gift dialog, set when message 162 arrives. onRewarded reads its icon for
     * the reward animation.
     */
    private GiftData selectedGift;
    private ImageView rewardAnimView;
    /**
     * First non-blank entry of the live item's message1 list. The notice popup is built from it
     * the first time the notice is tapped.
     */
    private String tagMessage;
    private MessagePopup tagPopup;
    private ImageView tipArrow;
    private LinearLayout giftPanel;
    private ImageView goodsImage;
    private ImageView giftPanelCloseButton;
    /**
     * True while a batch of polled comments is being added one by one. pollComments skips its
     * fetch while it is true, so batches do not overlap.
     */
    private boolean commentsLoading;
    /**
     * 1 disables commenting. The bottom input shows a notice and taps on it only toast.
     */
    private int noComment;

    private String newsTitle;
    private LinearLayout toolPanel;
    private View toolPanelMask;
    private View rightPanelMask;
    private TextView reserveButton;
    private LinearLayout bottomBar;
    private TextView commentInput;
    private ImageView coverImage;
    /**
     * 1 makes the player take the full height in onNewsDetailLoaded and swaps the floating
     * window's portrait and landscape ratios.
     */
    private int videoVertical;

    private CustomDialog followDialog;
    /**
     * Set only when liveStatus is 1. hasLiveUrl checks it before a floating player can be opened,
     * and the floating player plays this URL.
     */
    private String liveUrl;
    private TextView endText;

    /**
     * Returns false when the check throws, so a failure looks the same as notifications being
     * switched off.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isEnabled = false;
        try {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            isEnabled = notification.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Opens the system overlay settings page for this package. Request code 1030 is what
     * onActivityResult matches to come back here.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestOverlayPermission() {
        Uri uri = Uri.parse("package:" + getPackageName());
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), 1030);
    }

    /**
     * null means no reply. On the success code the bag dialog opens with the gold won and the
     * remaining lucky time. The gold is then added to giftBean's gold string, but only when the
     * old value parses to a positive number. For example "120" plus 30 becomes "150", while "0" or
     * text that does not parse is left as it is.
     */
    private void onBagOpened(BagBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            if (null != respData.getData()) {
                showBagDialog(respData.getData().getGold(), respData.getData().getLuckyTime());

                // The bag can be opened before any gift pack has loaded, so the gold update is
                // skipped when giftBean is null.
                if (null != giftBean) {
                    int oldGold = 0;
                    try {
                        oldGold = Integer.parseInt(giftBean.getGold());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (oldGold > 0) {
                        oldGold += respData.getData().getGold();
                        giftBean.setGold(String.valueOf(oldGold));
                    }
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * On success the saved comment draft is reset and the bottom input text is cleared. On failure
     * both are kept, so the user can send again.
     */
    private void onCommentSent(CommentSendBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            showToast("\u8bc4\u8bba\u6210\u529f");

            resetDraft();
            commentInput.setText("");
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * Silent on null or failure, so giftBean keeps its previous pack, which may be null.
     */
    private void onGiftPackLoaded(GiftPack pack) {
        if (null == pack) {
            return;
        }

        if ("A00000".equals(pack.getError()) && null != pack.getData()) {
            giftBean = pack.getData();
        }
    }

    /**
     * Only a non-empty list goes to the gift dialog, and only once the dialog exists, because
     * showGiftDialog creates it on first use.
     */
    private void onBarrageLoaded(BarrageBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            if (null != respData.getData() && respData.getData().size() > 0) {
                if (null != giftDialog) {
                    giftDialog.showGiftDanmus(respData.getData());
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * The reserve click listener turns the button's clicking off before sending. It is turned back
     * on only on null or failure so the user can try again, and on success it stays off with the
     * reserved label.
     */
    private void onReserved(BaseBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            reserveButton.setClickable(true);
            return;
        }

        if ("A00000".equals(respData.getError())) {
            showToast(respData.getMsg());
            reserveButton.setText("\u5df2\u9884\u7ea6");
            reserveButton.setBackgroundResource(2131231460);

            // After a successful reservation a push dialog appears when system notifications are
            // off, using isNotificationEnabled.
            if (!isNotificationEnabled(this)) {
                PushDialog dialog = new PushDialog(this);
                dialog.show();
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
            reserveButton.setClickable(true);
        }
    }

    /**
     * Sets the inherited collected flag only on the success code; on null or failure the flag is
     * unchanged.
     */
    private void onCollected(NewsCollectBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            showToast("\u6536\u85cf\u6210\u529f");

            NewsLiveActivity.this.collected = true;
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * Clears the inherited collected flag only on the success code.
     */
    private void onUncollected(NewsCollectBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            showToast("\u53d6\u6d88\u6536\u85cf");

            NewsLiveActivity.this.collected = false;
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * Builds the whole screen from a detail reply. On null or failure it shows the empty layout.
     * On success it sets up the player, vote, user, status, counts and notice from the data, and,
     * when defaultMode is 1, also the lucky bag, goods, commenting and collect state. Every path
     * except the login-required one hides the loading image and queues message 701, which loads
     * the first comment page.
     */
    private void onNewsDetailLoaded(NewsDetailBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        } else if ("A00000".equals(respData.getError())) {
            // A non-blank msg on a successful reply is shown as a tip dialog, and fromPush chooses
            // which of two button texts it uses.
            if (!TextHelper.isBlank(respData.getMsg())) {
                if (fromPush) {
                    TipDialog.make(this, respData.getMsg(), 2131232399, 2131887427, 0).show();
                } else {
                    TipDialog.make(this, respData.getMsg(), 2131232399, 2131887426, 0).show();
                }
            }

            newsDetail = respData.getData();

            // liveStatus is read before the player setup because it decides both the source URL
            // and whether a playable source exists at all.
            liveStatus = respData.getData().getLive().getLiveStatus();
            // Playable cases are status 1, status 3, and status 0 with a non-blank preview URL.
            // For example status 0 with a blank preview URL, or status 2, goes to the static image
            // branch below.
            if ((0 == liveStatus && !TextHelper.isBlank(respData.getData().getLive().getPreviewUrl()))
                    || 1 == liveStatus || 3 == liveStatus) {
                playerView.setCoverUri(respData.getData().getHeadImage());

                // The URL branch matches the condition above: 0 uses previewUrl, 1 uses liveUrl
                // and stores it for the floating player, and anything else that got here, which is
                // only 3, uses recordUrl.
                UrlSource urlSource = new UrlSource();
                if (0 == liveStatus) {
                    urlSource.setUri(respData.getData().getLive().getPreviewUrl());
                } else if (1 == liveStatus) {
                    liveUrl = respData.getData().getLive().getLiveUrl();

                    urlSource.setUri(respData.getData().getLive().getLiveUrl());
                } else {
                    urlSource.setUri(respData.getData().getLive().getRecordUrl());
                }

                if (null != playerView) {
                    // The config is read back from the player, edited and set again, so settings
                    // not changed here keep their current values. mMaxDelayTime is set to 5000 and
                    // a referrer is added.
                    PlayerConfig config = playerView.getPlayerConfig();
                    config.mMaxDelayTime = 5000;
                    config.mReferrer = "https://www.newsportal.example/";
                    playerView.setPlayerConfig(config);

                    playerView.setLocalSource(urlSource);
                    playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

                    // Only the live stream keeps the tap layer that toggles the tool panel;
                    // preview and replay switch the control view to its other status controls and
                    // hide that layer.
                    if (1 != liveStatus) {
                        playerView.getControlView().showLiveStatusControl3();

                        toolToggleView.setVisibility(View.GONE);
                    }

                    videoVertical = respData.getData().getVideoVertical();
                    // A vertical video fills the height with no margins and hides the full screen
                    // toggle. Preview and replay then give the bottom bar a 20 dp bottom margin,
                    // while live shows the lower panel mask instead.
                    if (1 == videoVertical) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.setMargins(0, 0, 0, 0);
                        playerView.setLayoutParams(layoutParams);

                        screenToggleButton.setVisibility(View.GONE);

                        if (0 == liveStatus || 3 == liveStatus) {
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
                            layoutParams1.setMargins(0, 0, 0, DensityUtils.dpToPx(NewsLiveActivity.this, 20.0F));
                            bottomBar.setLayoutParams(layoutParams1);
                        } else {
                            rightPanelMask.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // With no playable source the player and full screen toggle are hidden and the
                // reservation block moves down to 235 dp from the top, under the preview image.
                previewImage.setVisibility(View.VISIBLE);

                playerView.setVisibility(View.GONE);
                screenToggleButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerInfoLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPx(NewsLiveActivity.this, 15.0F), DensityUtils.dpToPx(NewsLiveActivity.this, 235.0F), DensityUtils.dpToPx(NewsLiveActivity.this, 15.0F), 0);
                playerInfoLayout.setLayoutParams(layoutParams);

                GlideImageUtils.loadUrlImageWithFlag(NewsLiveActivity.this, respData.getData().getHeadImage(), previewImage, false);
            }

            vote2 = respData.getData().getVote();
            // The vote tip is used only while the current time in seconds is strictly between the
            // vote's start and end times and the user is logged in. For example with start 1000
            // and end 2000, a time of 1500 shows it while 1000 or 2000 hides it.
            if (null == vote2 || System.currentTimeMillis() / 1000L <= vote2.getStartTime() || System.currentTimeMillis() / 1000L >= vote2.getEndTime() || !UserSession.isLoggedIn()) {
                voteTipLayout.setVisibility(View.GONE);
            } else {
                // Message 101 shows the vote tip after 10 s, and its case in dispatchMessage
                // queues 102 to hide it again 10 s later.
                handler.sendEmptyMessageDelayed(101, 10000L);

                voteTitleText.setText(vote2.getVoteTitle());
                voteOption1Text.setText(vote2.getVoteItem().get(0).getItemTitle());
                voteOption2Text.setText(vote2.getVoteItem().get(1).getItemTitle());
            }

            // The blurred header image is loaded into the background view whatever the status.
            GlideImageUtils.loadBlurImage(NewsLiveActivity.this, respData.getData().getHeadImage(), coverImage);

            // With no user in the data the user layout stays as the layout file defines it and
            // liveUser stays null. Follow, reward and the recorder id then depend on that null.
            if (null != respData.getData().getUser()) {
                userLayout.setVisibility(View.VISIBLE);
                liveUser = respData.getData().getUser();

                GlideImageUtils.loadUrlImageWithOptions(NewsLiveActivity.this, liveUser.getIcon(), avatarView);
                ImageViewUtil.setLevelIcon(NewsLiveActivity.this, liveUser.getVip(), vipIcon);

                nicknameText.setText(liveUser.getName());

                // Only the followed state is styled here; the unfollowed look comes from the
                // layout until onClickFollow changes it.
                if (liveUser.isFollow()) {
                    followButton.setText("\u5df2\u8ba2\u9605");
                    followButton.setBackground(getResources().getDrawable(2131231462));
                    followButton.setTextColor(getResources().getColor(2131100035));
                }

                avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(UserActivity.newIntent(NewsLiveActivity.this, liveUser.getUid()));
                    }
                });

                // The follow button gets a listener only when the broadcaster is not the signed-in
                // user. It posts message 402 so the follow toggle runs through dispatchMessage.
                if (liveUser.getUid() != UserSession.getUserInfo().getUid()) {
                    followButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.sendEmptyMessage(402);
                        }
                    });
                }
            }

            // Status 0 sets up the reservation block: label, comment list margin, reserve button
            // state and, when the start time is still ahead, the countdown.
            if (0 == liveStatus) {
                liveStatusIcon.setVisibility(View.GONE);
                liveStatusLayout.setBackgroundResource(R.drawable.frame_live_status_bg_0);
                liveStatusText.setText("\u9884\u544a");

                playerInfoLayout.setVisibility(View.VISIBLE);
                // The toggle's visibility was set earlier in this method: it is hidden for
                // vertical videos and when there is no playable source. That visibility decides a
                // 385 dp or 350 dp top margin for the comment list.
                if (screenToggleButton.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentListContainer.getLayoutParams();
                    layoutParams.setMargins(0, DensityUtils.dpToPx(NewsLiveActivity.this, 385.0F), 0, 0);
                    commentListContainer.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentListContainer.getLayoutParams();
                    layoutParams.setMargins(0, DensityUtils.dpToPx(NewsLiveActivity.this, 350.0F), 0, 0);
                    commentListContainer.setLayoutParams(layoutParams);
                }

                // subscribe 1 shows the reserved state with no click listener. Otherwise the
                // button logs in first if needed, then turns clicking off and sends the subscribe
                // request, and onReserved handles the reply.
                if (respData.getData().getLive().getSubscribe() == 1) {
                    reserveButton.setText("\u5df2\u9884\u7ea6");
                    reserveButton.setBackgroundResource(2131231460);
                } else {
                    reserveButton.setText("\u7acb\u5373\u9884\u7ea6");
                    reserveButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(NewsLiveActivity.this);
                                return;
                            }

                            reserveButton.setClickable(false);
                            OkmApplication.getApiRequester().subscribeNews(UserSession.getUserInfo().getUserCookie(), BaseShareAppCompatActivity.contentId, handler);
                        }
                    });
                }

                // liveTime is in seconds and is compared in milliseconds. The countdown starts
                // only when the start time is still in the future.
                if (respData.getData().getLive().getLiveTime() * 1000L > System.currentTimeMillis()) {
                    startLiveStartTimer(respData.getData().getLive().getLiveTime());
                }
            } else if (1 == liveStatus) {
                liveStatusIcon.setVisibility(View.VISIBLE);
                Glide.with(this).asGif().load(R.drawable.live_status_icon_gif).into(liveStatusIcon);
                liveStatusLayout.setBackgroundResource(R.drawable.frame_live_status_bg_1);
                liveStatusText.setText("\u76f4\u64ad\u4e2d");
            } else if (2 == liveStatus) {
                endText.setVisibility(View.VISIBLE);
                liveStatusIcon.setVisibility(View.GONE);
                liveStatusLayout.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                liveStatusText.setText("\u76f4\u64ad\u7ed3\u675f");
            } else {
                liveStatusIcon.setVisibility(View.GONE);
                liveStatusLayout.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                liveStatusText.setText("\u56de\u653e");
            }
            // Viewer count suffix changes with liveStatus: one for 0, one for 1, and one for every
            // other value. onMessageReceived uses the same three choices for polled counts.
            if (0 == liveStatus) {
                viewerCountText.setText(respData.getData().getVcStr() + "人已预约");
            } else if (1 == liveStatus) {
                viewerCountText.setText(respData.getData().getVcStr() + "人在看");
            } else {
                viewerCountText.setText(respData.getData().getVcStr() + "人已观看");
            }

            // The comment entry is shown only for a positive count, which is formatted between a
            // fixed prefix and suffix.
            if (respData.getData().getCommentCount() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                commentCountText.setText("\u8bc4\u8bba\u00b7" + respData.getData().getCommentCount() + "\u6761");
            } else {
                commentLayout.setVisibility(View.GONE);
            }

            // The notice row is shown only when message1 has a first entry that is not blank, and
            // that entry becomes tagMessage for the popup.
            if (null != respData.getData().getLive().getMessage1() && respData.getData().getLive().getMessage1().size() > 0 && !TextHelper.isBlank(respData.getData().getLive().getMessage1().get(0))) {
                tipLayout.setVisibility(View.VISIBLE);
                tagMessage = respData.getData().getLive().getMessage1().get(0);
            } else {
                tipLayout.setVisibility(View.GONE);
            }

            // The adapter shows the subtitle and title as tips, so it is refreshed here even when
            // no comments have loaded yet.
            commentAdapter.setTips(respData.getData().getSubTitle(), respData.getData().getTitle());
            commentAdapter.notifyDataSetChanged();

            // The part that follows runs only when the inherited defaultMode is 1.
            if (defaultMode == 1) {
                followed = respData.getData().isUp();

                // luckyTime is in seconds and is turned into milliseconds for the countdown. A
                // zero or negative value hides the bag and stops any running countdown.
                if (respData.getData().getLuckyTime() > 0) {
                    startLuckyBagTimer(respData.getData().getLuckyTime() * 1000L);
                } else {
                    luckyBagLayout.setVisibility(View.GONE);

                    cancelLuckyBagTimer();
                }

                // Goods give both a bottom shop button and a panel whose click opens the goods
                // link. With no link, newsType 28 opens the goods through WXEntryActivity.
                if (null != respData.getData().getGoods()) {
                    GoodsData goods = respData.getData().getGoods();
                    goodsEntryButton.setVisibility(View.VISIBLE);

                    GlideImageUtils.loadRoundedImageWithRadius(NewsLiveActivity.this, goods.getHeadImage(), goodsImage, 5);
                    giftPanel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextHelper.isBlank(goods.getLink())) {
                                startActivity(WebActivity.getUrlIntent(NewsLiveActivity.this, goods.getLink()));
                            } else if (28 == goods.getNewsType()) {
                                WXEntryActivity.launchGoodsMiniProgram(NewsLiveActivity.this, goods);
                            }
                        }
                    });

                    // The goods panel appears by itself 5 s after the detail loads. The shop
                    // button can show it earlier.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            giftPanel.setVisibility(View.VISIBLE);
                        }
                    }, 5000L);
                } else {
                    goodsEntryButton.setVisibility(View.GONE);
                }

                // noComment is stored for onClick, and value 1 also replaces the input's hint
                // text.
                noComment = respData.getData().getNoComment();
                if (1 == noComment) {
                    commentInput.setText("\u6682\u65f6\u65e0\u6cd5\u8bc4\u8bba");
                }

                NewsLiveActivity.this.collected = respData.getData().isStore();

                // Hands the detail to the inherited fillFromNewsDetail, then gives
                // CommentDetailActivity the title and, when there is a broadcaster, the
                // broadcaster's uid.
                fillFromNewsDetail(respData.getData());

                CommentDetailActivity.setNewsTitle(respData.getData().getTitle());
                if (null != liveUser) {
                    CommentDetailActivity.setRecorderId(liveUser.getUid());
                }

                NewsLiveActivity.this.newsTitle = respData.getData().getTitle();

                // 上报
                NewsEventTracker.reportNewsEvent(NewsLiveActivity.this, "VISIT_EVENT", newsDetail);
            }

            emptyLayout.setVisibility(View.GONE);
        } else {
            // A00001 opens login and returns early after hiding the loading image, so message 701
            // is not queued and no comments load for that reply.
            if ("A00001".equals(respData.getError())) {
                UserSession.startLogin(NewsLiveActivity.this);

                emptyLayout.setVisibility(View.VISIBLE);
                hideLoadingImage();
                return;
            }

            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
            emptyLayout.setVisibility(View.VISIBLE);
        }

        hideLoadingImage();

        // Queued after success, failure and null replies alike. One second later message 701 sets
        // viewMode to 1 and loadData fetches the first page.
        handler.sendEmptyMessageDelayed(701, 1000L);
    }

    /**
     * On success the option views give way to the results for 3 s. The pending 102 is removed
     * first so an earlier hide cannot cut that short. The option the user picked is drawn in the
     * master colour and the other in white.
     */
    private void onVoteResult(VoteBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            handler.removeMessages(102);
            handler.sendEmptyMessageDelayed(102, 3000L);

            voteLayout.setVisibility(View.GONE);
            voteResultLayout.setVisibility(View.VISIBLE);

            if (respData.getData().getVoteItem().get(0).isVote()) {
                voteResult1Title.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                voteResult1Percent.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                voteProgress1.setProgressDrawable(getResources().getDrawable(2131232108));

                voteResult2Title.setTextColor(getResources().getColor(com.aliyun.demo.R.color.white));
                voteResult2Percent.setTextColor(getResources().getColor(com.aliyun.demo.R.color.white));
                voteProgress2.setProgressDrawable(getResources().getDrawable(2131232107));
            } else {
                voteResult1Title.setTextColor(getResources().getColor(com.aliyun.demo.R.color.white));
                voteResult1Percent.setTextColor(getResources().getColor(com.aliyun.demo.R.color.white));
                voteProgress1.setProgressDrawable(getResources().getDrawable(2131232107));

                voteResult2Title.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                voteResult2Percent.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                voteProgress2.setProgressDrawable(getResources().getDrawable(2131232108));
            }

            voteResult1Title.setText(respData.getData().getVoteItem().get(0).getItemTitle());
            // Each bar's maximum is the total vote count and its progress is the item count, so
            // the bars fill in proportion. For example 30 of 120 votes fills a quarter of the bar
            // and PercentFormatter turns the same pair into the percent text.
            voteResult1Percent.setText(PercentFormatter.formatPercent(respData.getData().getVoteItem().get(0).getItemCount(), respData.getData().getVoteCount()));
            voteProgress1.setMax(respData.getData().getVoteCount());
            voteProgress1.setProgress(respData.getData().getVoteItem().get(0).getItemCount());

            voteResult2Title.setText(respData.getData().getVoteItem().get(1).getItemTitle());
            voteResult2Percent.setText(PercentFormatter.formatPercent(respData.getData().getVoteItem().get(1).getItemCount(), respData.getData().getVoteCount()));
            voteProgress2.setMax(respData.getData().getVoteCount());
            voteProgress2.setProgress(respData.getData().getVoteItem().get(1).getItemCount());
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * The reply's boolean sets the inherited followed flag, and only a true value is reported as a
     * praise event.
     */
    private void onPraised(NewsPraiseBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            if (respData.isData()) {
                NewsLiveActivity.this.followed = true;
                NewsEventTracker.reportNewsEvent(NewsLiveActivity.this, "PRAISE_EVENT", newsDetail);
            } else {
                NewsLiveActivity.this.followed = false;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * On success the chosen gift's icon plays the reward animation once and is hidden when the
     * animation ends. refreshLiveStatus then sends its request again.
     */
    private void onRewarded(RewardBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            rewardAnimView.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlImageWithFlag(NewsLiveActivity.this, selectedGift.getIcon(), rewardAnimView, false);

            Animation animation = AnimationUtils.loadAnimation(this, 2130772041);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rewardAnimView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            rewardAnimView.startAnimation(animation);

            refreshLiveStatus();
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * Called from initData2 at setup and from both countdown timers when they finish.
     */
    public void initData() {
        NewsLiveActivity.this.submitReport(BaseShareAppCompatActivity.contentId, true);
    }

    /**
     * Calls markUnfollowed only on the success code, so the button and liveUser change only after
     * the server agrees.
     */
    private void handleUnfollowResult(BaseBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            markUnfollowed();
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * Calls markFollowed only on the success code.
     */
    private void handleFollowResult(BaseBean respData) {
        if (null == respData) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if ("A00000".equals(respData.getError())) {
            markFollowed();
        } else {
            showToast(ErrorMessages.getErrorMessage(respData.getError(), respData.getMsg()));
        }
    }

    /**
     * The base handling runs first, then the what code picks the handler. Paired codes share one
     * handler, the second passing null. 402 toggles following after the login and broadcaster
     * checks, 101 and 102 show and hide the vote tip, and 162 carries the GiftData chosen in the
     * gift dialog and sends the reward request.
     */
    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if (message.what == 8195) {
            onNewsDetailLoaded((NewsDetailBean) message.obj);
        } else if (message.what == 8196) {
            onNewsDetailLoaded(null);
        } else if (message.what == 701) {
            viewMode = 1;
            loadData();
        } else if (message.what == 8197) {
            onPraised((NewsPraiseBean) message.obj);
        } else if (message.what == 8198) {
            onPraised(null);
        } else if (message.what == 8199) {
            onCollected((NewsCollectBean) message.obj);
        } else if (message.what == 8200) {
            onCollected(null);
        } else if (message.what == 8201) {
            onUncollected((NewsCollectBean) message.obj);
        } else if (message.what == 8208) {
            onUncollected(null);
        } else if (message.what == 12291) {
            onCommentSent((CommentSendBean) message.obj);
        } else if (message.what == 12292) {
            onCommentSent(null);
        } else if (message.what == 402) {
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(NewsLiveActivity.this);
                return;
            }

            if (null == liveUser) {
                return;
            }

            // liveUser.isFollow() decides the direction, and onClickFollow keeps it current after
            // each successful reply.
            if (liveUser.isFollow()) {
                unfollowUser();
            } else {
                followUser();
            }
        } else if (message.what == 8279) {
            handleFollowResult((BaseBean) message.obj);
        } else if (message.what == 8280) {
            handleFollowResult(null);
        } else if (message.what == 8281) {
            handleUnfollowResult((BaseBean) message.obj);
        } else if (message.what == 8288) {
            handleUnfollowResult(null);
        } else if (message.what == 8488) {
            onVoteResult((VoteBean) message.obj);
        } else if (message.what == 8489) {
            onVoteResult(null);
        } else if (message.what == 101) {
            voteTipLayout.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(102, 10000L);
        } else if (message.what == 102) {
            voteTipLayout.setVisibility(View.GONE);
        } else if (message.what == 8440) {
            onReserved((BaseBean) message.obj);
        } else if (message.what == 8441) {
            onReserved(null);
        } else if (message.what == 8521) {
            onGiftPackLoaded((GiftPack) message.obj);
        } else if (message.what == 8522) {
            onGiftPackLoaded(null);
        } else if (message.what == 162) {
            selectedGift = (GiftData) message.obj;

            // Spends the gift's gold on the broadcaster for this content id. onRewarded later
            // reads selectedGift, which is why it is stored before the request goes out.
            OkmApplication.getApiRequester().rewardUser(UserSession.getUserInfo().getUserCookie(), selectedGift.getGold(), liveUser.getUid(), contentId, selectedGift.getGiftId(), handler);
        } else if (message.what == 8400) {
            onRewarded((RewardBean) message.obj);
        } else if (message.what == 8401) {
            onRewarded(null);
        } else if (message.what == 8523) {
            onBagOpened((BagBean) message.obj);
        } else if (message.what == 8524) {
            onBagOpened(null);
        } else if (message.what == 8531) {
            onBarrageLoaded((BarrageBean) message.obj);
        } else if (message.what == 8532) {
            onBarrageLoaded(null);
        }
    }

    /**
     * Releases the player and cancels all three timers so none of them calls back into a destroyed
     * screen. Only the pending vote hide message is removed from handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != playerView) {
            playerView.onDestroy();
            playerView = null;
        }

        if (null != handler) {
            handler.removeMessages(102);
        }

        cancelLiveStartTimer();
        cancelCommentPolling();
        cancelLuckyBagTimer();
    }

    /**
     * Updates liveUser's follow flag and the button's text, background and text colour together,
     * then calls refreshLiveStatus. Nothing happens when there is no broadcaster.
     */
    protected void onClickFollow(boolean followed, TextView followButton) {
        if (null == liveUser) {
            return;
        }

        liveUser.setFollow(followed);

        if (followed) {
            followButton.setText("\u5df2\u8ba2\u9605");
            followButton.setBackground(getResources().getDrawable(2131231462));
            followButton.setTextColor(getResources().getColor(2131100035));
        } else {
            followButton.setText("\u8ba2\u9605");
            followButton.setBackground(getResources().getDrawable(2131231461));
            followButton.setTextColor(getResources().getColor(com.aliyun.demo.R.color.white));
        }

        refreshLiveStatus();
    }

    /**
     * Sends the comment once the inherited upload finishes. The extra JSON carries newsId,
     * sourceType 1, the broadcaster uid when there is one, and the title. The draft flag is 1 only
     * when draftTime is non-zero, and the anonymous flag comes from the dialog's check box.
     */
    @Override
    protected void onUploadComplete() {
        super.onUploadComplete();

        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(NewsLiveActivity.this);
            return;
        }

        String input = commentDialog.getEditText().getText().toString();
        int anonymous = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;

        JsonObject extra = new JsonObject();
        extra.addProperty("newsId", contentId);
        extra.addProperty("sourceType", 1);
        if (null != liveUser) {
            extra.addProperty("recorder", liveUser.getUid());
        }
        extra.addProperty("newsTitle", newsTitle);

        String uploadInfo = (uploadUrl);

        OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(), 1, contentId, input, extra.toString(), (draftTime == 0L ? 0 : 1), draftTime, draftTitle,
                draftContent, draftExtra, null, uploadInfo, uploadSize, anonymous, latitude, longitude, locationName, handler);
    }

    protected void markUnfollowed() {
        onClickFollow(false, followButton);
    }

    protected void markFollowed() {
        onClickFollow(true, followButton);
    }

    @Override
    protected void loadData() {
        // First page request: no last comment id and page size 20. pollComments makes the same
        // call with the id of the last comment shown.
        OkmApplication.getApiRequester().fetchLiveComments(UserSession.getUserInfo().getUserCookie(), 1, "" + BaseShareAppCompatActivity.contentId, null, 0, viewMode, 20, handler);
    }

    /**
     * Adds a batch of new comments one at a time. A runnable adds one entry, refreshes the list
     * and posts itself again after 800 ms. For example with 3 comments the entries land at 0, 800
     * and 1600 ms, and the run at 2400 ms finds the index out of range, clears commentsLoading and
     * stops. The one-element array lets the anonymous runnable change its index.
     */
    @Override
    protected void onMessageReceived(Message message) {
        CommentPack pack = (CommentPack) message.obj;
        if (null != pack && null != pack.getData() && null != pack.getData().getComments() && pack.getData().getComments().size() > 0) {
            commentsLoading = true;

            // 新评论逐条加入列表，每条间隔 800ms
            int[] i = {0};
            final int l = pack.getData().getComments().size();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (i[0] < 0 || i[0] >= l) {
                        commentsLoading = false;

                        handler.removeCallbacks(this);
                        return;
                    }

                    comments.add(pack.getData().getComments().get(i[0]));
                    commentAdapter.notifyDataSetChanged();
                    commentListView.smoothScrollByOffset(10);

                    handler.postDelayed(this, 800L);
                    i[0]++;
                }
            }, 0L);
        }

        if (null != pack && null != pack.getData()) {
            int oldUpCount = 0;
            try {
                oldUpCount = Integer.parseInt(pack.getData().getUpCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The server count only raises upCount, never lowers it. For example a label at 105
            // from local likes stays at 105 when a poll reports 100, and a poll reporting 110 sets
            // it to 110.
            if (upCount < oldUpCount) {
                upCount = oldUpCount;
                upCountText.setText(String.format(getString(2131887188), pack.getData().getUpCount()));
            }

            if (0 == liveStatus) {
                viewerCountText.setText(pack.getData().getViewCount() + "人已预约");
            } else if (1 == liveStatus) {
                viewerCountText.setText(pack.getData().getViewCount() + "人在看");
            } else {
                viewerCountText.setText(pack.getData().getViewCount() + "人已观看");
            }

            // The count arrives as a string and only "0" hides the comment entry.
            if ("0".equals(pack.getData().getCommentCount())) {
                commentLayout.setVisibility(View.GONE);
            } else {
                commentLayout.setVisibility(View.VISIBLE);
                commentCountText.setText("\u8bc4\u8bba\u00b7" + pack.getData().getCommentCount() + "\u6761");
            }
        }
    }

    /**
     * Hooks every clickable view to onClick, sets up long press likes and the player error
     * handler, then calls initData and starts comment polling.
     */
    @Override
    public void initData2() {
        shareButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        toolToggleView.setOnClickListener(this);
        luckyBagLayout.setOnClickListener(this);
        voteOption1Text.setOnClickListener(this);
        voteOption2Text.setOnClickListener(this);
        voteCloseButton.setOnClickListener(this);
        screenToggleButton.setOnClickListener(this);
        giftPanelCloseButton.setOnClickListener(this);
        commentInput.setOnClickListener(this);
        goodsEntryButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        // A long press runs a runnable every 100 ms. The counter goes 0 to 11, adding one like
        // animation on each of the first 11 runs, and the 12th run sees 11, stops and adds 9 to
        // likeCount. When logged out the first run opens login and the loop ends.
        likeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                handler.postDelayed(new Runnable() {
                    int like_count = 0;

                    @Override
                    public void run() {
                        if (!UserSession.isLoggedIn()) {
                            UserSession.startLogin(NewsLiveActivity.this);
                            return;
                        }

                        if (like_count > 10) {
                            handler.removeCallbacks(this);
                            like_count = 0;

                            likeCount += 9;

                            // upCount stays 0 until onMessageReceived has taken a positive count from
                            // the server. Before that, local likes go into likeCount but are not
                            // shown.
                            if (upCount > 0) {
                                upCount += 9;
                                upCountText.setText(String.format(getString(2131887189), upCount));
                            }
                            return;
                        }

                        like_count++;
                        likeView.addFavor();
                        handler.postDelayed(this, 100L);
                    }
                }, 100L);
                return true;
            }
        });
        emptyLayout.setOnClickListener(this);

        // A playback error moves the screen to the ended state: the player goes back to small mode
        // and is hidden, the cover and end text show, the status switches to the ended look, and
        // the error, turned into JSON by Gson, is sent as feedback.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                playerView.getControlView().screenModeSmall();

                previewImage.setVisibility(View.VISIBLE);
                endText.setVisibility(View.VISIBLE);

                playerView.setVisibility(View.GONE);

                screenToggleButton.setVisibility(View.GONE);

                liveStatusIcon.setVisibility(View.GONE);
                liveStatusLayout.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                liveStatusText.setText("\u76f4\u64ad\u7ed3\u675f");

                OkmApplication.getApiRequester().sendFeedback(UserSession.getUserInfo().getUserCookie(), "系统异常", new Gson().toJson(errorInfo), null, handler);
            }
        });

        initData();

        // 轮询评论
        startCommentPolling();
    }

    /**
     * Autoplay is switched back on before the player resumes, because onStop, onBackPressed and
     * the close button turn it off.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (null != playerView) {
            playerView.setAutoPlay(true);
            playerView.onResume();
        }

        if (UserSession.isLoggedIn()) {
            refreshLiveStatus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (playerView != null) {
            playerView.setAutoPlay(false);
            playerView.onStop();
        }
    }

    /**
     * Creates the comment list only when it does not exist yet, then releases any floating window
     * and all GSY players before this screen's own player is used.
     */
    @Override
    public void initListeners() {
        if (null == comments) {
            comments = new ArrayList<CommentData>();
        }

        FloatWindowManager.release();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void initParams() {
        setContentView(2131558499);
    }

    @Override
    public void initView() {
        coverImage = findViewById(R.id.iv_news_live_bg);

        toolPanelMask = findViewById(R.id.v_news_live_bg_top);
        rightPanelMask = findViewById(R.id.v_news_live_bg_bottom);
        toolPanel = findViewById(R.id.ll_news_live_container_content);
        userLayout = findViewById(R.id.ll_news_live_user);
        avatarView = findViewById(R.id.iv_news_live_user_head);
        vipIcon = findViewById(R.id.iv_news_live_user_vip);
        nicknameText = findViewById(R.id.tv_news_live_user_name);
        upCountText = findViewById(R.id.tv_news_live_user_praise);
        followButton = findViewById(R.id.tv_news_live_follow);
        shareButton = findViewById(R.id.iv_news_live_share);

        fullScreenButton = findViewById(R.id.iv_news_live_float);
        backButton = findViewById(R.id.iv_news_live_close);

        liveStatusLayout = findViewById(R.id.ll_live_status);
        liveStatusIcon = findViewById(R.id.iv_live_status_icon);
        liveStatusText = findViewById(2131364946);
        viewerCountText = findViewById(R.id.tv_news_live_view_count);

        tipLayout = findViewById(R.id.ll_news_live_notice);
        tipArrow = findViewById(R.id.iv_news_live_notice_arrow);
        commentLayout = findViewById(R.id.ll_news_live_comment);
        commentCountText = findViewById(R.id.tv_news_live_comment_count);

        previewImage = findViewById(R.id.iv_news_live_cover);
        endText = findViewById(R.id.tv_news_live_cover_text);

        playerView = findViewById(R.id.avp_news_live_play);
        // The screen stays on while the player view is shown, and circle play loops the source.
        playerView.setKeepScreenOn(true);
        playerView.setCirclePlay(true);

        toolToggleView = findViewById(R.id.v_news_live_play_layer);
        luckyBagLayout = findViewById(2131364203);

        luckyBagIcon = findViewById(R.id.iv_news_live_bag_icon);
        luckyBagCountdownText = findViewById(R.id.tv_news_live_bag_time);

        voteTipLayout = findViewById(R.id.ll_news_live_vote);
        voteTitleText = findViewById(R.id.tv_news_live_vote_title);
        voteLayout = findViewById(R.id.ll_news_live_vote_option);
        voteOption1Text = findViewById(R.id.tv_news_live_vote_option_1);
        voteOption2Text = findViewById(R.id.tv_news_live_vote_option_2);
        voteResultLayout = findViewById(R.id.ll_news_live_vote_result);
        voteResult1Title = findViewById(R.id.tv_news_live_vote_result_1);
        voteResult1Percent = findViewById(R.id.tv_news_live_vote_result_1_number);
        voteProgress1 = findViewById(2131364044);

        voteResult2Title = findViewById(R.id.tv_news_live_vote_result_2);
        voteResult2Percent = findViewById(R.id.tv_news_live_vote_result_2_number);
        voteProgress2 = findViewById(2131364045);
        voteCloseButton = findViewById(R.id.iv_news_live_vote_close);

        screenToggleButton = findViewById(R.id.iv_news_live_full);
        playerInfoLayout = findViewById(R.id.ll_news_live_reserve);
        countdownText = findViewById(R.id.tv_news_live_reserve_time);
        reserveButton = findViewById(R.id.tv_news_live_reserve_submit);
        rewardAnimView = findViewById(R.id.iv_news_live_gift_image);

        commentListContainer = findViewById(R.id.ll_news_live_comment_bottom);
        commentListView = findViewById(2131363834);
        // The adapter gets the comments list made in initListeners; onMessageReceived later adds
        // to that same list.
        commentAdapter = new CommentAdapter2(this, comments);
        commentListView.setAdapter(commentAdapter);

        giftPanel = findViewById(R.id.ll_news_live_shop);
        goodsImage = findViewById(R.id.iv_news_live_shop_image);
        giftPanelCloseButton = findViewById(R.id.iv_news_live_shop_close);

        bottomBar = findViewById(R.id.ll_news_live_bottom);
        commentInput = findViewById(R.id.tv_news_live_bottom_comment_edit);
        goodsEntryButton = findViewById(R.id.iv_news_live_bottom_shop);
        giftButton = findViewById(R.id.iv_news_live_bottom_reward);
        likeButton = findViewById(R.id.iv_news_live_bottom_praise);
        likeView = findViewById(2131363263);
        likeView.addLikeImages(2131231974,
                2131231975,
                2131231976,
                2131231977,
                2131231978,
                2131231979,
                2131231980);

        initEmptyViews();
    }

    /**
     * Handles only request code 1030 from requestOverlayPermission. When the permission was
     * granted the floating player opens, and the screen then leaves through finishToMain whether
     * or not it was granted.
     */
    @Override
    @RequiresApi(api = 23)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1030 && Build.VERSION.SDK_INT >= 23) {
            if (FloatPermissionUtils.hasPermission(this)) {
                showFloatPlayer();
            }

            finishToMain();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finishToMain();

        if(playerView != null){
            playerView.setAutoPlay(false);
            playerView.onStop();
        }
    }

    /**
     * Single handler for the views wired in initData2, chosen by view id. Several branches return
     * early on a login, visibility or state check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_news_live_float:
                // Leaving full screen first and waiting 500 ms before handleFloatWindow gives the
                // player time to return to small mode.
                if (playerView.getCurrentScreenMode() == AliyunScreenMode.Full) {
                    playerView.setScreenSmall();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleFloatWindow();
                        }
                    }, 500L);

                    break;
                }

                handleFloatWindow();
                break;
            case R.id.iv_news_live_share:
                NewsLiveActivity.this.showShareDialog();

                NewsEventTracker.reportNewsEvent(NewsLiveActivity.this, "SHARE_EVENT", newsDetail);
                break;
            // Showing the goods panel does nothing when it is already visible.
            case R.id.iv_news_live_bottom_shop:
                if (giftPanel.getVisibility() == View.VISIBLE) {
                    return;
                }

                giftPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_news_live_comment:
                NewsLiveActivity.this.openComments();
                break;
            case R.id.tv_news_live_bottom_comment_edit:
                // noComment 1 blocks the comment dialog before the login check.
                if (noComment == 1) {
                    showToast("\u6682\u65f6\u65e0\u6cd5\u8bc4\u8bba");
                    return;
                }

                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(NewsLiveActivity.this);
                    return;
                }

                NewsLiveActivity.this.showCommentDialog(null, commentInput);
                break;
            case R.id.tv_news_live_vote_option_1:
                // Each option sends that item's id by index, and onVoteResult handles the reply.
                OkmApplication.getApiRequester().voteNews(UserSession.getUserInfo().getUserCookie(), BaseShareAppCompatActivity.contentId, vote2.getVoteItem().get(0).getItemId(), handler);
                break;
            case R.id.tv_news_live_vote_option_2:
                OkmApplication.getApiRequester().voteNews(UserSession.getUserInfo().getUserCookie(), BaseShareAppCompatActivity.contentId, vote2.getVoteItem().get(1).getItemId(), handler);
                break;
            case R.id.iv_news_live_vote_close:
                handler.removeMessages(102);

                voteTipLayout.setVisibility(View.GONE);
                break;
            // While the countdown text is visible the bag cannot be opened. LuckyBagTimer hides
            // that text once less than a second remains.
            case 2131364203:
                if (luckyBagCountdownText.getVisibility() == View.VISIBLE) {
                    return;
                }

                OkmApplication.getApiRequester().openLuckyBag(UserSession.getUserInfo().getUserCookie(), BaseShareAppCompatActivity.contentId, handler);
                break;
            case R.id.ll_news_live_notice:
                // The popup is built once with the tagMessage of that moment. The notice arrow
                // image is swapped when the popup opens and swapped back when it is dismissed.
                if (null == tagPopup) {
                    tagPopup = new MessagePopup(NewsLiveActivity.this, tagMessage);
                    tagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tipArrow.setImageResource(2131231971);
                        }
                    });
                }

                tagPopup.showAsDropDown(tipLayout, 0, DensityUtils.dpToPx(NewsLiveActivity.this, 9.0F));
                tipArrow.setImageResource(2131231972);
                break;
            case R.id.iv_news_live_shop_close:
                giftPanel.setVisibility(View.GONE);
                break;
            case R.id.iv_news_live_full:
                // Toggles between small and full screen according to the player's current mode.
                if (playerView.getCurrentScreenMode() == AliyunScreenMode.Small) {
                    playerView.setScreenFull();
                    break;
                }

                playerView.setScreenSmall();
                break;
            case R.id.v_news_live_play_layer:
                // Shows or hides the tool panel and its top mask together.
                if (toolPanel.getVisibility() == View.VISIBLE) {
                    toolPanel.setVisibility(View.GONE);

                    toolPanelMask.setVisibility(View.GONE);
                    break;
                }

                toolPanel.setVisibility(View.VISIBLE);

                toolPanelMask.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_news_live_bottom_reward:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(NewsLiveActivity.this);
                    return;
                }

                // Without a loaded gift pack the reward button does nothing.
                if (null == giftBean) {
                    return;
                }

                showGiftDialog();
                break;
            case R.id.iv_news_live_bottom_praise:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(NewsLiveActivity.this);
                    return;
                }

                likeView.addFavor();

                // A tap adds one like to likeCount for the next poll, and raises the shown count
                // only when a server count already exists. The vibrator is fetched on first use
                // and buzzes for 50 ms.
                likeCount++;

                if (upCount > 0) {
                    upCount++;
                    upCountText.setText(String.format(getString(2131887189), upCount));
                }

                if (null == vibrator) {
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                }
                vibrator.vibrate(50L);
                break;
            case R.id.iv_news_live_close:
                finishToMain();

                if(playerView != null){
                    playerView.setAutoPlay(false);
                    playerView.onStop();
                }
                break;
            case R.id.ll_no_data:
                // Tapping the empty layout sends the same report call as initData.
                NewsLiveActivity.this.submitReport(BaseShareAppCompatActivity.contentId, true);
                break;
            default:
                break;
        }
    }

    /**
     * Reuses one dialog. The content text shows the remaining lucky time when it is positive, or a
     * fixed message otherwise. Pressing the button restarts the countdown with the new time, or
     * hides the bag and stops the timer when none is left.
     */
    private void showBagDialog(int gold, int luckyTime) {
        if (null == bagDialog) {
            bagDialog = new BagDialog(NewsLiveActivity.this);
        }

        bagDialog.setTitleAndContent(String.format(getString(2131886574), gold), luckyTime > 0 ? String.format(getString(2131886575), luckyTime) : "红包已经领完了");
        bagDialog.setButtonListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                bagDialog.dismiss();

                if (luckyTime > 0) {
                    GlideImageUtils.loadResourceImageSimple(NewsLiveActivity.this, 2131231950, luckyBagIcon);
                    luckyBagCountdownText.setVisibility(View.VISIBLE);

                    // luckyTime is in seconds here too, so it is multiplied by 1000 like the value
                    // from the detail reply.
                    startLuckyBagTimer(luckyTime * 1000L);
                } else {
                    luckyBagLayout.setVisibility(View.GONE);

                    cancelLuckyBagTimer();
                }
            }
        });
        bagDialog.show();
    }

    /**
     * Landscape gives the player the full height with aspect fit, hides the reservation block for
     * status 0 and the tool panel for any status other than 1, switches the window to full screen
     * and moves the toggle to 90 dp. Portrait brings back a 221 dp tall player at 140 dp with
     * aspect fill and puts the toggle 221 dp from the top.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            playerView.setLayoutParams(layoutParams);

            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

            // newsDetail is null until the first successful detail reply, so a rotation before
            // that leaves these panels as they are.
            if (null != newsDetail && 0 == newsDetail.getLive().getLiveStatus()) {
                playerInfoLayout.setVisibility(View.GONE);
            }

            if (null != newsDetail && 1 != newsDetail.getLive().getLiveStatus()) {
                toolPanel.setVisibility(View.GONE);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            View titleBarView = findViewById(R.id.v_video_status_bar_view);
            titleBarView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) screenToggleButton.getLayoutParams();
            layoutParams1.setMargins(0, DensityUtils.dpToPx(NewsLiveActivity.this, 90.0F), 0, 0);
            screenToggleButton.setLayoutParams(layoutParams1);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(NewsLiveActivity.this, 221.0F);
            layoutParams.setMargins(0, DensityUtils.dpToPx(NewsLiveActivity.this, 140.0F), 0, 0);
            playerView.setLayoutParams(layoutParams);

            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

            if (null != newsDetail && 0 == newsDetail.getLive().getLiveStatus()) {
                playerInfoLayout.setVisibility(View.VISIBLE);
            }

            if (null != newsDetail && 1 != newsDetail.getLive().getLiveStatus()) {
                toolPanel.setVisibility(View.VISIBLE);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            View titleBarView = findViewById(R.id.v_video_status_bar_view);
            titleBarView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) screenToggleButton.getLayoutParams();
            layoutParams1.setMargins(0, DensityUtils.dpToPx(NewsLiveActivity.this, 221.0F), 0, 0);
            screenToggleButton.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Counts down until the lucky bag can be opened and writes the time left as minutes and
     * seconds into the bag's text.
     */
    private class LuckyBagTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LuckyBagTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs the same initData call as the start countdown does when it ends.
            initData();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once under one second is left, the icon changes, the countdown text is hidden so the
            // bag can be opened, and the timer cancels itself.
            if (millisUntilFinished < 1000L) {
                GlideImageUtils.loadResourceImageSimple(NewsLiveActivity.this, 2131231951, luckyBagIcon);
                luckyBagCountdownText.setVisibility(View.GONE);
                this.cancel();
                return;
            }

            long seconds = millisUntilFinished / 1000L;
            // Minutes wrap at 60, so only minutes and seconds are shown. For example 125000 ms
            // gives 125 s, then "02" and "05".
            long minutes = seconds / 60 % 60;
            long s = seconds % 60;
            String m_str = (minutes < 10 ? "0" + minutes : minutes + "");
            String s_str = (s < 10 ? "0" + s : s + "");
            luckyBagCountdownText.setText(String.format(getString(2131887184), m_str, s_str));
        }
    }

    /**
     * Counts down to the broadcast start and writes days, hours, minutes and seconds into
     * countdownText.
     */
    private class LiveStartTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LiveStartTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            initData();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Works from whole seconds. For example 90061000 ms gives 90061 s, so 1501 minutes, 25
            // hours, 1 minute and 1 second. Since 25 is over 24 this becomes 1 day and "01" hours,
            // with minutes "01" and seconds "01".
            long seconds = millisUntilFinished / 1000L;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            seconds = seconds % 60;
            minutes = minutes % 60;

            String m_str = (minutes < 10 ? "0" + minutes : minutes + "");
            String s_str = (seconds < 10 ? "0" + seconds : seconds + "");

            // Days appear only above 24 hours, so exactly 24 hours still uses the three-field
            // format with "24".
            if (hours > 24) {
                long days = hours / 24;
                hours = hours % 24;
                String h_str = (hours < 10 ? "0" + hours : hours + "");
                countdownText.setText(String.format(getString(2131887186), days, h_str, m_str, s_str));
            } else {
                String h_str = (hours < 10 ? "0" + hours : hours + "");

                countdownText.setText(String.format(getString(2131887187), h_str, m_str, s_str));
            }
        }
    }

    /**
     * Opens at most one floating player, returning when a window already exists. It plays liveUrl,
     * is sized by videoVertical, bounces in over 500 ms, and on click reopens this item through
     * BaseShareNewsActivity using newsDetail.
     */
    private void showFloatPlayer() {
        if (FloatWindowManager.getFloatWindow() != null) {
            return;
        }

        GSYVideoType.setShowType(-4);

        FloatPlayerView floatPlayer = new FloatPlayerView(getApplicationContext(), liveUrl);

        FloatWindowManager.Builder builder = FloatWindowManager.builder(getApplicationContext());
        builder.setView(floatPlayer);
        // Portrait and landscape ratios swap with videoVertical: for a horizontal video (0) the
        // portrait ratio is 0.4 and the landscape ratio 0.27, and for a vertical one it is the
        // other way round.
        builder.setPortraitRatio(0, 0 == videoVertical ? (float) 0.4 : (float) 0.27);
        builder.setLandscapeRatio(0, 0 != videoVertical ? (float) 0.4 : (float) 0.27);
        builder.setMaxWidthRatio(0, (float) 0.8);
        builder.setMaxHeightRatio(1, (float) 0.4);
        builder.setGravity(Gravity.LEFT);
        builder.setSticky(false);
        builder.setAnimation(500L, new BounceInterpolator());

        builder.setClickListener(new FloatCallbacks.OnClickCallback() {
            @Override
            public void onClick() {
                if (null == newsDetail) {
                    return;
                }

                Intent intent = BaseShareNewsActivity.createIntentWithStatus(NewsLiveActivity.this, newsDetail.getNewsId(), 15, newsDetail.getStatus());
                startActivity(intent);
            }
        });

        FloatWindowManager.getFloatWindow().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the player does not accept are reported as not handled and never reach the
        // activity's own handling.
        if (null != playerView && !playerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one dialog with handler, refreshes it with the current giftBean each time it opens,
     * then asks for the gift comments that onBarrageLoaded passes to the dialog.
     */
    private void showGiftDialog() {
        if (null == giftDialog) {
            giftDialog = new GiftDialog(NewsLiveActivity.this, handler);
        }

        giftDialog.updateGiftInfo(giftBean);
        giftDialog.show();

        OkmApplication.getApiRequester().getLiveCommentGift(UserSession.getUserInfo().getUserCookie(), BaseShareAppCompatActivity.contentId, handler);
    }

    /**
     * Cancels any running countdown first, then starts a new one that ticks every second.
     */
    private void startLuckyBagTimer(long millisecond) {
        cancelLuckyBagTimer();
        luckyBagTimer = new LuckyBagTimer(millisecond, 1000L);

        luckyBagTimer.start();
    }

    private void startCommentPolling() {
        commentTimer = new Timer();
        // The task runs on the Timer's own thread, first after 10 s, then every 10 s, and hands
        // its work to the main thread through handler. Replies come back as messages through
        // handler. It only fetches comments
        // while no batch is being fed in (commentsLoading false). It passes the id of the last
        // comment shown, or null when the list is empty.
        commentTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pollComments();
                    }
                });
            }
        };
        commentTimer.schedule(commentTask, 10000L, 10000L);
    }

    /**
     * The comment fetch is skipped while a batch is being fed in. Likes are sent only when the
     * user is logged in and reset to 0 afterwards, so likes made while logged out wait in
     * likeCount for a later poll.
     */
    private void pollComments() {
                if (!commentsLoading) {
                    OkmApplication.getApiRequester().fetchLiveComments(UserSession.getUserInfo().getUserCookie(), 1, "" + BaseShareAppCompatActivity.contentId,
                            (null != comments && comments.size() > 0 ? comments.get(comments.size() - 1).getCommentId() : null), 0, viewMode, 20, handler);
                }

                if (UserSession.isLoggedIn()) {
                    OkmApplication.getApiRequester().praiseNewsWithCount(UserSession.getUserInfo().getUserCookie(), contentId, 1, likeCount, handler);

                    likeCount = 0;
                }
    }

    /**
     * Takes the start time in epoch seconds and counts down the milliseconds left from now. For
     * example a start 90 s ahead gives 90000 ms. The timer is built on the first call only; later
     * calls cancel and restart that same instance.
     */
    private void startLiveStartTimer(long millisecond) {
        if (null == liveStartTimer) {
            liveStartTimer = new LiveStartTimer(millisecond * 1000L - System.currentTimeMillis(), 1000L);
        }

        liveStartTimer.cancel();
        liveStartTimer.start();
    }

    /**
     * Clears the field after cancelling, so later calls do nothing and the next start makes a new
     * timer.
     */
    private void cancelLuckyBagTimer() {
        if (null != luckyBagTimer) {
            luckyBagTimer.cancel();
            luckyBagTimer = null;
        }
    }

    /**
     * The task and the timer are both cancelled and cleared, which stops scheduled polls. Repeated
     * calls do nothing.
     */
    private void cancelCommentPolling() {
        if (commentTask != null) {
            commentTask.cancel();
            commentTask = null;
        }

        if (null != commentTimer) {
            commentTimer.cancel();
            commentTimer = null;
        }
    }

    /**
     * Clears the field after cancelling, so a later startLiveStartTimer call builds a new timer.
     */
    private void cancelLiveStartTimer() {
        if (null != liveStartTimer) {
            liveStartTimer.cancel();
            liveStartTimer = null;
        }
    }

    /**
     * Sends the unfollow request for the broadcaster. dispatchMessage only reaches this through
     * message 402 after its login and null broadcaster checks.
     */
    private void unfollowUser() {
        OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), liveUser.getUid(), handler);
    }

    /**
     * Following sends one request; its reply comes back as a message.
     */
    private void followUser() {
        OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), liveUser.getUid(), handler);
    }

    private boolean hasLiveUrl() {
        return !TextHelper.isBlank(liveUrl);
    }

    /**
     * On Android M and later with a live URL, a missing overlay permission shows a dialog built
     * once, and its confirm button opens the settings page. Here the method returns without
     * leaving, so the screen stays. With the permission granted, the floating player opens and the
     * screen leaves. Older versions, and items with no live URL such as a replay, just leave
     * through finishToMain.
     */
    private void handleFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasLiveUrl()) {
            // 缺少悬浮窗权限则申请授权
            if (!FloatPermissionUtils.hasPermission(this)) {
                if (null == followDialog) {
                    followDialog = new CustomDialog(NewsLiveActivity.this);
                    followDialog.setTitle("开启悬浮窗权限\n可体验小窗功能");

                    followDialog.setLeftButton("取消", null, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            followDialog.dismiss();
                        }
                    });
                    followDialog.setRightButton("确定", null, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            followDialog.dismiss();
                            requestOverlayPermission();
                        }
                    });
                }

                followDialog.show();
                return;
            }

            showFloatPlayer();
        }

        finishToMain();
    }

    /**
     * Sends a rewardGift request for this content id. It is called on resume when logged in, after
     * each follow change and after each successful reward.
     */
    private void refreshLiveStatus() {
        OkmApplication.getApiRequester().rewardGift(UserSession.getUserInfo().getUserCookie(), BaseShareAppCompatActivity.contentId, handler);
    }
}
