/*
 * Shows one club's detail screen: a collapsing header with background, join state, up to three
 * member avatars, a rank link, a remark and a topic grid, above two tabs of topic lists for the
 * same club. initData asks for the club feed with the activity's handler, and each reply comes
 * back through dispatchMessage, which sends it to onClubDetailLoaded, onJoinResult or onSignResult
 * by message code. Joining goes through the same handler path, either from a button tap or from
 * messages 218 and 219. An AppBarLayout offset listener switches the title bar between a
 * transparent look and a solid white one as the header collapses. The loaded club's topics, first
 * topic id and first topic title are kept in statics that other screens read, and a video upload
 * preference is set for the screen's lifetime.
 */
package com.hw.okm.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.BaseVpAdapter;
import com.hw.okm.adapter.TopicAdapter2;
import com.hw.okm.base.BaseListNoRefreshFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.ClubDetailBean;
import com.hw.okm.bean.ClubSignPack;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.TopicData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.ClubSignDialog;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.fragment.SpotTopicFragment;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the click listener for every header and toolbar control, with onClick picking the
 * branch by view id, and as the tab listener for the sliding tab bar.
 */
public class ClubDetailActivity extends BaseShareAppCompatActivity implements View.OnClickListener, OnTabSelectListener {
    /**
     * Read from the "clubId" extra in initListeners and used for the feed request, both fragments,
     * search, rank, sign and info screens, and for reports, where it is parsed as a long.
     */
    private String clubId;
    /**
     * Taken from the "isJoin" extra with a default of false; when true, a successful load sends a
     * join request if a logged-in user is not yet a member.
     */
    private boolean isJoin;

    /**
     * Null until a load succeeds with data, and share, join and post actions return early while it
     * is null; join results flip its join flag, and the join button is redrawn from it.
     */
    private ClubData clubData;
    /**
     * Created on the first successful sign result and reused for later ones.
     */
    private ClubSignDialog signDialog;
    /**
     * Built again each time the shortcut permission is missing, so each prompt gets its own
     * listeners.
     */
    private CustomDialog permissionDialog;

    private int statusBarHeight;

    private AppBarLayout appBarLayout;
    private RelativeLayout titleBar;
    private View titleContent;
    private Toolbar toolbar;

    private ImageView searchIcon;
    private TextView joinButton;
    private LinearLayout signLayout;
    private TextView signCountText;
    private ImageView clubBackground;
    private TextView titleText4;
    private TextView joinCount;
    private LinearLayout rankLayout;
    private ImageView avatar1;
    private ImageView avatar2;
    private ImageView avatar3;
    private TextView rankTitle;
    private TextView remark;
    private NoScrollGridView gridView;
    private TopicAdapter2 topicAdapter;
    /**
     * These statics are shared by all instances and read by other screens through the getters.
     * They are overwritten each time a club loads, and a club without topics clears the topic id
     * and title.
     */
    private static List<TopicData> topics;

    private static String topicId;
    private static String topicTitle;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    protected BaseVpAdapter pagerAdapter;
    private TextView postButton;
    private ImageView guideIcon;

    /**
     * Tab titles in the same order as the fragments added in initListeners, so title i labels
     * fragment i.
     */
    private String[] tabNames = {"最新", "热门"};
    protected List<String> tabTitles;
    protected List<Fragment> fragments;

    /**
     * Carries only the club id, so the screen opens with isJoin false and does not join on its
     * own.
     */
    public static Intent newIntent(Context context, String clubId) {
        Intent intent = new Intent(context, ClubDetailActivity.class);
        intent.putExtra("clubId", clubId);
        return intent;
    }

