/*
 * Runs a search screen with a row of result tabs and one paging list whose adapter changes with
 * the tab. Before any search, the screen shows hot words, ranked news, topics and clubs, plus a
 * weather line; typing fetches suggestion words. Requests go out with `handler`. Replies and row
 * actions come back as `Message` codes to `onMessageReceived` (search pages) or `dispatchMessage`
 * (everything else). An action stores the tapped row in a `pending...` field (-1 means none), and
 * the matching result handler updates that row and resets the field. `initListeners` must fill the
 * lists and intent values before `initView` builds adapters from them, and `initData2` then wires
 * listeners and starts the first requests.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.volc.vod.scenekit.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.NewsRecommendSpotAdapter;
import com.hw.okm.adapter.SpotClubAdapter;
import com.hw.okm.adapter.SpotUserAdapter;
import com.hw.okm.adapter.SearchSuggestAdapter;
import com.hw.okm.adapter.TopicAdapter;
import com.hw.okm.adapter.ClubAdapter;
import com.hw.okm.adapter.SpotFeedAdapter;
import com.hw.okm.adapter.TopicListAdapter;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.adapter.TopicAdapter4;
import com.hw.okm.adapter.UserAdapter2;
import com.hw.okm.adapter.ClubRankAdapter3;
import com.hw.okm.adapter.HotWordAdapter2;
import com.hw.okm.adapter.RankedNewsAdapter;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.ClubPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.HotNewsWordData;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.SearchBean;
import com.hw.okm.bean.SearchHotBean;
import com.hw.okm.bean.SearchThinkBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.bean.WeatherBean;
import com.hw.okm.bean.WeatherData;
import com.hw.okm.dialog.MoreVideoDialog;
import com.hw.okm.dialog.SortFilterPopup;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.view.view.AutoListView;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the tab views, link views and buttons, and receives native express ad
 * callbacks. `handler`, `viewMode`, `emptyLayout` and `nativeExpressAdView` are used here without
 * being declared, so they come from the superclass.
 */
