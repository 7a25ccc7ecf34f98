/*
 * Shows a paged news feed for the category index passed as "position", with native express ad
 * views placed between rows and actions on each row. The adapter and the API requester post
 * Messages to the shared handler. dispatchMessage routes each what code either to a new API
 * request or to a handle method that updates dataList and refreshes the adapter. Between a click
 * and its reply, the target row is held in pendingIndex, followPosition, dislikePosition or
 * adClosePosition, so a second action of the same kind before the reply overwrites it. Video
 * playback is released when the playing row scrolls out of view or the page is hidden.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.AbsListView;

import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ad listener: loadFeedAdType2(this) in dispatchMessage delivers loaded views to
 * onADLoaded and close events to onADClosed.
 */
public class LiRankFragment extends BaseListFragment<NewsData> implements NativeExpressAD.NativeExpressADListener {

    /**
     * Ad slots, each pairing a list position with an ad view; created in initView, handed to the
     * adapter in initAdapter, then cleared and refilled in place by rebuildAdList.
     */
    private List<AdData> adList;
    /**
     * Index into adList, not dataList, set by message 158 and consumed by 808; -1 means no close
     * is pending.
     */
    private int adClosePosition = -1;
    /**
     * dataList row whose author a follow or unfollow request targets; -1 once the reply has been
     * applied.
     */
    private int followPosition=-1;
    /**
     * dataList row chosen for rejection by message 157; removed when the 8418 reply arrives.
     */
    private int dislikePosition=-1;
    /**
     * Set together with followPosition on 159, but never reset afterwards, so a recommendation
     * reply always attaches to the most recently clicked row.
     */
    private int followRecommendPosition=-1;
    /**
     * Stores the category index under "position"; initView reads it back, and requestData sends it
     * as the type to fetchNewsByType.
     */
    public static LiRankFragment newInstance( int position) {
        LiRankFragment fragment = new LiRankFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null reply returns without a toast, unlike the other handlers. On success the users go
     * onto the row's feed object when it has one, otherwise onto the row itself.
     */
    private void handleFollowRecommend(FollowRecommendBean bean){
        if (bean == null) {
            return;
        }
        if ("A00000".equals(bean.getError())){
            if (followRecommendPosition!=-1){
                if (dataList.get(followRecommendPosition).getFeed()!=null){
                    dataList.get(followRecommendPosition).getFeed().setFollowRecommendUsers(bean.getData());
                }else {
                    dataList.get(followRecommendPosition).setFollowRecommendUsers(bean.getData());
                }
            }
            adapter.notifyDataSetChanged();
        }else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(),bean.getMsg()));
        }
    }
    /**
     * A null bean is how the 8200 failure reply arrives, so it shows the no-network toast. On
     * success it marks the pending row as stored and clears pendingIndex.
     */
    private void handleCollect(NewsCollectBean bean){
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())){
            showToast("收藏成功");
            if (pendingIndex!=-1){
                dataList.get(pendingIndex).setStore(true);
                pendingIndex=-1;
            }
        }else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(),bean.getMsg()));
        }
    }
    /**
     * Mirror of handleCollect for the 8201/8208 replies: on success it marks the pending row as
     * not stored.
     */
    private void handleUncollect(NewsCollectBean bean){
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())){
            showToast("取消收藏");
            if (pendingIndex!=-1){
                dataList.get(pendingIndex).setStore(false);
                pendingIndex=-1;
            }
        }else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(),bean.getMsg()));
        }
    }
    /**
     * isData() reports the new praise state: true sets up and adds one (upCount 4 becomes 5),
     * false clears it and subtracts one. Rows are only touched after message 155, because 152/153
     * clear pendingIndex first.
     */
    private void handlePraise(NewsPraiseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (pendingIndex!=-1) {
                if (bean.isData()){
                    dataList.get(pendingIndex).setUp(true);
                    dataList.get(pendingIndex).setUpCount(dataList.get(pendingIndex).getUpCount()+1);
                }else {
                    dataList.get(pendingIndex).setUp(false);
                    dataList.get(pendingIndex).setUpCount(dataList.get(pendingIndex).getUpCount()-1);
                }
                adapter.notifyDataSetChanged();
                pendingIndex=-1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Clears the follow flag on the clicked row and on every other row with the same author uid,
     * so an author shown several times displays one state. getUid is compared as a primitive long.
     */
    private void handleUnfollow(BaseBean bean){
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (followPosition!=-1){
                dataList.get(followPosition).getUser().setFollow(false);
                for (NewsData data:dataList){
                    if (data.getUser()!=null) {
                        if (data.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                            data.getUser().setFollow(false);
                        }
                    }
                }
                followPosition=-1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }
    /**
     * Same as handleUnfollow, but sets the follow flag on every row by that author after a
     * successful follow.
     */
    private void handleFollow(BaseBean bean){
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (followPosition!=-1) {
                dataList.get(followPosition).getUser().setFollow(true);
                for (NewsData data : dataList) {
                    if (data.getUser() != null) {
                        if (data.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                            data.getUser().setFollow(true);
                        }
                    }
                }
                followPosition=-1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /*
       每当有广告数据更新的时候，重新生成列表中的广告位置：
       第一个广告放在第9个位置，之后每5个位置放一个，即9,14,19...
    */
    private void rebuildAdList() {
        // Clearing first means each call renumbers every ad in nativeAdViews from scratch rather
        // than appending to the old slots.
        if (adList!=null){
            adList.clear();
         }
        for (int i=0; i < nativeAdViews.size(); i++) {  //将新拉取的广告位置信息更新至列表中
            int pos = 9;
            if (i!=0){
                // Slot i goes to 9+5*i, so the fourth ad (i=3) lands at 24; the branch only skips
                // the multiply for i=0.
                pos=9+5*i;
            }
            AdData ad = new AdData(pos, nativeAdViews.get(i));
            adList.add(ad);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class sees every message first; the codes below are the ones this fragment
        // handles.
        super.dispatchMessage(msg);
        if (msg.what == 150) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        } else if (msg.what == 602){
            // Starts an ad load with this fragment as listener, so the results come back through
            // onADLoaded.
            loadFeedAdType2(this);
            return;
        } else if (msg.what == 152){
            // 152 sends praise flag 1 and 153 sends 0 for the row at arg1. Both replies arrive as
            // 8197/8198. The adapter has already changed the row, so pendingIndex is cleared and
            // the reply changes no row.
            pendingIndex=-1;
            // arg1 is the dataList index of the row the adapter posted.
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(msg.arg1).getNewsId(),1,handler);
            return;
        }else if (msg.what == 153){
            pendingIndex=-1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(msg.arg1).getNewsId(),0, handler);
            return;
        }else if (msg.what==8197){
            handlePraise((NewsPraiseBean) msg.obj);
            return;
        }else if (msg.what==8198){
            handlePraise(null);
            return;
        }else if (msg.what==154){
            // Remembers the row for the follow-up 155 or 156 that the dialog posts, and gives the
            // host activity the news to share. This requires the host activity to be a
            // BaseShareAppCompatActivity.
            pendingIndex=msg.arg1;
            NewsData news = dataList.get(pendingIndex);
           ((BaseShareAppCompatActivity)getActivity()).fillFromNews(news);
            showMoreVideoDialog(news.isUp(),news.isStore());

        }if (msg.what==156){
            // Collect toggle for the row saved by 154: a stored row is removed (reply 8201/8208),
            // any other row is collected (reply 8199/8200).
            NewsData news = dataList.get(pendingIndex);
            if (news.isStore()){
                OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(),news.getNewsId(),handler);
            }else {
                OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(),news.getNewsId(), handler);
            }
        }else if (msg.what==8201){
            handleUncollect((NewsCollectBean) msg.obj);
        }else if (msg.what==8208){
            handleUncollect(null);
        }else if (msg.what==8199){
            handleCollect((NewsCollectBean) msg.obj);
        }else if (msg.what==8200){
            handleCollect(null);
        }else if (msg.what==155){
            // Praise toggle: it sends 0 if the row is already up, 1 otherwise. pendingIndex stays
            // set, so handlePraise updates the count when 8197 arrives.
            NewsData news = dataList.get(pendingIndex);
            if (news.isUp()){
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),news.getNewsId(),0, handler);
            }else {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),news.getNewsId(),1, handler);
            }
        }else if (msg.what==158){ //点击广告关闭按钮
            // arg1 is an index into adList; the report dialog later posts 808 to confirm the
            // close.
            adClosePosition = msg.arg1;
            showReportAdDialog();
        }else if (msg.what==808){
            showToastRes(2131887297);
            // adClosePosition is an int, so this is List.remove(int), removing by index rather
            // than by object.
            adList.remove(adClosePosition);
            adapter.notifyDataSetChanged();
            adClosePosition = -1;
        }else if (msg.what==159){
            // Following sends both a follow request and a recommendation request for that author;
            // unfollowing sends only cancelFollow.
            followRecommendPosition=followPosition=msg.arg1;
            long uid = dataList.get(followPosition).getUser().getUid();
            if (dataList.get(followPosition).getUser().isFollow()){
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),uid,handler);
            }else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),uid,handler);
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid, handler);
            }
        }else if (msg.what==8452){
            handleFollowRecommend((FollowRecommendBean)msg.obj);
        }else if (msg.what==8453){
            handleFollowRecommend(null);
        }else if (msg.what==8279){
            handleFollow((BaseBean)msg.obj);
        }else if (msg.what==8280){
            handleFollow(null);
        }else if (msg.what==8281){
            handleUnfollow((BaseBean)msg.obj);
        }else if (msg.what==8288){
            handleUnfollow(null);
        }else if (msg.what==157){
            dislikePosition=msg.arg1;
            showReportNewsDialog();
        }else if (msg.what==807){
            // Sends the rejection for the row saved by 157; the reply arrives as 8418 on success
            // or 8419 on failure.
            OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(),dataList.get(dislikePosition).getNewsId(), handler);
        }else if (msg.what==8419){
            showToast("当前无网络，请稍后再试");
        }else if (msg.what==8418){
            showToastRes(2131887297);
            if (dislikePosition!=-1){
                dataList.remove(dislikePosition);
                adapter.notifyDataSetChanged();
                dislikePosition=-1;
            }
        }
    }

    /**
     * 实现类需要重写，去请求本Fragment具体的数据
     */
    @Override
    protected void requestData() {
        // Fetches page number page of this category, 20 items at a time.
        showEmptyImage(2131232045);

        OkmApplication.getApiRequester().fetchNewsByType(UserSession.getUserInfo().getUserCookie(), position, page, 20, handler);
    }

    /**
     * 实现类完成具体的数据处理
     *
     * @param msg
     */
    @Override
    protected void handleData(Message msg) {
        BnBean bnBean =(BnBean)msg.obj;
        // Empty when the bean, its data or its news list is missing, or the list has no items.
        boolean isEmpty=bnBean==null||bnBean.getData()==null||bnBean.getData().getNews()==null|| bnBean.getData().getNews().size()==0;

        // A pull refresh replaces the list; any other load appends to it.
        if (isPullRefresh) {
            dataList.clear();
        }
        if (bnBean!=null&&bnBean.getData() != null&&bnBean.getData().getNews() != null) {
            dataList.addAll(bnBean.getData().getNews());
        }
        // The remaining flag is false whenever the bean or its data is null, so a failed load
        // reports that nothing more is left.
        handleResponse(bnBean==null?null:bnBean.getError(),bnBean==null?null:bnBean.getMsg(),isEmpty,bnBean!=null&&bnBean.getData()!=null&&bnBean.getData().isRemaining());
    }

    /**
     * 初始化Adapter
     */
    @Override
    protected void initAdapter() {
        // The adapter gets the handler so row clicks arrive as the messages above; adList must
        // already exist, which initView ensures.
        adapter = new NewsFeedAdapter(getActivity(), dataList,handler);
        ((NewsFeedAdapter) adapter).setAdList(adList);
        ((NewsFeedAdapter) adapter).setLimitHidden(true);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        page=0;
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Each pull asks for the next page number (page starts at 0 here), and because
                // isPullRefresh clears dataList, that page replaces what was shown.
                isPullRefresh = true;
                page++;
                loadData();
            }

        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean isScrolling;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acts only while this page is visible and the user is actually scrolling, not on
                // scroll callbacks from layout changes.
                if (visibleToUser3&&isScrolling) {
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                            // With firstVisibleItem 10 and visibleItemCount 5, rows 10–14 are on
                            // screen; a video playing at row 15 or row 9 is released.
                            if (position < firstVisibleItem || position >= (firstVisibleItem + visibleItemCount)) {
                                //如果滑出去了上面或者下面就释放，和普通的一样
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listView.handleScrollStateChanged(view,scrollState);
                // Any state other than idle counts as scrolling, for onScroll above.
                isScrolling=scrollState!=SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments is expected to be non-null, as it is when the fragment comes from
        // newInstance.
        position=getArguments().getInt("position");
        if (adList == null) {
            adList = new ArrayList<>();
        }
    }

    /**
     * 广告关闭的时候调用
     *
     * @param nativeExpressADView 该广告关联的NativeExpressADView对象
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
    //广告关闭后，应当从数据集中移除该广告对应的数据
        if (adapter != null && adList != null && adList.size() > 0) {
            //AdData存储了ad的位置和该ad对应的NativeExpressADView对象
            for (AdData ad : adList) {
                // Matches by identity, then breaks at once, because continuing a for-each loop
                // after remove would throw ConcurrentModificationException.
                if (ad.getNativeExpressADView() == nativeExpressADView) {
                    adList.remove(ad);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 该回调在ad成功拉取时调用，传回拉取到的ad对应的NativeExpressADView的list
     *
     * @param list 拉取到的NativeExpressADView对象的list
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (nativeAdViews == null) {
            // The first non-empty delivery becomes nativeAdViews itself; later deliveries edit
            // that list.
            nativeAdViews = list;
        } else {
            // removeAll before addAll moves any view delivered again to the end instead of listing
            // it twice.
            nativeAdViews.removeAll(list);
            nativeAdViews.addAll(list);
        }
        rebuildAdList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving this view hands playback back to the floating player, which onPause paused.
        FloatPlayerHelper.resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        FloatPlayerHelper.pauseVideo();
    }
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }
    /**
     * Latest visibility hint; gates the scroll-out release in onScroll.
     */
    private boolean visibleToUser3;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser3=isVisibleToUser;
        // Hiding the page stops every video and redraws the rows so the players show as stopped.
        if (!isVisibleToUser&&adapter!=null){
            GSYVideoManager.releaseAllVideos();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    /**
     * 广告点击的回调
     *
     * @param nativeExpressADView 点击的对应的NativeExpressADView对象
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    /**
     * NativeExpressADView对象渲染失败的回调
     *
     * @param nativeExpressADView 渲染失败的对应的NativeExpressADView对象
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    /**
     * NativeExpressADView对象渲染成功的回调
     *
     * @param nativeExpressADView 渲染成功的对应的NativeExpressADView对象
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * 在返回广告信息的时候发生错误时回调
     *
     * @param adError 发生错误的时候对应的ADError
     */
    @Override
    public void onNoAD(AdError adError) {

    }
}