    /**
     * The isResume argument is stored under the "isJoin" extra, which makes the screen try to join
     * once the club has loaded.
     */
    public static Intent newIntentWithJoin(Context context, String clubId, boolean isResume) {
        Intent intent = new Intent(context, ClubDetailActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("isJoin", isResume);
        return intent;
    }

    /**
     * Returns the list from the most recent load by any instance, or null before any club has
     * loaded.
     */
    public static List<TopicData> getTopics() {
        return topics;
    }

    public static String getTopicId2() {
        return topicId;
    }

    public static String getTopicTitle() {
        return topicTitle;
    }

    @Override
    public void initView() {
        // Measured once here and used only for the toolbar's top margin below.
        statusBarHeight = DensityUtils.getStatusBarHeight(this);

        appBarLayout = findViewById(R.id.appbar_layout);

        toolbar = findViewById(R.id.actionbar_layout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Places the toolbar 6dp higher than the status bar's bottom edge; for example a 72px
        // status bar at density 3 gives 72 - 18 = 54px of top margin.
        params.setMargins(0, statusBarHeight - DensityUtils.dpToPx(this, 6), 0, 0);

        // Inflates the back-title layout into the toolbar itself, which is why the lookups that
        // follow search the toolbar rather than the whole window.
        getLayoutInflater().inflate(R.layout.content_main_back, toolbar);
        titleBar = toolbar.findViewById(R.id.title_layout);
        titleContent = toolbar.findViewById(R.id.toolbar_content_layout);
        titleLayout = toolbar.findViewById(R.id.title_back);
        titleIcon = toolbar.findViewById(R.id.iv_left);
        titleText = toolbar.findViewById(R.id.tv_title);
        rightLayout = toolbar.findViewById(R.id.right_layout);
        rightIcon = toolbar.findViewById(R.id.iv_right);
        rightLayout.setVisibility(View.VISIBLE);

        searchIcon = toolbar.findViewById(R.id.search_layout);

        joinButton = findViewById(R.id.join_text);
        signLayout = findViewById(R.id.sign_layout);
        signCountText = findViewById(R.id.sign_count);

        clubBackground = findViewById(R.id.background);
        titleText4 = findViewById(R.id.title_2);
        joinCount = findViewById(R.id.join_text2);
        rankLayout = findViewById(R.id.club_rank_layout);
        avatar1 = findViewById(R.id.avatar_1);
        avatar2 = findViewById(R.id.avatar_2);
        avatar3 = findViewById(R.id.avatar_3);
        rankTitle = findViewById(R.id.club_rank);
        remark = findViewById(R.id.remark);
        // With the large-text preference on, the remark is held to one line so the header keeps
        // its height, otherwise two lines.
        if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
            remark.setLines(1);
        } else {
            remark.setLines(2);
        }

        gridView = findViewById(R.id.grid_view);
        topicAdapter = new TopicAdapter2(this);
        gridView.setAdapter(topicAdapter);

        tabLayout = findViewById(R.id.tab_view);
        viewPager = findViewById(R.id.vp_pager);
        // The adapter is built from tabTitles and fragments, which initListeners fills, so that
        // method must have run before this one.
        pagerAdapter = new BaseVpAdapter(this.getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Marks the first tab as selected so the tab bar matches the pager's starting page.
        tabLayout.onPageSelected(0);

        postButton = findViewById(R.id.post_layout);

        guideIcon = findViewById(R.id.audio_flow_guide);
        // The guide shows only until the preference is stored: it bounces 30px down and back every
        // 500ms, then after 8000ms fades out and stores the preference so it never shows again.
        if (!OkmApplication.getPreferences().getBoolean("guide_club_detail")) {
            guideIcon.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 30);
            translateAnimation.setDuration(500);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            guideIcon.startAnimation(translateAnimation);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation disappearAn = AnimationUtils.loadAnimation(ClubDetailActivity.this, R.anim.anim_scale_disappear);
                    guideIcon.startAnimation(disappearAn);
                    guideIcon.setVisibility(View.GONE);
                    OkmApplication.getPreferences().putBoolean("guide_club_detail", true);
                }
            }, 8000);
        }
    }

    @Override
    public void initData2() {
        // Sets the starting title bar state; the method returns at once if the content row is
        // already visible.
        showSolidTitleBar();
        titleLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        postButton.setOnClickListener(this);
        guideIcon.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // For example, with a range of 600, an offset of -540 gives 0.9 and the
                // transparent bar, while -580 gives about 0.97 and the solid bar; with a range of
                // 0 the float division gives NaN, the comparison is false, and the solid bar is
                // kept.
                int totalScrollRange = layout.getTotalScrollRange();
                // Switch to the solid title bar once the header is almost collapsed
                if ((float) Math.abs(verticalOffset) / totalScrollRange < 0.95) {
                    showTransparentTitleBar();
                } else {
                    showSolidTitleBar();
                }
            }
        });
        tabLayout.setOnTabSelectListener(this);
        // The feed is requested only after every listener is attached, so a fast reply still finds
        // the views wired.
        initData();
    }

    @Override
    public void initListeners() {
        // Reads the launch extras; "1".equals also yields false when the "isB" extra is absent,
        // and a screen opened that way has slide-back turned off.
        clubId = getIntent().getStringExtra("clubId");
        isJoin = getIntent().getBooleanExtra("isJoin", false);
        fromMain = "1".equals((getIntent().getStringExtra("isB")) );
        if(fromMain){
            slideBackEnabled = false;
        }
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        Collections.addAll(tabTitles, tabNames);

        // Two list fragments for the same club with types 1 and 2, matching the order of tabNames.
        fragments.add(SpotTopicFragment.newInstance(1, clubId));
        fragments.add(SpotTopicFragment.newInstance(2, clubId));
    }

    @Override
    public void initParams() {
        // Every findViewById in initView depends on this layout having been set first.
        setContentView(R.layout.act_club_detail);

        // Set to 3 for as long as this screen exists; onDestroy removes the key again.
        OkmApplication.getPreferences().putInt("sp_video_upload_type", 3);
    }

    /**
     * Only hides the loading image; it does not request the club again.
     */
    public void reload() {
        hideLoadingImage();
    }

    /**
     * Needs clubData to be loaded; it sends 219 for a member and 218 otherwise, and
     * dispatchMessage turns these into leave and join requests.
     */
    public void toggleJoin() {
        Message msg = handler.obtainMessage();
        if (clubData.isJoin()) {
            msg.what = 219;
        } else {
            msg.what = 218;
        }
        handler.sendMessage(msg);
    }

    public void requestShortcutPermission() {
        // Checks the launcher's install-shortcut permission for this package; if it is granted the
        // shortcut is created and a toast is shown, otherwise a dialog offers to open the app's
        // settings.
        boolean granted = getPackageManager().checkPermission("com.android.launcher.permission.INSTALL_SHORTCUT", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            createShortcut(this);
            showToast("已添加到桌面");
        } else {
            permissionDialog = new CustomDialog(this);
            permissionDialog.setTitle("去设置中开启快捷方式权限？");
            permissionDialog.setLeftButton("取消", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.setRightButton("确定", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();

                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package: URI with this app's name makes the system open this app's own
                    // details page.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            });
            permissionDialog.show();
        }
    }

    private void initData() {
        // The reply comes back to dispatchMessage as 8494 with a detail bean or 8495 with none.
        OkmApplication.getApiRequester().getClubFeed(UserSession.getUserInfo().getUserCookie(), clubId, handler);
    }

    /**
     * Hands off to the base class's dialog helper with true.
     */
    public void showProgress() {
        showReportDialogFor(true);
    }

    /**
     * Does nothing below Android O. It reads clubData, so the club must already be loaded.
     */
    public void createShortcut(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on a new thread because loadImageSync blocks until the thumbnail bitmap is
            // fetched.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    ShortcutManager manager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
                    if (manager != null && manager.isRequestPinShortcutSupported()) {
                        Intent shortCutIntent = new Intent(context, ClubDetailActivity.class);
                        shortCutIntent.setAction(Intent.ACTION_VIEW);
                        // The shortcut reopens this screen with only the club id, so it opens
                        // without the join behaviour.
                        shortCutIntent.putExtra("clubId", clubData.getClubId());

                        ShortcutInfo shortcut;
                        Bitmap icon = ImageLoader.getInstance().loadImageSync(clubData.getThumbnail());
                        // Uses the club thumbnail as the icon when it loads, and the app icon when
                        // the bitmap is null; either way the shortcut id is the club id, so each
                        // club has one shortcut id.
                        if (icon != null) {
                            shortcut = new ShortcutInfo.Builder(context, clubData.getClubId())
                                    .setIcon(Icon.createWithBitmap(icon))
                                    .setShortLabel(clubData.getTitle())
                                    .setIntent(shortCutIntent)
                                    .build();
                        } else {
                            shortcut = new ShortcutInfo.Builder(context, clubData.getClubId())
                                    .setIcon(Icon.createWithResource(context, R.mipmap.app_icon))
                                    .setShortLabel(clubData.getTitle())
                                    .setIntent(shortCutIntent)
                                    .build();
                        }

                        Intent pinnedShortcutCallbackIntent = new Intent(context, MainActivity.class);
                        // The pin request reports back through a broadcast PendingIntent with
                        // request code 0 and FLAG_UPDATE_CURRENT, so later requests replace the
                        // extras of earlier ones.
                        PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        manager.requestPinShortcut(shortcut, successCallback.getIntentSender());
                    }
                }
            }.start();
        }
    }

    /**
     * The visibility check means the work runs only on a change to solid, so repeated offset
     * callbacks cost nothing once the bar is solid.
     */
    private void showSolidTitleBar() {
        if (titleContent.getVisibility() == View.VISIBLE) {
            return;
        }
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleIcon.setImageResource(2131232388);
        if (clubData != null && !TextHelper.isBlank(clubData.getTitle())) {
            // Titles shorter than 12 characters are shown whole; anything longer is cut to its
            // first 12 characters plus "...", so a 15-character title shows 12 characters and the
            // dots, and a title of exactly 12 also gets the dots.
            if (clubData.getTitle().length() < 12) {
                titleText.setText(clubData.getTitle());
            } else {
                titleText.setText(clubData.getTitle().substring(0, 12) + "...");
            }
        }
        rightIcon.setImageResource(2131232392);
        titleContent.setVisibility(View.VISIBLE);
        if (!titleBar.isClickable()) {
            titleBar.setClickable(true);
        }
        // White status bar with dark icons to match the solid title bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * Mirrors showSolidTitleBar: it does work only on a change to transparent, clears the title,
     * switches to white icons, and makes the bar unclickable so taps pass to the header.
     */
    private void showTransparentTitleBar() {
        if (titleContent.getVisibility() == View.GONE) {
            return;
        }
        titleBar.setBackgroundColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.transparent));
        titleIcon.setImageResource(com.aliyun.vodplayer.R.drawable.title_back_white);
        titleText.setText(null);
        rightIcon.setImageResource(com.aliyun.vodplayer.R.drawable.title_more_white);
        titleContent.setVisibility(View.GONE);
        if (titleBar.isClickable()) {
            titleBar.setClickable(false);
        }
        ImmersionBar.with(this).statusBarColor(com.bytedance.volc.vod.scenekit.R.color.transparent)
                .statusBarDarkFont(false).init();
    }

    /**
     * A null bean means a network failure and only shows a toast; a bean with error code "A00000"
     * is bound into the header; any other code shows the mapped error message.
     */
    private void onClubDetailLoaded(ClubDetailBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(bean.getError())) {
                clubData = bean.getData();
                if (clubData != null) {
                    GlideImageUtils.loadUrlImageSimple(this, clubData.getBackground(), clubBackground);
                    titleText4.setText(clubData.getTitle());
                    if (clubData.isJoin()) {
                        joinButton.setText("已加入");
                        joinButton.setBackgroundResource(R.drawable.gray_radius_21_bg);
                    } else {
                        joinButton.setText("加入");
                        joinButton.setBackgroundResource(R.drawable.common_radius_21_bg);
                    }
                    joinCount.setText(clubData.getJoinCount());
                    // With one user only the first avatar is loaded and the others get the blank
                    // oval; with two, the first two; with three or more, only entries 0 to 2 are
                    // used, so a list of five still fills exactly three avatars.
                    if (clubData.getUserList() != null && clubData.getUserList().size() > 0) {
                        if (clubData.getUserList().size() == 1) {
                            GlideImageUtils.loadUrlImageWithOptions(this, clubData.getUserList().get(0).getIcon(), avatar1);
                            avatar2.setImageResource(R.drawable.bg_oval_ffffff);
                            avatar3.setImageResource(R.drawable.bg_oval_ffffff);
                        } else if (clubData.getUserList().size() == 2) {
                            GlideImageUtils.loadUrlImageWithOptions(this, clubData.getUserList().get(0).getIcon(), avatar1);
                            GlideImageUtils.loadUrlImageWithOptions(this, clubData.getUserList().get(1).getIcon(), avatar2);
                            avatar3.setImageResource(R.drawable.bg_oval_ffffff);
                        } else {
                            GlideImageUtils.loadUrlImageWithOptions(this, clubData.getUserList().get(0).getIcon(), avatar1);
                            GlideImageUtils.loadUrlImageWithOptions(this, clubData.getUserList().get(1).getIcon(), avatar2);
                            GlideImageUtils.loadUrlImageWithOptions(this, clubData.getUserList().get(2).getIcon(), avatar3);
                        }
                    } else {
                        avatar1.setImageResource(R.drawable.bg_oval_ffffff);
                        avatar2.setImageResource(R.drawable.bg_oval_ffffff);
                        avatar3.setImageResource(R.drawable.bg_oval_ffffff);
                    }

                    rankTitle.setText(clubData.getClubNickname() + "排行榜");
                    remark.setText(clubData.getRemark());

                    // The adapter is given the club id as its keyword along with the topic list.
                    topicAdapter.setTopics(clubData.getTopics());
                    topicAdapter.setKeyword(clubId);
                    topicAdapter.notifyDataSetChanged();

                    // Refreshes the shared statics: the first topic's id and title when topics
                    // exist, and null for both when the list is empty or absent.
                    if (clubData.getTopics() != null && clubData.getTopics().size() > 0) {
                        topicId = clubData.getTopics().get(0).getTopicId();
                        topicTitle = clubData.getTopics().get(0).getTitle();
                        topics = clubData.getTopics();
                    } else {
                        topicId = null;
                        topicTitle = null;
                        topics = clubData.getTopics();
                    }
                }

                // Opened with a join request: join automatically if not yet a member
                if (isJoin) {
                    // The automatic join needs a logged-in user; without one the login screen
                    // opens and no join request is sent.
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(this);
                    } else {
                        if (clubData != null && !clubData.isJoin()) {
                            Message msg = handler.obtainMessage();
                            msg.what = 218;
                            handler.sendMessage(msg);
                        }
                    }
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            }
        }
    }

    private void onJoinResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(bean.getError())) {
                // On success the local flag is flipped, and on failure clubData is left as it
                // was. The button then follows clubData.
                clubData.setJoin(!clubData.isJoin());
                TipDialog.make(this, bean.getMsg(), 0).show();
            } else {
                showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            }
        }
        // Runs on every outcome, including a null bean, so the optimistic label set in onClick is
        // put back to match clubData whenever the request fails. It needs clubData to be non-null.
        updateJoinButton();
    }

    private void updateJoinButton() {
        joinButton.setText(clubData.isJoin() ? "已加入" : "加入");
        joinButton.setBackgroundResource(clubData.isJoin() ? R.drawable.gray_radius_21_bg : R.drawable.common_radius_21_bg);
    }

    /**
     * A null pack means a network failure. On success the join button and sign row are hidden even
     * if the data is null; with data, the total is saved on clubData, the reused dialog shows the
     * sign list and income, and the count text is reformatted.
     */
    private void onSignResult(ClubSignPack pack) {
        if (pack == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(pack.getError())) {
                joinButton.setVisibility(View.GONE);
                signLayout.setVisibility(View.GONE);
                if (pack.getData() != null) {
                    clubData.setTotalSign(pack.getData().getTotalSign());

                    if (signDialog == null) {
                        signDialog = new ClubSignDialog(this);
                    }
                    signDialog.bindSignData(pack.getData().getClubSignList(), pack.getData().getIncome(), pack.getData().getTotalSign());
                    signDialog.show();

                    signCountText.setText(String.format(getString(R.string.club_sign_count), pack.getData().getTotalSign()));
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the upload-type key that initParams set, so it lasts only for this screen's
        // lifetime.
        OkmApplication.getPreferences().remove("sp_video_upload_type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finishToMain();
                break;

            case R.id.right_layout:
                if (clubData == null) {
                    return;
                }

                // Loads the club into the share content first, then opens the share dialog with
                // the club's current join flag.
                fillFromClub(clubData);
                showShareDialogWithFlags(true , clubData.isJoin());

                MobclickAgent.onEvent(this, "C0102");
                break;

            case R.id.search_layout:
                // Opens club-topic search in mode 2 for this club with no keyword, under request
                // code 1026.
                startActivityForResult(SearchActivity.createClubTopicIntent(this, 2, clubId, null), 1026);
                break;

            case R.id.reconnect_btn:
                // Retry simply repeats the feed request; the result comes through the same handler
                // path.
                initData();
                break;

            case R.id.club_rank_layout:
                startActivity(ClubRankActivity.createIntent(this, clubId));
                break;

            case R.id.sign_layout:
                startActivity(new Intent(this, ClubSignActivity.class).putExtra("clubId", clubId));
                break;

            case R.id.join_text:
                // Login is checked before clubData, so a logged-out user is sent to log in even
                // before the club has loaded.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                if (clubData == null) {
                    return;
                }

                if (UserSession.isLoggedIn()) {
                    if (clubData != null) {
                        // Optimistic update: the label and background flip to the opposite state
                        // before the request is sent, and onJoinResult later resets them from
                        // clubData. Type 2 (leave) is sent for a member and 1 (join) otherwise,
                        // the same mapping dispatchMessage uses for 219 and 218.
                        joinButton.setBackgroundResource(clubData.isJoin() ? R.drawable.common_radius_21_bg : R.drawable.gray_radius_21_bg);
                        joinButton.setText(clubData.isJoin() ? "加入" : "已加入");
                        OkmApplication.getApiRequester().joinClub(UserSession.getUserInfo().getUserCookie(), clubData.getClubId(), clubData.isJoin() ? 2 : 1, handler);
                    }
                } else {
                    UserSession.startLogin(this);
                }
                break;

            case R.id.post_layout:
                openPost();
                MobclickAgent.onEvent(this, "C0101");
                break;

            case R.id.audio_flow_guide:
                // A tap hides the guide but does not store the preference, so it comes back on the
                // next visit unless the 8000ms timer has already stored it.
                Animation disappearAn = AnimationUtils.loadAnimation(this, R.anim.anim_scale_disappear);
                guideIcon.startAnimation(disappearAn);
                guideIcon.setVisibility(View.GONE);
                break;

            case R.id.actionbar_layout:
                // Reached only while the toolbar is clickable; the rest of the time the
                // transparent bar has turned click handling off on the title bar inside it.
                startActivity(ClubInfoActivity.createIntent(this, clubId));
                break;
        }
    }

    private void openPost() {
        // Posting needs a logged-in user and a loaded club; otherwise it opens login or does
        // nothing.
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }
        if (clubData == null) {
            return;
        }

        // Mode 4 is used with the topic id and title of the loaded club.
        startActivity(SpotPostActivity.createTopicListIntent(ClubDetailActivity.this, 4, topicId, topicTitle, clubData.getTopics(), true));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.hasExtra("project_json_path")){
            String project_json_path = intent.getStringExtra("project_json_path");
            startActivity(SpotPostActivity.createTopicProjectIntent(this, -1, topicId, topicTitle, project_json_path));
        }else if( intent.hasExtra("isRelease") && intent.getExtras() != null){
            viewPager.setCurrentItem(0);

            Object objectExtra = intent.getExtras().getSerializable("SpotData");
            SpotTopicFragment.addCachedSpot((SpotData)objectExtra);

            SpotTopicFragment.setNeedRefreshOnResume(true);
        }
    }

    @Override
    public void onTabReselect(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof BaseListNoRefreshFragment) {
            ((BaseListNoRefreshFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        switch (message.what) {
            // 218 joins the club, 219 leaves it
            case 218:
            case 219:
                // A logged-out user is sent to login instead; the request itself needs clubData to
                // be loaded.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }

                int type = message.what == 218 ? 1 : 2;
                OkmApplication.getApiRequester().joinClub(UserSession.getUserInfo().getUserCookie(), clubData.getClubId(), type, handler);
                break;

            case 8494:
                onClubDetailLoaded((ClubDetailBean) message.obj);
                break;
            case 8495:
                onClubDetailLoaded(null);
                break;

            case 8492:
                onJoinResult((BaseBean) message.obj);
                break;

            case 8493:
                onJoinResult(null);
                break;

            case 8525:
                onSignResult((ClubSignPack) message.obj);
                break;

            case 8526:
                onSignResult(null);
                break;

            // The message object is the chosen reason. It is reported along with the club's id.
            case 803:
                String shareParam = (String) message.obj;
                // Long.parseLong throws NumberFormatException if the club id is not numeric; the
                // reply arrives as 8336 or 8337.
                OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), Long.parseLong(clubId), shareParam, handler);
                break;

            // The success reply shows the share-count toast and closes the screen.
            case 8336:
                showToastRes(R.string.share_count);
                finish();
                break;

            case 8337:
                // The failure reply only shows the network toast and leaves the screen open.
                showToast("当前无网络，请稍后再试");
                break;
        }
    }
}