public class SearchActivity extends BaseShareAppCompatActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    private ImageView backButton;
    private EditText searchInput;
    private ImageView clearButton;
    private TextView searchButton;
    private LinearLayout filterBar;
    /**
     * Dim overlay that `showFilterPopup` makes visible and the popup's dismiss listener hides
     * again.
     */
    private View dimView;

    /**
     * Shown by `performSearch` through `showHotWords`, and hidden whenever the suggestion list is
     * shown or the input becomes blank.
     */
    private LinearLayout hotWordsLayout;
    private GridView hotWordGrid;
    private LinearLayout todayNewsSection;

    /**
     * Lists the words from the latest tips reply; tapping one fills the input and searches.
     */
    private ListView suggestionList;

    /**
     * `sortOrder` and `timeRangeDays` are sent only with the tab 0 request. `switchTab` sets the
     * range to 180 for tab 0 and to 0 for tab 1, and message 101 copies both values from the sort
     * popup.
     */
    private int sortOrder = 1;
    private int timeRangeDays = 180;
    /**
     * Row in `feedList2` or `videoFeedList` whose praise request is in flight; set by messages
     * 201/202 and reset by `onSpotPraiseResult`.
     */
    private int pendingFeedIndex = -1;
    /**
     * Feed row whose author follow or unfollow is in flight (message 203); the follow result
     * handlers check it only when no news row is pending.
     */
    private int pendingUserFeedIndex = -1;
    /**
     * Row in `userList` toggled by message 401; it is checked last by the follow result handlers.
     */
    private int pendingUserIndex = -1;
    /**
     * Feed row chosen for a report (message 205); messages 803 and 805 read it, and a success
     * reply (8336/8416) removes that row and resets it.
     */
    private int pendingFeedDeleteIndex = -1;

    /**
     * Shared by tabs 0, 1, 6 and 7 through `newsAdapter`; page 1 replaces its contents and later
     * pages append.
     */
    private List<NewsData> newsList;
    private NewsFeedAdapter newsAdapter;
    /**
     * Current search text. It is updated by every input change and can also come from the
     * searchWord extra, message 98 or the hint fallback.
     */
    private String keyword;
    /**
     * Used as the search text when the input is blank and the user presses search.
     */
    private String hintWord;
    /**
     * Set after a search from the keyboard or the search button. The next successful news reply
     * clears it and, if the reply carries a direct item, opens that item once.
     */
    private boolean searchFromInput;

    /**
     * Results of tabs 2 and 8 via `spotAdapter`. Vote, report, comment-praise and follow-recommend
     * messages use it as their index target whenever `arg2` does not select the header list.
     */
    private List<SpotData> feedList2;
    private SpotFeedAdapter spotAdapter;

    /**
     * Tab 3 results, also indexed by follow message 401.
     */
    private List<UserData> userList;
    private UserAdapter2 userAdapter;

    /**
     * Tab 4 results. Club join messages index into it when `arg2` is not 1.
     */
    private List<ClubData> clubList;
    private ClubAdapter clubAdapter;

    /**
     * Tab 5 results. Topic vote messages 210/211 index into it, and a vote reply replaces a whole
     * entry.
     */
    private List<TopicData> topicListData;
    private TopicListAdapter topicAdapter;

    /**
     * Backing list of `suggestionAdapter`, replaced wholesale by each tips reply.
     */
    private List<String> suggestionWords;
    private SearchSuggestAdapter suggestionAdapter;

    /**
     * Filled from the todayNews part of the hot reply and shown in `hotWordGrid`.
     */
    private List<HotNewsWordData> hotWordList;
    private HotWordAdapter2 hotWordAdapter;

    /**
     * Filled from the vNews part of the hot reply and shown in `newsListView`.
     */
    private List<NewsData> todayNewsList;

    private View topicIndicator;
    /**
     * From the isMyRelease extra; when true, the tab 2 request passes the signed-in user's uid
     * instead of 0.
     */
    private boolean myReleaseOnly;
    private View allIndicator;

    /**
     * Clubs from the hot reply, shown before any search.
     */
    private List<ClubData> clubSearchList;
    private View newsIndicator;
    private LinearLayout newsSection;

    private LinearLayout clubSearchSection;
    /**
     * News row chosen through the more dialog (message 154). Collect and praise replies update
     * that row only while it is not -1, and messages 152/153 clear it.
     */
    private int pendingNewsPos = -1;
    private RelativeLayout allTabLayout;
    private RelativeLayout newsTabLayout;
    /**
     * Selected tab, 0 to 8. 0, 1, 6 and 7 use `newsAdapter`; 2 and 8 use `spotAdapter`; 3 uses
     * `userAdapter`; 4 uses `clubAdapter`; 5 uses `topicAdapter`.
     */
    private int tabIndex;

    /**
     * True when the pending feed action came with `arg2 == 1`, meaning the index points into the
     * header's `videoFeedList` rather than `feedList2`. Result handlers reset it to false.
     */
    private boolean isVideoFeedList;
    private View feedIndicator;
    private LinearLayout feedSection;
    private SpotClubAdapter clubRowAdapter;
    private SpotUserAdapter userRowAdapter;
    private RelativeLayout videoTabLayout;
    private TextView feedTabText;
    private View clubIndicator;
    private RelativeLayout spotTabLayout;
    private TextView allTabText;
    private TextView newsTabText;
    private RelativeLayout userTabLayout;
    private TextView userTabText;
    private LinearLayout videoSection;
    private View videoIndicator;
    private LinearLayout shortVideoSection;
    private LinearLayout videoMoreLayout;
    private TextView videoTabText;
    private RelativeLayout topicTabLayout;
    private NoScrollListView exactList;
    private RecyclerView clubRecycler;
    private MoreVideoDialog moreVideoDialog;
    private NewsFeedAdapter exactAdapter;
    private LinearLayout exactMoreLayout;
    private TextView spotTabText;
    private TopicAdapter4 topicRowAdapter;
    private LinearLayout clubSection;
    private SpotFeedAdapter feedAdapter;
    private NoScrollListView feedListView;

    /**
     * Feed row whose vote (214/215) is in flight; `onSpotVoteResult` replaces that row with the
     * server copy.
     */
    private int pendingVotePos = -1;
    /**
     * Row in `topicListData` whose vote (210/211) is in flight.
     */
    private int pendingTopicVotePos = -1;
    /**
     * Position inside the recommended-user list of the row at `pendingFollowPos`, taken from
     * `arg2` of message 151.
     */
    private int pendingRecommendPos = -1;
    /**
     * Row in `newsList` or `feedList2` that owns the recommended users. Which list is used is
     * decided by `isNewsTab()` at the moment the reply arrives.
     */
    private int pendingFollowPos = -1;
    /**
     * `obj` of message 151, passed unchanged as the type argument of `followUserByType`.
     */
    private int pendingRecommendMsgId;
    /**
     * From the isHideLocation extra; when set, `initView` hides `locationLayout`.
     */
    private boolean hideLocationFlag;
    /**
     * `clubId` and `topicId` come only from `createClubTopicIntent` and are forwarded unchanged by
     * the tab 2 request.
     */
    private String clubId;
    private String topicId;
    /**
     * News row chosen for a report (message 157); message 807 sends it and reply 8418 removes that
     * row.
     */
    private int pendingNewsDelete = -1;
    /**
     * News row whose author follow (message 159) is in flight. The follow result handlers test
     * this first, before the feed and user indexes.
     */
    private int pendingFollowNewsPos = -1;
    /**
     * Feed row whose comment praise (302/303) is in flight.
     */
    private int pendingCommentPos = -1;
    private LinearLayout liveSection;
    private TextView topicTabText;
    private RecyclerView shortVideoRecycler;
    /**
     * The same list object is handed to `newsAdapter` in `initView`, so clearing or refilling it
     * here changes what the adapter shows after `notifyDataSetChanged`.
     */
    private List<AdData> adList;
    private LinearLayout liveMoreLayout;
    private RelativeLayout clubTabLayout;
    private TextView clubTabText;
    private NoScrollListView videoList;
    private NewsFeedAdapter videoAdapter;
    private NoScrollListView liveList;
    private NewsFeedAdapter liveAdapter;
    private NewsRecommendSpotAdapter shortVideoAdapter;

    private RelativeLayout locationLayout;
    private LinearLayout weatherLayout;
    private TextView temperatureText;
    private TextView weatherText;
    private LinearLayout closeLayout;
    private TopicAdapter topicSearchAdapter;
    /**
     * `pendingClubPos` is the row and `pendingClubJoinType` is `arg2` of 218/219; a type of 1
     * selects the header's `clubResultList`, anything else selects `clubList`.
     */
    private int pendingClubPos = -1;
    private int pendingClubJoinType = -1;
    private List<TopicData> topicSearchList;
    private LinearLayout topicSection;
    private TextView topicMoreText;
    /**
     * Club row of the tab 0 header, taken from the latest page-1 reply.
     */
    private List<ClubData> clubResultList;
    /**
     * Feed row of the tab 0 header, taken from the latest page-1 reply; actions with `arg2 == 1`
     * index into it.
     */
    private List<SpotData> videoFeedList;
    private ListView newsListView;
    /**
     * The one paging list for every tab. `switchTab` swaps its adapter, and its load listener
     * increments `viewMode` to fetch the next page.
     */
    private AutoListView resultList;
    private LinearLayout topicMoreLayout;
    /**
     * When true, the next non-blank text change skips the tips request, so text set by code does
     * not trigger suggestions.
     */
    private boolean skipNextSearch;
    private View tabBarLayout;
    private NoScrollListView topicRowList;
    /**
     * Inflated once in `initView`. It is attached only on tab 0 while `timeRangeDays > 0` and
     * detached when leaving tab 0.
     */
    private View headerView;
    private ListView topicListView;
    private ClubRankAdapter3 clubSearchAdapter;
    private ListView clubListView;
    private RankedNewsAdapter todayNewsAdapter;
    private LinearLayout userSection;
    private LinearLayout feedMoreLayout;
    private RecyclerView userRecycler;
    private LinearLayout shortVideoMoreLayout;
    private HorizontalScrollView tabScroll;
    /**
     * Created on first use and reused; message 101 reads its chosen sort and time range.
     */
    private SortFilterPopup sortPopup;
    private LinearLayout userRowSection;
    private LinearLayout exactSection;
    private View spotIndicator;
    private RelativeLayout feedTabLayout;
    private View userIndicator;

    /**
     * `searchType` becomes the initial `tabIndex` in `initListeners`.
     */
    public static Intent createIntent(Context context, int searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchType", searchType);
        return intent;
    }

    /**
     * Same as `createIntent`, and the hint shows in the input and serves as the fallback search
     * text.
     */
    public static Intent createIntentWithHint(Context context, int searchType, String hintWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("hintWord", hintWord);
        return intent;
    }

    /**
     * Also hides the location bar and scopes the tab 2 request to the given club and topic ids.
     */
    public static Intent createClubTopicIntent(Context context, int searchType, String clubId, String topicId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("isHideLocation", true);
        intent.putExtra("clubId", clubId);
        intent.putExtra("topicId", topicId);
        return intent;
    }

    /**
     * With `isMyRelease` true, the tab 2 request is limited to the signed-in user's own uid.
     */
    public static Intent createMyReleaseIntent(Context context, int searchType, boolean isMyRelease) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("isHideLocation", true);
        intent.putExtra("isMyRelease", isMyRelease);
        return intent;
    }

    /**
     * When searchWord is present, `initListeners` ignores every other extra, so the tab stays 0
     * and `initData2` searches at once.
     */
    public static Intent createSearchWordIntent(Context context, String searchWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchWord", searchWord);
        return intent;
    }

    /**
     * True for the tabs whose rows live in `newsList`. The follow-recommend handlers also use it
     * to choose between `newsList` and `feedList2`.
     */
    private boolean isNewsTab() {
        return tabIndex == 0 || tabIndex == 1 || tabIndex == 6 || tabIndex == 7;
    }

    private void showFilterPopup(View anchor) {
        // Only one popup instance is kept; its selection is read back through message 101.
        if (sortPopup == null) {
            sortPopup = new SortFilterPopup(this, handler);
        }
        // The listener is set again on every show, and it removes the dim overlay however the
        // popup closes.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dimView.setVisibility(View.GONE);
            }
        });
        sortPopup.showAsDropDown(anchor);
        dimView.setVisibility(View.VISIBLE);
    }

    /**
     * `performSearch` calls this, so each search hides the suggestion list.
     */
    private void showHotWords() {
        hotWordsLayout.setVisibility(View.VISIBLE);
        suggestionList.setVisibility(View.GONE);
    }

    /**
     * Used when the input becomes blank, hiding both panels.
     */
    private void hideSearchPanels() {
        hotWordsLayout.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
    }

    /**
     * Used on each non-blank input change, before the tips reply arrives.
     */
    private void showSuggestions() {
        hotWordsLayout.setVisibility(View.GONE);
        suggestionList.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the request for the current tab. The page is `viewMode`, which `performSearch` and
     * message 101 reset to 1 and each load-more increments, and every request passes the constant
     * 20 and `handler`. With `viewMode` 3 on tab 3, for example, the third user page is requested.
     */
    @Override
    protected void onDataLoaded() {
        if (tabIndex == 0) {
            // Tab 0 is the only request that carries the sort popup values; tab 1 uses a different
            // call without them.
            OkmApplication.getApiRequester().searchNewsByKeyword(UserSession.getUserInfo().getUserCookie(), keyword, 0L, sortOrder, timeRangeDays, viewMode, 20, handler);
        } else if (tabIndex == 1) {
            OkmApplication.getApiRequester().searchNewsByUser(UserSession.getUserInfo().getUserCookie(), keyword, 0L, viewMode, 20, handler);
        } else if (tabIndex == 2) {
            // Passes the signed-in uid only when `myReleaseOnly` is set, otherwise 0, together
            // with the optional club and topic ids from the intent.
            OkmApplication.getApiRequester().searchFeedsInClub(UserSession.getUserInfo().getUserCookie(), keyword, myReleaseOnly ? UserSession.getUserInfo().getUid() : 0L, 0, clubId, topicId, viewMode, 20, handler);
        } else if (tabIndex == 3) {
            OkmApplication.getApiRequester().searchUsers(UserSession.getUserInfo().getUserCookie(), keyword, viewMode, 20, handler);
        } else if (tabIndex == 4) {
            OkmApplication.getApiRequester().searchClubs(UserSession.getUserInfo().getUserCookie(), keyword, viewMode, 20, handler);
        } else if (tabIndex == 5) {
            OkmApplication.getApiRequester().searchTopics(UserSession.getUserInfo().getUserCookie(), keyword, 0L, viewMode, 20, handler);
        } else if (tabIndex == 6) {
            // Tabs 6 and 7 share `searchLiveOrVideo` and differ only in its last boolean argument,
            // `true` here.
            OkmApplication.getApiRequester().searchLiveOrVideo(UserSession.getUserInfo().getUserCookie(), keyword, 0L, 1, viewMode, 20, handler, true);
        } else if (tabIndex == 7) {
            OkmApplication.getApiRequester().searchLiveOrVideo(UserSession.getUserInfo().getUserCookie(), keyword, 0L, 1, viewMode, 20, handler, false);
        } else if (tabIndex == 8) {
            // Tab 8 replies arrive as `SpotPack` and are handled with tab 2.
            OkmApplication.getApiRequester().searchFeeds(UserSession.getUserInfo().getUserCookie(), keyword, 0L, 1, viewMode, 20, handler);
        }
    }

    /**
     * Turns a search reply into rows for the current tab. A branch runs only when the tab and the
     * reply type match, so a late reply for a tab the user has already left fills nothing and only
     * hides the loading image. Page 1 clears the list and later pages append to it. An empty page
     * shows the empty layout on page 1 or a toast on later pages.
     */
    @Override
    protected void onMessageReceived(Message msg) {
        // Tabs 0, 1, 6 and 7 all receive `SearchBean` and share `newsList`.
        if (isNewsTab() && msg.obj instanceof SearchBean) {
            SearchBean result = (SearchBean) msg.obj;
            // Only an error code of A00000 takes the success path; any other code ends the load
            // and shows the mapped error text.
            if ("A00000".equals(result.getError())) {
                // Data, its news list and a non-zero size are all required. Sections such as users
                // or lives alone do not count as results, so a reply with no news goes to the
                // empty branch.
                if (result.getData() != null && result.getData().getNews() != null && result.getData().getNews().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    // Page 1 on a news tab rebuilds the header sections and requests a fresh ad
                    // through message 602.
                    if (viewMode == 1) {
                        newsList.clear();
                        handler.sendEmptyMessage(602);
                        // The header exists only while `timeRangeDays` is positive. Tab 1 sets it
                        // to 0 and the sort popup can change it, so a page 1 without a range
                        // removes the header.
                        if (timeRangeDays > 0) {
                            // Adds the header at most once, because this runs on every page-1
                            // reply.
                            if (resultList.getHeaderViewsCount() == 0) {
                                resultList.addHeaderView(headerView);
                            }
                            // Each header section is shown only when its list is non-null and
                            // non-empty, and is hidden otherwise, so sections from an earlier
                            // search cannot linger.
                            if (result.getData().getUsers() != null && result.getData().getUsers().size() != 0) {
                                userRowSection.setVisibility(View.VISIBLE);
                                userRowAdapter.setUsers(result.getData().getUsers());
                                userRowAdapter.setKeyword(keyword);
                                userRowAdapter.notifyDataSetChanged();
                            } else {
                                userRowSection.setVisibility(View.GONE);
                            }
                            if (result.getData().getLives() != null && result.getData().getLives().size() != 0) {
                                liveSection.setVisibility(View.VISIBLE);
                                liveAdapter.setNewsList(result.getData().getLives());
                                liveAdapter.setKeyword(keyword);
                                liveAdapter.setLimitHidden(true);
                                liveAdapter.notifyDataSetChanged();
                                // The adapter has limit hiding turned on, and the more link
                                // appears only when there are more than three items. With 4 lives
                                // the link shows; with 3 it stays hidden.
                                if (result.getData().getLives().size() > 3) {
                                    liveMoreLayout.setVisibility(View.VISIBLE);
                                } else {
                                    liveMoreLayout.setVisibility(View.GONE);
                                }
                            } else {
                                liveSection.setVisibility(View.GONE);
                            }
                            if (result.getData().getVideos() != null && result.getData().getVideos().size() != 0) {
                                videoSection.setVisibility(View.VISIBLE);
                                // Every video item is forced to show type 1 before it reaches the
                                // adapter.
                                for (NewsData news : result.getData().getVideos()) {
                                    news.setShowType(1);
                                }
                                videoAdapter.setNewsList(result.getData().getVideos());
                                videoAdapter.setKeyword(keyword);
                                videoAdapter.setLimitHidden(true);
                                videoAdapter.notifyDataSetChanged();
                                if (result.getData().getVideos().size() > 3) {
                                    videoMoreLayout.setVisibility(View.VISIBLE);
                                } else {
                                    videoMoreLayout.setVisibility(View.GONE);
                                }
                            } else {
                                videoSection.setVisibility(View.GONE);
                            }
                            if (result.getData().getExact() != null && result.getData().getExact().size() != 0) {
                                exactSection.setVisibility(View.VISIBLE);
                                // In the exact list only items with show type 3 are changed to 1;
                                // other types are kept.
                                for (NewsData news : result.getData().getExact()) {
                                    if (news.getShowType() == 3) {
                                        news.setShowType(1);
                                    }
                                }
                                exactAdapter.setNewsList(result.getData().getExact());
                                exactAdapter.setKeyword(keyword);
                                exactAdapter.setLimitHidden(true);
                                exactAdapter.notifyDataSetChanged();
                            } else {
                                exactSection.setVisibility(View.GONE);
                            }
                            if (result.getData().getShortVideos() != null && result.getData().getShortVideos().size() != 0) {
                                shortVideoSection.setVisibility(View.VISIBLE);
                                shortVideoAdapter.setSpotList(result.getData().getShortVideos());
                                shortVideoAdapter.notifyDataSetChanged();
                            } else {
                                shortVideoSection.setVisibility(View.GONE);
                            }
                            if (result.getData().getFeeds() != null && result.getData().getFeeds().size() != 0) {
                                feedSection.setVisibility(View.VISIBLE);
                                // `videoFeedList` is kept so that header feed actions (`arg2 ==
                                // 1`) can find their row.
                                videoFeedList = result.getData().getFeeds();
                                feedAdapter.setSpots(result.getData().getFeeds());
                                feedAdapter.setSourceTag(keyword);
                                // The header feed list hides its row actions.
                                feedAdapter.setHideActions(true);
                                feedAdapter.notifyDataSetChanged();
                            } else {
                                feedSection.setVisibility(View.GONE);
                            }
                            if (result.getData().getClubs() != null && result.getData().getClubs().size() != 0) {
                                clubSection.setVisibility(View.VISIBLE);
                                // `clubResultList` is kept so that join messages with type 1 can
                                // find the header club row.
                                clubResultList = result.getData().getClubs();
                                clubRowAdapter.setClubs(result.getData().getClubs(), false);
                                clubRowAdapter.setKeyword(keyword);
                                clubRowAdapter.notifyDataSetChanged();
                            } else {
                                clubSection.setVisibility(View.GONE);
                            }
                            if (result.getData().getTopics() != null && result.getData().getTopics().size() != 0) {
                                // Topics go into `topicRowAdapter`, whose container is
                                // `userSection`.
                                userSection.setVisibility(View.VISIBLE);
                                topicRowAdapter.setTopics(result.getData().getTopics());
                                topicRowAdapter.setKeyword(keyword);
                                topicRowAdapter.notifyDataSetChanged();
                            } else {
                                userSection.setVisibility(View.GONE);
                            }
                        } else if (resultList.getHeaderViewsCount() > 0) {
                            // Page 1 with no time range removes a header left over from an earlier
                            // tab 0 search.
                            resultList.removeHeaderView(headerView);
                        }
                    }
                    // The server flag decides whether load-more stays enabled. onLoadComplete ends
                    // the pending load-more state before the rows are added.
                    resultList.setHasMore(result.getData().isRemaining());
                    resultList.onLoadComplete();
                    newsList.addAll(result.getData().getNews());
                    newsAdapter.setKeyword(keyword);
                    newsAdapter.notifyDataSetChanged();
                    // Opens the reply's direct item only for the first reply after a search from
                    // the input; clearing the flag first keeps later pages from opening it again.
                    if (searchFromInput) {
                        searchFromInput = false;
                        if (result.getData().getDirect() != null) {
                            NewsData news = result.getData().getDirect();
                            int type = news.getNewsType();
                            // The item type is passed on so the detail activity can open the item
                            // by its long id.
                            startActivity(BaseShareNewsActivity.createIntentByLongId(this, news.getNewsId(), type));
                        }
                    }
                } else {
                    // An empty first page shows the empty layout and image; an empty later page
                    // keeps the existing rows and only shows a toast.
                    if (viewMode == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        showEmptyImage(2131232045);
                    } else {
                        resultList.onLoadComplete();
                        showToastRes(2131887209);
                    }
                    // Returns before the final `hideLoadingImage` call.
                    return;
                }
            } else {
                // On a server error the pending load-more is ended so the list can load again.
                resultList.onLoadComplete();
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        } else if ((tabIndex == 2 || tabIndex == 8) && msg.obj instanceof SpotPack) {
            SpotPack result = (SpotPack) msg.obj;
            if ("A00000".equals(result.getError())) {
                if (result.getData() != null && result.getData().getFeeds() != null && result.getData().getFeeds().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (viewMode == 1) {
                        feedList2.clear();
                    }
                    resultList.setHasMore(result.getData().isRemaining());
                    resultList.onLoadComplete();
                    feedList2.addAll(result.getData().getFeeds());
                    spotAdapter.setSourceTag(keyword);
                    spotAdapter.notifyDataSetChanged();
                } else {
                    if (viewMode == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        showEmptyImage(2131232045);
                    } else {
                        resultList.onLoadComplete();
                        showToastRes(2131887209);
                    }
                    return;
                }
            } else {
                resultList.onLoadComplete();
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        } else if (tabIndex == 3 && msg.obj instanceof UsersPack) {
            UsersPack result = (UsersPack) msg.obj;
            if ("A00000".equals(result.getError())) {
                if (result.getData() != null && result.getData().getUsers() != null && result.getData().getUsers().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (viewMode == 1) {
                        userList.clear();
                    }
                    resultList.setHasMore(result.getData().isRemaining());
                    resultList.onLoadComplete();
                    userList.addAll(result.getData().getUsers());
                    userAdapter.setKeyword(keyword);
                    userAdapter.notifyDataSetChanged();
                } else {
                    if (viewMode == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        showEmptyImage(2131232045);
                    } else {
                        resultList.onLoadComplete();
                        showToastRes(2131887209);
                    }
                    return;
                }
            } else {
                resultList.onLoadComplete();
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        } else if (tabIndex == 5 && msg.obj instanceof TopicPack) {
            TopicPack result = (TopicPack) msg.obj;
            if ("A00000".equals(result.getError())) {
                if (result.getData() != null && result.getData().getTopics() != null && result.getData().getTopics().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (viewMode == 1) {
                        topicListData.clear();
                    }
                    resultList.setHasMore(result.getData().isRemaining());
                    resultList.onLoadComplete();
                    topicListData.addAll(result.getData().getTopics());
                    topicAdapter.setKeyword(keyword);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    if (viewMode == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        showEmptyImage(2131232045);
                    } else {
                        resultList.onLoadComplete();
                        showToastRes(2131887209);
                    }
                    return;
                }
            } else {
                resultList.onLoadComplete();
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        } else if (tabIndex == 4 && msg.obj instanceof ClubPack) {
            ClubPack result = (ClubPack) msg.obj;
            if ("A00000".equals(result.getError())) {
                if (result.getData() != null && result.getData().getClubs() != null && result.getData().getClubs().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (viewMode == 1) {
                        clubList.clear();
                    }
                    resultList.setHasMore(result.getData().isRemaining());
                    resultList.onLoadComplete();
                    clubList.addAll(result.getData().getClubs());
                    clubAdapter.setKeyword(keyword);
                    clubAdapter.notifyDataSetChanged();
                } else {
                    if (viewMode == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        showEmptyImage(2131232045);
                    } else {
                        resultList.onLoadComplete();
                        showToastRes(2131887209);
                    }
                    return;
                }
            } else {
                resultList.onLoadComplete();
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
        // Reached after any success with rows, any server error, or a reply that matched no
        // branch.
        hideLoadingImage();
    }

    /**
     * Wires listeners, then requests hot words (99) and weather (901), styles the starting tab,
     * and searches at once if a keyword came in with the intent.
     */
    @Override
    public void initData2() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        allTabLayout.setOnClickListener(this);
        newsTabLayout.setOnClickListener(this);
        spotTabLayout.setOnClickListener(this);
        userTabLayout.setOnClickListener(this);
        topicTabLayout.setOnClickListener(this);
        clubTabLayout.setOnClickListener(this);
        videoTabLayout.setOnClickListener(this);
        feedTabLayout.setOnClickListener(this);
        filterBar.setOnClickListener(this);
        topicMoreText.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        liveMoreLayout.setOnClickListener(this);
        videoMoreLayout.setOnClickListener(this);
        exactMoreLayout.setOnClickListener(this);
        shortVideoMoreLayout.setOnClickListener(this);
        feedMoreLayout.setOnClickListener(this);
        topicMoreLayout.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        // Every text change updates `keyword`. Non-blank text shows the suggestion panel and asks
        // for tips unless `skipNextSearch` swallows this one change.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                keyword = text.toString();
                // Blank text hides the clear button and both panels; no tips request is made.
                if (TextHelper.isBlank(keyword)) {
                    clearButton.setVisibility(View.GONE);
                    hideSearchPanels();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    showSuggestions();
                    // The flag is cleared on first use, so only the change caused by code is
                    // skipped and later typing fetches tips again.
                    if (skipNextSearch) {
                        skipNextSearch = false;
                    } else {
                        OkmApplication.getApiRequester().getSearchTips(keyword, handler);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
        });
        // Reacts to the keyboard search action or an Enter key event; any other action returns
        // false and is left to the default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // Typed text wins; with blank input the hint is searched, and with both blank no
                // search runs.
                if (!TextHelper.isBlank(searchInput.getText().toString())) {
                    keyword = searchInput.getText().toString();
                    performSearch();
                } else if (!TextHelper.isBlank(hintWord)) {
                    keyword = hintWord;
                    performSearch();
                }
                // Set after `performSearch`; the next successful news reply reads it to decide
                // whether to open a direct item.
                searchFromInput = true;
                return true;
            }
        });
        // Load-more asks for the next page by incrementing `viewMode`; `onMessageReceived` then
        // appends that page instead of clearing.
        resultList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                viewMode++;
                loadData();
            }
        });
        // Releases the playing video once its row leaves the visible range. For example, with
        // first visible 4 and 5 visible items, rows 4 to 8 are on screen, so a video at row 2 is
        // released and the rows are redrawn.
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean scrolling;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrolling) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // the all tab's list carries a header view in front of the news items
                    if (tabIndex == 0) {
                        playPosition++;
                    }
                    // A negative position means nothing is playing, so nothing is released.
                    if (playPosition >= 0 && (playPosition < firstVisibleItem || playPosition >= firstVisibleItem + visibleItemCount)) {
                        GSYVideoManager.releaseAllVideos();
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                resultList.handleScrollStateChanged(view, scrollState);
                // The list's own scroll handling must still run, because this listener replaces
                // the one `AutoListView` would otherwise receive. Any state other than idle (0)
                // counts as scrolling.
                scrolling = scrollState != 0;
            }
        });
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before `setText` so the resulting text change does not fetch tips for a word
                // the user has just picked.
                skipNextSearch = true;
                searchInput.setText(suggestionWords.get(position));
                // Puts the cursor at the end of the inserted word.
                searchInput.setSelection(searchInput.length());
                performSearch();
            }
        });
        // Both requests go through the handler queue and are answered in `dispatchMessage`.
        handler.sendEmptyMessage(99);
        handler.sendEmptyMessage(901);
        // With `true`, `switchTab` only styles the starting tab and attaches its adapter; it does
        // not deselect a previous tab or search.
        switchTab(tabIndex, true);
        // `keyword` is non-blank here only when the searchWord extra supplied it; `skipNextSearch`
        // keeps `setText` from requesting tips.
        if (!TextHelper.isBlank(keyword)) {
            skipNextSearch = true;
            searchInput.setText(keyword);
            searchInput.setSelection(searchInput.length());
            performSearch();
        }
    }

    /**
     * Reads the launch extras and creates every list once. `initView` uses `hintWord` and
     * `hideLocationFlag` and passes these lists to adapters, so this must run before it.
     */
    @Override
    public void initListeners() {
        Intent intent = getIntent();
        // A searchWord launch skips every other extra, leaving `tabIndex` at 0 and the club, topic
        // and release filters unset.
        if (intent.hasExtra("searchWord")) {
            keyword = intent.getStringExtra("searchWord");
        } else {
            tabIndex = getIntent().getIntExtra("searchType", 0);
            hintWord = getIntent().getStringExtra("hintWord");
            hideLocationFlag = getIntent().getBooleanExtra("isHideLocation", false);
            clubId = getIntent().getStringExtra("clubId");
            topicId = getIntent().getStringExtra("topicId");
            myReleaseOnly = getIntent().getBooleanExtra("isMyRelease", false);
        }
        // Lists are created only when null, so an existing list object, already shared with its
        // adapter, is never replaced.
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        if (hotWordList == null) {
            hotWordList = new ArrayList<>();
        }
        if (todayNewsList == null) {
            todayNewsList = new ArrayList<>();
        }
        if (topicSearchList == null) {
            topicSearchList = new ArrayList<>();
        }
        if (clubSearchList == null) {
            clubSearchList = new ArrayList<>();
        }
        if (feedList2 == null) {
            feedList2 = new ArrayList<>();
        }
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (clubList == null) {
            clubList = new ArrayList<>();
        }
        if (topicListData == null) {
            topicListData = new ArrayList<>();
        }
        if (adList == null) {
            adList = new ArrayList<>();
        }
        if (suggestionWords == null) {
            suggestionWords = new ArrayList<>();
        }
    }

    /**
     * Sets the layout that `initView` then looks up views in.
     */
    @Override
    public void initParams() {
        setContentView(2131558524);
    }

    /**
     * Finds the views, builds an adapter for each list, and inflates the tab 0 header with its
     * sections, each having its own adapter and more link.
     */
    @Override
    public void initView() {
        searchInput = (EditText) findViewById(2131362397);
        // Focus is requested so typing can start immediately.
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // The hint is shown only when one was passed in.
        if (!TextHelper.isBlank(hintWord)) {
            searchInput.setHint(hintWord);
        }
        backButton = (ImageView) findViewById(2131363054);
        searchButton = (TextView) findViewById(R.id.tv_search_search);
        clearButton = (ImageView) findViewById(2131363055);
        hotWordsLayout = (LinearLayout) findViewById(R.id.ll_search_result);
        tabScroll = (HorizontalScrollView) findViewById(2131362571);
        allTabLayout = (RelativeLayout) findViewById(2131364226);
        allTabText = (TextView) findViewById(R.id.tv_search_synthesis_text);
        allIndicator = findViewById(R.id.v_search_synthesis_line);
        newsTabLayout = (RelativeLayout) findViewById(2131364221);
        newsTabText = (TextView) findViewById(R.id.tv_search_news_text);
        newsIndicator = findViewById(R.id.v_search_news_line);
        spotTabLayout = (RelativeLayout) findViewById(2131364224);
        spotTabText = (TextView) findViewById(R.id.tv_search_spot_text);
        spotIndicator = findViewById(R.id.v_search_spot_line);
        userTabLayout = (RelativeLayout) findViewById(2131364228);
        userTabText = (TextView) findViewById(R.id.tv_search_user_text);
        userIndicator = findViewById(R.id.v_search_user_line);
        topicTabLayout = (RelativeLayout) findViewById(2131364227);
        topicTabText = (TextView) findViewById(R.id.tv_search_topic_text);
        topicIndicator = findViewById(R.id.v_search_topic_line);
        clubTabLayout = (RelativeLayout) findViewById(2131364222);
        clubTabText = (TextView) findViewById(R.id.tv_search_news_live_text);
        clubIndicator = findViewById(R.id.v_search_news_live_line);
        videoTabLayout = (RelativeLayout) findViewById(2131364223);
        videoTabText = (TextView) findViewById(R.id.tv_search_news_video_text);
        videoIndicator = findViewById(R.id.v_search_news_video_line);
        feedTabLayout = (RelativeLayout) findViewById(2131364225);
        feedTabText = (TextView) findViewById(R.id.tv_search_spot_video_text);
        feedIndicator = findViewById(R.id.v_search_spot_video_line);
        tabBarLayout = findViewById(R.id.v_search_filtrate_bg);
        filterBar = (LinearLayout) findViewById(R.id.ll_search_filtrate);
        resultList = (AutoListView) findViewById(2131363844);
        // The per-tab adapters are built around the lists from `initListeners`; result handlers
        // change those lists and then call `notifyDataSetChanged`.
        newsAdapter = new NewsFeedAdapter(this, newsList, handler);
        // The adapter receives the same `adList` object that `refreshAdData` and `onADClosed`
        // later change.
        newsAdapter.setAdList(adList);
        spotAdapter = new SpotFeedAdapter(this, feedList2, handler);
        userAdapter = new UserAdapter2(this, userList, handler);
        clubAdapter = new ClubAdapter(this, clubList, handler);
        topicAdapter = new TopicListAdapter(this, topicListData, 0, handler);
        ScrollView scrollView = (ScrollView) findViewById(2131364473);
        locationLayout = (RelativeLayout) findViewById(2131364220);
        // Hidden for club/topic and my-release launches.
        if (hideLocationFlag) {
            locationLayout.setVisibility(View.GONE);
        }
        weatherLayout = (LinearLayout) findViewById(R.id.ll_search_weather);
        temperatureText = (TextView) findViewById(R.id.tv_search_weather_1);
        weatherText = (TextView) findViewById(R.id.tv_search_weather_2);
        closeLayout = (LinearLayout) findViewById(R.id.ll_search_location);
        todayNewsSection = (LinearLayout) findViewById(R.id.ll_search_word);
        hotWordGrid = (GridView) findViewById(2131362552);
        hotWordAdapter = new HotWordAdapter2(this, hotWordList, handler);
        hotWordGrid.setAdapter(hotWordAdapter);
        newsSection = (LinearLayout) findViewById(R.id.ll_search_hot);
        newsListView = (ListView) findViewById(2131363843);
        todayNewsAdapter = new RankedNewsAdapter(this, todayNewsList, handler);
        newsListView.setAdapter(todayNewsAdapter);
        topicSection = (LinearLayout) findViewById(R.id.ll_search_topic);
        topicMoreText = (TextView) findViewById(R.id.tv_search_topic_more);
        topicListView = (ListView) findViewById(2131363851);
        topicSearchAdapter = new TopicAdapter(this, topicSearchList, handler);
        topicListView.setAdapter(topicSearchAdapter);
        clubSearchSection = (LinearLayout) findViewById(R.id.ll_search_club);
        clubListView = (ListView) findViewById(2131363842);
        clubSearchAdapter = new ClubRankAdapter3(this, clubSearchList, handler);
        clubListView.setAdapter(clubSearchAdapter);
        suggestionList = (ListView) findViewById(2131363850);
        suggestionAdapter = new SearchSuggestAdapter(this, suggestionWords);
        suggestionList.setAdapter(suggestionAdapter);
        // Inflated without a parent; `onMessageReceived` attaches it to `resultList` as a header.
        headerView = LayoutInflater.from(this).inflate(2131559207, null);
        userRowSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_user);
        userRecycler = (RecyclerView) headerView.findViewById(2131364292);
        // Each header recycler gets its own horizontal `LinearLayoutManager`; a layout manager
        // cannot be shared between recyclers.
        LinearLayoutManager userManager = new LinearLayoutManager(this);
        userManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userRecycler.setLayoutManager(userManager);
        userRowAdapter = new SpotUserAdapter(this, handler);
        userRecycler.setAdapter(userRowAdapter);
        liveSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_news_live);
        liveList = (NoScrollListView) headerView.findViewById(2131363846);
        // The header news adapters are built without a list; their lists are set from each page-1
        // reply.
        liveAdapter = new NewsFeedAdapter(this, handler);
        // Only the live list adapter has live mode enabled.
        liveAdapter.setLiveMode(true);
        liveList.setAdapter(liveAdapter);
        liveMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_news_live_more);
        videoSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_news_video);
        videoList = (NoScrollListView) headerView.findViewById(2131363847);
        videoAdapter = new NewsFeedAdapter(this, handler);
        videoList.setAdapter(videoAdapter);
        videoMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_news_video_more);
        exactSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_exact);
        exactList = (NoScrollListView) headerView.findViewById(2131363845);
        exactAdapter = new NewsFeedAdapter(this, handler);
        exactList.setAdapter(exactAdapter);
        exactMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_exact_more);
        shortVideoSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_spot_video);
        shortVideoRecycler = (RecyclerView) headerView.findViewById(2131364291);
        LinearLayoutManager shortVideoManager = new LinearLayoutManager(this);
        shortVideoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shortVideoRecycler.setLayoutManager(shortVideoManager);
        shortVideoAdapter = new NewsRecommendSpotAdapter(this);
        shortVideoRecycler.setAdapter(shortVideoAdapter);
        shortVideoMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_spot_video_more);
        feedSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_spot);
        feedListView = (NoScrollListView) headerView.findViewById(2131363848);
        feedAdapter = new SpotFeedAdapter(this, handler);
        // The header feed adapter uses pretty mode 1, unlike `spotAdapter`.
        feedAdapter.setPrettyMode(1);
        feedListView.setAdapter(feedAdapter);
        feedMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_spot_more);
        clubSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_club);
        clubRecycler = (RecyclerView) headerView.findViewById(2131364290);
        LinearLayoutManager clubManager = new LinearLayoutManager(this);
        clubManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        clubRecycler.setLayoutManager(clubManager);
        clubRowAdapter = new SpotClubAdapter(this, handler);
        clubRecycler.setAdapter(clubRowAdapter);
        userSection = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_topic);
        topicRowList = (NoScrollListView) headerView.findViewById(2131363849);
        topicRowAdapter = new TopicAdapter4(this);
        topicRowList.setAdapter(topicRowAdapter);
        topicMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_search_synthesis_topic_more);
        // Overlay toggled by `showFilterPopup` and its dismiss listener.
        dimView = findViewById(R.id.v_search_filtrate_popup);
        initEmptyViews();
    }

    /**
     * Leaves `adList` with a single entry wrapping the current `nativeExpressAdView` at position
     * 0, then redraws the news list that shares this list.
     */
    private void refreshAdData() {
        if (adList != null) {
            adList.clear();
        }
        // Called from `onADLoaded` after the new view is stored, so the entry wraps the newest ad.
        AdData adData = new AdData(0, nativeExpressAdView);
        adList.add(adData);
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Starts page 1 for the current tab, shows the hot-word panel in place of suggestions, and
     * hides the keyboard after 200 ms.
     */
    private void performSearch() {
        showHotWords();
        // For tabs 4 to 8 the tab strip is scrolled to its right end and the sort bar hidden after
        // 200 ms. Tab 0 shows the bar again in `switchTab`.
        if (tabIndex > 3) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabScroll.fullScroll(View.FOCUS_RIGHT);
                    tabBarLayout.setVisibility(View.GONE);
                    filterBar.setVisibility(View.GONE);
                }
            }, 200);
        }
        // Resetting the page to 1 makes the reply clear the list instead of appending.
        viewMode = 1;
        loadData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftKeyboard();
            }
        }, 200);
    }

    /**
     * Moves the selection to tab `i`, attaches that tab's adapter, and with `b` false also
     * deselects the old tab and searches. `b` true is used only for the first styling, when no tab
     * is selected yet.
     */
    private void switchTab(int i, boolean b) {
        if (!b) {
            // Selecting the current tab again does nothing, and no search is made.
            if (tabIndex == i) {
                return;
            }
            // `tabIndex` still holds the old tab here, so videos are released only when leaving a
            // news tab.
            if (isNewsTab()) {
                GSYVideoManager.releaseAllVideos();
            }
            // Resets the old tab's text and indicator. Tab 4 has no tab views and so has no case;
            // leaving tab 0 also hides the sort bar.
            switch (tabIndex) {
                case 0:
                    allTabText.setTextColor(getResources().getColor(R.color.black));
                    allTabText.setTypeface(Typeface.DEFAULT);
                    allIndicator.setVisibility(View.GONE);
                    tabBarLayout.setVisibility(View.GONE);
                    filterBar.setVisibility(View.GONE);
                    break;
                case 1:
                    newsTabText.setTextColor(getResources().getColor(R.color.black));
                    newsTabText.setTypeface(Typeface.DEFAULT);
                    newsIndicator.setVisibility(View.GONE);
                    break;
                case 2:
                    spotTabText.setTextColor(getResources().getColor(R.color.black));
                    spotTabText.setTypeface(Typeface.DEFAULT);
                    spotIndicator.setVisibility(View.GONE);
                    break;
                case 3:
                    userTabText.setTextColor(getResources().getColor(R.color.black));
                    userTabText.setTypeface(Typeface.DEFAULT);
                    userIndicator.setVisibility(View.GONE);
                    break;
                case 5:
                    topicTabText.setTextColor(getResources().getColor(R.color.black));
                    topicTabText.setTypeface(Typeface.DEFAULT);
                    topicIndicator.setVisibility(View.GONE);
                    break;
                case 6:
                    clubTabText.setTextColor(getResources().getColor(R.color.black));
                    clubTabText.setTypeface(Typeface.DEFAULT);
                    clubIndicator.setVisibility(View.GONE);
                    break;
                case 7:
                    videoTabText.setTextColor(getResources().getColor(R.color.black));
                    videoTabText.setTypeface(Typeface.DEFAULT);
                    videoIndicator.setVisibility(View.GONE);
                    break;
                case 8:
                    feedTabText.setTextColor(getResources().getColor(R.color.black));
                    feedTabText.setTypeface(Typeface.DEFAULT);
                    feedIndicator.setVisibility(View.GONE);
                    break;
            }
        }
        // Styles the new tab and attaches its adapter. `setHasMore(true)` re-enables load-more,
        // which an earlier tab may have turned off.
        switch (i) {
            case 0:
                allTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                allTabText.setTypeface(Typeface.DEFAULT_BOLD);
                allIndicator.setVisibility(View.VISIBLE);
                tabBarLayout.setVisibility(View.VISIBLE);
                filterBar.setVisibility(View.VISIBLE);
                resultList.setAdapter(newsAdapter);
                resultList.setHasMore(true);
                // 180 turns the tab 0 header on; the value is sent with the tab 0 request.
                timeRangeDays = 180;
                break;
            case 1:
                newsTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                newsTabText.setTypeface(Typeface.DEFAULT_BOLD);
                newsIndicator.setVisibility(View.VISIBLE);
                resultList.setAdapter(newsAdapter);
                resultList.setHasMore(true);
                // A range of 0 keeps the header off for tab 1, even though it shares `newsAdapter`
                // with tab 0.
                timeRangeDays = 0;
                break;
            case 2:
                spotTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                spotTabText.setTypeface(Typeface.DEFAULT_BOLD);
                spotIndicator.setVisibility(View.VISIBLE);
                resultList.setAdapter(spotAdapter);
                resultList.setHasMore(true);
                break;
            case 3:
                userTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                userTabText.setTypeface(Typeface.DEFAULT_BOLD);
                userIndicator.setVisibility(View.VISIBLE);
                resultList.setAdapter(userAdapter);
                resultList.setHasMore(true);
                break;
            // Tab 4 only swaps the adapter; it has no tab text or indicator to style.
            case 4:
                resultList.setAdapter(clubAdapter);
                resultList.setHasMore(true);
                break;
            case 5:
                topicTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                topicTabText.setTypeface(Typeface.DEFAULT_BOLD);
                topicIndicator.setVisibility(View.VISIBLE);
                resultList.setAdapter(topicAdapter);
                resultList.setHasMore(true);
                break;
            case 6:
                clubTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                clubTabText.setTypeface(Typeface.DEFAULT_BOLD);
                clubIndicator.setVisibility(View.VISIBLE);
                resultList.setAdapter(newsAdapter);
                resultList.setHasMore(true);
                break;
            case 7:
                videoTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                videoTabText.setTypeface(Typeface.DEFAULT_BOLD);
                videoIndicator.setVisibility(View.VISIBLE);
                resultList.setAdapter(newsAdapter);
                resultList.setHasMore(true);
                break;
            case 8:
                feedTabText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
                feedTabText.setTypeface(Typeface.DEFAULT_BOLD);
                feedIndicator.setVisibility(View.VISIBLE);
                resultList.setAdapter(spotAdapter);
                resultList.setHasMore(true);
                break;
        }
        // Only tab 0 may keep the header.
        if (i != 0 && resultList.getHeaderViewsCount() > 0) {
            resultList.removeHeaderView(headerView);
        }
        // Assigned after the styling so that the old value could be used above.
        tabIndex = i;
        showLoading();
        // The first styling (`b` true) only shows loading, and the search for an intent keyword is
        // started separately in `initData2`.
        if (!b) {
            performSearch();
        }
    }

    /**
     * Routes clicks by view id: tab views call `switchTab`, the header more links jump to their
     * full tab, and the buttons handle back, clear, search, retry, filter and closing the location
     * bar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131363054:
                finish();
                break;
            case 2131363055:
                // Clearing the text triggers the watcher with blank input, which hides the clear
                // button and both panels.
                searchInput.setText(null);
                // Also pauses the floating video.
                FloatPlayerHelper.pauseVideo();
                break;
            case R.id.ll_no_data:
                // The empty layout works as retry: blank input just hides it, otherwise page 1 is
                // searched again.
                if (TextHelper.isBlank(keyword = searchInput.getText().toString())) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    performSearch();
                }
                break;
            case R.id.tv_search_search:
                // Blank input falls back to `hintWord`, which is also written into the input.
                // `skipNextSearch` is not set, so the watcher asks for tips for it.
                if (TextHelper.isBlank(keyword = searchInput.getText().toString())) {
                    keyword = hintWord;
                    searchInput.setText(keyword);
                    searchInput.setSelection(searchInput.length());
                }
                performSearch();
                // Lets the reply open a direct item, as a keyboard search does.
                searchFromInput = true;
                break;
            case 2131364221:
            // The exact more link opens tab 1, and the header feed more link opens tab 2.
            case R.id.ll_search_synthesis_exact_more:
                switchTab(1, false);
                break;
            case 2131364224:
            case R.id.ll_search_synthesis_spot_more:
                switchTab(2, false);
                break;
            case 2131364227:
                switchTab(5, false);
                break;
            case 2131364222:
                switchTab(6, false);
                break;
            case 2131364223:
                switchTab(7, false);
                break;
            case 2131364225:
                switchTab(8, false);
                break;
            case R.id.ll_search_synthesis_news_live_more:
                // These tabs sit toward the right of the strip, so it is scrolled there before
                // switching.
                tabScroll.fullScroll(View.FOCUS_RIGHT);
                switchTab(6, false);
                break;
            case R.id.ll_search_synthesis_news_video_more:
                tabScroll.fullScroll(View.FOCUS_RIGHT);
                switchTab(7, false);
                break;
            case R.id.ll_search_synthesis_spot_video_more:
                tabScroll.fullScroll(View.FOCUS_RIGHT);
                switchTab(8, false);
                break;
            case R.id.ll_search_synthesis_topic_more:
                tabScroll.fullScroll(View.FOCUS_RIGHT);
                switchTab(5, false);
                break;
            case R.id.tv_search_topic_more:
                startActivity(TopicActivity.newIntent(this, 0));
                break;
            case R.id.ll_search_location:
                // Reports `RESULT_OK` to the caller before finishing, then records an analytics
                // event.
                setResult(RESULT_OK);
                finish();
                MobclickAgent.onEvent(SearchActivity.this, "B0801");
                break;
            case 2131364226:
                switchTab(0, false);
                break;
            case 2131364228:
                switchTab(3, false);
                break;
            case R.id.ll_search_filtrate:
                showFilterPopup(filterBar);
                break;
        }
    }

    /**
     * Removes the closed ad from `adList` by reference and redraws the news list. `break` stops
     * the loop right after the removal, so the for-each never continues over a changed list.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (newsAdapter != null && adList != null && adList.size() > 0) {
            for (AdData adData : adList) {
                if (adData.getNativeExpressADView() == adView) {
                    adList.remove(adData);
                    break;
                }
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
    }

    /**
     * Keeps only the first loaded ad. The previous view is destroyed before the field is replaced,
     * so only one ad view is held.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list != null && list.size() != 0) {
            if (nativeExpressAdView != null) {
                nativeExpressAdView.destroy();
            }
            nativeExpressAdView = list.get(0);
            refreshAdData();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    /**
     * A full-screen video consumes the first back press; only when it was not full screen does the
     * activity handle back.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Resumes the floating video that `onPause` paused while this screen was in front.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FloatPlayerHelper.resumeVideo();
    }

    /**
     * Pauses the floating video whenever this screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        FloatPlayerHelper.pauseVideo();
    }

    /**
     * Lets the video manager resume playback it paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Only calls the superclass.
     */
    @Override
    protected void onSlideProgress() {
        super.onSlideProgress();
    }

    /**
     * Dispatches every handler message after the superclass has seen it. Row actions from adapters
     * and dialogs store a pending index and send a request. Replies come in code pairs: the first
     * carries the bean and the second reaches the same handler with null, which shows a network
     * toast. The indexes in `arg1`/`arg2` are used against the current lists without range checks.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Message 98 carries a keyword in obj. A blank keyword is ignored. On tab 0 the search runs
        // directly; on any other tab switchTab switches to tab 0 and runs it there.
        if (msg.what == 98) {
            keyword = (String) msg.obj;
            if (!TextHelper.isBlank(keyword)) {
                searchInput.setText(keyword);
                searchInput.setSelection(searchInput.length());
                if (tabIndex == 0) {
                    performSearch();
                } else {
                    switchTab(0, false);
                }
            }
        } else if (msg.what == 99) {
            // Reply codes 8315/8316 go to `onSearchHotResult`.
            OkmApplication.getApiRequester().getSearchHotWords(handler);
        } else if (msg.what == 8315) {
            onSearchHotResult((SearchHotBean) msg.obj);
        } else if (msg.what == 8316) {
            onSearchHotResult(null);
        } else if (msg.what == 201) {
            // 201 praises and 202 unpraises (last argument 1 or 0). `arg2 == 1` selects the
            // header's `videoFeedList`, any other value selects `feedList2`.
            pendingFeedIndex = msg.arg1;
            isVideoFeedList = msg.arg2 == 1;
            if (isVideoFeedList) {
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), videoFeedList.get(pendingFeedIndex).getFeedId(), 1, handler);
            } else {
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), feedList2.get(pendingFeedIndex).getFeedId(), 1, handler);
            }
        } else if (msg.what == 202) {
            pendingFeedIndex = msg.arg1;
            isVideoFeedList = msg.arg2 == 1;
            if (isVideoFeedList) {
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), videoFeedList.get(pendingFeedIndex).getFeedId(), 0, handler);
            } else {
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), feedList2.get(pendingFeedIndex).getFeedId(), 0, handler);
            }
        } else if (msg.what == 8263) {
            onSpotPraiseResult((SpotPraiseBean) msg.obj);
        } else if (msg.what == 8264) {
            onSpotPraiseResult(null);
        } else if (msg.what == 204) {
            // Share: loads the chosen feed into the share state, then opens the share dialog.
            // `arg2` picks the list as for praise.
            SpotData spot;
            if (msg.arg2 == 1) {
                spot = videoFeedList.get(msg.arg1);
            } else {
                spot = feedList2.get(msg.arg1);
            }
            fillFromSpot(spot);
            showShareDialog();
        } else if (msg.what == 205) {
            // Starts a report for a `feedList2` row. The dialog answers with 803 (`obj` holds the
            // reason) or 805 (reject the author).
            pendingFeedDeleteIndex = msg.arg1;
            showReportDialog();
        } else if (msg.what == 803) {
            String reason = (String) msg.obj;
            OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), feedList2.get(pendingFeedDeleteIndex).getFeedId(), reason, handler);
        } else if (msg.what == 805) {
            // Rejects the author of the pending feed row with argument 1.
            OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(), feedList2.get(pendingFeedDeleteIndex).getUser().getUid(), 1, handler);
        } else if (msg.what == 8337 || msg.what == 8417 || msg.what == 8419) {
            showToast("当前无网络，请稍后再试");
        } else if (msg.what == 8336 || msg.what == 8416) {
            showToastRes(2131887297);
            if (pendingFeedDeleteIndex != -1) {
                feedList2.remove(pendingFeedDeleteIndex);
                spotAdapter.notifyDataSetChanged();
                pendingFeedDeleteIndex = -1;
            }
        } else if (msg.what == 157) {
            // Starts a report for a `newsList` row; the dialog answers with 807.
            pendingNewsDelete = msg.arg1;
            showReportNewsDialog();
        } else if (msg.what == 807) {
            OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(), newsList.get(pendingNewsDelete).getNewsId(), handler);
        } else if (msg.what == 8418) {
            // After the news reply succeeds, the row is removed once and the index reset.
            showToastRes(2131887297);
            if (pendingNewsDelete != -1) {
                newsList.remove(pendingNewsDelete);
                newsAdapter.notifyDataSetChanged();
                pendingNewsDelete = -1;
            }
        } else if (msg.what == 203) {
            // Follows or unfollows a feed's author, depending on the row's current follow state.
            // Only a follow from `feedList2` also fetches recommended users for that row.
            pendingUserFeedIndex = msg.arg1;
            pendingFollowPos = msg.arg1;
            isVideoFeedList = msg.arg2 == 1;
            long uid;
            boolean follow;
            if (isVideoFeedList) {
                uid = videoFeedList.get(msg.arg1).getUser().getUid();
                follow = videoFeedList.get(pendingUserFeedIndex).isFollow();
            } else {
                uid = feedList2.get(msg.arg1).getUser().getUid();
                follow = feedList2.get(pendingUserFeedIndex).isFollow();
            }
            if (follow) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
                if (!isVideoFeedList) OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid, handler);
            }
        } else if (msg.what == 8279) {
            onFollowResult((BaseBean) msg.obj);
        } else if (msg.what == 8280) {
            onFollowResult(null);
        } else if (msg.what == 8281) {
            onUnfollowResult((BaseBean) msg.obj);
        } else if (msg.what == 8288) {
            onUnfollowResult(null);
        } else if (msg.what == 401) {
            // Following from the user tab needs a signed-in session; otherwise login starts and
            // the message is dropped.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            // The request depends on the row's current follow flag; `onFollowResult` or
            // `onUnfollowResult` then flips the row.
            pendingUserIndex = msg.arg1;
            if (userList.get(pendingUserIndex).isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), userList.get(pendingUserIndex).getUid(), handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), userList.get(pendingUserIndex).getUid(), handler);
            }
        } else if (msg.what == 602) {
            // Sent by `onMessageReceived` on each successful first page of a news tab;
            // `onADLoaded` receives the result.
            loadNativeExpressAd(this);
        } else if (msg.what == 152) {
            // The adapter has already updated the tapped row, so messages 152 and 153 clear
            // pendingNewsPos and onNewsPraiseResult leaves the rows alone.
            int newsPos = msg.arg1;
            pendingNewsPos = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), newsList.get(newsPos).getNewsId(), 1, handler);
        } else if (msg.what == 153) {
            int newsPos = msg.arg1;
            pendingNewsPos = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), newsList.get(newsPos).getNewsId(), 0, handler);
        } else if (msg.what == 8197) {
            onNewsPraiseResult((NewsPraiseBean) msg.obj);
        } else if (msg.what == 8198) {
            onNewsPraiseResult(null);
        } else if (msg.what == 154) {
            // Opens the more dialog for a news row; its collect (156) and praise (155) choices act
            // on this stored row.
            pendingNewsPos = msg.arg1;
            NewsData news = newsList.get(pendingNewsPos);
            fillFromNews(news);
            showMoreVideoDialog(news.isUp(), news.isStore());
        } else if (msg.what == 156) {
            // Collects or uncollects depending on the row's current store flag.
            NewsData news = newsList.get(pendingNewsPos);
            if (news.isStore()) {
                OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), news.getNewsId(), handler);
            } else {
                OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), news.getNewsId(), handler);
            }
        } else if (msg.what == 8201) {
            onNewsUncollectResult((NewsCollectBean) msg.obj);
        } else if (msg.what == 8208) {
            onNewsUncollectResult(null);
        } else if (msg.what == 8199) {
            onNewsCollectResult((NewsCollectBean) msg.obj);
        } else if (msg.what == 8200) {
            onNewsCollectResult(null);
        } else if (msg.what == 155) {
            // Praises or unpraises depending on the row's current flag; `onNewsPraiseResult`
            // updates the row because `pendingNewsPos` is still set.
            NewsData news = newsList.get(pendingNewsPos);
            if (news.isUp()) {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), news.getNewsId(), 0, handler);
            } else {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), news.getNewsId(), 1, handler);
            }
        } else if (msg.what == 8428) {
            // Tips reply from the text watcher's request.
            onSearchThinkResult((SearchThinkBean) msg.obj);
        } else if (msg.what == 8429) {
            onSearchThinkResult(null);
        } else if (msg.what == 158) {
            // The ad report dialog answers with 808, which clears every ad from the news list.
            showReportAdDialog();
        } else if (msg.what == 808) {
            showToastRes(2131887297);
            adList.clear();
            newsAdapter.notifyDataSetChanged();
        } else if (msg.what == 159) {
            // Follows or unfollows a news author. Both pending fields are set, so the follow
            // handlers update news rows and a follow-recommend reply attaches to this row.
            pendingFollowNewsPos = msg.arg1;
            pendingFollowPos = msg.arg1;
            long uid = newsList.get(msg.arg1).getUser().getUid();
            if (newsList.get(pendingFollowNewsPos).getUser().isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid, handler);
            }
        } else if (msg.what == 8452) {
            onFollowRecommendResult((FollowRecommendBean) msg.obj);
        } else if (msg.what == 8453) {
            onFollowRecommendResult(null);
        } else if (msg.what == 151) {
            // Follows one recommended user under a row. The other recommended uids are sent as a
            // comma list; for uids 11, 12 and 13 with 12 tapped, the list is "11,13".
            pendingRecommendPos = msg.arg2;
            pendingRecommendMsgId = (Integer) msg.obj;
            UserData clicked;
            StringBuilder members = new StringBuilder();
            if (isNewsTab()) {
                // `pendingFollowPos` comes from the earlier follow (159 or 203), which loaded
                // these recommended users.
                clicked = newsList.get(pendingFollowPos).getFollowRecommendUsers().get(pendingRecommendPos);
                if (clicked != null) {
                    for (UserData user : newsList.get(pendingFollowPos).getFollowRecommendUsers()) {
                        if (clicked.getUid() != user.getUid()) {
                            members.append(user.getUid()).append(",");
                        }
                    }
                } else {
                    return;
                }
            } else {
                clicked = feedList2.get(pendingFollowPos).getFollowRecommendUsers().get(pendingRecommendPos);
                if (clicked != null) {
                    for (UserData user : feedList2.get(pendingFollowPos).getFollowRecommendUsers()) {
                        if (clicked.getUid() != user.getUid()) {
                            members.append(user.getUid()).append(",");
                        }
                    }
                } else {
                    return;
                }
            }
            // Drops the trailing comma; if the tapped user was the only one, the list stays empty.
            if (members.length() > 0) {
                members.deleteCharAt(members.length() - 1);
            }
            OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), pendingRecommendMsgId, clicked.getUid(), members.toString(), handler);
        } else if (msg.what == 8372) {
            onRecommendFollowResult((UserFollowBean) msg.obj);
        } else if (msg.what == 8373) {
            onRecommendFollowResult(null);
        } else if (msg.what == 901) {
            // Weather for the location code from `MainActivity`, answered with 28675/28676.
            OkmApplication.getApiRequester().fetchWeather(MainActivity.getLocationCode(), handler, 1);
        } else if (msg.what == 28675) {
            onWeatherResult((WeatherBean) msg.obj);
        } else if (msg.what == 28676) {
            onWeatherResult(null);
        } else if (msg.what == 214) {
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            // Votes for option `arg1` of the feed at `arg2`; voting needs a signed-in session.
            pendingVotePos = msg.arg2;
            VoteItemData option = feedList2.get(pendingVotePos).getVote().getVoteItem().get(msg.arg1);
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), option.getItemId(), feedList2.get(pendingVotePos).getFeedId(), handler);
        } else if (msg.what == 8460) {
            onSpotVoteResult((SpotVoteBean) msg.obj);
        } else if (msg.what == 8461) {
            onSpotVoteResult(null);
        } else if (msg.what == 215) {
            // Sends -1 as the item id for the feed at `arg2`.
            pendingVotePos = msg.arg2;
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), -1, feedList2.get(pendingVotePos).getFeedId(), handler);
        } else if (msg.what == 210) {
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            // Same as the feed vote, but against `topicListData` through `pkTopic`.
            pendingTopicVotePos = msg.arg2;
            VoteItemData option = topicListData.get(pendingTopicVotePos).getVote().getVoteItem().get(msg.arg1);
            OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(), option.getItemId(), topicListData.get(pendingTopicVotePos).getTopicId(), handler);
        } else if (msg.what == 8458) {
            onTopicVoteResult((TopicDetailBean) msg.obj);
        } else if (msg.what == 8459) {
            onTopicVoteResult(null);
        } else if (msg.what == 211) {
            // Sends -1 as the item id for the topic at `arg2`.
            pendingTopicVotePos = msg.arg2;
            OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(), -1, topicListData.get(pendingTopicVotePos).getTopicId(), handler);
        } else if (msg.what == 100) {
            // Jumps to the user tab and searches it.
            switchTab(3, false);
        } else if (msg.what == 101) {
            // Applies the sort popup's choice and reloads page 1 of the current tab; with no popup
            // yet, the old values are kept.
            if (sortPopup != null) {
                sortOrder = sortPopup.getSortType();
                timeRangeDays = sortPopup.getTimeRange();
            }
            viewMode = 1;
            loadData();
        } else if (msg.what == 302) {
            // 302 agrees and 303 withdraws agreement on the comment shown under a `feedList2` row.
            pendingCommentPos = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(feedList2.get(pendingCommentPos).getFeedId()), feedList2.get(pendingCommentPos).getComment().getCommentId(), null, 1, handler);
        } else if (msg.what == 303) {
            pendingCommentPos = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(feedList2.get(pendingCommentPos).getFeedId()), feedList2.get(pendingCommentPos).getComment().getCommentId(), null, 0, handler);
        } else if (msg.what == 12293) {
            onCommentPraiseResult((CommentPraiseBean) msg.obj);
        } else if (msg.what == 12294) {
            onCommentPraiseResult(null);
        } else if (msg.what == 218 || msg.what == 219) {
            // Joining needs a signed-in session. 218 sends type 1 and 219 sends type 2.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            pendingClubPos = msg.arg1;
            int type = msg.what == 218 ? 1 : 2;
            pendingClubJoinType = msg.arg2;
            // `arg2` of 1 means the tap came from the header club row, so the header list supplies
            // the club id.
            if (pendingClubJoinType == 1) {
                OkmApplication.getApiRequester().joinClub(UserSession.getUserInfo().getUserCookie(), clubResultList.get(pendingClubPos).getClubId(), type, handler);
            } else {
                OkmApplication.getApiRequester().joinClub(UserSession.getUserInfo().getUserCookie(), clubList.get(pendingClubPos).getClubId(), type, handler);
            }
        } else if (msg.what == 8492) {
            onClubJoinResult((BaseBean) msg.obj);
        } else if (msg.what == 8493) {
            onClubJoinResult(null);
        }
    }

    /**
     * On success, flips the join flag of the pending club in whichever list `pendingClubJoinType`
     * names, then resets both fields.
     */
    private void onClubJoinResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            if (pendingClubPos != -1) {
                if (pendingClubJoinType == 1) {
                    clubResultList.get(pendingClubPos).setJoin(!clubResultList.get(pendingClubPos).isJoin());
                    clubRowAdapter.notifyDataSetChanged();
                } else {
                    clubList.get(pendingClubPos).setJoin(!clubList.get(pendingClubPos).isJoin());
                    clubAdapter.notifyDataSetChanged();
                }
                // Reset so that a duplicate reply does not flip the flag back.
                pendingClubJoinType = -1;
                pendingClubPos = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Fills the pre-search panels from the hot reply. Failures and error codes are ignored without
     * a toast, and each panel is hidden when its list is missing or empty.
     */
    private void onSearchHotResult(SearchHotBean result) {
        if (result == null || !"A00000".equals(result.getError())) {
            return;
        }
        if (result.getData() != null) {
            // vNews fills `todayNewsList` inside `newsSection`.
            if (result.getData().getvNews() != null && result.getData().getvNews().size() > 0) {
                newsSection.setVisibility(View.VISIBLE);
                todayNewsList.clear();
                todayNewsList.addAll(result.getData().getvNews());
                todayNewsAdapter.notifyDataSetChanged();
            } else {
                newsSection.setVisibility(View.GONE);
            }
            // todayNews fills `hotWordList` inside `todayNewsSection`.
            if (result.getData().getTodayNews() != null && result.getData().getTodayNews().size() > 0) {
                todayNewsSection.setVisibility(View.VISIBLE);
                hotWordList.clear();
                hotWordList.addAll(result.getData().getTodayNews());
                hotWordAdapter.notifyDataSetChanged();
            } else {
                todayNewsSection.setVisibility(View.GONE);
            }
            if (result.getData().getTopics() != null && result.getData().getTopics().size() > 0) {
                topicSection.setVisibility(View.VISIBLE);
                topicSearchList.clear();
                topicSearchList.addAll(result.getData().getTopics());
                topicSearchAdapter.notifyDataSetChanged();
            } else {
                topicSection.setVisibility(View.GONE);
            }
            if (result.getData().getClubs() != null && result.getData().getClubs().size() > 0) {
                clubSearchSection.setVisibility(View.VISIBLE);
                clubSearchList.clear();
                clubSearchList.addAll(result.getData().getClubs());
                clubSearchAdapter.notifyDataSetChanged();
            } else {
                clubSearchSection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the dialog once and refreshes its two states before each show. Its choices come back
     * as handler messages 155 and 156.
     */
    protected void showMoreVideoDialog(boolean isPraise, boolean isFavorite) {
        if (moreVideoDialog == null) {
            moreVideoDialog = new MoreVideoDialog(this, handler);
        }
        moreVideoDialog.setFollowState(isFavorite);
        moreVideoDialog.setLikeState(isPraise);
        moreVideoDialog.show();
    }

    /**
     * Updates the count only for a praise started from the more dialog. Taps in the list clear
     * `pendingNewsPos`, so their replies change nothing here.
     */
    private void onNewsPraiseResult(NewsPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(result.getError())) {
            if (pendingNewsPos != -1) {
                if (result.isData()) {
                    newsList.get(pendingNewsPos).setUp(true);
                    // The flag and the count follow the server's answer: with count 7, a true
                    // answer gives 8 and a false answer gives 6.
                    newsList.get(pendingNewsPos).setUpCount(newsList.get(pendingNewsPos).getUpCount() + 1);
                } else {
                    newsList.get(pendingNewsPos).setUp(false);
                    newsList.get(pendingNewsPos).setUpCount(newsList.get(pendingNewsPos).getUpCount() - 1);
                }
                newsAdapter.notifyDataSetChanged();
                pendingNewsPos = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * On success, marks the pending row as stored; reopening the more dialog then offers
     * uncollect.
     */
    private void onNewsCollectResult(NewsCollectBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(result.getError())) {
            showToast("收藏成功");
            if (pendingNewsPos != -1) {
                newsList.get(pendingNewsPos).setStore(true);
                pendingNewsPos = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * The uncollect counterpart: on success, clears the stored flag on the pending row.
     */
    private void onNewsUncollectResult(NewsCollectBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(result.getError())) {
            showToast("取消收藏");
            if (pendingNewsPos != -1) {
                newsList.get(pendingNewsPos).setStore(false);
                pendingNewsPos = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Replaces the suggestion words with the reply's list; a null list keeps the old words.
     */
    private void onSearchThinkResult(SearchThinkBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(result.getError())) {
            if (result.getData() != null) {
                suggestionWords.clear();
                suggestionWords.addAll(result.getData());
                suggestionAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Attaches the recommended users to the row of the last follow. A failed request (null) is
     * ignored without a toast.
     */
    private void onFollowRecommendResult(FollowRecommendBean result) {
        if (result == null) {
            return;
        }
        if ("A00000".equals(result.getError())) {
            // `pendingFollowPos` is not reset here, because message 151 still needs it to find
            // this row.
            if (pendingFollowPos != -1) {
                if (isNewsTab()) {
                    newsList.get(pendingFollowPos).setFollowRecommendUsers(result.getData());
                    newsAdapter.notifyDataSetChanged();
                } else {
                    feedList2.get(pendingFollowPos).setFollowRecommendUsers(result.getData());
                    spotAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Applies a feed praise result to the list chosen by `isVideoFeedList`. True adds one to the
     * count and sets the flag; false subtracts one and clears it (count 5 becomes 6 or 4).
     */
    private void onSpotPraiseResult(SpotPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            if (result.isData()) {
                if (pendingFeedIndex != -1) {
                    if (isVideoFeedList) {
                        videoFeedList.get(pendingFeedIndex).setUpCount(videoFeedList.get(pendingFeedIndex).getUpCount() + 1);
                        videoFeedList.get(pendingFeedIndex).setUp(true);
                    } else {
                        feedList2.get(pendingFeedIndex).setUpCount(feedList2.get(pendingFeedIndex).getUpCount() + 1);
                        feedList2.get(pendingFeedIndex).setUp(true);
                    }
                    // Resets the list choice so the next action starts from `feedList2`.
                    isVideoFeedList = false;
                }
            } else {
                if (pendingFeedIndex != -1) {
                    if (isVideoFeedList) {
                        videoFeedList.get(pendingFeedIndex).setUpCount(videoFeedList.get(pendingFeedIndex).getUpCount() - 1);
                        videoFeedList.get(pendingFeedIndex).setUp(false);
                    } else {
                        feedList2.get(pendingFeedIndex).setUpCount(feedList2.get(pendingFeedIndex).getUpCount() - 1);
                        feedList2.get(pendingFeedIndex).setUp(false);
                    }
                    isVideoFeedList = false;
                }
            }
            // Reset on every success, even when no row was pending.
            pendingFeedIndex = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Shows the first live weather entry only when status is 1, infocode equals "10000" and the
     * lives list is non-empty; otherwise the weather layout keeps its state.
     */
    private void onWeatherResult(WeatherBean result) {
        if (result != null && result.getStatus() == 1 && "10000".equals(result.getInfocode()) && result.getLives() != null && result.getLives().size() > 0) {
            weatherLayout.setVisibility(View.VISIBLE);
            temperatureText.setText(result.getLives().get(0).getTemperature());
            weatherText.setText(result.getLives().get(0).getWeather());
        }
    }

    /**
     * Replaces the voted topic with the server's copy, with its animation flag set, so the adapter
     * can show the new tallies.
     */
    private void onTopicVoteResult(TopicDetailBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            if (pendingTopicVotePos != -1) {
                // The animation flag is set before the row is swapped in.
                result.getData().getVote().setAnim(true);
                topicListData.set(pendingTopicVotePos, result.getData());
                topicAdapter.notifyDataSetChanged();
                pendingTopicVotePos = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Same replacement for a feed vote: the server's feed, with its vote animation flag set, takes
     * the row's place in `feedList2`.
     */
    private void onSpotVoteResult(SpotVoteBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            if (pendingVotePos != -1) {
                result.getData().getVote().setAnim(true);
                feedList2.set(pendingVotePos, result.getData());
                spotAdapter.notifyDataSetChanged();
                pendingVotePos = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * 0 means agreement was removed (count minus one, flag off); 1 means it was added (count plus
     * one, flag on). Any other value changes nothing.
     */
    private void onCommentPraiseResult(CommentPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            if (result.getData() == 0) {
                if (pendingCommentPos != -1) {
                    feedList2.get(pendingCommentPos).getComment().setAgreeCount(feedList2.get(pendingCommentPos).getComment().getAgreeCount() - 1);
                    feedList2.get(pendingCommentPos).getComment().setAgree(false);
                    spotAdapter.notifyDataSetChanged();
                    pendingCommentPos = -1;
                }
            } else if (result.getData() == 1) {
                if (pendingCommentPos != -1) {
                    feedList2.get(pendingCommentPos).getComment().setAgreeCount(feedList2.get(pendingCommentPos).getComment().getAgreeCount() + 1);
                    feedList2.get(pendingCommentPos).getComment().setAgree(true);
                    spotAdapter.notifyDataSetChanged();
                    pendingCommentPos = -1;
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Replaces the tapped recommended user with the first user in the reply, at the same position,
     * so the row shows the updated state.
     */
    private void onRecommendFollowResult(UserFollowBean userFollowBean) {
        if (userFollowBean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(userFollowBean.getError())) {
            // An empty reply list leaves the recommended users unchanged.
            if (pendingRecommendPos != -1 && userFollowBean.getData() != null && userFollowBean.getData().size() > 0) {
                if (isNewsTab()) {
                    // Removing and then adding at the same index keeps the order of the other
                    // recommended users.
                    newsList.get(pendingFollowPos).getFollowRecommendUsers().remove(pendingRecommendPos);
                    newsList.get(pendingFollowPos).getFollowRecommendUsers().add(pendingRecommendPos, userFollowBean.getData().get(0));
                    newsAdapter.notifyDataSetChanged();
                } else {
                    feedList2.get(pendingFollowPos).getFollowRecommendUsers().remove(pendingRecommendPos);
                    feedList2.get(pendingFollowPos).getFollowRecommendUsers().add(pendingRecommendPos, userFollowBean.getData().get(0));
                    spotAdapter.notifyDataSetChanged();
                }
            }
            // Reset on every success; `pendingFollowPos` stays as it is.
            pendingRecommendPos = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(userFollowBean.getError(), userFollowBean.getMsg()));
        }
    }

    /**
     * Marks the unfollowed author on the pending row. News rows are checked first, then feed rows,
     * then the user tab, so only one pending index is used per reply.
     */
    private void onUnfollowResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(result.getError())) {
            if (pendingFollowNewsPos != -1) {
                newsList.get(pendingFollowNewsPos).getUser().setFollow(false);
                // Every news row by the same uid is cleared too; with three rows by uid 42, all
                // three lose the followed flag.
                for (NewsData news : newsList) {
                    if (news.getUser().getUid() == newsList.get(pendingFollowNewsPos).getUser().getUid()) {
                        news.getUser().setFollow(false);
                    }
                }
                newsAdapter.notifyDataSetChanged();
                pendingFollowNewsPos = -1;
            } else if (pendingUserFeedIndex != -1) {
                if (isVideoFeedList) {
                    videoFeedList.get(pendingUserFeedIndex).setFollow(false);
                    feedAdapter.notifyDataSetChanged();
                } else {
                    feedList2.get(pendingUserFeedIndex).setFollow(false);
                    for (SpotData spot : feedList2) {
                        if (spot.getUser().getUid() == feedList2.get(pendingUserFeedIndex).getUser().getUid()) {
                            spot.setFollow(false);
                        }
                    }
                    spotAdapter.notifyDataSetChanged();
                }
                // The video-list choice is reset together with the pending index.
                isVideoFeedList = false;
                pendingUserFeedIndex = -1;
            } else if (pendingUserIndex != -1) {
                userList.get(pendingUserIndex).setFollow(false);
                userAdapter.notifyDataSetChanged();
                pendingUserIndex = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * The follow counterpart of `onUnfollowResult`, setting the flag on every row by the same
     * author in the same order of checks.
     */
    private void onFollowResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(result.getError())) {
            // News author follows take priority, since message 159 sets this index.
            if (pendingFollowNewsPos != -1) {
                newsList.get(pendingFollowNewsPos).getUser().setFollow(true);
                for (NewsData news : newsList) {
                    if (news.getUser().getUid() == newsList.get(pendingFollowNewsPos).getUser().getUid()) {
                        news.getUser().setFollow(true);
                    }
                }
                newsAdapter.notifyDataSetChanged();
                pendingFollowNewsPos = -1;
            } else if (pendingUserFeedIndex != -1) {
                if (isVideoFeedList) {
                    videoFeedList.get(pendingUserFeedIndex).setFollow(true);
                    feedAdapter.notifyDataSetChanged();
                } else {
                    feedList2.get(pendingUserFeedIndex).setFollow(true);
                    for (SpotData spot : feedList2) {
                        if (spot.getUser().getUid() == feedList2.get(pendingUserFeedIndex).getUser().getUid()) {
                            spot.setFollow(true);
                        }
                    }
                    spotAdapter.notifyDataSetChanged();
                }
                isVideoFeedList = false;
                pendingUserFeedIndex = -1;
            } else if (pendingUserIndex != -1) {
                userList.get(pendingUserIndex).setFollow(true);
                userAdapter.notifyDataSetChanged();
                pendingUserIndex = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }
}
