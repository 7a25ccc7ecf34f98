/*
 * Hosts the five bottom tabs in a FragmentTabHost and routes intents, permission results and
 * network replies to them. Each tab indicator has its own click listener, so tapping the publish
 * tab opens the release dialog without selecting its empty fragment. Intents arriving at start or
 * through onNewIntent can pick a tab, add a newly published post to the follow and video lists, or
 * jump to a sub-page after a short delay. Network replies come in through dispatchMessage: unread
 * counts are stored and broadcast locally, the home pop-up image fills a floating view, and IP
 * location results refresh the current page.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.IpLocationBean;
import com.hw.okm.bean.MainPopBean;
import com.hw.okm.bean.MainPopData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.UnreadBean;
import com.hw.okm.bean.UnreadData;
import com.hw.okm.bean.WithdrawData;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.callback.PageCallback;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.fragment.EmptyFragment;
import com.hw.okm.fragment.MyFollowFragment;
import com.hw.okm.fragment.MyFragment;
import com.hw.okm.fragment.NiceFragment;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.fragment.VideoFragment;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.qiniu.VideoDetailFragment;
import com.hw.view.view.MainPopView;

import java.util.TimeZone;

/**
 * 主界面：首页、社区、发布、视频、我的 五个标签。
 * 发布标签不切换页面，只弹出发布框。
 */
public class MainActivity extends BaseShareAppCompatActivity {

    /** 未读数更新的本地广播，附带 unreadSystem、unreadUpdate */
    public static final String ACTION_UNREAD = "com.hw.okm.activity.MainActivity.ACTION_UNREAD";

    /**
     * TAB_TITLES and TAB_FRAGMENTS are parallel arrays. The title at index i serves as both the
     * tab id and its label, and index 2 is the publish slot.
     */
    private static final String[] TAB_TITLES = {"首页", "社区", "发布", "视频", "我的"};
    private static final Class<?>[] TAB_FRAGMENTS = {NiceFragment.class, SpotFragment.class,
            EmptyFragment.class, VideoFragment.class, MyFragment.class};

    private FragmentTabHost tabHost;
    /**
     * Unread dots, one per tab, filled in initView; handleUnread only ever toggles index 4.
     */
    private View[] tabMarks = new View[TAB_TITLES.length];
    private MainPopView popView;
    private MainPopData popData;
    /**
     * This becomes true once the user closes the floating icon. It is never reset here, so the
     * icon stays hidden for the rest of this activity's life.
     */
    private boolean popClosed;

    /**
     * Set through setCurrentPage; refreshCurrentPage calls onPageFinished on it after a location
     * change or a denied location request.
     */
    private PageCallback currentPage;
    private MyFragment secondaryPage;
    private WithdrawData withdrawInfo;

