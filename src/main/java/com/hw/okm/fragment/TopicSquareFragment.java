/*
 * Builds a topic square: a list header with a search bar, three recommendation cards, a
 * recent-topics entry and two tabs, plus a sticky copy of the tabs outside the list. The sticky
 * copy slides in once the first row is mostly scrolled away. One loadTopics request per page feeds
 * handleData, which on refresh fills the header, saves both tab lists and then shows the list of
 * currentTab. switchTab swaps dataList between the saved lists without a request and restyles both
 * tab copies. Vote messages 210 and 211 hold the row index in pendingPosition until the reply
 * replaces that row.
 */
package com.hw.okm.fragment;

import android.graphics.Typeface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.adapter.TopicListAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TopicSquareFragment extends BaseListFragment<TopicData> implements View.OnClickListener {

    /**
     * 0 shows recommendList and 1 shows topicList; starts at 0.
     */
    private int currentTab;
    /**
     * Row awaiting a vote reply, or -1 when none.
     */
    private int pendingPosition = -1;
    /**
     * Mirrors whether the sticky tab bar is hidden, so showStickyHeader and hideStickyHeader act
     * only on a change, not on every scroll callback.
     */
    private boolean headerHidden = true;
    /**
     * Saved contents of each tab: copied from dataList when that tab is left, and replaced on each
     * pull refresh in handleData.
     */
    private List<TopicData> recommendList;
    private List<TopicData> topicList;
    /**
     * Whether tab 1 has more pages; set by handleData and used by switchTab when returning to tab
     * 1.
     */
    private boolean topicsRemaining;
    /**
     * Topics behind the three recommendation cards. They stay null until a refresh brings at least
     * three, and clicks on a card do nothing while its topic is null.
     */
    private TopicData recommendTopic1;
    private TopicData recommendTopic2;
    private TopicData recommendTopic3;

    private LinearLayout searchBar;
    private RelativeLayout recommendCard1;
    private LinearLayout recommendCard2;
    private LinearLayout recommendCard3;
    private LinearLayout topicEntry;
    private RelativeLayout allTab;
    private RelativeLayout hotTab;
    private View headerView;
    /**
     * Copy of the tab bar outside the list, kept in the same selected style as the tabs inside the
     * header.
     */
    private LinearLayout stickyHeader;
    private RelativeLayout stickyAllTab;
    private RelativeLayout stickyHotTab;

    private ImageView recommendIcon1;
    private ImageView recommendIcon2;
    private ImageView recommendIcon3;
    private TextView recommendJoinCount1;
    private TextView recommendJoinCount2;
    private TextView recommendJoinCount3;
    private TextView recommendTitle1;
    private TextView recommendTitle2;
    private TextView recommendTitle3;
    private ImageView latelyIcon1;
    private ImageView latelyIcon2;
    private ImageView latelyIcon3;
    private TextView latelyCountText;
    private TextView allTabText;
    private TextView hotTabText;
    private View allTabIndicator;
    private View hotTabIndicator;

    private TextView stickyAllTabText;
    private TextView stickyHotTabText;
    private View stickyAllTabIndicator;
    private View stickyHotTabIndicator;

    /**
     * 切换列表 Tab
     */
    private void switchTab(int tab) {
        // 在切换 Tab 前先取消 ListView 的惯性滚动
        cancelFling(listView);

        // The fling is cancelled before this check, so tapping the current tab still stops the
        // list's scrolling.
        if (currentTab == tab) {
            return;
        }
        // The list is rebuilt from each tab's saved list, with no new request; the tab left keeps
        // what it shows, its later pages and vote results included.
        if (currentTab == 0) {
            // A copy is needed because dataList is cleared right after.
            recommendList = new ArrayList<>(dataList);
        } else {
            topicList = new ArrayList<>(dataList);
        }
        dataList.clear();
        boolean isLast = true;
        if (tab == 0) {
            // Both the header tabs and the sticky tabs are restyled, so whichever copy is visible
            // shows the same selection.
            allTabText.setTextColor(getResources().getColor(R.color.master));
            allTabText.setTypeface(Typeface.DEFAULT_BOLD);
            allTabIndicator.setVisibility(View.VISIBLE);
            hotTabText.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            hotTabText.setTypeface(Typeface.DEFAULT);
            hotTabIndicator.setVisibility(View.GONE);
            stickyAllTabText.setTextColor(getResources().getColor(R.color.master));
            stickyAllTabText.setTypeface(Typeface.DEFAULT_BOLD);
            stickyAllTabIndicator.setVisibility(View.VISIBLE);
            stickyHotTabText.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            stickyHotTabText.setTypeface(Typeface.DEFAULT);
            stickyHotTabIndicator.setVisibility(View.GONE);
            if (recommendList != null) {
                dataList.addAll(recommendList);
            }
            ((TopicListAdapter) adapter).setTrackClicks(true);
            // The flag is handleResponse's hasMore: tab 0 has no further pages, tab 1 has them while
            // topics remain.
            isLast = false;
        } else {
            allTabText.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            allTabText.setTypeface(Typeface.DEFAULT);
            allTabIndicator.setVisibility(View.GONE);
            hotTabText.setTextColor(getResources().getColor(R.color.master));
            hotTabText.setTypeface(Typeface.DEFAULT_BOLD);
            hotTabIndicator.setVisibility(View.VISIBLE);
            stickyAllTabText.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            stickyAllTabText.setTypeface(Typeface.DEFAULT);
            stickyAllTabIndicator.setVisibility(View.GONE);
            stickyHotTabText.setTextColor(getResources().getColor(R.color.master));
            stickyHotTabText.setTypeface(Typeface.DEFAULT_BOLD);
            stickyHotTabIndicator.setVisibility(View.VISIBLE);
            dataList.clear();
            if (topicList != null) {
                dataList.addAll(topicList);
            }
            ((TopicListAdapter) adapter).setTrackClicks(false);
            isLast = topicsRemaining;
        }

        // The swapped list is reported through handleResponse as a successful reply, and
        // currentTab changes only afterwards.
        handleResponse("A00000", null, false, isLast);
        currentTab = tab;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {

            // arg2 is the row in dataList and arg1 indexes its vote items. After the request is
            // sent, an analytics event is logged that depends on whether the row's vote type is 1.
            case 210:

                // Logged-out users are sent to login; no request is sent and no event is logged.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                } else {
                    pendingPosition = msg.arg2;
                    OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(),
                            dataList.get(pendingPosition).getVote().getVoteItem().get(msg.arg1).getItemId(),
                            dataList.get(pendingPosition).getTopicId(), handler);
                    if (dataList.get(pendingPosition).getVote().getVoteType() == 1) {
                        MobclickAgent.onEvent(getActivity(), "B0104");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "B0103");
                    }
                }
                break;

            case 8458:

                handleVoteResult((TopicDetailBean) msg.obj);
                break;

            case 8459:
                handleVoteResult(null);
                break;

            case 211:
                // Sends -1 in place of an item id for the row at arg2.
                pendingPosition = msg.arg2;
                OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(), -1,
                        dataList.get(pendingPosition).getTopicId(), handler);
                break;
        }
    }

    @Override
    protected void requestData() {
        showEmptyImage(R.drawable.topic_empty_image);
        // Always requests page `page` of 20 from loadTopics; which tab's list is shown is decided
        // in handleData, not here.
        OkmApplication.getApiRequester().loadTopics(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
    }

    /**
     * A null reply shows the no-network toast. On the matching code, the returned topic, with its
     * vote anim flag set, replaces the pending row and pendingPosition is cleared; if no row is
     * pending, the reply is ignored. Any other code is turned into a toast by ErrorMessages.
     */
    private void handleVoteResult(TopicDetailBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            if (pendingPosition != -1) {
                bean.getData().getVote().setAnim(true);
                dataList.set(pendingPosition, bean.getData());
                adapter.notifyDataSetChanged();
                pendingPosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    protected void handleData(Message msg) {
        TopicPack topicPack = (TopicPack) msg.obj;

        // noData looks only at the topics list, whichever tab is showing.
        boolean noData = topicPack == null || topicPack.getData() == null ||
                (topicPack.getData().getTopics() == null || topicPack.getData().getTopics().size() == 0);
        boolean isLast = false;
        if (topicPack != null && topicPack.getData() != null) {
            if (isPullRefresh) {
                dataList.clear();

                // Header cards and lately covers are filled only when recommend1 holds three or
                // more topics. With fewer, the cards, covers and recommendTopic fields keep what
                // an earlier refresh set.
                if (topicPack.getData().getRecommend1() != null &&
                        topicPack.getData().getRecommend1().size() >= 3) {
                    recommendTopic1 = topicPack.getData().getRecommend1().get(0);
                    // Icons load with corner radius 5, and the join count is formatted with the
                    // topic_join_count string.
                    GlideImageUtils.loadRoundedImageWithRadius(getActivity(), recommendTopic1.getIcon(), recommendIcon1, 5);
                    recommendJoinCount1.setText(String.format(getString(R.string.topic_join_count), recommendTopic1.getJoinCount()));
                    recommendTitle1.setText(recommendTopic1.getTitle());

                    recommendTopic2 =  topicPack.getData().getRecommend1().get(1);
                    GlideImageUtils.loadRoundedImageWithRadius(getActivity(), recommendTopic2.getIcon(), recommendIcon2, 5);
                    recommendJoinCount2.setText(String.format(getString(R.string.topic_join_count), recommendTopic2.getJoinCount()));
                    recommendTitle2.setText(recommendTopic2.getTitle());

                    recommendTopic3 =  topicPack.getData().getRecommend1().get(2);
                    GlideImageUtils.loadRoundedImageWithRadius(getActivity(), recommendTopic3.getIcon(), recommendIcon3, 5);
                    recommendJoinCount3.setText(String.format(getString(R.string.topic_join_count), recommendTopic3.getJoinCount()));
                    recommendTitle3.setText(recommendTopic3.getTitle());

                    // 设置最近话题数据
                    if (topicPack.getData().getLatelyTopics() != null && topicPack.getData().getLatelyTopics().size() > 0) {
                        List<TopicData> latelyTopics = topicPack.getData().getLatelyTopics();
                        // For example, five lately topics show "5个话题" and use the first three
                        // covers.
                        latelyCountText.setText(latelyTopics.size() + "个话题");

                        // 根据最近话题数量显示封面
                        int count = latelyTopics.size();
                        // One topic fills only latelyIcon3, two fill icons 2 and 3, and three or
                        // more fill all three from the first three topics.
                        switch (count) {
                            case 1:
                                latelyIcon1.setVisibility(View.GONE);
                                latelyIcon2.setVisibility(View.GONE);
                                GlideImageUtils.loadRoundedImageWithRadius(getActivity(), latelyTopics.get(0).getIcon(), latelyIcon3, 4);
                                break;
                            case 2:
                                latelyIcon1.setVisibility(View.GONE);
                                latelyIcon2.setVisibility(View.VISIBLE);
                                GlideImageUtils.loadRoundedImageWithRadius(getActivity(), latelyTopics.get(0).getIcon(), latelyIcon2, 4);
                                GlideImageUtils.loadRoundedImageWithRadius(getActivity(), latelyTopics.get(1).getIcon(), latelyIcon3, 4);
                                break;
                            default:
                                latelyIcon1.setVisibility(View.VISIBLE);
                                latelyIcon2.setVisibility(View.VISIBLE);
                                GlideImageUtils.loadRoundedImageWithRadius(getActivity(), latelyTopics.get(0).getIcon(), latelyIcon1, 4);
                                GlideImageUtils.loadRoundedImageWithRadius(getActivity(), latelyTopics.get(1).getIcon(), latelyIcon2, 4);
                                GlideImageUtils.loadRoundedImageWithRadius(getActivity(), latelyTopics.get(2).getIcon(), latelyIcon3, 4);
                                break;
                        }
                    }
                }
                // 保存两个tab的数据
                recommendList = topicPack.getData().getRecommend2();
                topicList = topicPack.getData().getTopics();
                topicsRemaining = topicPack.getData().isRemaining();

            }
            // Only the current tab's list is appended. For tab 0, isLast stays false. For tab 1 it
            // takes isRemaining and also updates topicsRemaining, so a later switch back restores
            // it.
            if (currentTab == 0) {
                dataList.addAll(topicPack.getData().getRecommend2());
            } else {
                dataList.addAll(topicPack.getData().getTopics());
                isLast = topicPack.getData().isRemaining();
                topicsRemaining = isLast;
            }
        }

        handleResponse(topicPack == null ? null : topicPack.getError(),
                topicPack == null ? null : topicPack.getMsg(), noData, isLast);
    }

    @Override
    protected void initAdapter() {
        // Position 0 is passed to the adapter here.
        adapter = new TopicListAdapter(getActivity(), dataList, 0, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Header views and both copies of the tabs share this fragment as click listener, and
        // onClick dispatches by view id.
        searchBar.setOnClickListener(this);
        recommendCard1.setOnClickListener(this);
        recommendCard2.setOnClickListener(this);
        recommendCard3.setOnClickListener(this);
        topicEntry.setOnClickListener(this);
        allTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        stickyAllTab.setOnClickListener(this);
        stickyHotTab.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener(
                ) {
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // The first child's offset above the list top gives how far row 0 is
                        // scrolled. While row 0 is at rest, or scrolled up by under 85% of its
                        // height, the sticky bar is hidden; beyond that, or once row 0 leaves the
                        // screen, it shows. For example, with a 400 px row, 300 px gives 0.75 and
                        // hides, while 360 px gives 0.9 and shows.
                        View firstView = view.getChildAt(0);
                        if (firstView != null) {
                            int currentScrollY = -firstView.getTop();
                            int headerHeight = firstView.getHeight();
                            if (firstVisibleItem == 0 && currentScrollY == 0){
                                hideStickyHeader();
                            } else if (firstVisibleItem == 0 && currentScrollY > 0 && currentScrollY <= headerHeight) {
                                float ratio = (float) currentScrollY / headerHeight;
                                if (ratio < 0.85f) {
                                    hideStickyHeader();
                                } else {
                                    showStickyHeader();
                                }
                            } else {
                                showStickyHeader();
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        listView.handleScrollStateChanged(view, scrollState);
                    }
                });
    }

    /**
     * Returns unless the bar is currently hidden. The slide-in animation runs only if the bar was
     * GONE, so repeated scroll callbacks do not restart it.
     */
    private void showStickyHeader() {
        if (!headerHidden) {
            return;
        }
        headerHidden = false;
        if (stickyHeader.getVisibility() == View.GONE) {
            stickyHeader.setVisibility(View.VISIBLE);
            Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            stickyHeader.startAnimation(slideIn);
        }
    }

    /**
     * Hides at once without animation, and only when the bar is currently shown.
     */
    private void hideStickyHeader() {
        if (headerHidden) {
            return;
        }
        headerHidden = true;
        stickyHeader.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        // The header is inflated without a parent and added to the list, so it scrolls with the
        // rows; the sticky tabs come from the fragment's own layout outside the list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_topic_square, null);
        searchBar = headerView.findViewById(R.id.ll_search_bar);
        recommendCard1 = headerView.findViewById(R.id.rl_recommend_card1);
        recommendIcon1 = headerView.findViewById(R.id.iv_recommend_icon1);
        recommendJoinCount1 = headerView.findViewById(R.id.tv_join_count1);
        recommendTitle1 = headerView.findViewById(R.id.tv_recommend_title1);

        recommendCard2 = headerView.findViewById(R.id.ll_recommend_card2);
        recommendIcon2 = headerView.findViewById(R.id.iv_recommend_icon2);
        recommendJoinCount2 = headerView.findViewById(R.id.tv_join_count2);
        recommendTitle2 = headerView.findViewById(R.id.tv_recommend_title2);

        recommendCard3 = headerView.findViewById(R.id.ll_recommend_card3);
        recommendIcon3 = headerView.findViewById(R.id.iv_recommend_icon3);
        recommendJoinCount3 = headerView.findViewById(R.id.tv_join_count3);
        recommendTitle3 = headerView.findViewById(R.id.tv_recommend_title3);
        topicEntry = headerView.findViewById(R.id.ll_topic_entry);
        latelyCountText = headerView.findViewById(R.id.tv_lately_count);
        latelyIcon1 = headerView.findViewById(R.id.iv_lately_icon1);
        latelyIcon2 = headerView.findViewById(R.id.iv_lately_icon2);
        latelyIcon3 = headerView.findViewById(R.id.iv_lately_icon3);
        allTab = headerView.findViewById(R.id.rl_all_tab);
        allTabText = headerView.findViewById(R.id.tv_all_tab_text);
        allTabIndicator = headerView.findViewById(R.id.v_all_indicator);
        hotTab = headerView.findViewById(R.id.rl_hot_tab);
        hotTabText = headerView.findViewById(R.id.tv_hot_tab_text);
        hotTabIndicator = headerView.findViewById(R.id.v_hot_indicator);

        listView.addHeaderView(headerView);

        stickyHeader = view.findViewById(R.id.ll_sticky_header);
        stickyAllTab = view.findViewById(R.id.rl_all_tab_sticky);
        stickyAllTabText = view.findViewById(R.id.tv_all_tab_text_sticky);
        stickyAllTabIndicator = view.findViewById(R.id.v_all_indicator_sticky);
        stickyHotTab = view.findViewById(R.id.rl_hot_tab_sticky);
        stickyHotTabText = view.findViewById(R.id.tv_hot_tab_text_sticky);
        stickyHotTabIndicator = view.findViewById(R.id.v_hot_indicator_sticky);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_bar:
                startActivity(SearchActivity.createIntent(getActivity(), 5));
                MobclickAgent.onEvent(getActivity(), "B0109");
                break;
            case R.id.rl_recommend_card1:
                // Each card is inert until handleData has set its topic.
                if (recommendTopic1 == null) {
                    return;
                }
                startActivity(TopicDetailActivity.createSkipIntent(getActivity(), recommendTopic1.getTopicId(), false));
                MobclickAgent.onEvent(getActivity(), "B0105");
                break;
            case R.id.ll_recommend_card2:
                if (recommendTopic2 == null) {
                    return;
                }
                startActivity(TopicDetailActivity.createSkipIntent(getActivity(), recommendTopic2.getTopicId(), false));
                MobclickAgent.onEvent(getActivity(), "B0105");
                break;
            case R.id.ll_recommend_card3:
                if (recommendTopic3 == null) {
                    return;
                }
                startActivity(TopicDetailActivity.createSkipIntent(getActivity(), recommendTopic3.getTopicId(), false));
                MobclickAgent.onEvent(getActivity(), "B0105");
                break;
            case R.id.ll_topic_entry:
                // The topic entry needs a login; otherwise the login flow starts and no event is
                // logged.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    return;
                }
                startActivity(TopicActivity.newIntent(getActivity(), 0));
                MobclickAgent.onEvent(getActivity(), "B0106");
                break;
            // Header and sticky tabs for the same tab share a case, so either copy switches.
            case R.id.rl_all_tab:
            case R.id.rl_all_tab_sticky:
                switchTab(0);
                break;
            case R.id.rl_hot_tab:
            case R.id.rl_hot_tab_sticky:
                switchTab(1);
                // The event is logged on every tab-1 click, even when tab 1 is already showing and
                // switchTab returns early.
                MobclickAgent.onEvent(getActivity(), "B0107");
                break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_fragment_topic_square, container, false);
    }

    /**
     * Both are resolved once in the static block below. endFlingMethod stays null when either
     * lookup fails, and cancelFling then does nothing.
     */
    private static Field flingRunnableField;
    private static Method endFlingMethod;

    // 通过反射取得 AbsListView 内部 mFlingRunnable.endFling()，用于结束惯性滚动
    static {
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            Class<?> flingClass = flingRunnableField.getType();
            endFlingMethod = flingClass.getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        } catch (Exception e) {
            // Any failure, such as the field or method not being found, leaves endFlingMethod
            // null.
            endFlingMethod = null;
        }
    }

    /**
     * Works on any ListView. If the list has no fling runnable, invoking on null throws; that and
     * any access failure are caught and ignored, so a failed cancel leaves the fling running.
     */
    public static void cancelFling(ListView listView) {
        if (endFlingMethod != null) {
            try {
                Object runnable = flingRunnableField.get(listView);
                endFlingMethod.invoke(runnable);
            } catch (Exception ignored) {
            }
        }
    }
}
