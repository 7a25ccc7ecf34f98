/*
 * Presents short videos in a vertical list that snaps to one item at a time, and plays only the
 * item that is fully on screen. The intent builders fill spotList either with one SpotData or with
 * a whole list and a start position. After that, initListeners, initBehavior and initData must run
 * in that order, because each one uses state the previous one set up. The adapter, the buttons and
 * the dialogs report user actions as Message codes to handleAppMessage. That method saves the
 * affected list index in a field before it calls the API, and the matching result handler reads
 * the same index when the reply arrives. updatePlayingItem picks the playing item, and the
 * lifecycle callbacks start, pause and stop it.
 */
package com.hw.okm.video.qiniu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.adapter.VideoDetailAdapter;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.VideoDetailPopBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseShareActivity implements View.OnClickListener {

    private RecyclerView videoList;
    private LinearLayoutManager layoutManager;
    private ImageView backButton;
    private ImageView moreButton;
    private ImageView searchButton;
    private ImageView modeButton;
    /**
     * Start index taken from the list extras; it stays -1 for single-item launches, so
     * initBehavior skips the initial scroll.
     */
    private int position = -1;
    /**
     * Adapter position of the playing item, set only by updatePlayingItem; while it is -1 the more
     * button does nothing.
     */
    private int currentIndex = -1;
    /**
     * Copied from isRemaining of the last loaded page; once false, reaching the end shows a toast
     * instead of requesting another page.
     */
    private boolean hasMore = true;
    private VideoDetailAdapter adapter;
    /**
     * Item whose follow request is in flight; the follow result handlers clear it only on success.
     */
    private int pendingFollowIndex = -1;
    private int commentIndex = -1;
    private TextView commentInput;
    /**
     * Item the more dialog was opened for; toggleLike, the store handlers and the download
     * permission callback all read it.
     */
    private int pendingIndex = -1;
    private int rewardIndex = -1;
    private int praiseIndex = -1;
    /**
     * Set by the mode button; when true the covers are hidden, and onDetailPopLoaded applies the
     * same choice again after new pop data arrives.
     */
    private boolean autoPlayEnabled;
    /**
     * Makes the posted first call to updatePlayingItem happen once, either from initData or from
     * the first successful feed load.
     */
    private boolean initialScrollDone;
    /**
     * Shared by reference with the adapter and only appended to, so every stored index stays a
     * valid position in it.
     */
    private List<SpotData> spotList;
    private List<SpotData> spotDatas;
    private long uid;
    private String location, topicId;
    private SpotData currentSpot;
    private final PlaybackController playbackController = new PlaybackController();

    /**
     * Indexes whose detail requests were already sent, so settling on the same item again does not
     * repeat them; the list grows for the life of the activity.
     */
    private List<Integer> reportedPositions = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Direction of the latest onScrolled delta; a new page is requested only if the last
        // movement was downward.
        boolean scrollingDown = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With PagerSnapHelper attached, the idle state means one item has been aligned, so
            // this is where playback and requests react.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Runs first so currentIndex already refers to the settled item when the checks
                // below compare against it.
                updatePlayingItem();
                int lastIndex = layoutManager.findLastVisibleItemPosition();
                if (spotList != null && lastIndex < spotList.size()) {
                    // currentSpot becomes the last visible item; it supplies the feed id for the
                    // pop detail request and is the cursor for the next page.
                    currentSpot = spotList.get(lastIndex);
                }
                // If an item beyond the playing one is still partly visible, lastIndex is larger
                // than currentIndex (for example 4 against 3) and nothing is sent.
                if (lastIndex > currentIndex || reportedPositions.contains(currentIndex)) {
                    return;
                }
                reportedPositions.add(currentIndex);
                OkmApplication.getApiRequester().prefetchFeedDetail(UserSession.getUserInfo().getUserCookie(), spotList.get(currentIndex).getFeedId(), 1, messageHandler);
                OkmApplication.getApiRequester().fetchVideoPopDetail(UserSession.getUserInfo().getUserCookie(), currentSpot.getFeedId(), messageHandler);
                // Paging needs the user to be within the last two items and moving down; with 20
                // items loaded, lastIndex must be at least 18.
                if (lastIndex < layoutManager.getItemCount() - 2 || !scrollingDown) {
                    return;
                }
                if (!hasMore) {
                    showToastResId(2131887209);
                    return;
                }
                // pageNumber is increased before the request; a non-blank location switches the
                // flag from 0 to 1, and the feed id of currentSpot is passed as the paging cursor.
                pageNumber++;
                OkmApplication.getApiRequester().getUserSpotVideos(UserSession.getUserInfo().getUserCookie(),
                        uid, topicId, TextHelper.isBlank(location) ? 0 : 1,
                        currentSpot != null ? currentSpot.getFeedId() : 0L, pageNumber, 20, messageHandler);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the content moved up, so the user is moving toward later items.
            scrollingDown = dy > 0;
        }
    };

    /**
     * Single-item launch: initData sees fewer than two items and fetches the first page.
     */
    public static Intent intentFor(Context context, SpotData spotData) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("spotData", spotData);
        return intent;
    }

    /**
     * Single item plus a user id; initListeners reads at most one of uid, topicId and location,
     * checking them in that order.
     */
    public static Intent intentWithUid(Context context, SpotData spotData, long uid) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("spotData", spotData);
        intent.putExtra("uid", uid);
        return intent;
    }

    public static Intent intentWithTopic(Context context, SpotData spotData, String topicIdParam) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("spotData", spotData);
        intent.putExtra("topicId", topicIdParam);
        return intent;
    }

    /**
     * The boolean argument is not stored; only the location reaches the extras.
     */
    public static Intent intentWithLocation(Context context, SpotData spotData, String locationParam, boolean ignored) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("spotData", spotData);
        intent.putExtra("location", locationParam);
        return intent;
    }

    /**
     * The cast means the list passed in must itself be Serializable, for example an ArrayList, or
     * a ClassCastException is thrown here.
     */
    public static Intent intentForList(Context context, List<SpotData> spotDataList, int position) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("spotDatas", (Serializable) spotDataList);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Also carries the page number, so paging continues after that page instead of starting again
     * at 1.
     */
    public static Intent intentForListWithTopic(Context context, List<SpotData> spotDataList, int position, String topicIdParam, int pageParam) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("spotDatas", (Serializable) spotDataList);
        intent.putExtra("position", position);
        intent.putExtra("topicId", topicIdParam);
        intent.putExtra("page", pageParam);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558546);
    }

    /**
     * Reads the launch extras into spotList, currentSpot and the filter fields. In the list
     * branch, position defaults to 0 and must be a valid index into the list, because the list is
     * read at that index straight away.
     */
    @Override
    public void initListeners() {
        Intent intent = getIntent();
        spotList = new ArrayList<>();
        if (intent != null) {
            if (intent.hasExtra("spotData")) {
                currentSpot = (SpotData) intent.getSerializableExtra("spotData");
                spotList.add(currentSpot);
                if (intent.hasExtra("uid")) {
                    uid = intent.getLongExtra("uid", 0L);
                } else if (intent.hasExtra("topicId")) {
                    topicId = intent.getStringExtra("topicId");
                } else if (intent.hasExtra("location")) {
                    location = intent.getStringExtra("location");
                }
            } else {
                spotDatas = (List<SpotData>) intent.getSerializableExtra("spotDatas");
                position = intent.getIntExtra("position", 0);
                if (intent.hasExtra("topicId")) {
                    topicId = intent.getStringExtra("topicId");
                }
                currentSpot = spotDatas.get(position);
                spotList.addAll(spotDatas);
            }
        }
        // If the Ximalaya player is connected, album playback is stopped so that audio does not
        // overlap the videos.
        if (XmPlayerManager.getInstance(this).isConnected()) {
            XmlyAlbumDetailActivity.stopAlbumPlayback(0);
        }
    }

    /**
     * Uses the views from initBehavior, so it must run after it; the page number defaults to 1
     * when no page extra is given.
     */
    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        videoList.addOnScrollListener(scrollListener);
        if (getIntent().hasExtra("page")) {
            pageNumber = getIntent().getIntExtra("page", 1);
        } else {
            pageNumber = 1;
        }
        // Fewer than two items means a single-item launch, so the first page is requested.
        // Otherwise the list is already complete, and the playback pick is posted so that it runs
        // after the first layout, including the scroll done in initBehavior.
        if (spotList == null || spotList.size() < 2) {
            OkmApplication.getApiRequester().getUserSpotVideos(UserSession.getUserInfo().getUserCookie(),
                    uid, topicId, TextHelper.isBlank(location) ? 0 : 1,
                    currentSpot != null ? currentSpot.getFeedId() : 0L, pageNumber, 20, messageHandler);
        } else if (!initialScrollDone) {
            videoList.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayingItem();
                    initialScrollDone = true;
                    if (currentSpot != null) {
                        OkmApplication.getApiRequester().fetchVideoPopDetail(UserSession.getUserInfo().getUserCookie(), currentSpot.getFeedId(), messageHandler);
                    }
                }
            });
        }
        // Release any audio player still active before video playback starts
        if (PlaybackState.getState() != 0) {
            AudioPlayer player = PlaybackState.getPlayer();
            PlaybackState.setState(0);
            player.release();
        }
    }

    @Override
    public void initBehavior() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        moreButton = (ImageView) findViewById(R.id.more_btn);
        searchButton = (ImageView) findViewById(R.id.search_btn);
        modeButton = (ImageView) findViewById(R.id.switch_mode_btn);
        videoList = (RecyclerView) findViewById(R.id.video_list);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        videoList.setLayoutManager(layoutManager);
        videoList.setHasFixedSize(true);
        // Makes each fling stop on exactly one item, which the completely-visible lookup in
        // updatePlayingItem depends on.
        new PagerSnapHelper().attachToRecyclerView(videoList);
        // The adapter gets the same spotList and messageHandler, so its item actions arrive as the
        // small message codes handled below.
        adapter = new VideoDetailAdapter(this, spotList, playbackController, messageHandler);
        adapter.setShowActions(true);
        videoList.setAdapter(adapter);
        if (position != -1) {
            scrollToIndex(layoutManager, videoList, position);
        }
    }

    /**
     * Picks a jump or a smooth offset depending on where the target is. When called from
     * initBehavior before any layout, both lookups return RecyclerView.NO_POSITION (-1), so any
     * target of 0 or more falls through to scrollToPosition.
     */
    public void scrollToIndex(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisibleItem) {
            // 第一个可见位置之前，使用 scrollToPosition
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisibleItem) {
            // 在当前可见范围内，使用 scrollBy 滚动
            int top = recyclerView.getChildAt(position - firstVisibleItem).getTop();
            // getChildAt takes an index relative to the first visible child; with first visible 2
            // and target 4 it takes child 2, and scrolling by that child's top moves it to the top
            // edge.
            recyclerView.scrollBy(0, top);
        } else {
            // 最后一个可见位置之后，使用 scrollToPosition
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        if (msg.what == 8378) {
            onFeedsLoaded((SpotPack) msg.obj);
        } else if (msg.what == 8379) {
            onFeedsLoaded(null);
        } else if (msg.what == 201) {
            // The like state was already changed locally by toggleLike; 201 sends value 1 and 202
            // sends value 0 for the same item.
            praiseIndex = msg.arg1;
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), spotList.get(msg.arg1).getFeedId(), 1, messageHandler);
        } else if (msg.what == 202) {
            praiseIndex = msg.arg1;
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), spotList.get(msg.arg1).getFeedId(), 0, messageHandler);
        } else if (msg.what == 8263) {
            onPraiseResult((SpotPraiseBean) msg.obj);
        } else if (msg.what == 8264) {
            onPraiseResult(null);
        } else if (msg.what == 203) {
            // Chooses between unfollow and follow from the item's current isFollow flag; the
            // result handlers then set that flag.
            pendingFollowIndex = msg.arg1;
            long targetUid = spotList.get(pendingFollowIndex).getUser().getUid();
            if (spotList.get(pendingFollowIndex).isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), targetUid, messageHandler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), targetUid, messageHandler);
            }
        } else if (msg.what == 8279) {
            handleRefreshResult((BaseBean) msg.obj);
        } else if (msg.what == 8280) {
            handleRefreshResult(null);
        } else if (msg.what == 8281) {
            handleActionResult((BaseBean) msg.obj);
        } else if (msg.what == 8288) {
            handleActionResult(null);
        } else if (msg.what == 204) {
            setShareFromSpot(spotList.get(msg.arg1));
            showShareDialog();
        } else if (msg.what == 101) {
            // The index and the text view are kept until onCommentResult, and onUploadComplete
            // also reads commentIndex.
            commentIndex = msg.arg1;
            commentInput = (TextView) msg.obj;
            showCommentDialog(null, commentInput);
        } else if (msg.what == 12291) {
            onCommentResult((CommentSendBean) msg.obj);
        } else if (msg.what == 12292) {
            onCommentResult(null);
        } else if (msg.what == 102) {
            // Saves the item's store and like flags into the inherited fields before the dialog
            // opens, so the dialog and the toggles start from the item's state.
            pendingIndex = msg.arg1;
            SpotData spotData = spotList.get(pendingIndex);
            setShareFromSpot(spotData);
            isCollected = spotData.isStore();
            isLiked = spotData.isUp();
            showMoreDialog(3);
        } else if (msg.what == 8275) {
            onStoreResult((BaseBean) msg.obj);
        } else if (msg.what == 8276) {
            onStoreResult(null);
        } else if (msg.what == 8277) {
            onUnstoreResult((BaseBean) msg.obj);
        } else if (msg.what == 8278) {
            onUnstoreResult(null);
        } else if (msg.what == 103) {
            // 103 asks for storage access, and the download happens in permissionCallback22 under
            // request code 124; 104 asks for camera, microphone and storage access before
            // recording.
            requestStoragePermission7();
        } else if (msg.what == 104) {
            requestRecordPermissions();
        } else if (msg.what == 105) {
            rewardIndex = msg.arg1;
            showRewardDialog();
        } else if (msg.what == 804) {
            int rewardAmount = msg.arg1;
            // An amount of 0 sends no request.
            if (rewardAmount == 0) {
                return;
            }
            OkmApplication.getApiRequester().rewardUserWithSource(UserSession.getUserInfo().getUserCookie(),
                    rewardAmount, spotList.get(rewardIndex).getUser().getUid(),
                    spotList.get(rewardIndex).getFeedId(), messageHandler);
        } else if (msg.what == 8400) {
            onRewardResult((RewardBean) msg.obj);
        } else if (msg.what == 8401) {
            onRewardResult(null);
        } else if (msg.what == 8490) {
            onDetailPopLoaded((VideoDetailPopBean) msg.obj);
        } else if (msg.what == 8491) {
            onDetailPopLoaded(null);
        }
    }

    private void onDetailPopLoaded(VideoDetailPopBean vdpb) {
        // Unlike the other handlers, a null reply is ignored here without a toast.
        if (vdpb == null) {
            return;
        }
        if ("A00000".equals(vdpb.getError())) {
            adapter.setPopData(vdpb.getData());
            if (autoPlayEnabled) {
                adapter.hideCover();
            } else {
                adapter.showCover();
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(vdpb.getError(), vdpb.getMsg()));
        }
    }

    private void onRewardResult(RewardBean rewardBean) {
        if (rewardBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(rewardBean.getError())) {
            showToastMessage("打赏成功");
            // rewardIndex is cleared only on success; after an error it still points at the same
            // item.
            rewardIndex = -1;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(rewardBean.getError(), rewardBean.getMsg()));
        }
    }

    private void onUnstoreResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(baseBean.getError())) {
            showToastMessage("取消收藏");
            if (pendingIndex != -1) {
                spotList.get(pendingIndex).setStore(false);
                pendingIndex = -1;
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void onStoreResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(baseBean.getError())) {
            showToastMessage("收藏成功");
            if (pendingIndex != -1) {
                spotList.get(pendingIndex).setStore(true);
                pendingIndex = -1;
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }


    /**
     * On success the order matters: openComments reads spotList at commentIndex, so the index is
     * cleared only after the comment screen has been started.
     */
    private void onCommentResult(CommentSendBean commentSendBean) {
        if (commentSendBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(commentSendBean.getError())) {
            showToastMessage("评论成功");
            resetState();
            commentInput.setText("");
            commentInput = null;
            openComments();
            commentIndex = -1;
            CommentActivity.commentChanged = true;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(commentSendBean.getError(), commentSendBean.getMsg()));
        }
    }


    @Override
    protected void openComments() {
        startActivity(CommentActivity.createIntentForSpot(this, spotList.get(commentIndex)));
    }

    private void onPraiseResult(SpotPraiseBean spotPraiseBean) {
        if (spotPraiseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        // Only failures need work here, because the change was already applied before the request.
        // Example: a like moved the item from 9 to 10 with isUp true; on failure isUp turns false
        // and the count drops back to 9.
        if (!"A00000".equals(spotPraiseBean.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(spotPraiseBean.getError(), spotPraiseBean.getMsg()));
            if (praiseIndex != -1) {
                SpotData praised = spotList.get(praiseIndex);
                praised.setUp(!praised.isUp());
                praised.setUpCount(praised.getUpCount() + (praised.isUp() ? 1 : -1));
                adapter.refreshLikeState(praised);
                praiseIndex = -1;
            }
        }
    }

    private void handleRefreshResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(baseBean.getError())) {
            // Marks the pending item as followed; pendingFollowIndex is cleared only on success.
            if (pendingFollowIndex != -1) {
                spotList.get(pendingFollowIndex).setFollow(true);
            }
            pendingFollowIndex = -1;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void handleActionResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(baseBean.getError())) {
            // Same as handleRefreshResult, but sets the follow flag to false.
            if (pendingFollowIndex != -1) {
                spotList.get(pendingFollowIndex).setFollow(false);
            }
            pendingFollowIndex = -1;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void onFeedsLoaded(SpotPack spotPack) {
        if (spotPack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(spotPack.getError())) {
            // A success with null data or null feeds changes nothing and shows no message.
            if (spotPack.getData() != null && spotPack.getData().getFeeds() != null) {
                spotList.addAll(spotPack.getData().getFeeds());
                hasMore = spotPack.getData().isRemaining();
                adapter.notifyDataSetChanged();
                // Only the first successful load posts a playback pick; later pages just extend
                // the list.
                if (!initialScrollDone) {
                    videoList.post(new Runnable() {
                        public void run() {
                            updatePlayingItem();
                            initialScrollDone = true;
                        }
                    });
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(spotPack.getError(), spotPack.getMsg()));
        }
    }

    @Override
    public void onClick(View view) {
        Message msg;
        int viewId = view.getId();
        if (viewId == R.id.back_btn) {
            finish();
        } else if (viewId == R.id.more_btn) {
            if (currentIndex < 0) {
                return;
            }
            // Sends code 102 through the handler, so the button uses the same path as the
            // adapter's more action.
            msg = new Message();
            msg.what = 102;
            msg.arg1 = currentIndex;
            messageHandler.sendMessage(msg);
        } else if (viewId == R.id.search_btn) {
            startActivity(SearchActivity.createIntent(this, 0));
        } else if (viewId == R.id.switch_mode_btn) {
            // Switches between showing covers and hiding them, and swaps the button icon to match
            // the new mode.
            if (autoPlayEnabled) {
                adapter.showCover();
                modeButton.setImageResource(2131232556);
                autoPlayEnabled = false;
            } else {
                adapter.hideCover();
                modeButton.setImageResource(2131232555);
                autoPlayEnabled = true;
            }
        }
    }

    /**
     * Uses the last completely visible item; while nothing is completely visible the lookup
     * returns -1 and the current item keeps playing.
     */
    private void updatePlayingItem() {
        LinearLayoutManager lm = (LinearLayoutManager) videoList.getLayoutManager();
        int newIndex = lm.findLastCompletelyVisibleItemPosition();
        if (newIndex < 0) {
            return;
        }
        if (currentIndex != newIndex) {
            adapter.stopCurVideo();
            currentIndex = newIndex;
            RecyclerView.ViewHolder viewHolder;
            // Looks the item view up by a tag equal to its position, boxed as an Integer. If the
            // view is not found, currentIndex still changes but no video starts.
            View view = videoList.findViewWithTag(newIndex);
            if (view != null) {
                viewHolder = videoList.getChildViewHolder(view);
                adapter.setCurViewHolder((VideoDetailAdapter.VideoViewHolder) viewHolder);
                adapter.startCurVideo();
                adapter.resetScroll();
            }
        }
    }


    /**
     * Hides the top banner and all four buttons; FLAG_KEEP_SCREEN_ON is added in both fullscreen
     * and normal mode.
     */
    public void enterFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.top_banner).setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        modeButton.setVisibility(View.GONE);
    }

    public void exitFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        findViewById(R.id.top_banner).setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        modeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130771980, 2130771981);
    }

    /**
     * isCollected was copied from the item when the more dialog opened; the request uses the feed
     * id of currentSpot.
     */
    @Override
    public void toggleCollect() {
        if (isCollected) {
            OkmApplication.getApiRequester().deleteFeed(UserSession.getUserInfo().getUserCookie(), currentSpot.getFeedId(), messageHandler);
        } else {
            OkmApplication.getApiRequester().storeFeed(UserSession.getUserInfo().getUserCookie(), currentSpot.getFeedId(), messageHandler);
        }
    }

    /**
     * pendingIndex must still hold the item from message 102. The like and count change right
     * away, and the request goes out through message 201 or 202.
     */
    @Override
    public void toggleLike() {
        Message message = messageHandler.obtainMessage();
        if (spotList.get(pendingIndex).isUp()) {
            spotList.get(pendingIndex).setUp(false);
            spotList.get(pendingIndex).setUpCount(spotList.get(pendingIndex).getUpCount() - 1);
            message.what = 202;
        } else {
            spotList.get(pendingIndex).setUp(true);
            spotList.get(pendingIndex).setUpCount(spotList.get(pendingIndex).getUpCount() + 1);
            message.what = 201;
        }
        adapter.refreshLikeState(spotList.get(pendingIndex));
        message.arg1 = pendingIndex;
        messageHandler.sendMessage(message);
        pendingIndex = -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback22);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.startCurVideo();
            adapter.resetScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseCurVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopCurVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs once the permissions are granted: code 100 starts recording, and code 124 downloads the
     * video of the item at pendingIndex.
     */
    public PermissionUtils.PermissionCallback permissionCallback22 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 100) {
                startVideoRecord();
            } else if (requestCode == 124) {
                String videoUrl = spotList.get(pendingIndex).getVideo().getVideoUrl();
                FileUtils.downloadVideo(VideoDetailActivity.this, videoUrl);
            }
        }
    };
    private void requestRecordPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(this, permissions, 100, permissionCallback22);
    }
    private void startVideoRecord() {
        // Recording is limited to between 3 and 60 seconds, using hardware H.264 encoding.
        AlivcRecordInputParam recordInfo = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(3 * 1000)
                .setVideoQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        AlivcSvideoRecordActivity.startRecord(this, recordInfo);
    }

    private void requestStoragePermission7() {
        PermissionUtils.requestPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 124, permissionCallback22);
    }
    /**
     * After the base class finishes the upload, posts the comment text for the item at
     * commentIndex, or starts login if no user is signed in. The timestamp flag is 0 when
     * timestamp is 0 and 1 otherwise, and the checkbox sets anonymous to 1 or 0.
     */
    @Override
    protected void onUploadComplete() {
        super.onUploadComplete();
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
        } else {
            String description = commentDialog.getEditText().getText().toString();
            int anonymous = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
            // Extra JSON sent with the comment: feed id, source type 2, the author's uid and the
            // title.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("feedId", spotList.get(commentIndex).getFeedId());
            jsonObject.addProperty("sourceType", 2);
            jsonObject.addProperty("recorder", spotList.get(commentIndex).getUser().getUid());
            jsonObject.addProperty("newsTitle", spotList.get(commentIndex).getTitle());
            OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(), 2,
                    spotList.get(commentIndex).getFeedId(), description, jsonObject.toString(), timestamp == 0 ? 0 : 1, timestamp, tag, extra, keyword, null, uploadUrl, uploadSize, anonymous, latitude, longitude, address, messageHandler);
        }
    }

}
