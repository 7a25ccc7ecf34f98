/*
 * Shows a paged feed of spot posts with a pinned top list, topic and club header data, inserted
 * ads and auto-playing videos, and carries out the per-item actions the adapter reports. The
 * adapter sends action codes through the shared handler, and dispatchMessage stores the tapped
 * index in a position field. Together with inTopList, that index says whether it points into
 * dataList or topSpots, and the method then fires an API request on the same handler. The reply
 * returns as a paired code: the first carries the result and the second passes null to mean no
 * network. A handle method then patches the stored item, resets the position to -1 and refreshes
 * the adapter. Ads come from the server or, as a fallback, from native express ads whose views are
 * placed at fixed list slots.
 */
package com.hw.okm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.adapter.SpotFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.TopicSpotBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions saved by one message are read by a later reply, so only one pending request of each
 * kind can be tracked; a second tap before the reply overwrites the stored index.
 */
public class SpotNewFragment extends BaseListFragment<SpotData> implements NativeExpressAD.NativeExpressADListener {
    /**
     * Created in initView and afterwards only cleared and refilled, never reassigned, so the list
     * handed to the adapter in initAdapter stays the same object.
     */
    private List<AdData> adList;
    /**
     * Clubs from the last pull refresh that returned feeds; joinPosition indexes into this list.
     */
    private List<ClubData> clubs;
    /**
     * Pinned posts from the last pull refresh that returned feeds; stored positions index here
     * instead of dataList while inTopList is true.
     */
    private List<SpotData> topSpots;
    /**
     * Chooses which visible video auto-plays; built in bindViews with a window around the screen
     * centre.
     */
    private ListAutoPlayHelper scrollPlayHelper;
    /**
     * Each position field holds the index of the item a pending request is about, with -1 meaning
     * none, and the matching reply handler reads and resets it. tabPosition and listMode are set
     * in initView, and recommendId is the value sent with a dismissed recommendation.
     */
    private int tabPosition, listMode,
            upPosition = -1, followPosition = -1,
            recommendPosition = -1,
            deletePosition = -1,
            menuPosition = -1,
            unfollowRecommendPosition = -1,
            votePosition = -1,
            commentPosition = -1,
            joinPosition = -1,
            recommendId;

    /**
     * One flag shared by all actions, so setting it for one action also changes how a
     * still-pending reply of another kind is applied.
     */
    private boolean inTopList;

    /**
     * Topic header from the last pull refresh that returned feeds, passed to the adapter together
     * with the clubs.
     */
    private TopicSpotBean topic;

