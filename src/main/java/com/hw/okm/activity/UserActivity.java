/*
 * Shows one user's profile page. It fetches the user record, builds one tab per entry of the
 * returned info list, and pages the selected tab's items into a single list whose adapter draws
 * spots, news or topics depending on the tab type. Clicks inside rows and dialogs, and the network
 * replies, arrive as handler Messages that dispatchMessage routes by their what code. A row action
 * stores the tapped row in a position field so that the matching reply callback can update that
 * row and then reset the field to -1. Scrolling the list toggles the title text, the tab bar and
 * the follow button, and it drives video autoplay in the list.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.FeedListAdapter;
import com.hw.okm.base.BaseShareUserActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.bean.UserFromData;
import com.hw.okm.bean.UserPack;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.dialog.MoreVideoDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.hw.view.view.AutoListView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/*
 * 用户详情页，包括个人说和个人主页
 */
public class UserActivity extends BaseShareUserActivity implements View.OnClickListener {
    // 关注结果：1-已关注，2-已取消关注
    public static int followState;

    /**
     * Second title bar. A click on it scrolls the list back to the top, and it is clickable only
     * while the title text is showing.
     */
    private RelativeLayout titleLayout2;
    private ImageView leftButton, rightButton, searchButton, moreButton;

    // 数据
    private List<SpotData> spotList;
    /**
     * newsList holds the rows of tabs 2, 3, 6 and 8, and topicList holds the rows of tab 4. Like
     * spotList, each list is cleared only when a non-empty page 1 arrives and is appended to
     * otherwise.
     */
    private List<NewsData> newsList;
    private List<TopicData> topicList;

    // 操作
    private int praisePosition = -1, operatePosition = -1,
            newsPosition = -1, feedPosition = -1, recommendPosition = -1,
            votePosition = -1, topicVotePosition = -1,
            commentPraisePosition = -1;
    /**
     * The int carried in msg.obj of message 151, passed unchanged to followUserByType as the
     * request type.
     */
    private int recommendRequestType;

    /**
     * Tab strip. It stays GONE while the list sits at its top and is revealed with an animation by
     * showHeaderBar.
     */
    private LinearLayout tabBar;
    private HorizontalScrollView tabScroll;
    /**
     * Holds one inflated view per entry of userInfoList. onUserLoaded empties it and rebuilds it
     * on every successful user load.
     */
    private LinearLayout tabContainer;
    /**
     * Paged list. Its load-more callback bumps pageNumber, and the page results feed back through
     * onMessageReceived.
     */
    private AutoListView listView;
    /**
     * Follow button. It is shown only for another user who is not yet followed, and only while the
     * tab bar is visible.
     */
    private LinearLayout followLayout;

    /**
     * Filled with the user's icon once the user record loads.
     */
    private ImageView avatarView;

    /**
     * 子项更多操作
     */
    private MoreVideoDialog moreVideoDialog;

    private UserData user; // 用户信息
    /**
     * Each entry becomes one tab. The entry's from value is stored as that tab's tag and becomes
     * currentTab when the tab is picked.
     */
    private List<UserFromData> userInfoList; // 用户tab列表

    /**
     * Holds the from value of the selected tab, not its index. It is sent as the type to
     * getUserInfos and is compared against 2, 3, 4, 6 and 8 to pick the reply type.
     */
    private int currentTab; // 当前资料类型

    /**
     * Read from the isJumpEnd extra. When set, the last tab is selected, and the tab strip is
     * scrolled fully right the first time it appears.
     */
    private boolean jumpToEnd; // 是否跳到最后的tab
    /**
     * Makes the jump-to-end scroll of the tab strip happen at most once per activity.
     */
    private boolean scrolledToEnd; // 是否已滚动到末尾
    /**
     * Three parallel lists, so index i in each refers to the same tab. Each view in tabViews
     * carries its tab's from value as an Integer tag.
     */
    List<RelativeLayout> tabViews;
    List<TextView> tabTitles;
    List<View> tabIndicators;

    /**
     * Receives the three data lists and the handler, so its rows can post messages that
     * dispatchMessage handles.
     */
    private FeedListAdapter adapter; // 适配器
    /**
     * Starts and stops videos in rows as they cross the vertical band set up in initView.
     */
    private ListAutoPlayHelper videoHelper;

    /**
     * 用于停止列表fling的反射变量
     */
    private static Method endFlingMethod;
    private static Field flingRunnableField;