    /**
     * 123 定位（-3 为被拒绝）、126 相机（扫一扫）、128 日历（提现提醒）
     */
    public PermissionUtils.PermissionCallback reminderCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            switch (requestCode) {
                case 123:
                    // Once location is granted, IP location is requested, and its reply (8513 or
                    // 8514) refreshes the current page in dispatchMessage.
                    OkmApplication.getApiRequester().loadIpLocation(handler);
                    break;
                // When location is denied, the IP lookup is skipped and the current page is
                // refreshed directly.
                case -3:
                    refreshCurrentPage();
                    break;
                case 126:
                    if (secondaryPage != null) {
                        secondaryPage.onRetry();
                    }
                    break;
                case 128:
                    addWithdrawReminder();
                    break;
                default:
                    break;
            }
        }
    };

    public static Intent newIntent(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        return intent;
    }

    /**
     * 当前地区码：手动选择的优先
     */
    public static String getLocationCode() {
        return LocationUtils.getLocation();
    }

    /**
     * 当前地区名：手动选择的优先，其次是按 IP 定位的区县
     */
    public static String getLocationName() {
        // A manually chosen district in the cache wins when it is a non-blank String; otherwise
        // the district saved in preferences is returned.
        Object district = CacheManager.getInstance(OkmApplication.getInstance()).get("cache_location_district_last");
        if (district instanceof String && !TextHelper.isBlank((String) district)) {
            return (String) district;
        }
        return OkmApplication.getPreferences().getString(PrefKeys.locationDistrict);
    }

    @Override
    public void initParams() {
        // Turns off slide-back for this activity before the layout is set.
        slideBackEnabled = false;
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        tabHost = findViewById(android.R.id.tabhost);
        // setup has to run before addTab; the tab fragments are placed in pager_container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.pager_container);
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            View indicator = LayoutInflater.from(this).inflate(R.layout.tab_main_bottom, tabHost.getTabWidget(), false);
            ((TextView) indicator.findViewById(R.id.txt_tab)).setText(TAB_TITLES[i]);
            tabMarks[i] = indicator.findViewById(R.id.tab_mark);
            // The dots start hidden, and handleUnread shows the one on the "mine" tab.
            tabMarks[i].setVisibility(View.GONE);
            tabHost.addTab(tabHost.newTabSpec(TAB_TITLES[i]).setIndicator(indicator), TAB_FRAGMENTS[i], null);
            // 标签放在底部的 TabWidget 里（Robolectric 的 TabHost 把它加在 TabHost 自身上）
            if (indicator.getParent() != tabHost.getTabWidget()) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
                tabHost.getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Copied into a final local so that each listener keeps its own tab index.
            final int index = i;
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 发布标签只弹出发布框
                    if (index == 2) {
                        showReleaseDialog();
                    } else {
                        switchTab(index);
                    }
                }
            });
        }

        popView = new MainPopView(this);
        popView.setVisibility(View.GONE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(popView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData2() {
        tabHost.setOnTabChangedListener(new android.widget.TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Leaving the home tab hides the floating icon; coming back to it does not show
                // the icon again here.
                if (tabHost.getCurrentTab() != 0) {
                    hideFloatButton();
                }
            }
        });
        popView.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popClosed = true;
                hideFloatButton();
            }
        });
        popView.setOnClickCallback(new MainPopView.OnClickCallback() {
            @Override
            public void onClick() {
                openPop();
            }
        });
        // Pop-up loading and intent handling start only after the listeners are in place; the
        // pop-up reply arrives as 8517.
        OkmApplication.getApiRequester().getMainPop(UserSession.getUserInfo().getUserCookie(), handler);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent for later reads.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts are fetched on every resume, and only for logged-in users; the reply
        // arrives as 8226.
        if (UserSession.isLoggedIn()) {
            OkmApplication.getApiRequester().getUnread(UserSession.getUserInfo().getUserCookie(), handler);
        }
    }

    /**
     * tab：打开指定标签；isRelease：发布后回到社区关注页；taskType：去做任务；isJump：网页跳转
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // These checks are independent, so one intent may carry several of the extras, and a later
        // check can switch the tab again.
        if (intent.hasExtra("tab")) {
            switchTab(intent.getIntExtra("tab", 0));
        }
        if (intent.getBooleanExtra("isRelease", false)) {
            // The new post is queued only when it is present, and it goes into the video list only
            // if hasVideo is set. The tab still switches to community when there is no post.
            SpotData spot = (SpotData) intent.getSerializableExtra("SpotData");
            if (spot != null) {
                MyFollowFragment.addPendingSpot(spot);
                MyFollowFragment.setNeedRefresh(true);
                if (intent.getBooleanExtra("hasVideo", false)) {
                    VideoDetailFragment.addPendingSpot(spot);
                    VideoDetailFragment.setRefreshPending(true);
                }
            }
            jumpToTab(1, 0);
        }
        if (intent.hasExtra("taskType")) {
            // 2 阅读、3 评论、4 分享 在首页完成；9 在社区完成
            int taskType = intent.getIntExtra("taskType", 0);
            // Example: taskType 9 opens community (tab 1), while 2, 3, 4 or any other value opens
            // home.
            if (taskType == 9) {
                switchTab(1);
            } else {
                switchTab(0);
            }
        }
        if (intent.getBooleanExtra("isJump", false)) {
            handleJump(intent.getIntExtra("jumpType", 0));
        }
    }

    /**
     * 0 首页；1/12/13/11 社区的动态/热门/话题/圈子；3/31 视频的第 1/2 页；4 我的
     */
    private void handleJump(int jumpType) {
        // Unknown types do nothing, and 4 only switches the tab without choosing a sub-page.
        switch (jumpType) {
            case 0:
                jumpToTab(0, 0);
                break;
            case 1:
                jumpToTab(1, 0);
                break;
            case 12:
                jumpToTab(1, 1);
                break;
            case 13:
                jumpToTab(1, 2);
                break;
            case 11:
                jumpToTab(1, 3);
                break;
            case 3:
                jumpToTab(3, 1);
                break;
            case 31:
                jumpToTab(3, 2);
                break;
            case 4:
                switchTab(4);
                break;
            default:
                break;
        }
    }

    /**
     * 切换标签后，待子页面建好再选中其中的第 page 页
     */
    private void jumpToTab(int tab, final int page) {
        switchTab(tab);
        // The 200 ms delay gives the tab host time to attach the new fragment. If the fragment is
        // still not attached, the instanceof checks fail and no sub-page is selected. Home uses
        // setCurrentPage while the other tabs use selectTab.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pager_container);
                if (fragment instanceof NiceFragment) {
                    ((NiceFragment) fragment).setCurrentPage(page);
                } else if (fragment instanceof SpotFragment) {
                    ((SpotFragment) fragment).selectTab(page);
                } else if (fragment instanceof VideoFragment) {
                    ((VideoFragment) fragment).selectTab(page);
                }
            }
        }, 200);
    }

    public void switchTab(int index) {
        // Called with index 2, this selects the empty publish fragment; tab clicks avoid that path
        // by opening the release dialog instead.
        tabHost.setCurrentTab(index);
    }

    public FragmentTabHost getTabHost() {
        return tabHost;
    }

    public void setCurrentPage(PageCallback page) {
        currentPage = page;
    }

    public void setSecondaryPage(MyFragment page) {
        secondaryPage = page;
    }

    public void setWithdrawInfo(WithdrawData withdrawData) {
        withdrawInfo = withdrawData;
    }

    /**
     * 重新定位后刷新首页
     */
    public void reloadMainData() {
        // Requests location under code 123; the callback continues with an IP lookup, or with a
        // plain refresh on -3.
        PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 123, reminderCallback);
    }

    private void refreshCurrentPage() {
        if (currentPage != null) {
            currentPage.onPageFinished();
        }
    }

    // ==================== 首页悬浮图标（首页弹窗） ====================

    public void showFloatButton() {
        // The icon needs pop-up data and must not have been closed by the user.
        if (popData != null && !popClosed) {
            popView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloatButton() {
        popView.setVisibility(View.GONE);
    }

    public void hideFloatButtonQuick(boolean animate) {
        popView.setVisibility(View.GONE);
    }

    public void updateFloatButtonIcon(int position) {
        showFloatButton();
    }

    private void openPop() {
        if (popData == null) {
            return;
        }
        // A link takes priority over a news id; when neither is set, tapping does nothing.
        if (!TextHelper.isBlank(popData.getPopLink())) {
            startActivity(WebActivity.getUrlIntent(this, popData.getPopLink()));
        } else if (!TextHelper.isBlank(popData.getNewsId())) {
            startActivity(BaseShareNewsActivity.createIntentByStringId(this, popData.getNewsId(),
                    popData.getNewsType(), null));
        }
    }

    // ==================== 视频全屏 ====================

    public void enterFullScreen() {
        // Hides the status bar and the bottom tabs; exitFullScreen brings both back.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tabHost.getTabWidget().setVisibility(View.GONE);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tabHost.getTabWidget().setVisibility(View.VISIBLE);
    }

    /**
     * 把提现时间加入日历提醒
     */
    private void addWithdrawReminder() {
        // Without withdrawal data from setWithdrawInfo, the permission result adds nothing.
        if (withdrawInfo == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, com.kyle.calendarprovider.calendar.CalendarProviderManager.obtainCalendarAccountID(this));
            values.put(CalendarContract.Events.TITLE, withdrawInfo.getRemindTitle());
            // Start and end are multiplied by 1000, so they are taken as seconds and stored as
            // milliseconds; for example 60 becomes 60000.
            values.put(CalendarContract.Events.DTSTART, withdrawInfo.getWithdrawStart() * 1000);
            values.put(CalendarContract.Events.DTEND, withdrawInfo.getWithdrawEnd() * 1000);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            // The secondary page is marked only if the insert does not throw; any exception is
            // printed and otherwise ignored.
            if (secondaryPage != null) {
                secondaryPage.setRemindReserved(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地区后（NiceFragment 打开的 LocationActivity）刷新首页
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            refreshCurrentPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the three codes that reminderCallback handles go through PermissionUtils; all other
        // codes go to the parent.
        if (requestCode == 123 || requestCode == 126 || requestCode == 128) {
            PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, reminderCallback);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        // 8513 与搜索圈子的失败码相同，不交给父类
        if (msg.what == 8513) {
            // The IP location is saved only for a successful reply with data, but the page is
            // refreshed either way, and also on 8514.
            IpLocationBean bean = (IpLocationBean) msg.obj;
            if (bean != null && "A00000".equals(bean.getError()) && bean.getData() != null) {
                LocationUtils.saveIpLocation(bean.getData());
            }
            refreshCurrentPage();
            return;
        } else if (msg.what == 8514) {
            refreshCurrentPage();
            return;
        }
        // All other messages reach the parent first, and the unread and pop-up replies are then
        // handled here as well.
        super.dispatchMessage(msg);
        if (msg.what == 8226) {
            handleUnread((UnreadBean) msg.obj);
        } else if (msg.what == 8517) {
            handleMainPop((MainPopBean) msg.obj);
        }
    }

    /**
     * 保存各类未读数，标记“我的”标签，并通知“我的”页面
     */
    private void handleUnread(UnreadBean bean) {
        if (bean == null || !"A00000".equals(bean.getError()) || bean.getData() == null) {
            return;
        }
        UnreadData data = bean.getData();
        // All seven counts are saved, but only notices and updates drive the dot on the "mine"
        // tab. Example: 0 notices and 2 updates show the dot, while 0 and 0 hide it.
        OkmApplication.getPreferences().putInt(PrefKeys.unreadComment, data.getCommentUnread());
        OkmApplication.getPreferences().putInt(PrefKeys.unreadPraise, data.getPraiseUnread());
        OkmApplication.getPreferences().putInt(PrefKeys.unreadFollow, data.getFollowUnread());
        OkmApplication.getPreferences().putInt(PrefKeys.unreadLetter, data.getLetterUnread());
        OkmApplication.getPreferences().putInt(PrefKeys.unreadMention, data.getAtUnread());
        OkmApplication.getPreferences().putInt(PrefKeys.unreadSystem, data.getNoticeUnread());
        OkmApplication.getPreferences().putInt(PrefKeys.unreadUpdate, data.getUpdateUnread());
        tabMarks[4].setVisibility(data.getNoticeUnread() + data.getUpdateUnread() > 0 ? View.VISIBLE : View.GONE);

        // A local broadcast sends the same two counts to any registered receiver.
        Intent intent = new Intent(ACTION_UNREAD);
        intent.putExtra("unreadSystem", data.getNoticeUnread());
        intent.putExtra("unreadUpdate", data.getUpdateUnread());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void handleMainPop(MainPopBean bean) {
        // A reply without an image is ignored, so popData stays unset and the icon never appears.
        if (bean == null || !"A00000".equals(bean.getError()) || bean.getData() == null
                || TextHelper.isBlank(bean.getData().getImg())) {
            return;
        }
        popData = bean.getData();
        GlideImageUtils.loadUrlImageWithFlag(this, popData.getImg(), popView.getIconView(), false);
        // The icon appears at once only when the home tab is current; otherwise it waits for a
        // later showFloatButton call.
        if (tabHost.getCurrentTab() == 0) {
            showFloatButton();
        }
    }
}