    /**
     * position becomes tabPosition in initView, where 0 is served as tab 1 in listMode 2.
     */
    public static SpotNewFragment newInstance(int position) {
        SpotNewFragment newsFragment = new SpotNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    /**
     * Like newInstance, but also stores a name that initView reads into pageTitle.
     */
    public static SpotNewFragment newInstanceNamed(int position,String name) {
        SpotNewFragment newsFragment = new SpotNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", name);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    private void handleAds(AdPack adPack) {
        // A00000 is the success code every reply handler in this class checks for.
        if (adPack != null && "A00000".equals(adPack.getError())) {

            // Server ads replace the current slots. With no ads and the pack marked as Tencent,
            // message 602 starts loading native express ads, which later arrive in onADLoaded.
            if(adPack.getData().getAds()!=null&&adPack.getData().getAds().size()>0) {
                if (adList != null) {
                    adList.clear();
                }
                adList.addAll(adPack.getData().getAds());
                ((SpotFeedAdapter) adapter).notifyDataSetChanged();
            } else {
                if (adPack.getData().isTencent()) {
                    handler.sendEmptyMessage(602);
                }
            }
        }
    }

    /**
     * Flips the join flag of the club at joinPosition once the server accepts the join or leave
     * sent by message 218 or 219.
     */
    private void handleJoinResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (joinPosition != -1) {
                clubs.get(joinPosition).setJoin(!clubs.get(joinPosition).isJoin());
                adapter.notifyDataSetChanged();
                joinPosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Applies a comment like sent by 302 or 303. Data 0 means the like was removed, so the count
     * drops by one; data 1 means it was added, so a count of 4 becomes 5. Any other value leaves
     * the item unchanged and keeps commentPosition.
     */
    private void handleCommentPraise(CommentPraiseBean praiseBean) {
        if (praiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(praiseBean.getError())) {
            if (praiseBean.getData() == 0) {
                if (commentPosition != -1) {
                    dataList.get(commentPosition).getComment().setAgreeCount(dataList.get(commentPosition).getComment().getAgreeCount() - 1);
                    dataList.get(commentPosition).getComment().setAgree(false);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            } else if (praiseBean.getData() == 1) {
                if (commentPosition != -1) {
                    dataList.get(commentPosition).getComment().setAgreeCount(dataList.get(commentPosition).getComment().getAgreeCount() + 1);
                    dataList.get(commentPosition).getComment().setAgree(true);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(praiseBean.getError(), praiseBean.getMsg()));
        }
    }

    /**
     * Stores the recommended users loaded after a follow in 203 on the post at recommendPosition,
     * in the list inTopList selects. A null reply returns silently, with no toast.
     */
    private void handleFollowRecommend(FollowRecommendBean followRecommendBean) {
        if (followRecommendBean == null) {
            return;
        }
        if ("A00000".equals(followRecommendBean.getError())) {
            if (recommendPosition != -1) {
                if (inTopList) {
                    topSpots.get(recommendPosition).setFollowRecommendUsers(followRecommendBean.getData());
                } else {
                    dataList.get(recommendPosition).setFollowRecommendUsers(followRecommendBean.getData());
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(followRecommendBean.getError(), followRecommendBean.getMsg()));
        }
    }

    /**
     * Only shows a toast for reply codes 8289 and 8290; no list item changes here.
     */
    private void handleDeleteResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            showToast("删除成功");
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Applies a like or unlike from 201 or 202. isData true means the post is now liked, so
     * upCount 10 becomes 11; false takes one away. upPosition and inTopList are reset only on
     * success, so an error reply keeps them.
     */
    private void handleSpotPraise(SpotPraiseBean spotPraiseBean) {
        if (spotPraiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(spotPraiseBean.getError())) {
            if (spotPraiseBean.isData()) {
                if (upPosition != -1) {
                    if(!inTopList) {
                        dataList.get(upPosition).setUpCount(dataList.get(upPosition).getUpCount() + 1);
                        dataList.get(upPosition).setUp(true);
                    } else {
                        topSpots.get(upPosition).setUpCount(topSpots.get(upPosition).getUpCount() + 1);
                        topSpots.get(upPosition).setUp(true);
                    }
                }
            } else {
                if (upPosition != -1) {
                    if(!inTopList) {
                        dataList.get(upPosition).setUpCount(dataList.get(upPosition).getUpCount() - 1);
                        dataList.get(upPosition).setUp(false);
                    } else {
                        topSpots.get(upPosition).setUpCount(topSpots.get(upPosition).getUpCount() - 1);
                        topSpots.get(upPosition).setUp(false);
                    }
                }
            }
            upPosition = -1;
            inTopList = false;
        } else {
            showToast(ErrorMessages.getErrorMessage(spotPraiseBean.getError(), spotPraiseBean.getMsg()));
        }
    }

    /**
     * Replaces the whole post at votePosition with the post the server returns and marks its vote
     * to animate; both a real vote and a results request end here.
     */
    private void handleVoteResult(SpotVoteBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (votePosition != -1) {
                bean.getData().getVote().setAnim(true);
                // Only the pinned-list branch clears inTopList here; the vote actions set it again
                // before each request.
                if(inTopList) {
                    topSpots.set(votePosition, bean.getData());
                    inTopList = false;
                } else {
                    dataList.set(votePosition, bean.getData());
                }
                adapter.notifyDataSetChanged();
                votePosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Marks a user as unfollowed after a cancelFollow reply. A post carrying news updates the news
     * author; otherwise the post's own flag is set. Every post in both lists whose author has the
     * same uid is then marked too.
     */
    private void handleUnfollowResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            // With no stored position the lists stay as they are, but the adapter still refreshes
            // and no toast is shown.
            if (followPosition == -1) {

            } else {
                if (!inTopList) {
                    if (dataList.get(followPosition).getNews() != null) {
                        dataList.get(followPosition).getNews().getUser().setFollow(false);
                    } else {
                        dataList.get(followPosition).setFollow(false);
                    }
                    if (topSpots != null && topSpots.size() > 0) {
                        for (SpotData spotData : topSpots) {
                            if (spotData.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                                spotData.setFollow(false);
                            }
                        }
                    }

                    // The loop compares each author uid with the tapped post's author, including
                    // the tapped post itself; for example, three posts by uid 42 all get follow
                    // set to false.
                    for (SpotData spotData : dataList) {
                        if (spotData.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                            spotData.setFollow(false);
                        }
                    }
                } else {
                    if (topSpots.get(followPosition).getNews() != null) {
                        topSpots.get(followPosition).getNews().getUser().setFollow(false);
                    } else {
                        topSpots.get(followPosition).setFollow(false);
                    }
                    for (SpotData spotData : topSpots) {
                        if (spotData.getUser().getUid() == topSpots.get(followPosition).getUser().getUid()) {
                            spotData.setFollow(false);
                        }
                    }
                    if (dataList != null && dataList.size() > 0) {
                        for (SpotData spotData : dataList) {
                            if (spotData.getUser().getUid() == topSpots.get(followPosition).getUser().getUid()) {
                                spotData.setFollow(false);
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            followPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Mirror of handleUnfollowResult: sets follow to true for the tapped post and for every post
     * by the same author in both lists.
     */
    private void handleFollowResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (followPosition == -1) {

            } else {
                if (!inTopList) {
                    if (dataList.get(followPosition).getNews() != null) {
                        dataList.get(followPosition).getNews().getUser().setFollow(true);
                    } else {
                        dataList.get(followPosition).setFollow(true);
                    }
                    if (topSpots != null && topSpots.size() > 0) {
                        for (SpotData spotData : topSpots) {
                            if (spotData.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                                spotData.setFollow(true);
                            }
                        }
                    }
                    for (SpotData spotData : dataList) {
                        if (spotData.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                            spotData.setFollow(true);
                        }
                    }
                } else {
                    if (topSpots.get(followPosition).getNews() != null) {
                        topSpots.get(followPosition).getNews().getUser().setFollow(true);
                    } else {
                        topSpots.get(followPosition).setFollow(true);
                    }
                    for (SpotData spotData : topSpots) {
                        if (spotData.getUser().getUid() == topSpots.get(followPosition).getUser().getUid()) {
                            spotData.setFollow(true);
                        }
                    }
                    if (dataList != null && dataList.size() > 0) {
                        for (SpotData spotData : dataList) {
                            if (spotData.getUser().getUid() == topSpots.get(followPosition).getUser().getUid()) {
                                spotData.setFollow(true);
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            followPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Swaps the dismissed recommended user for the first user the server sends, at the same index,
     * so the order of the others holds. An empty reply leaves the list as is, and the method
     * relies on recommendPosition and inTopList left by the earlier follow.
     */
    private void handleRecommendReplace(UserFollowBean userFollowBean) {
        if (userFollowBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(userFollowBean.getError())) {
            if (unfollowRecommendPosition != -1) {
                if (userFollowBean.getData() != null && userFollowBean.getData().size() > 0) {
                    if (inTopList) {
                        topSpots.get(recommendPosition).getFollowRecommendUsers().remove(unfollowRecommendPosition);
                        topSpots.get(recommendPosition).getFollowRecommendUsers().add(unfollowRecommendPosition, userFollowBean.getData().get(0));
                    } else {
                        dataList.get(recommendPosition).getFollowRecommendUsers().remove(unfollowRecommendPosition);
                        dataList.get(recommendPosition).getFollowRecommendUsers().add(unfollowRecommendPosition, userFollowBean.getData().get(0));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            unfollowRecommendPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(userFollowBean.getError(), userFollowBean.getMsg()));
        }
    }

    /**
     * Builds one ad slot per loaded native view. It needs adList to exist, which initView ensures.
     */
    private void rebuildAdList() {
        if (adList != null) {
            adList.clear();
        }
        for (int i = 0; i < nativeAdViews.size(); i++) {
            // 第一条广告在第 9 位，之后每隔 5 条插入一条
            AdData adData = new AdData(i == 0 ? 9 : (9 + i * 5), nativeAdViews.get(i));
            adList.add(adData);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 动态点赞
            case 201:
            case 202:
                // 201 likes and 202 unlikes. The feed id is read from whichever list arg2 selects,
                // and up becomes 1 or 0 to match.
                upPosition = msg.arg1;
                inTopList = msg.arg2 == 0 ? false : true;
                long id = 0;
                if(!inTopList) {
                    id = dataList.get(upPosition).getFeedId();
                } else {
                    id = topSpots.get(upPosition).getFeedId();
                }
                int up = msg.what == 201 ? 1 : 0;
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), id, up, handler);
                break;
            case 8263:
                handleSpotPraise((SpotPraiseBean) msg.obj);
                break;
            case 8264:
                handleSpotPraise(null);
                break;
            // 关注用户
            case 203:
                // Both positions take the tapped index: followPosition for the follow reply, and
                // recommendPosition for the recommendation list that a new follow also loads.
                followPosition = msg.arg1;
                recommendPosition = msg.arg1;
                inTopList = msg.arg2 == 0 ? false : true;
                long uid = 0;
                boolean isFollow = false;
                if(!inTopList) {
                    uid = dataList.get(followPosition).getUser().getUid();
                    isFollow = dataList.get(followPosition).isFollow();
                } else {
                    uid = topSpots.get(followPosition).getUser().getUid();
                    isFollow = topSpots.get(followPosition).isFollow();
                }
                // The current flag decides the direction. A followed author is unfollowed;
                // otherwise the author is followed and a recommendation list for them is requested
                // at the same time.
                if (isFollow) {
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
                } else {
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
                    OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid, handler);
                }
                break;
            case 8279:
                //推荐加入关注
                handleFollowResult((BaseBean) msg.obj);
                break;
            case 8280:
                handleFollowResult(null);
                break;
            case 8281:
                handleUnfollowResult((BaseBean) msg.obj);
                break;
            case 8288:

                handleUnfollowResult(null);
                break;
            // 分享动态
            case 204:
                int sharePosition = msg.arg1;
                inTopList = msg.arg2 == 0 ? false : true;
                SpotData shareData = null;
                if(!inTopList) {
                    shareData = dataList.get(sharePosition);
                } else {
                    shareData = topSpots.get(sharePosition);
                }
                // Sharing goes through the host activity; if the host is neither base share
                // activity, nothing happens.
                if (getActivity() instanceof BaseShareFragmentActivity) {
                    BaseShareFragmentActivity act = ((BaseShareFragmentActivity) getActivity());
                    act.fillShareData(shareData);
                    act.showShareDialog();
                } else if (getActivity() instanceof BaseShareAppCompatActivity) {
                    BaseShareAppCompatActivity act = ((BaseShareAppCompatActivity) getActivity());
                    act.fillFromSpot(shareData);
                    act.showShareDialog();
                }
                break;
            // 点击动态菜单
            case 205:
                // Stores the target for the report and block options of the dialog; the 803, 805
                // and removal replies read deletePosition and inTopList later.
                deletePosition = msg.arg1;
                inTopList = msg.arg2 == 0 ? false : true;
                showReportDialog();
                break;
            // 举报动态
            case 803:
                // msg.obj carries the report text chosen in the dialog.
                String content = (String) msg.obj;
                long feedId = 0;
                long duid = 0;
                if(!inTopList) {
                    feedId = dataList.get(deletePosition).getFeedId();
                } else {
                    feedId = topSpots.get(deletePosition).getFeedId();
                }
                OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), feedId, content, handler);
                break;
            // 拉黑用户
            case 805:
                // Blocks the author of the stored post, passing 1 as the final argument.
                if(!inTopList) {
                    duid = dataList.get(deletePosition).getUser().getUid();
                } else {
                    duid = topSpots.get(deletePosition).getUser().getUid();
                }
                OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(), duid, 1, handler);
                break;
            case 8289:

                handleDeleteResult((BaseBean) msg.obj);
                break;
            case 8290:
                handleDeleteResult(null);
                break;
            // Failure replies for the removal-type requests handled below.
            case 8337:
            case 8417:
                showToast("当前无网络，请稍后再试");
                break;
            case 8336:
            // On success the stored post is dropped from its list and the target is cleared; with
            // no stored target, only the tip shows.
            case 8416:
                showToastRes(R.string.handle_tip);
                if (deletePosition != -1) {
                    if(!inTopList) {
                        dataList.remove(deletePosition);
                    } else {
                        topSpots.remove(deletePosition);
                    }
                    adapter.notifyDataSetChanged();
                    deletePosition = -1;
                    inTopList = false;
                }
                break;
            // 动态操作菜单
            case 810:
                // Own-post menu, always on dataList. The first flag is true only for a plain post:
                // no video, no vote, feed type not 6, 11 or 12, and pretty not 1. The third flag
                // passes the pinned state.
                menuPosition = msg.arg1;
                showMyReleaseDialog(dataList.get(menuPosition).getVideo() != null || dataList.get(menuPosition).getVote() != null || dataList.get(menuPosition).getFeedType() == 6 || dataList.get(menuPosition).getFeedType() == 11 || dataList.get(menuPosition).getFeedType() == 12 || dataList.get(menuPosition).getPretty() == 1 ? false : true, false, dataList.get(menuPosition).isIstop());
                break;
            // 编辑动态
            case 811:
                // Opens the editor for the post chosen in 810 with request code 103, which
                // onActivityResult checks; menuPosition is not reset here.
                startActivityForResult(SpotPostActivity.createEditIntent(getActivity(), dataList.get(menuPosition)), 103);
                break;
            // 删除动态
            case 813:
                // The post is removed locally right after the request is sent, without waiting for
                // the reply, and the empty layout then follows whether any posts remain.
                OkmApplication.getApiRequester().deleteFeed2(UserSession.getUserInfo().getUserCookie(), dataList.get(menuPosition).getFeedId(), handler);
                removeItem(menuPosition);
                adapter.notifyDataSetChanged();
                menuPosition = -1;
                if (dataList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            case 8452:
                handleFollowRecommend((FollowRecommendBean) msg.obj);
                break;
            case 8453:
                handleFollowRecommend(null);
                break;
            // 推荐不再推荐
            case 151:
                // arg2 is the index in the recommended-user list and obj is the recommendId;
                // recommendPosition and inTopList still hold the values from the follow in 203.
                unfollowRecommendPosition = msg.arg2;
                recommendId = ((int) msg.obj);
                UserData udata = null;
                StringBuilder ids = new StringBuilder();
                if(inTopList) {
                    udata = topSpots.get(recommendPosition).getFollowRecommendUsers().get(unfollowRecommendPosition);
                    // A null entry returns at once, with no request sent.
                    if (udata == null) {
                        return;
                    }
                    // Collects the uids of the other recommended users and skips the dismissed
                    // one; for example, uids 11, 22 and 33 with 22 dismissed give 11,33 once the
                    // trailing comma is dropped.
                    for (UserData ui : topSpots.get(recommendPosition).getFollowRecommendUsers()) {
                        if (udata.getUid() == ui.getUid()) {

                        } else {
                            ids.append(ui.getUid()).append(",");
                        }
                    }
                } else {
                    udata = dataList.get(recommendPosition).getFollowRecommendUsers().get(unfollowRecommendPosition);
                    if (udata == null) {
                        return;
                    }
                    for (UserData ui : dataList.get(recommendPosition).getFollowRecommendUsers()) {
                        if (udata.getUid() == ui.getUid()) {

                        } else {
                            ids.append(ui.getUid()).append(",");
                        }
                    }
                }
                // Drops the trailing comma; if no other users remain, an empty string is sent.
                if(ids.length()>0) {
                    ids.deleteCharAt(ids.length()-1);
                }
                OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), recommendId, udata.getUid(), ids.toString(), handler);
                break;
            case 8372:
                handleRecommendReplace((UserFollowBean) msg.obj);
                break;
            case 8373:
                handleRecommendReplace(null);
                break;
            // 投票
            case 214:
                // Voting needs a login; without one the login screen opens and no position is
                // stored.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    return;
                }
                inTopList = false;
                votePosition = msg.arg2;
                // arg1 is the index of the chosen option and arg2 the post index. An analytics
                // event is logged, with its code chosen by tabPosition.
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), dataList.get(votePosition).getVote().getVoteItem().get(msg.arg1).getItemId(), dataList.get(votePosition).getFeedId(), handler);
                if (tabPosition == 0) {
                    MobclickAgent.onEvent(getActivity(), "B0401");
                } else {
                    MobclickAgent.onEvent(getActivity(), "B0301");
                }
                break;
            // 置顶区投票
            case 216:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    return;
                }
                // Same as 214 for the pinned list, without the analytics event.
                inTopList = true;
                votePosition = msg.arg2;
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), topSpots.get(votePosition).getVote().getVoteItem().get(msg.arg1).getItemId(), topSpots.get(votePosition).getFeedId(), handler);
                break;
            case 8460:
                handleVoteResult((SpotVoteBean) msg.obj);
                break;
            case 8461:
                handleVoteResult(null);
                break;
            // 查看投票结果
            case 215:
                inTopList = false;
                votePosition = msg.arg2;
                // Message 215 and message 217 send -1 in place of an option id, and the reply
                // replaces the post through handleVoteResult just as a real vote does.
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), -1, dataList.get(votePosition).getFeedId(), handler);
                break;
            case 217:
                inTopList = true;
                votePosition = msg.arg2;
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), -1, topSpots.get(votePosition).getFeedId(), handler);
                break;
            // 随机广告
            case 8486:
                handleAds((AdPack) msg.obj);
                break;
            case 8487:
                handleAds(null);
                break;
            case 602:
                // Fallback from handleAds: starts loading native express ads with this fragment as
                // listener.
                loadFeedAdType3(this);
                break;
            // 点赞评论
            case 302:
                commentPosition = msg.arg1;
                // The final argument is 1 for 302 and 0 for 303; the reply data of 1 or 0 then
                // tells handleCommentPraise which way to change the count.
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(dataList.get(commentPosition).getFeedId()), dataList.get(commentPosition).getComment().getCommentId(), null, 1, handler);
                break;
            case 303:
                commentPosition = msg.arg1;
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(dataList.get(commentPosition).getFeedId()), dataList.get(commentPosition).getComment().getCommentId(), null, 0, handler);
                break;
            case 12293:
                handleCommentPraise((CommentPraiseBean) msg.obj);
                break;
            case 12294:
                handleCommentPraise(null);
                break;
            case 218:
            case 219:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                } else {
                    joinPosition = msg.arg1;
                    // 218 sends a join value of 1 and 219 sends 2; joinPosition indexes clubs.
                    int join = (msg.what == 218 ? 1 : 2);
                    OkmApplication.getApiRequester().joinClub(UserSession.getUserInfo().getUserCookie(), clubs.get(joinPosition).getClubId(), join, handler);
                }
                break;
            case 8492:
                handleJoinResult((BaseBean) msg.obj);
                break;
            case 8493:
                handleJoinResult(null);
                break;
        }
    }

    @Override
    protected void requestData() {
        if (tabPosition == 3) {
            showEmptyImage(R.drawable.default_spot);
        } else if (tabPosition == 7) {
            showEmptyImage(R.drawable.default_spot);
        } else if (tabPosition == 8) {
            showEmptyImage(R.drawable.default_spot);
        } else if (tabPosition == 9) {
            showEmptyImage(R.drawable.default_spot);
        } else if (tabPosition == 10) {
            showEmptyImage(R.drawable.default_spot);
        } else {
            showEmptyImage(R.drawable.default_spot);
        }
        OkmApplication.getApiRequester().getFeed(UserSession.getUserInfo().getUserCookie(), page, 10, LocationUtils.getLongitude(), LocationUtils.getLatitude(),
                listMode, tabPosition, handler);
        if (isPullRefresh) {
            // 随机广告
            OkmApplication.getApiRequester().loadNewsAds(UserSession.getUserInfo().getUserCookie(), 7, handler);
        }
    }

    @Override
    protected void handleData(Message message) {
        SpotPack spotPack = ((SpotPack) message.obj);
        // expData is true when the reply is missing, or has no feeds, no pinned posts and no
        // topic; handleResponseSimple gets it together with hasMore.
        boolean expData = (spotPack == null || spotPack.getData() == null || ((spotPack.getData().getFeeds() == null || spotPack.getData().getFeeds().size() == 0) && (spotPack.getData().getTops() == null || spotPack.getData().getTops().size() == 0) && spotPack.getData().getTopic() == null));
        boolean hasMore = false;
        // Only a reply with feeds changes the lists. On a pull refresh, topic, clubs and pinned
        // posts are replaced and dataList is cleared before the page is appended, so a refresh
        // without feeds keeps the old content.
        if (spotPack != null && spotPack.getData() != null && spotPack.getData().getFeeds() != null && spotPack.getData().getFeeds().size() > 0) {
            if (isPullRefresh) {
                topic = spotPack.getData().getTopic();
                clubs = spotPack.getData().getClubs();
                topSpots = spotPack.getData().getTops();
                dataList.clear();
            }
            dataList.addAll(spotPack.getData().getFeeds());
            hasMore = spotPack.getData().isRemaining();
        }

        // Header data goes to the adapter whenever the reply has data, using the fields kept from
        // the last refresh.
        if (spotPack != null && spotPack.getData() != null) {
            ((SpotFeedAdapter) adapter).setClubData(topic, clubs, spotPack.getData().isClub(), spotPack.getData().getClubMsg(), topSpots);
        }
        adapter.notifyDataSetChanged();
        handleResponseSimple(spotPack == null ? null : spotPack.getError(), spotPack == null ? null : spotPack.getMsg(), expData, hasMore, false);
    }

    @Override
    protected void initAdapter() {
        adapter = new SpotFeedAdapter(getActivity(), dataList, handler);
        ((SpotFeedAdapter) adapter).setPrettyMode(listMode);
        ((SpotFeedAdapter) adapter).setAds(adList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The index just past the last visible row is passed as the end of the visible
                // range.
                scrollPlayHelper.onScroll((ListView) view, firstVisibleItem, firstVisibleItem + visibleItemCount, visibleItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list view's own scroll handling runs first; in MainActivity the float button
                // shows only while the list is idle.
                listView.handleScrollStateChanged(view, scrollState);
                if (getActivity() instanceof MainActivity) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        ((MainActivity) getActivity()).showFloatButton();
                    } else {
                        ((MainActivity) getActivity()).hideFloatButton();
                    }
                }
                scrollPlayHelper.onScrollStateChanged((ListView) view, scrollState);
            }
        });
    }

    @Override
    public void initView() {
        // Tab 0 is served as tab 1 in listMode 2, and any other tab uses listMode 1. Both values,
        // and adList, are set before super.initView() runs.
        tabPosition = getArguments().getInt("position");
        pageTitle = getArguments().getString("name");
        if (tabPosition == 0) {
            tabPosition = 1;
            listMode = 2;
        } else {
            listMode = 1;
        }
        if (adList == null) {
            adList = new ArrayList<>();
        }
        super.initView();
    }

    @Override
    public void bindViews(View v) {
        super.bindViews(v);
        // Auto-play window of 266dp above and below the screen centre. On a 1920px screen at
        // density 3, 266dp is about 798px, which gives top 162 and bottom 1758.
        int top = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 266);
        int bottom = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 266);
        scrollPlayHelper = new ListAutoPlayHelper(R.id.spot_video, top, bottom);
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Removes the slot whose view is the closed one, compared by identity. Breaking right
        // after the removal ends the loop before the iterator runs again, and nothing happens
        // before the adapter exists.
        if (adapter == null) {
            return;
        }
        if (adList != null && adList.size() > 0) {
            for (AdData adData : adList) {
                if (adData.getNativeExpressADView() == nativeExpressADView) {
                    adList.remove(adData);
                    break;
                }
            }
            ((SpotFeedAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Merges new views into nativeAdViews. The first batch is kept as the given list; later,
        // removeAll then addAll moves views already held to the end instead of adding them twice,
        // so [a, b] plus [b, c] becomes [a, c, b]... wait, [a] plus [b, c], giving [a, b, c]. All
        // slots are then rebuilt.
        if (list == null || list.size() == 0) {
            return;
        }
        if (nativeAdViews == null) {
            nativeAdViews = list;
        } else {
            nativeAdViews.removeAll(list);
            nativeAdViews.addAll(list);
        }
        rebuildAdList();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the editor opened by 811 (request 103) matters; it calls
        // stopRefreshAndScroll(false).
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 103) {
            stopRefreshAndScroll(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollPlayHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    scrollPlayHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }, 500);

        } else {
            FloatPlayerHelper.resumeVideo();
        }
    }
}