    static {
        // Looks up the private fling runnable of AbsListView and its endFling method once per
        // class load, through reflection.
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        } catch (Exception e) {
            // If either lookup fails, a null endFlingMethod turns stopListFling into a no-op.
            endFlingMethod = null;
        }
    }

    /**
     * True while the title text is cleared, which is the initial state. showTitle acts only when
     * it is true and flips it to false, and hideTitle does the reverse, so repeated scroll events
     * do not reset the text each time.
     */
    private boolean titleShown = true;
    /**
     * True while the tab strip is hidden. showHeaderBar and hideHeaderBar act only on a change of
     * this flag.
     */
    private boolean headerHidden = true;

    /* --------------------------------- 页面生命周期 -----------------------------------*/

    public static Intent newIntent(Context context, long uid) {
        // Opens the profile for a numeric uid, passed as a long extra under "uid".
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }

    /**
     * Same as newIntent, plus the isJumpEnd flag that makes the page open on its last tab.
     */
    public static Intent newIntentJumpEnd(Context context, long uid, boolean jumpEnd) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isJumpEnd", jumpEnd);
        return intent;
    }

    /**
     * Passes only a "name" extra and no uid.
     */
    public static Intent newIntentByName(Context context, String name) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("name", name);
        return intent;
    }

    /**
     * Puts the uid under the same "uid" key as newIntent, but as a String rather than a long.
     */
    public static Intent newIntentByStringUid(Context context, String uid, boolean jumpEnd) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isJumpEnd", jumpEnd);
        return intent;
    }

    @Override
    public void initParams() {
        setContentView(2131558540);
    }

    @Override
    public void initView() {
        // Looks up the title and tab views. The title text view goes into titleText, which is not
        // declared in this class.
        titleLayout2 = findViewById(R.id.title_layout_2);
        leftButton = findViewById(R.id.iv_left);
        rightButton = findViewById(R.id.iv_right);
        searchButton = findViewById(R.id.search_button);
        moreButton = findViewById(R.id.iv_top);

        titleText = findViewById(R.id.tv_title);
        tabBar = findViewById(R.id.tab_bar);
        tabScroll = findViewById(R.id.tab_scroll);
        tabContainer = findViewById(R.id.tab_container);

        listView = findViewById(R.id.list_view);
        // The adapter is handed the current references of the three data lists, and later calls
        // mutate those lists in place before notifying it.
        adapter = new FeedListAdapter(this, spotList, newsList, topicList, handler);
        adapter.setScrollToEnd(jumpToEnd);
        listView.setAdapter(adapter);

        followLayout = findViewById(R.id.follow_layout);
        avatarView = findViewById(R.id.head_top_iv);


        initEmptyViews();

        // The autoplay band spans 180 dp above and below the screen's centre. For example, a 2000
        // px screen at density 3 gives 1000 − 540 = 460 to 1000 + 540 = 1540 px.
        int playTop = CommonUtil.getScreenHeight(this) / 2 - CommonUtil.dip2px(this, 180);
        int playBottom = CommonUtil.getScreenHeight(this) / 2 + CommonUtil.dip2px(this, 180);
        // 自动播放
        videoHelper = new ListAutoPlayHelper(R.id.llv_news_video_play, playTop, playBottom);
    }

    @Override
    public void initListeners() {
        // Reads the jump flag and creates the empty lists that onMessageReceived later fills.
        jumpToEnd = getIntent().getBooleanExtra("isJumpEnd", false);
        spotList = new ArrayList<>();
        newsList = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    @Override
    public void initData2() {
        // Shows the loading state, wires every click target to onClick and sets up paging and
        // scroll tracking, then starts the first request.
        showLoading();
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        titleLayout2.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);

        // Load more: the next page is requested with the same currentTab. Only refreshTabs and
        // refreshData reset the page to 1.
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                pageNumber++;
                loadData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Uses only the first visible child. Its negative top is how far the header row
                // has scrolled off, and its height is the full scroll range of that row.
                View c = view.getChildAt(0);
                if (c != null) {
                    int scrollY = -c.getTop();
                    int imageHeight = c.getHeight();
                    if (firstVisibleItem == 0 && scrollY == 0) {
                        // 其实就是在顶部，header完全显示时的状态
                        hideTitle();
                        hideHeaderBar();
                    } else if (firstVisibleItem == 0 && scrollY > 0 && scrollY <= imageHeight) {
                        // 刚离顶部
                        float rate = scrollY / (float) imageHeight;
                        // The title appears once 10% of the header row is scrolled away, and the
                        // tab bar once 85% is. For example, with a 400 px header, scrollY 40 gives
                        // a rate of 0.1, so the title is shown but the bar stays hidden, and
                        // scrollY 340 gives 0.85, which also shows the bar.
                        if (rate < 0.1) {
                            hideTitle();
                        } else {
                            showTitle();
                        }
                        if (rate < 0.85f) {
                            hideHeaderBar();
                        } else {
                            showHeaderBar();
                        }
                    } else {
                        showTitle();
                        showHeaderBar();
                    }
                }
                // Passes the index one past the last visible row as the end of the visible range.
                videoHelper.onScroll((ListView) view, firstVisibleItem, firstVisibleItem + visibleItemCount, visibleItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Both the list's own load-more logic and the autoplay helper need each scroll
                // state change.
                listView.handleScrollStateChanged(view, scrollState);
                videoHelper.onScrollStateChanged((ListView) view, scrollState);
            }
        });

        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {

        // 用户详细资料
        OkmApplication.getApiRequester().getMyInfo(UserSession.getUserInfo().getUserCookie(),
                pendingId, pendingUrl, handler);
        // Looks up the user by pendingId when it is positive, and otherwise by pendingUrl when
        // that is not blank.
        if (pendingId > 0) {
            // 查询用户频道信息
            OkmApplication.getApiRequester().getMyInfo(UserSession.getUserInfo().getUserCookie(),
                    pendingId, null, handler);
        } else if (!TextHelper.isBlank(pendingUrl)) {
            OkmApplication.getApiRequester().getMyInfo(UserSession.getUserInfo().getUserCookie(),
                    0, pendingUrl, handler);
        }
    }

    /**
     * 点击切换tabs
     */
    private void refreshTabs() {
        // 展示指定tab
        stopListFling(listView);
        GSYVideoManager.releaseAllVideos();
        // Marks as selected the tab whose tag equals currentTab: bold text, the master colour and
        // a visible indicator. Every other tab gets plain black text and no indicator.
        for (int i = 0; i < tabViews.size(); i++) {
            if ((int) tabViews.get(i).getTag() == currentTab) {
                tabTitles.get(i).setTextColor(getResources().getColor(R.color.master));
                tabTitles.get(i).setTypeface(Typeface.DEFAULT_BOLD);
                tabIndicators.get(i).setVisibility(View.VISIBLE);
            } else {
                tabTitles.get(i).setTextColor(getResources().getColor(
                        com.bytedance.volc.vod.scenekit.R.color.black));
                tabTitles.get(i).setTypeface(Typeface.DEFAULT);
                tabIndicators.get(i).setVisibility(View.GONE);
            }
        }
        // The adapter learns the new tab type before the redraw, and the first page of that tab is
        // then requested from page 1.
        adapter.setTabType(currentTab);
        adapter.notifyDataSetChanged();
        // 加载tab数据
        pageNumber = 1;
        loadData();
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // Within the first 60 rows the list scrolls smoothly by −Integer.MAX_VALUE, which stops at
        // the top. Farther down, it jumps there directly with setSelection.
        if (listView.getFirstVisiblePosition() < 60) {
            listView.smoothScrollBy(-2147483647, 500);
        } else {
            listView.setSelection(0);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean scrollToTop) {
        if (scrollToTop) {
            scrollToTop();
        }
        pageNumber = 1;
        loadData();
    }

    /**
     * 显示title
     */
    private void showTitle() {
        // Fills the title with the user's name, when one is loaded, and makes the title bar
        // clickable for scroll-to-top.
        if (!titleShown) {
            return;
        }
        titleShown = false;
        if (user != null) {
            titleText.setText(user.getName());
        }
        if (!titleLayout2.isClickable()) {
            titleLayout2.setClickable(true);
        }
    }

    /**
     * 隐藏title
     */
    private void hideTitle() {
        // Clears the title text and stops the title bar from taking clicks.
        if (titleShown) {
            return;
        }
        titleShown = true;
        titleText.setText(null);
        if (titleLayout2.isClickable()) {
            titleLayout2.setClickable(false);
        }
    }

    /**
     * 显示栏目导航
     */
    private void showHeaderBar() {
        if (!headerHidden) {
            return;
        }
        headerHidden = false;
        // Shows and animates the strip only if it is currently GONE.
        if (tabBar.getVisibility() == View.GONE) {
            tabBar.setVisibility(View.VISIBLE);
            tabBar.startAnimation(AnimationUtils.loadAnimation(this, 2130772070));
            // Scrolls the strip to its right end after 200 ms so the last tab is in view.
            // scrolledToEnd keeps this to one time.
            if (jumpToEnd && !scrolledToEnd) {
                scrolledToEnd = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                }, 200);
            }
        }
        // The follow button appears only for someone other than the signed-in user who is not
        // followed yet.
        if (user != null && user.getUid() != UserSession.getUserInfo().getUid()
                && !user.isFollow()) {
            followLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏栏目导航
     */
    private void hideHeaderBar() {
        if (headerHidden) {
            return;
        }
        headerHidden = true;
        tabBar.setVisibility(View.GONE);
        // The follow button is hidden together with the tab bar, except on the signed-in user's
        // own profile.
        if (user != null && user.getUid() != UserSession.getUserInfo().getUid()) {
            followLayout.setVisibility(View.GONE);
        }
    }

    private void onUserLoaded(UserPack response) {
        // A null response stands for a failed request, so the page shows the empty view with a
        // no-network toast.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoadingImage();
            return;
        }
        // "A00000" is the success code checked by every reply handler in this class. Any other
        // code is turned into a toast through ErrorMessages.
        if ("A00000".equals(response.getError())) {
            if (response.getData() == null) {
                // A successful reply without data shows the empty layout with an image and stops
                // here, before any tab is built.
                showEmptyImage(2131232045);
                emptyLayout.setVisibility(View.VISIBLE);
                hideLoadingImage();
                return;
            }

            user = response.getData().getUser();
            userInfoList = response.getData().getInfo();

            adapter.setUserWithFroms(user, userInfoList);

            if (userInfoList != null && userInfoList.size() > 0) {
                // On the first load the three tab lists are created. On a reload they are cleared
                // along with the container, so tabs are never duplicated.
                if (tabViews == null) {
                    tabViews = new ArrayList<>();
                    tabTitles = new ArrayList<>();
                    tabIndicators = new ArrayList<>();
                } else {
                    tabViews.clear();
                    tabTitles.clear();
                    tabIndicators.clear();
                    tabContainer.removeAllViews();
                }
                for (final UserFromData info : userInfoList) {
                    RelativeLayout view = (RelativeLayout) LayoutInflater.from(this)
                            .inflate(2131559226, tabContainer, false);
                    view.setTag(info.getFrom());
                    TextView infoTitle = view.findViewById(R.id.channel_item_title);
                    infoTitle.setText(info.getName());
                    View indicator = view.findViewById(R.id.indicator);
                    tabContainer.addView(view);
                    tabViews.add(view);
                    tabTitles.add(infoTitle);
                    tabIndicators.add(indicator);
                }
                // The initial tab is the last entry when jumpToEnd is set and the first entry
                // otherwise. refreshTabs then highlights it and loads its first page.
                if (jumpToEnd) {
                    currentTab = userInfoList.get(userInfoList.size() - 1).getFrom();
                } else {
                    currentTab = userInfoList.get(0).getFrom();
                }
                refreshTabs();

                // Tapping the already selected tab does nothing. Any other tab becomes current and
                // is reloaded from page 1.
                for (final RelativeLayout tabView : tabViews) {
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            int tag = (int) tabView.getTag();
                            if (currentTab == tag) {
                                return;
                            }
                            currentTab = tag;
                            refreshTabs();
                        }
                    });
                }
            }

            GlideImageUtils.loadUrlImageWithOptions(this, user.getIcon(), avatarView);
            emptyLayout.setVisibility(View.GONE);
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
            emptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoadingImage();
    }

    // --------数据结果
    @Override
    protected void onDataLoaded() {
        // Requests page pageNumber, 20 items at a time, of the currentTab items belonging to the
        // loaded user. It needs user to be set already.
        OkmApplication.getApiRequester()
                .getUserInfos(UserSession.getUserInfo().getUserCookie(), user.getUid(),
                        currentTab, pageNumber, 20, handler);
    }

    @Override
    protected void onMessageReceived(Message msg) {
        // Chooses the reply type by the current tab. BnBean fills newsList for tabs 2, 3, 6 and 8,
        // and TopicPack fills topicList for tab 4. A SpotPack fills spotList whatever the tab is.
        if ((currentTab == 2 || currentTab == 3 || currentTab == 6 ||
                currentTab == 8)
                && msg.obj instanceof BnBean) {
            BnBean response = (BnBean) msg.obj;
            if ("A00000".equals(response.getError())) {
                if (response.getData().getNews() != null && response.getData().getNews().size() > 0) {
                    // Page 1 replaces the old rows, so switching tabs or refreshing does not keep
                    // rows from before.
                    if (pageNumber == 1) {
                        newsList.clear();
                    }
                    newsList.addAll(response.getData().getNews());
                    adapter.notifyDataSetChanged();
                }
                // Paging state is updated only on a success reply, even when the page came back
                // empty.
                listView.setHasMore(response.getData().isRemaining());
                listView.onLoadComplete();
            }
        } else if (currentTab == 4 && msg.obj instanceof TopicPack) {
            TopicPack response = (TopicPack) msg.obj;
            if ("A00000".equals(response.getError())) {
                if (response.getData().getTopics() != null && response.getData().getTopics().size() > 0) {
                    if (pageNumber == 1) {
                        topicList.clear();
                    }
                    topicList.addAll(response.getData().getTopics());
                    adapter.notifyDataSetChanged();
                }
                listView.setHasMore(response.getData().isRemaining());
                listView.onLoadComplete();
            }
        } else if (msg.obj instanceof SpotPack) {
            SpotPack response = (SpotPack) msg.obj;
            if ("A00000".equals(response.getError())) {
                if (response.getData().getFeeds() != null && response.getData().getFeeds().size() > 0) {
                    if (pageNumber == 1) {
                        spotList.clear();
                    }
                    spotList.addAll(response.getData().getFeeds());
                    adapter.notifyDataSetChanged();
                }
                listView.setHasMore(response.getData().isRemaining());
                listView.onLoadComplete();
            }
        }
    }

    private void followUser() {
        // followUser and unfollowUser send their replies to the handler, and dispatchMessage
        // passes them on to onFollowed and onUnfollowed.
        OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), user.getUid(), handler);
    }

    private void unfollowUser() {
        OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), user.getUid(), handler);
    }

    /**
     * 停止列表fling
     */
    public static void stopListFling(ListView listView) {
        // Ends any fling in progress so that switching tabs starts from a still list. If no fling
        // runnable exists yet, the invoke throws, and that error is swallowed.
        if (endFlingMethod != null) {
            try {
                endFlingMethod.invoke(flingRunnableField.get(listView));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 单击事件执行
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finishToMain();
                break;
            case R.id.iv_right:
                if (user == null) {
                    return;
                }
                fillFromUser(user);
                // The share dialog gets false on the signed-in user's own profile and true on
                // anyone else's.
                if (user.getUid() == UserSession.getUserInfo().getUid()) {
                    showUserShareDialog(false);
                } else {
                    showUserShareDialog(true);
                }
                break;
            case R.id.search_button:
                if (user == null) {
                    return;
                }
                startActivity(UserSearchActivity.newIntent(this, 0, user.getUid()));
                break;
            case R.id.iv_top:
                if (user == null) {
                    return;
                }
                setUserId(user);
                showUserPoster();
                break;
            case R.id.title_layout_2:
                scrollToTop();
                break;
            case R.id.follow_layout:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                // The floating follow button can only follow. Unfollowing goes through message
                // 402.
                if (!user.isFollow()) {
                    followUser();
                }
                break;
            // Retries the user lookup from the start.
            case R.id.loading_image:
                initData();
                break;
            default:
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Each request here is paired with two reply codes. The first carries the response object,
        // and the second calls the same callback with null, which that callback shows as a
        // no-network toast.
        super.dispatchMessage(msg);

        if (msg.what == 8265) {
            onUserLoaded((UserPack) msg.obj);
        } else if (msg.what == 8272) {
            onUserLoaded(null);
        } else if (msg.what == 201){
            // Messages 201 and 202 differ only in the last praise argument, 1 or 0. The row index
            // is kept in praisePosition for onSpotPraised.
            praisePosition = msg.arg1;
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(),
                    spotList.get(praisePosition).getFeedId(), 1, handler);
        } else if(msg.what == 202){
            // 1-点赞，0-取消点赞
            praisePosition = msg.arg1;
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(),
                    spotList.get(praisePosition).getFeedId(), 0, handler);
        } else if (msg.what == 8263) {
            onSpotPraised((SpotPraiseBean) msg.obj);
        } else if (msg.what == 8264) {
            onSpotPraised(null);
        } else if (msg.what == 8279) {
            onFollowed((BaseBean) msg.obj);
        } else if (msg.what == 8280) {
            onFollowed(null);
        } else if (msg.what == 8281) {
            onUnfollowed((BaseBean) msg.obj);
        } else if (msg.what == 8288) {
            onUnfollowed(null);
        } else if (msg.what == 501) {
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            if (user == null) {
                return;
            }
            // 聊天
            startActivity(MsgLetterDetailActivity.newIntent(
                    this, user.getUid(), user.getName()));
        } else if (msg.what == 402) {
            // Toggles the follow state of the page's user, based on the follow flag it has now.
            if (user == null) {
                return;
            }
            // 用户关注
            if (user.isFollow()) {
                unfollowUser();
            } else {
                followUser();
            }
        } else if (msg.what == 101) {
            // 切换到指定的tab
            currentTab = msg.arg1;
            refreshTabs();
        } else if (msg.what == 204) {
            // Fills the share content from the tapped feed and opens the share dialog.
            int position = msg.arg1;
            // 转发动态
            fillFromSpot(spotList.get(position));
            showShareDialog();
        } else if (msg.what == 205) {
            // operatePosition is kept for the report (803) and block (805) requests that follow
            // the report dialog. It is cleared only after the 8336 reply removes that row.
            operatePosition = msg.arg1;
            showReportDialog();
        } else if (msg.what == 803) {
            String text = (String) msg.obj;
            // msg.obj carries the report text chosen in the report dialog. The feed is the row
            // saved by message 205.
            OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(),
                    spotList.get(operatePosition).getFeedId(), text, handler);
        } else if (msg.what == 805) {
            // Blocks the author of the reported row, not the page's user.
            OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(),
                    spotList.get(operatePosition).getUser().getUid(), 1, handler);
        } else if (msg.what == 806) {
            // 不感兴趣
            OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(),
                    user.getUid(), 1, handler);
        } else if (msg.what == 8337 || msg.what == 8417) {
            showToast("当前无网络，请稍后再试");
        } else if (msg.what == 8416) {
            // A successful block closes the page after the toast.
            showToastRes(2131887297);
            finish();
        } else if (msg.what == 8336) {
            showToastRes(2131887297);
            // Only a pending row, one with a position other than -1, is removed.
            if (operatePosition != -1) {
                spotList.remove(operatePosition);
                adapter.notifyDataSetChanged();
                operatePosition = -1;
            }
        } else if (msg.what == 102) {
            if (listView != null) {
                // Puts row 1 at 40 dp below the top of the list.
                listView.setSelectionFromTop(1, DensityUtils.dpToPx(this, 40));
            }
        } else if (msg.what == 152) {
            // 点赞
            // The adapter has already updated the tapped row, so 152 and 153 clear newsPosition
            // and onNewsPraised leaves the rows alone.
            int position = msg.arg1;
            newsPosition = -1;
            OkmApplication.getApiRequester()
                    .praiseNews(UserSession.getUserInfo().getUserCookie(),
                            newsList.get(position).getNewsId(), 1, handler);
        } else if (msg.what == 153) {
            int position = msg.arg1;
            newsPosition = -1;
            OkmApplication.getApiRequester()
                    .praiseNews(UserSession.getUserInfo().getUserCookie(),
                            newsList.get(position).getNewsId(), 0, handler);
        } else if (msg.what == 8197) {
            onNewsPraised((NewsPraiseBean) msg.obj);
        } else if (msg.what == 8198) {
            onNewsPraised(null);
        } else if (msg.what == 154) {
            // The row chosen here stays in newsPosition for the more dialog's actions (155 and
            // 156) and their replies.
            newsPosition = msg.arg1;
            NewsData news = newsList.get(newsPosition);
            fillFromNews(news);
            showMoreDialog(news.isUp(), news.isStore());
        } else if (msg.what == 156) {
            // 收藏或取消收藏
            NewsData news = newsList.get(newsPosition);
            // Relies on the newsPosition set by message 154. It removes the collection if the
            // article is stored and adds it otherwise.
            if (news.isStore()) {
                OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(),
                        news.getNewsId(), handler);
            } else {
                OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(),
                        news.getNewsId(), handler);
            }
        } else if (msg.what == 8201) {
            onNewsUncollected((NewsCollectBean) msg.obj);
        } else if (msg.what == 8208) {
            onNewsUncollected(null);
        } else if (msg.what == 8199) {
            onNewsCollected((NewsCollectBean) msg.obj);
        } else if (msg.what == 8200) {
            onNewsCollected(null);
        } else if (msg.what == 155) {
            // 文章点赞或取消点赞
            NewsData news = newsList.get(newsPosition);
            // Praise from the more dialog. The value sent is the opposite of the current up flag
            // of the row in newsPosition.
            if (news.isUp()) {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),
                        news.getNewsId(), 0, handler);
            } else {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),
                        news.getNewsId(), 1, handler);
            }
        } else if (msg.what == 810) {
            // 长按了自己的动态
            feedPosition = msg.arg1;
            // The first flag is true only for a plain feed: no video, no vote, a feed type other
            // than 6, 11 and 12, and pretty not equal to 1. The last flag is the row's top flag.
            showMyReleaseDialog(spotList.get(feedPosition).getVideo() == null &&
                            spotList.get(feedPosition).getVote() == null &&
                            spotList.get(feedPosition).getFeedType() != 6 &&
                            spotList.get(feedPosition).getFeedType() != 11 &&
                            spotList.get(feedPosition).getFeedType() != 12 &&
                            spotList.get(feedPosition).getPretty() != 1,
                    true, spotList.get(feedPosition).isIstop());
        } else if (msg.what == 811) {
            // Opens the editor for the row saved by message 810. Result code 103 comes back to
            // onActivityResult, which reloads the list.
            startActivityForResult(
                    SpotPostActivity.createEditIntent(this, spotList.get(feedPosition)), 103);
        } else if (msg.what == 812) {
            // Sends 0 when the row is pinned and 1 otherwise, so it toggles the pin state.
            OkmApplication.getApiRequester().setFeedTop(UserSession.getUserInfo().getUserCookie(), spotList.get(feedPosition).getFeedId(),
                    spotList.get(feedPosition).isIstop() ? 0 : 1, null, handler);
        } else if (msg.what == 8424) {
            onFeedChanged((BaseBean) msg.obj);
        } else if (msg.what == 8425) {
            onFeedChanged(null);
        } else if (msg.what == 813) {
            // The row is removed locally right after the request is sent. onFeedDeleted only shows
            // a toast and does not put the row back.
            OkmApplication.getApiRequester().deleteFeed2(UserSession.getUserInfo().getUserCookie(), spotList.get(feedPosition).getFeedId(), handler);
            removeSpot(feedPosition);
            adapter.notifyDataSetChanged();
            feedPosition = -1;
        } else if (msg.what == 8289) {
            onFeedDeleted((BaseBean) msg.obj);
        } else if (msg.what == 8290) {
            onFeedDeleted(null);
        } else if (msg.what == 8452) {
            onRecommendLoaded((FollowRecommendBean) msg.obj);
        } else if (msg.what == 8453) {
            onRecommendLoaded(null);
        } else if (msg.what == 151) {
            // 替换推荐用户
            recommendPosition = msg.arg2;
            recommendRequestType = (int) msg.obj;
            // msg.arg2 is the slot in recommendList and msg.obj is the request type. A null entry
            // stops here without sending anything.
            UserData recommend = recommendList.get(recommendPosition);
            if (recommend == null) {
                return;
            }
            // Joins the uids of all other recommended users with commas. For example, uids 5, 7
            // and 9 with 7 replaced give "5,9".
            StringBuilder lastIds = new StringBuilder();
            for (UserData d : recommendList) {
                if (recommend.getUid() != d.getUid()) {
                    lastIds.append(d.getUid()).append(",");
                }
            }
            // Drops the trailing comma. If there are no other users, the list stays empty.
            if (lastIds.length() > 0) {
                lastIds.deleteCharAt(lastIds.length() - 1);
            }

            OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(),
                    recommendRequestType, recommend.getUid(), lastIds.toString(), handler);
        } else if (msg.what == 8372) {
            onRecommendFollowed((UserFollowBean) msg.obj);
        } else if (msg.what == 8373) {
            onRecommendFollowed(null);
        } else if (msg.what == 214) {
            // 动态页面投票
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            // msg.arg1 is the index of the vote item and msg.arg2 is the feed row. The chosen
            // item's id is sent with the feed id.
            votePosition = msg.arg2;
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                    spotList.get(votePosition).getVote().getVoteItem().get(msg.arg1).getItemId(),
                    spotList.get(votePosition).getFeedId(), handler);
        } else if (msg.what == 8460) {
            onSpotVoted((SpotVoteBean) msg.obj);
        } else if (msg.what == 8461) {
            onSpotVoted(null);
        } else if (msg.what == 215) {
            // 动态页面重置
            votePosition = msg.arg2;
            // An item id of -1 asks the server to reset the vote on this feed.
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                    -1, spotList.get(votePosition).getFeedId(), handler);
        } else if (msg.what == 210) {
            // 投票
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            // Same as the spot vote, but for a topic row in topicList.
            topicVotePosition = msg.arg2;
            OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(),
                    topicList.get(topicVotePosition).getVote().getVoteItem().get(msg.arg1).getItemId(),
                    topicList.get(topicVotePosition).getTopicId(),
                    handler);
        } else if (msg.what == 8458) {
            onTopicVoted((TopicDetailBean) msg.obj);
        } else if (msg.what == 8459) {
            onTopicVoted(null);
        } else if (msg.what == 211) {
            // 话题重置
            topicVotePosition = msg.arg2;
            // Resets the topic vote, again with -1 as the item id.
            OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(),
                    -1, topicList.get(topicVotePosition).getTopicId(), handler);
        } else if (msg.what == 302) {
            // 点赞评论
            commentPraisePosition = msg.arg1;
            // Praises the comment attached to a feed row. The type 2 and the feed id are sent as a
            // String, and the last argument is 1 to praise or 0 to remove it.
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    2, String.valueOf(spotList.get(commentPraisePosition).getFeedId()),
                    spotList.get(commentPraisePosition).getComment().getCommentId(),
                    null, 1, handler);
        } else if (msg.what == 303) {
            // 取消点赞评论
            commentPraisePosition = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    2, String.valueOf(spotList.get(commentPraisePosition).getFeedId()),
                    spotList.get(commentPraisePosition).getComment().getCommentId(),
                    null, 0, handler);
        } else if (msg.what == 12293) {
            onCommentPraised((CommentPraiseBean) msg.obj);
        } else if (msg.what == 12294) {
            onCommentPraised(null);
        }

    }

    private void removeSpot(int position) {
        // Ignores any position outside 0 to size − 1, which includes the -1 used when nothing is
        // pending.
        if (spotList != null && spotList.size() - 1 >= position && position >= 0) {
            spotList.remove(position);
        }
    }

    private void onSpotPraised(SpotPraiseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // isData true means the feed is now praised, so the count goes up by one. False means
            // it goes down by one. The row is changed only when praisePosition is still set.
            if (response.isData()) {
                if (praisePosition != -1) {
                    spotList.get(praisePosition).setUpCount(
                            spotList.get(praisePosition).getUpCount() + 1);
                    spotList.get(praisePosition).setUp(true);
                }
            } else {
                if (praisePosition != -1) {
                    spotList.get(praisePosition).setUpCount(
                            spotList.get(praisePosition).getUpCount() - 1);
                    spotList.get(praisePosition).setUp(false);
                }
            }
            // Cleared only on success. After an error, the last row stays recorded.
            praisePosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onFollowed(BaseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // 关注成功
            user.setFollow(true);

            // Redraws the adapter item keyed 0L in place, so the new follow state shows without
            // reloading the list.
            adapter.refreshItem(listView, 0L);

            followLayout.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, 2130772021);
            followLayout.startAnimation(animation);

            // Static, so the result outlives this activity and can be read through the class.
            followState = 1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * 取消关注回调
     */
    private void onUnfollowed(BaseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // Unfollowing also clears the friend flag.
            user.setFriend(false);
            user.setFollow(false);

            adapter.refreshItem(listView, 0L);

            followState = 2;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onRecommendFollowed(UserFollowBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // The recommended user in the recorded slot is replaced by the first user the server
            // returns. If the list comes back empty, nothing is replaced, but the recommend
            // adapter is still refreshed.
            if (recommendPosition != -1) {
                if (response.getData() != null && response.getData().size() > 0) {
                    recommendList.remove(recommendPosition);
                    recommendList.add(recommendPosition, response.getData().get(0));
                }
                if (adapter.getRecommendAdapter() != null) {
                    adapter.getRecommendAdapter().notifyDataSetChanged();
                }
            }
            recommendPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private List<UserData> recommendList;

    /**
     * 推荐关注回调
     */
    private void onRecommendLoaded(FollowRecommendBean response) {
        if (response == null) {
            // A failed request is ignored here without any toast, unlike the other callbacks.
            return;
        }
        if ("A00000".equals(response.getError())) {
            recommendList = response.getData();
            if (adapter.getRecommendAdapter() != null) {
                adapter.getRecommendAdapter().setUsers(recommendList, -2);
                adapter.getRecommendAdapter().notifyDataSetChanged();
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onFeedChanged(BaseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // A change of pin state reorders the feed, so the list reloads from page 1 and scrolls to
        // the top.
        if ("A00000".equals(response.getError())) {
            // 刷新时清空数据
            refreshData(true);
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onFeedDeleted(BaseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // The row was already removed when the delete was sent, so success only confirms it.
            showToast("删除成功");
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * 文章点赞
     */
    private void onNewsPraised(NewsPraiseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // Only message 154 sets newsPosition, so counts change here only for a praise sent
            // from the more dialog.
            if (newsPosition != -1) {
                if (response.isData()) {
                    // 点赞，增加个数
                    newsList.get(newsPosition).setUp(true);
                    newsList.get(newsPosition).setUpCount(
                            newsList.get(newsPosition).getUpCount() + 1);

                } else {
                    newsList.get(newsPosition).setUp(false);
                    newsList.get(newsPosition).setUpCount(
                            newsList.get(newsPosition).getUpCount() - 1);
                }
                adapter.notifyDataSetChanged();
                newsPosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onNewsCollected(NewsCollectBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            showToast("收藏成功");
            // Marks the stored article as collected and releases the row recorded by message 154.
            if (newsPosition != -1) {
                newsList.get(newsPosition).setStore(true);
                newsPosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onNewsUncollected(NewsCollectBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            showToast("取消收藏");
            // Clears the collected flag on the recorded row and releases it.
            if (newsPosition != -1) {
                newsList.get(newsPosition).setStore(false);
                newsPosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onSpotVoted(SpotVoteBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (votePosition != -1) {
                // Replaces the whole row with the feed returned by the server and flags its vote
                // to animate.
                response.getData().getVote().setAnim(true);
                spotList.set(votePosition, response.getData());
                adapter.notifyDataSetChanged();
                votePosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(
                    response.getError(), response.getMsg()));
        }
    }

    private void onTopicVoted(TopicDetailBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (topicVotePosition != -1) {
                // Same as onSpotVoted, but it replaces a topic row.
                response.getData().getVote().setAnim(true);
                topicList.set(topicVotePosition, response.getData());
                adapter.notifyDataSetChanged();
                topicVotePosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(
                    response.getError(), response.getMsg()));
        }
    }

    private void onCommentPraised(CommentPraiseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // Data 0 means the praise was removed, so the count drops by one. Data 1 means it was
            // added, so the count rises by one. Any other value changes nothing and keeps
            // commentPraisePosition.
            if (response.getData() == 0) {
                // 取消点赞
                if (commentPraisePosition != -1) {
                    spotList.get(commentPraisePosition)
                            .getComment()
                            .setAgreeCount(spotList.get(commentPraisePosition)
                                    .getComment().getAgreeCount() - 1L);
                    spotList.get(commentPraisePosition).getComment().setAgree(false);
                    adapter.notifyDataSetChanged();
                    commentPraisePosition = -1;
                }
            } else if (response.getData() == 1) {
                if (commentPraisePosition != -1) {
                    spotList.get(commentPraisePosition)
                            .getComment()
                            .setAgreeCount(spotList.get(commentPraisePosition)
                                    .getComment().getAgreeCount() + 1L);
                    spotList.get(commentPraisePosition).getComment().setAgree(true);
                    adapter.notifyDataSetChanged();
                    commentPraisePosition = -1;
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(
                    response.getError(), response.getMsg()));
        }
    }

    /**
     * 分享
     */
    @Override
    public void onShareClosed() {
        super.onShareClosed();
        // ShareDialog calls this only for its last item (the dislike icon), not when it closes. It
        // posts message 806, which runs the block request for this page's user.
        handler.sendEmptyMessage(806);
    }

    protected void showMoreDialog(boolean up, boolean collect) {
        // Created on first use and reused afterwards. It posts its choices to the handler as the
        // 155 and 156 messages.
        if (moreVideoDialog == null) {
            moreVideoDialog = new MoreVideoDialog(this, handler);
        }
        // The collect flag goes to setLikeState and the up flag to setFollowState.
        moreVideoDialog.setLikeState(collect);
        moreVideoDialog.setFollowState(up);
        moreVideoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request 1012 swaps the adapter's user for the UserData in the "userData" extra. Request
        // 103, from the editor, reloads page 1 without scrolling.
        if (requestCode == 1012) {
            UserData user = (UserData) data.getSerializableExtra("userData");
            this.adapter.setUser(user);
        } else if (requestCode == 103) {
            // 发布动态等
            refreshData(false);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves full-screen video, if it is showing, and closes the page only
        // after that.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating player is paused while this page is in the background of onPause and
        // resumed once this page is destroyed.
        FloatPlayerHelper.resumeVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the floating player on each pause of this page. onDestroy resumes it.
        FloatPlayerHelper.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the list's video player when the page comes back to the front.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onSlideProgress() {
        // Adds nothing to the behaviour inherited from the base class.
        super.onSlideProgress();
    }
}
