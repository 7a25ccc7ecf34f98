/*
 * Drives a task-center screen. Each resume requests the user's tasks, and a successful reply fills
 * the check-in streak, game shortcuts, activity and regular task lists, daily and weekly counters
 * and auth state. Requests go through the shared API requester with messageHandler, and replies
 * return as Message codes to handleAppMessage, which routes them to handleTaskResult,
 * handleSignResult or handleBaseResult. Taps inside both task adapters arrive the same way as
 * message 101, with the task type in arg1. taskStatus keeps the last loaded counters so a check-in
 * can raise them locally. Ad callbacks show a reward video or interstitial once loaded, or attach
 * a native ad to the check-in dialog.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.TaskActAdapter;
import com.hw.okm.adapter.TaskAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AuthStatusData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.SignBean;
import com.hw.okm.bean.TaskBean;
import com.hw.okm.bean.TaskData;
import com.hw.okm.bean.TaskGameData;
import com.hw.okm.bean.TaskStatusData;
import com.hw.okm.bean.UserData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.SignDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskActivity extends BaseActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener, RewardVideoADListener, UnifiedInterstitialADListener {
    private LinearLayout topContainer;
    private TextView rightText2;
    private TextView goldText, walletText;
    private TextView signDaysText;
    private TextView signButton;
    /**
     * One icon per day of the streak, filled from initBehavior in order; updateSignInfo treats the
     * last slot differently from the others.
     */
    private ImageView[] dayIcons;
    private ImageView gameIcon1, gameIcon2, gameIcon3, gameIcon4;
    private ImageView backButton;
    private LinearLayout gameLayout, gameItem1, gameItem2, gameItem3, gameItem4;
    private TextView gameName1, gameName2, gameName3, gameName4;
    private View gameDivider;
    /**
     * Counters from the most recent successful task load; stays null until then, and
     * handleSignResult raises it in place instead of reloading.
     */
    private TaskStatusData taskStatus;
    private TextView dailyDoneText, dailyMaxText;
    private TextView weekDoneText, weekMaxText;
    private TextView weekTipText;
    private ProgressBar weekProgressBar;
    private NoScrollListView taskListView;
    private RecyclerView activityRecycler;
    private TaskAdapter taskAdapter;
    private TaskActAdapter activityAdapter;
    private LinearLayout activityLayout;
    private TextView authButton, adButton;
    /**
     * Both lists are created in initListeners and handed to the adapters in initBehavior, so they
     * are cleared and refilled in place rather than replaced.
     */
    private List<TaskData> taskList, activityTasks;
    private ImageView rewardIcon1, rewardIcon2, rewardIcon3;
    /**
     * Built lazily on the first showSignDialog call and reused afterwards.
     */
    private SignDialog signDialog;
    /**
     * Replaced on every reward video request; onADLoad reads this field to decide whether to show
     * the video.
     */
    private RewardVideoAD rewardVideoAd2;

    @Override
    public void initContentView() {
        // Inflates the layout by its numeric resource id; every findViewById in initBehavior
        // depends on it.
        setContentView(2131558532);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // The base class handles the message first, and this method then reacts to the codes it
        // knows; unknown codes fall through with no effect.
        super.handleAppMessage(msg);
        // 8432 carries a TaskBean reply. 8433 has no payload, so a null bean is passed and the
        // handler shows the no-network toast.
        if (msg.what == 8432) {
            TaskBean taskBean = (TaskBean) msg.obj;
            handleTaskResult(taskBean);
        } else if (msg.what == 8433) {
            TaskBean taskBean = null;
            handleTaskResult(taskBean);
        } else if (msg.what == 8325) {
            SignBean signBean = (SignBean) msg.obj;
            handleSignResult(signBean);
        } else if (msg.what == 8326) {
            SignBean signBean = null;
            handleSignResult(signBean);
        } else if (msg.what == 817) {
            // Same reward-video request as the view-ad button. The server-side verification
            // options tie the reward to the current user's uid, and the ad is shown later from
            // onADLoad.
            rewardVideoAd2 = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this, true);
            ServerSideVerificationOptions option = new ServerSideVerificationOptions.Builder().setUserId(String.valueOf(UserSession.getUserInfo().getUid())).build();
            rewardVideoAd2.setServerSideVerificationOptions(option);
            rewardVideoAd2.loadAD();
        } else if (msg.what == 101) {
            // arg1 carries the type of the tapped task
            switch (msg.arg1) {
                case 5:
                case 7:
                    openReleasePage();
                    break;
                case 2:
                case 3:
                case 4:
                case 9:
                    // These task types send the user to the main screen with the type as an extra;
                    // CLEAR_TOP drops activities stacked above an existing MainActivity instead of
                    // adding another.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("taskType", msg.arg1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 1:
                    // Type 1 goes through the same check-in path as the sign button, so an already
                    // signed user just sees the dialog again.
                    requestSign();
                    break;
                case 6:
                    startActivity(WebActivity.getUrlIntent(this, "https://portal.example/llhProcess.html"));
                    break;
                case 11:
                    // The sign-in call with the extra argument is made only when the helper
                    // returns true; its reply returns through messageHandler as a check-in
                    // message.
                    if (AppUtils.launchOrOpenMarket(this)) {
                        OkmApplication.getApiRequester().signIn(UserSession.getUserInfo().getUserCookie(), "zsb", messageHandler);
                    }
                    break;
                case 12:
                    // Types 12 and 13 expect msg.obj to hold the tapped TaskData, unlike the other
                    // types, which use arg1 only.
                    TaskData taskData = (TaskData) msg.obj;
                    // A fullScreen value of exactly 1 opens the link in the web page without a
                    // title bar; any other value uses the normal web page.
                    if (taskData.getFullScreen() == 1) {
                        startActivity(WebNoTitleActivity.getUrlIntent(this, taskData.getLink()));
                    } else {
                        startActivity(WebActivity.getUrlIntent(this, taskData.getLink()));
                    }
                    break;
                case 13:
                    TaskData taskData1 = (TaskData) msg.obj;
                    startActivity(BaseShareNewsActivity.createIntentByLongId(this, taskData1.getNewsId(), taskData1.getNewsType()));
                    break;
                case 14:
                    startActivity(new Intent(this, InviteActivity.class));
                    MobclickAgent.onEvent(this, "A0907");
                    break;
                default:
                    break;
            }
        } else if (msg.what == 8436) {
            BaseBean baseBean = (BaseBean) msg.obj;
            handleBaseResult(baseBean);
        } else if (msg.what == 8437) {
            BaseBean baseBean = null;
            handleBaseResult(baseBean);
        }
    }

    private void bindGameList(List<TaskGameData> gameDataList) {
        // The section needs at least four entries, because each of the four fixed slots reads its
        // own index; with fewer, or null, the whole block and its divider are hidden. Entries past
        // the fourth are ignored.
        if (gameDataList == null || gameDataList.size() < 4) {
            gameLayout.setVisibility(View.GONE);
            gameDivider.setVisibility(View.GONE);
        } else {
            // Each slot loads its icon, sets its name and gets a click listener that captures that
            // slot's entry. Each slot opens the game page with its own name and URL and logs its
            // own analytics event id.
            TaskGameData gameData1 = gameDataList.get(0);
            GlideImageUtils.loadUrlImageWithFlag(this, gameData1.getGameIcon(), gameIcon1, false);
            gameName1.setText(gameData1.getGameName());
            gameItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(WebGameActivity.getTitleUrlIntent(TaskActivity.this, gameData1.getGameName(), gameData1.getGameUrl()));
                    MobclickAgent.onEvent(TaskActivity.this, "A0902");
                }
            });
            TaskGameData gameData2 = gameDataList.get(1);
            GlideImageUtils.loadUrlImageWithFlag(this, gameData2.getGameIcon(), gameIcon2, false);
            gameName2.setText(gameData2.getGameName());
            gameItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(WebGameActivity.getTitleUrlIntent(TaskActivity.this, gameData2.getGameName(), gameData2.getGameUrl()));
                    MobclickAgent.onEvent(TaskActivity.this, "A0903");
                }
            });
            TaskGameData gameData3 = gameDataList.get(2);
            GlideImageUtils.loadUrlImageWithFlag(this, gameData3.getGameIcon(), gameIcon3, false);
            gameName3.setText(gameData3.getGameName());
            gameItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(WebGameActivity.getTitleUrlIntent(TaskActivity.this, gameData3.getGameName(), gameData3.getGameUrl()));
                    MobclickAgent.onEvent(TaskActivity.this, "A0904");
                }
            });
            TaskGameData gameData4 = gameDataList.get(3);
            GlideImageUtils.loadUrlImageWithFlag(this, gameData4.getGameIcon(), gameIcon4, false);
            gameName4.setText(gameData4.getGameName());
            gameItem4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(WebGameActivity.getTitleUrlIntent(TaskActivity.this, gameData4.getGameName(), gameData4.getGameUrl()));
                    MobclickAgent.onEvent(TaskActivity.this, "A0905");
                }
            });
        }
    }

    private void handleBaseResult(BaseBean baseBean) {
        // A null bean means the request failed before a reply arrived (message 8437), so only the
        // network toast is shown.
        if (baseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(baseBean.getError())) {
            TipDialog.make(this, baseBean.getMsg(), 2131232399, 2131887429, 0)
                    .show();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void handleTaskResult(TaskBean taskBean) {
        if (taskBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(taskBean.getError())) {
            UserData userData = taskBean.getData();
            // The streak and gold shown come from the task reply, but the signed/not-signed button
            // label comes from the session in updateSignInfo.
            updateSignInfo(userData.getGold(), userData.getSign());
            bindGameList(taskBean.getTaskGameList());
            // The activity section is shown only when the reply has at least one activity task; on
            // an empty or null list it is hidden, and the old items are left in activityTasks.
            if (taskBean.getActivityTaskList() != null && taskBean.getActivityTaskList().size() > 0) {
                activityLayout.setVisibility(View.VISIBLE);
                activityTasks.clear();
                activityTasks.addAll(taskBean.getActivityTaskList());
                activityAdapter.notifyDataSetChanged();
            } else {
                activityLayout.setVisibility(View.GONE);
            }
            taskList.clear();
            taskList.addAll(taskBean.getTaskList());
            taskAdapter.notifyDataSetChanged();
            // Kept in the field so a later check-in can raise these counters without another
            // request.
            taskStatus = taskBean.getTaskStatus();
            if (taskStatus != null) {
                dailyDoneText.setText("" + taskStatus.getDailyTaskCurrent());
                dailyMaxText.setText("/" + taskStatus.getDailyTaskMax());
                weekDoneText.setText("" + taskStatus.getWeekTaskCurrent());
                weekMaxText.setText("/" + taskStatus.getWeekTaskMax());
                // The bar's max is set before progress so the progress value is measured against
                // the current weekly maximum.
                weekProgressBar.setMax(taskStatus.getWeekTaskMax());
                weekProgressBar.setProgress(taskStatus.getWeekTaskCurrent());
                // Weekly count picks one of four icon tiers at the bounds 24, 40 and 56. For
                // example, 30 fails the first test and passes the second, so only the first icon
                // switches to its second image; 60 reaches the last branch and switches all three.
                if (taskStatus.getWeekTaskCurrent() < 24) {
                    rewardIcon1.setImageResource(2131232366);
                    rewardIcon2.setImageResource(2131232368);
                    rewardIcon3.setImageResource(2131232370);
                } else if (taskStatus.getWeekTaskCurrent() < 40) {
                    rewardIcon1.setImageResource(2131232367);
                    rewardIcon2.setImageResource(2131232368);
                    rewardIcon3.setImageResource(2131232370);
                } else if (taskStatus.getWeekTaskCurrent() < 56) {
                    rewardIcon1.setImageResource(2131232367);
                    rewardIcon2.setImageResource(2131232369);
                    rewardIcon3.setImageResource(2131232370);
                } else {
                    rewardIcon1.setImageResource(2131232367);
                    rewardIcon2.setImageResource(2131232369);
                    rewardIcon3.setImageResource(2131232371);
                }
            }
            AuthStatusData statusData = taskBean.getAuthStatus();
            // Only an idcard status of 3 marks verification as finished; any other value, or no
            // status at all, re-enables the button.
            if (statusData != null && statusData.getIdcard() == 3) {
                authButton.setEnabled(false);
                authButton.setText("已完成");
            } else {
                authButton.setEnabled(true);
                authButton.setText("去验证");
            }
            // Runs after the screen is filled. If the session says the user has not checked in
            // today, the check-in request starts on its own, so opening the screen signs the user
            // in.
            if (UserSession.getUserData().getIsSign() == 0) {
                requestSign();
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(taskBean.getError(), taskBean.getMsg()));
        }
    }

    private void updateSignInfo(String gold, int sign) {
        // The button label follows the session flag, not the sign argument, so it reads the
        // session state at call time.
        if (UserSession.getUserData().getIsSign() == 0) {
            signButton.setText("签到");
        } else {
            signButton.setText("已签到");
        }
        goldText.setText(gold);
        signDaysText.setText(sign + "天");
        // Days before the streak count show the done image and later days the not-done image, with
        // the last slot using its own pair. For example, sign = 3 with seven icons gives indexes 0
        // to 2 done and 3 to 6 not done, index 6 with the last-day image; any sign of 7 or more
        // fills all seven.
        for (int i = 0; i < dayIcons.length; i++) {
            if (i < sign) {
                if (i == dayIcons.length - 1) {
                    dayIcons[i].setImageResource(2131232254);
                } else {
                    dayIcons[i].setImageResource(2131232252);
                }
            } else {
                if (i == dayIcons.length - 1) {
                    dayIcons[i].setImageResource(2131232253);
                } else {
                    dayIcons[i].setImageResource(2131232251);
                }
            }
        }
    }

    private void handleSignResult(SignBean signBean) {
        if (signBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(signBean.getError())) {
            // The session copy and the stored preferences get the same signed flag, streak and
            // gold.
            UserSession.getUserData().setIsSign(1);
            UserSession.getUserData().setSign(signBean.getData().getSign());
            UserSession.getUserData().setGold(signBean.getData().getGold());
            OkmApplication.getPreferences().putInt(PrefKeys.userIsSign, 1);
            OkmApplication.getPreferences().putInt(PrefKeys.userSign, UserSession.getUserData().getSign());
            OkmApplication.getPreferences().putString(PrefKeys.userGold, signBean.getData().getGold());
            // The dialog is shown before the header is refreshed; it is built with messageHandler
            // and set non-cancelable.
            showSignDialog(signBean.getData().getMoney());
            updateSignInfo(signBean.getData().getGold(), signBean.getData().getSign());
            // Marks the second task entry as done with a count of 1, only when the list has at
            // least two entries.
            if (taskList != null && taskList.size() > 1) {
                taskList.get(1).setTaskAction("已完成");
                taskList.get(1).setCurrentCount(1);
                taskAdapter.notifyDataSetChanged();
            }
            // Both counters are raised by one locally and the views are updated to match, using
            // the same tier bounds as handleTaskResult; if no task load has succeeded yet, this
            // step is skipped.
            if (taskStatus != null) {
                taskStatus.setDailyTaskCurrent(taskStatus.getDailyTaskCurrent() + 1);
                taskStatus.setWeekTaskCurrent(taskStatus.getWeekTaskCurrent() + 1);
                dailyDoneText.setText("" + taskStatus.getDailyTaskCurrent());
                weekDoneText.setText("" + taskStatus.getWeekTaskCurrent());
                weekProgressBar.setProgress(taskStatus.getWeekTaskCurrent());
                if (taskStatus.getWeekTaskCurrent() < 24) {
                    rewardIcon1.setImageResource(2131232366);
                    rewardIcon2.setImageResource(2131232368);
                    rewardIcon3.setImageResource(2131232370);
                } else if (taskStatus.getWeekTaskCurrent() < 40) {
                    rewardIcon1.setImageResource(2131232367);
                    rewardIcon2.setImageResource(2131232368);
                    rewardIcon3.setImageResource(2131232370);
                } else if (taskStatus.getWeekTaskCurrent() < 56) {
                    rewardIcon1.setImageResource(2131232367);
                    rewardIcon2.setImageResource(2131232369);
                    rewardIcon3.setImageResource(2131232370);
                } else {
                    rewardIcon1.setImageResource(2131232367);
                    rewardIcon2.setImageResource(2131232369);
                    rewardIcon3.setImageResource(2131232371);
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(signBean.getError(), signBean.getMsg()));
        }
    }

    private void showSignDialog(String money) {
        // Created once and reused, so later calls only change the message text and show it again.
        if (signDialog == null) {
            signDialog = new SignDialog(this, messageHandler);
            signDialog.setCancelable(false);
        }
        signDialog.setSignMessage(money);
        signDialog.show();
        // Without a native ad view yet, a load is started and onADLoaded attaches the ad to the
        // dialog when it arrives; otherwise the current view is attached right away.
        if (nativeExpressAdView == null) {
            loadMutedNativeAd(this);
        } else {
            signDialog.showAd(nativeExpressAdView);
        }
    }

    private void requestSign() {
        // A request is sent only while the session says not signed; otherwise the dialog is shown
        // again with no money text.
        if (UserSession.getUserData().getIsSign() == 0) {
            OkmApplication.getApiRequester().signIn(UserSession.getUserInfo().getUserCookie(), null, messageHandler);
        } else {
            showSignDialog(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, MoneyExchangeActivity.class));
                MobclickAgent.onEvent(this, "A0908");
                break;
            case R.id.btn_video_auth:
                // The refresh flag is set to 1 before verification starts, and onResume sets it
                // back to 0.
                AuthStatusActivity.setRefreshFlag(1);
                startIdentifyVerify();
                break;
            case R.id.btn_view_ad:
                // Each tap builds a new reward video object, so any earlier one is dropped;
                // onADLoad shows it once loading finishes.
                rewardVideoAd2 = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this, true);
                ServerSideVerificationOptions option = new ServerSideVerificationOptions.Builder().setUserId(String.valueOf(UserSession.getUserInfo().getUid())).build();
                rewardVideoAd2.setServerSideVerificationOptions(option);
                rewardVideoAd2.loadAD();
                break;
            case R.id.btn_sign:
                requestSign();
                break;
            case R.id.tv_my_wallet:
                startActivity(new Intent(this, MyWalletActivity.class));
                MobclickAgent.onEvent(this, "A0901");
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity marks verification as complete, whatever the
        // intent holds.
        authButton.setEnabled(false);
        authButton.setText("已完成");
    }

    @Override
    public void initData() {
        // All six buttons go to onClick, which switches on the view id; the ids must match the
        // cases there.
        backButton.setOnClickListener(this);
        rightText2.setOnClickListener(this);
        walletText.setOnClickListener(this);
        signButton.setOnClickListener(this);
        authButton.setOnClickListener(this);
        adButton.setOnClickListener(this);
        // An interstitial load starts as soon as setup finishes; onRenderSuccess shows it once it
        // is ready.
        loadInterstitialAd(this);
    }

    @Override
    public void initListeners() {
        // The lists must exist before initBehavior builds the adapters over them.
        taskList = new ArrayList<>();
        activityTasks = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        topContainer = findViewById(R.id.top_container);
        backButton = findViewById(R.id.iv_left);
        rightText2 = findViewById(R.id.tv_right);
        // Pushes the top bar below the status bar by setting its top margin to the status bar
        // height; this needs the container's parent to be a RelativeLayout, or the cast fails.
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        topContainer.setLayoutParams(params);
        goldText = findViewById(R.id.tv_gold);
        walletText = findViewById(R.id.tv_my_wallet);
        signDaysText = findViewById(R.id.tv_sign_days);
        signButton = findViewById(R.id.btn_sign);
        // The order of these views is the day order that updateSignInfo uses.
        dayIcons = new ImageView[]{
                (ImageView) findViewById(R.id.iv_1),
                (ImageView) findViewById(R.id.iv_2),
                (ImageView) findViewById(R.id.iv_3),
                (ImageView) findViewById(R.id.iv_4),
                (ImageView) findViewById(R.id.iv_5),
                (ImageView) findViewById(R.id.iv_6),
                (ImageView) findViewById(R.id.iv_7)
        };
        gameLayout = findViewById(R.id.layout_game);
        gameItem1 = findViewById(R.id.layout_game_1);
        gameIcon1 = findViewById(R.id.iv_game_icon_1);
        gameName1 = findViewById(R.id.tv_game_name_1);
        gameItem2 = findViewById(R.id.layout_game_2);
        gameIcon2 = findViewById(R.id.iv_game_icon_2);
        gameName2 = findViewById(R.id.tv_game_name_2);
        gameItem3 = findViewById(R.id.layout_game_3);
        gameIcon3 = findViewById(R.id.iv_game_icon_3);
        gameName3 = findViewById(R.id.tv_game_name_3);
        gameItem4 = findViewById(R.id.layout_game_4);
        gameIcon4 = findViewById(R.id.iv_game_icon_4);
        gameName4 = findViewById(R.id.tv_game_name_4);
        gameDivider = findViewById(R.id.divider2);
        activityLayout = findViewById(R.id.layout_act);
        activityRecycler = findViewById(R.id.recycler_act);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        activityRecycler.setLayoutManager(layoutManager);
        activityAdapter = new TaskActAdapter(this, activityTasks, messageHandler);
        activityRecycler.setAdapter(activityAdapter);
        dailyDoneText = findViewById(R.id.tv_daily_task);
        dailyMaxText = findViewById(R.id.tv_daily_max);
        taskListView = findViewById(R.id.list_view);
        // The adapter gets messageHandler, so taps on tasks come back to handleAppMessage as
        // message 101.
        taskAdapter = new TaskAdapter(this, taskList, messageHandler);
        taskListView.setAdapter(taskAdapter);
        weekDoneText = findViewById(R.id.tv_week_task);
        weekMaxText = findViewById(R.id.tv_week_max);
        weekTipText = findViewById(R.id.tv_week_tip);
        weekProgressBar = findViewById(R.id.pb_week);
        rewardIcon1 = findViewById(R.id.iv_reward_1);
        rewardIcon2 = findViewById(R.id.iv_reward_2);
        rewardIcon3 = findViewById(R.id.iv_reward_3);
        authButton = findViewById(R.id.btn_video_auth);
        adButton = findViewById(R.id.btn_view_ad);
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(2131887412));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.master));
        // Colors characters 15 up to 26 of the tip string; the string must be at least 26
        // characters long, or setSpan throws.
        builder.setSpan(colorSpan, 15, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        weekTipText.setText(builder);
    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onADClicked(NativeExpressADView view) {

    }

    @Override
    public void onRenderFail(NativeExpressADView view) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {

    }

    @Override
    public void onADExposure(NativeExpressADView view) {

    }

    @Override
    public void onADClosed(NativeExpressADView view) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous native ad view is destroyed before another may replace it.
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }
        // Only the first ad in the list is used. If the sign dialog already exists, the ad is
        // attached to it at once; if not, showSignDialog attaches it later.
        if (list != null && list.size() > 0) {
            nativeExpressAdView = list.get(0);
            if (signDialog != null) {
                signDialog.showAd(nativeExpressAdView);
            }
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onADLoad() {
        // Reward video load callback. The video is shown only when an ad object exists, has not
        // been shown yet and is still valid; each failed check shows its own long toast.
        if (rewardVideoAd2 != null) {
            if (!rewardVideoAd2.hasShown()) {
                if (rewardVideoAd2.isValid()) {
                    rewardVideoAd2.showAD();
                } else {
                    Toast.makeText(this, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(AdError adError) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onRenderSuccess() {
        // Interstitial render callback: shows the ad only when it exists and is still valid.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag set by the verify button, then requests the task list again, so
        // returning to the screen always refreshes it through message 8432 or 8433.
        AuthStatusActivity.setRefreshFlag(0);
        OkmApplication.getApiRequester().getTasks(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }
}
