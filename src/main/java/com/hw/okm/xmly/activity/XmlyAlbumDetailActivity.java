/*
 * Shows one audio album: it loads the album's tracks page by page through the SDK's CommonRequest,
 * fetches related albums and a detail record from the app's API, and drives a shared
 * XmPlayerManager from the track list. Two page cursors, refreshPage and loadPage, mark the lowest
 * and highest 20-track pages held in tracks. Pull-to-refresh moves refreshPage down and prepends,
 * scroll loading moves loadPage up and appends, and onDataReady reads whichever cursor
 * isPullRefreshing selects. Actions that restart the list set resetTracks and the cursors before
 * calling onBackAction. The static playSource and the static setters on
 * XmlyAlbumDetailVoiceActivity carry the playing album, order and page across screens, and player
 * status callbacks keep the play button, resume row and bottom bar in step.
 */
package com.hw.okm.xmly.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.adapter.AlbumSearchAdapter;
import com.hw.okm.xmly.adapter.TrackListAdapter;
import com.hw.okm.xmly.bean.XmlyRecentData;
import com.hw.okm.xmly.dialog.TrackSortPopup;
import com.hw.okm.xmly.dialog.XmlyAlbumDetailVoiceTimingDialog;
import com.hw.view.expandtv.ExpandTextView;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;
import com.hw.view.view.AutoListView;
import com.hw.view.view.NoScrollListView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.RelativeAlbums;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initListeners must run before initBehavior, because the track adapter and the resume lookup
 * there read tracks and albumId.
 */
public class XmlyAlbumDetailActivity extends BaseShareActivity implements View.OnClickListener {

    private ImageView coverImage;
    private TextView albumTitleText;
    private TextView contentText;
    private TextView sourceText;
    private TextView tabIntroText;
    private TextView tabTracksText;
    private ScrollView introScrollView;
    private ExpandTextView expandIntroView;
    private NoScrollListView relativeListView;
    private AlbumSearchAdapter relativeAdapter;
    private RelativeLayout trackListLayout;
    private ImageView playPauseIcon;
    private TextView playAllText;
    private LinearLayout sortAnchorLayout;
    private ImageView sortArrowIcon;
    private LinearLayout orderButtonLayout;
    private TextView orderText;
    private ImageView orderIcon;
    private TextView resumeText;
    private AutoListView trackListView;
    private RelativeLayout playerBar;
    private ImageView spinningCover;
    private View dimView;
    /**
     * Shared by all instances. 2 is written when playback starts from this screen's buttons. 1
     * makes onResume hide the player bar and makes onDestroy release the player. 0 is the value
     * that cleanup writes back.
     */
    private static int playSource;
    /**
     * Set when resuming a position outside the loaded pages; the next successful load plays that
     * track and clears the flag.
     */
    private boolean needPlayAfterLoad;
    private XmPlayerManager playerManager;
    private List<Track> tracks;
    private TrackListAdapter trackAdapter;
    private TrackSortPopup sortPopup;
    private boolean refreshTimeShown = true;
    /**
     * Stays -1 until initListeners reads the intent, which uses -1 to tell whether the string
     * extra parsed.
     */
    private long albumId = -1;
    /**
     * 0 sends sort=asc and 1 sends sort=desc; the value is also recorded with playback so other
     * screens know the order.
     */
    private int sortOrder;
    private int totalTrackCount;
    /**
     * Zero-based position from the recent-play record; the page and index math assumes 20 tracks
     * per page.
     */
    private int playPosition;
    /**
     * Lowest page loaded so far; pull-to-refresh moves it down toward 1.
     */
    private int refreshPage = 1;
    /**
     * Highest page loaded so far; scroll loading moves it up.
     */
    private int loadPage = 1;
    /**
     * Chooses which cursor onDataReady requests and whether results are prepended or appended;
     * finishRefresh clears it.
     */
    private boolean isPullRefreshing;
    /**
     * One-shot flag: the next successful load clears tracks before it adds the new page.
     */
    private boolean resetTracks;
    protected PullToRefreshLayout refreshLayout;
    private String coverUrl;
    private String albumTitle;
    private NewsDetailData albumDetailData;
    //设置倒序
    private void setReverseOrder() {
        sortOrder = 1;
        orderText.setText("倒序");
        orderIcon.setImageResource(R.drawable.ic_arrow_down);
    }

    public static void setPlaySource(int targetPlaySource) {
        playSource = targetPlaySource;
    }

    //更新播放器底部状态栏
    private void updatePlayerBar() {
        // Assumes the player list is non-empty and getCurrentIndex points into it, since the cover
        // is taken from the current track's album.
        playerBar.setVisibility(View.VISIBLE);
        //封面
        GlideImageUtils.loadUrlImageWithOptions(this, playerManager.getPlayList().get(playerManager.getCurrentIndex()).getAlbum().getCoverUrlLarge(), spinningCover);
        // The cover spins only while audio plays; otherwise any running rotation is cleared.
        if (playerManager.isPlaying()) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_repeat_animation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            spinningCover.startAnimation(operatingAnim);
        } else {
            spinningCover.clearAnimation();
        }
    }

    //展示排序弹窗
    private void showSortPopup(View anchor, int totalCount) {
        // Built on the first open and reused after that; it receives messageHandler so it can post
        // back to handleAppMessage.
        if (sortPopup == null) {
            sortPopup = new TrackSortPopup(this, totalCount, messageHandler);
        }

        // Dismissing restores the grey arrow and hides the dim overlay that the show path turns on
        // below.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortArrowIcon.setImageResource(R.drawable.ic_arrow_up_gray);
                dimView.setVisibility(View.GONE);
            }
        });
        sortArrowIcon.setImageResource(R.drawable.ic_arrow_up_blue);
        // The current order is highlighted before the popup appears.
        sortPopup.getSortAdapter().setSortOrder(sortOrder);
        sortPopup.showAsDropDown(anchor);
        dimView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the playing album, order, page and timer choice that the other screens read. Passing
     * 1 keeps the player running. Any other value releases the XmPlayerManager singleton, as
     * onDestroy does when it passes 0.
     */
    public static void stopAlbumPlayback(int targetPlaySource) {
        XmlyAlbumDetailVoiceActivity.setPlayingAlbumId(0L);
        XmlyAlbumDetailVoiceActivity.setPlayingSortOrder(0);
        XmlyAlbumDetailVoiceActivity.setPlayingPage(1);
        XmlyAlbumDetailVoiceTimingDialog.setSelectedTiming(0);
        playSource = targetPlaySource;
        if (playSource != 1) {
            XmPlayerManager.release();
        }
    }

    /**
     * The id travels as a long extra, which initListeners uses only when no string id parses.
     */
    public static Intent createIntent(Context context, long id) {
        Intent intent = new Intent(context, XmlyAlbumDetailActivity.class);
        intent.putExtra("albumId", id);
        return intent;
    }

    /**
     * initListeners reads detailDownPage into loadPage.
     */
    public static Intent createIntentWithPage(Context context, long id, int page) {
        Intent intent = new Intent(context, XmlyAlbumDetailActivity.class);
        intent.putExtra("albumId", id);
        intent.putExtra("detailDownPage", page);
        return intent;
    }

    public static int getPlaySource() {
        return playSource;
    }

    private void hidePlayerBar() {
        stopCoverAnimation();
        playerBar.setVisibility(View.GONE);
    }

    private void initPlayer() {
        playerManager = XmPlayerManager.getInstance(this);
        Notification notification = XmNotificationCreater.getInstanse(this).initNotification(getApplicationContext(), XmlyAlbumDetailActivity.class);
        // The current time, cast to int, is passed as the notification id.
        playerManager.init((int) System.currentTimeMillis(), notification);
        playerManager.addPlayerStatusListener(playerStatusListener);
        // The loading animation stays until the service connects. onDataReady also hides it, but
        // only once the player is connected, so whichever of the two finishes last clears it.
        showLoadingAnimation();
        playerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                // Removing itself makes this callback run once per registration.
                playerManager.removeOnConnectedListerner(this);
                playerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
                hideLoadingAnimation();
            }
        });
    }
    private void stopCoverAnimation() {
        spinningCover.clearAnimation();
    }

    private void handleDetailResult(NewsDetailBean result) {
        // A null result comes from message 36868 and shows the no-network toast.
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        // Only the matching code stores the detail data, which the track click handler needs
        // before it opens the player screen; other codes go to ErrorMessages for their text.
        if ("A00000".equals(result.getError())) {
            albumDetailData = result.getData();
            contentText.setText(TextHelper.formatHeardText(albumDetailData.getVcStr()));
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }
    //设置正序
    private void setNormalOrder() {
        sortOrder = 0;
        orderText.setText("正序");
        orderIcon.setImageResource(R.drawable.ic_arrow_up);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_xmly_album_detail);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // Codes arrive through messageHandler; 36867 carries a NewsDetailBean in obj.
        switch (msg.what) {
            // arg1 is a zero-based page index: an arg1 of 2 restarts a cleared list at page 3,
            // with both cursors there.
            case 950:
                resetTracks = true;
                trackListView.setSelection(0);
                refreshPage = msg.arg1 + 1;
                loadPage = msg.arg1 + 1;
                onBackAction();
                break;
            case 36867:
                handleDetailResult((NewsDetailBean) msg.obj);
                break;
            case 36868:
                handleDetailResult(null);
                break;
        }
    }

    @Override
    protected void onDataReady() {
        //获取数据
        Map<String, String> params = new HashMap<>();
        // No page size is sent; the page math elsewhere assumes 20 tracks per page.
        params.put("album_id", "" + albumId);
        params.put("sort", sortOrder == 0 ? "asc" : "desc");
        // A pull refresh requests refreshPage, the page before the held block; any other load
        // requests loadPage.
        if (isPullRefreshing) {
            params.put("page", "" + refreshPage);
        } else {
            params.put("page", "" + loadPage);
        }
        CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // The total feeds the play-all label, the adapter's numbering and the guard on the
                // sort popup.
                totalTrackCount = trackList.getTotalCount();
                // The header, the intro and the detail request run only while loadPage is 1,
                // including a pull refresh at that page.
                if (loadPage == 1) {
                    coverUrl = trackList.getCoverUrlLarge();
                    albumTitle = trackList.getAlbumTitle();
                    GlideImageUtils.loadRoundedImageWithRadius(XmlyAlbumDetailActivity.this, coverUrl, coverImage, 10);
                    albumTitleText.setText(albumTitle);
                    sourceText.setText("来源：喜马拉雅");
                    if (!TextHelper.isBlank(trackList.getAlbumIntro())) {
                        expandIntroView.setCloseText(trackList.getAlbumIntro());
                    }
                    OkmApplication.getApiRequester().getXmlyReadDetail(UserSession.getUserInfo().getUserCookie(), albumId,  messageHandler);
                }
                // The list is cleared only after new data arrives, so a failed request leaves the
                // old list on screen.
                if (resetTracks){
                    resetTracks = false;
                    tracks.clear();
                }
                // Prepending keeps page order, because refreshPage is always the page before the
                // ones already held.
                if (isPullRefreshing) {
                    tracks.addAll(0, trackList.getTracks());
                } else {
                    tracks.addAll(trackList.getTracks());
                }
                trackAdapter.setSortInfo(sortOrder, totalTrackCount);
                // More pages can load while loadPage is below the total page count; for example,
                // page 2 of 5 still has more.
                trackListView.setHasMore(loadPage < trackList.getTotalPage());
                trackListView.onLoadComplete();
                trackAdapter.notifyDataSetChanged();
                // After a page of 20 is prepended, selecting index 20 keeps the row that was at
                // the top in view instead of jumping to the new page.
                if (isPullRefreshing && tracks.size() > 20) {
                    trackListView.setSelection(20);
                }
                if (sortPopup != null) {
                    sortPopup.getSortAdapter().setSortOrder(sortOrder);
                    sortPopup.getSortAdapter().notifyDataSetChanged();
                }
                // The pause or continue label is shown only when a source is set and this album is
                // the one recorded as playing; otherwise the play-all label shows the track count.
                if (getPlaySource() != 0 && albumId == XmlyAlbumDetailVoiceActivity.getPlayingAlbumId()) {
                    if (playerManager.isPlaying()) {
                        playPauseIcon.setImageResource(R.drawable.ic_pause_green);
                        playAllText.setText("暂停播放");
                    } else {
                        playAllText.setText("继续播放");
                    }
                } else {
                    playAllText.setText("全部播放(" + totalTrackCount + ")");
                }
                if (playerManager.isConnected()) {
                    hideLoadingAnimation();
                }
                // tracks was just reset to this single page, so playPosition % 20 is the index
                // within it; for example, position 45 plays index 5 of page 3.
                if (needPlayAfterLoad) {
                    needPlayAfterLoad = false;
                    playerManager.playList(tracks, playPosition % 20);
                }
                // Passes 0 to the pull layout; it has an effect only during a pull refresh.
                finishRefresh(0);
            }

            @Override
            public void onError(int i, String s) {
                // Undoes the cursor step that led to this request. A failed pull moves refreshPage
                // back up (2 to 3), and a failed scroll load moves loadPage back down (3 to 2),
                // never past the other cursor.
                if (isPullRefreshing) {
                    if (refreshPage < loadPage) {
                        refreshPage++;
                    }
                } else if (loadPage > refreshPage) {
                    loadPage--;
                }
                trackListView.onLoadComplete();
                finishRefresh(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_layout:
                finishOrBackToMain();
                break;
            case R.id.tab_intro_text:
                tabIntroText.setTextColor(getResources().getColor(R.color.master));
                tabTracksText.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                introScrollView.setVisibility(View.VISIBLE);
                trackListLayout.setVisibility(View.GONE);
                break;
            case R.id.tab_tracks_text:
                tabIntroText.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                tabTracksText.setTextColor(getResources().getColor(R.color.master));
                introScrollView.setVisibility(View.GONE);
                trackListLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.play_pause_icon:
                // The label text tells the state: the play-all label means this album is not
                // loaded in the player yet, so playback starts at the first loaded track.
                if (playAllText.getText().toString().contains("全部")) {
                    playerManager.playList(tracks, 0);
                    playPauseIcon.setImageResource(R.drawable.ic_pause_green);
                    playAllText.setText("暂停播放");
                    // Records album, order and page so the player screen and later visits see this
                    // album as the one playing.
                    XmlyAlbumDetailVoiceActivity.setPlayingAlbumId(albumId);
                    XmlyAlbumDetailVoiceActivity.setPlayingSortOrder(sortOrder);
                    XmlyAlbumDetailVoiceActivity.setPlayingPage(loadPage);

                    setPlaySource(2);
                } else {
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                    } else {
                        playerManager.play();
                    }
                }
                break;
                //排序布局
            case R.id.sort_anchor_layout:
                // With no track count yet, the sort popup is not offered.
                if (totalTrackCount == 0) {
                    return;
                }
                showSortPopup(sortAnchorLayout, totalTrackCount);
                break;
            // Toggling the order restarts from page 1 with the list cleared on the next load.
            case R.id.order_button_layout:
                trackListView.setSelection(0);
                if (sortOrder == 0) {
                    setReverseOrder();
                } else {
                    setNormalOrder();
                }
                resetTracks = true;
                refreshPage = 1;
                loadPage = 1;
                onBackAction();
                break;
            case R.id.resume_text:
                // When playPosition falls within the orderNum range of the loaded tracks, playback
                // starts in place; for example, a first orderNum of 20 and a position of 25 give
                // index 5.
                if (!tracks.isEmpty() && playPosition >= tracks.get(0).getOrderNum() && playPosition <= tracks.get(tracks.size() - 1).getOrderNum()) {
                    playerManager.playList(tracks, playPosition - tracks.get(0).getOrderNum());
                } else {
                    // 每页 20 条，算出上次播放位置所在的页
                    if (playPosition % 20 == 0) {
                        // The page is derived from playPosition, e.g. 40 gives page 3 and 45 gives
                        // page 3 (45 / 20 = 2, then add one). Both cursors move
                        // together so pulling and loading continue around that page.
                        refreshPage = playPosition / 20 + 1;
                        loadPage = playPosition / 20 + 1;
                    } else {
                        refreshPage = playPosition / 20 + 1;
                        loadPage = playPosition / 20 + 1;
                    }
                    // The track plays once the page loads, in the success path of onDataReady.
                    needPlayAfterLoad = true;
                    resetTracks = true;
                    onBackAction();
                }
                // The buttons switch to the playing state before any load finishes.
                resumeText.setVisibility(View.GONE);
                playPauseIcon.setImageResource(R.drawable.ic_pause_green);
                playAllText.setText("暂停播放");
                XmlyAlbumDetailVoiceActivity.setPlayingAlbumId(albumId);
                XmlyAlbumDetailVoiceActivity.setPlayingSortOrder(sortOrder);
                XmlyAlbumDetailVoiceActivity.setPlayingPage(loadPage);
                setPlaySource(2);
                break;
            case R.id.player_bar:
                // The player screen opens only after the service connects.
                if (!playerManager.isConnected()) {
                    return;
                }
                startActivity(XmlyAlbumDetailVoiceActivity.createIntent(this));
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because playerManager is only assigned in initListeners.
        if (playerManager != null) {
            playerManager.removePlayerStatusListener(playerStatusListener);
        }
        // Source 1 cleans up on exit: stopAlbumPlayback(0) releases the player and resets the
        // source to 0.
        if (playSource == 1) {
            stopAlbumPlayback(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Source 1 shows the idle play-all state with no bar; any other non-zero source shows the
        // bar with the current track.
        if (playSource != 0) {
            if (playSource == 1) {
                hidePlayerBar();
                playPauseIcon.setImageResource(R.drawable.ic_play_green);
                playAllText.setText("全部播放(" + totalTrackCount + ")");
                if (trackAdapter != null) {
                    trackAdapter.notifyDataSetChanged();
                }
            } else {
                updatePlayerBar();
            }
        }
        // When the player holds a list of a different size for this album, for example after the
        // player screen loaded more pages, the list and loadPage take the player's values so click
        // positions line up with the player's indices.
        if (tracks != null && tracks.size() > 0 && playerManager.getPlayList() != null &&
                playerManager.getPlayList().size() > 0 && tracks.size() != playerManager.getPlayList().size()
                && albumId == XmlyAlbumDetailVoiceActivity.getPlayingAlbumId()) {
            tracks.clear();
            tracks.addAll(playerManager.getPlayList());
            trackAdapter.notifyDataSetChanged();
            loadPage = XmlyAlbumDetailVoiceActivity.getPlayingPage();
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        tabIntroText.setOnClickListener(this);
        tabTracksText.setOnClickListener(this);
        playPauseIcon.setOnClickListener(this);
        sortAnchorLayout.setOnClickListener(this);
        orderButtonLayout.setOnClickListener(this);
        resumeText.setOnClickListener(this);
        playerBar.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // At page 1 a pull reloads the first page and restarts scroll loading from it;
                // above page 1 it fetches the previous page to prepend.
                if (refreshPage == 1) {
                    resetTracks = true;
                    loadPage = 1;
                } else if (refreshPage > 1) {
                    refreshPage--;
                }
                isPullRefreshing = true;
                onBackAction();
            }
        });
        refreshLayout.setOnRefreshStatusListener(new PullToRefreshLayout.OnRefreshStatusListener() {
            @Override
            public void onStatusChanged(int refreshStatus) {
                // The last refresh time is set once per pull gesture and is re-armed when the
                // status drops to 0 or below.
                if (refreshStatus > 0 && refreshTimeShown) {
                    refreshTimeShown = false;
                    refreshLayout.setRefreshTime(getRefreshTime(XmlyAlbumDetailActivity.this.getClass().getName()));
                } else if (refreshStatus <= 0) {
                    refreshTimeShown = true;
                }
            }
        });
        trackListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Playback starts even when the checks below stop the player screen from opening.
                playerManager.playList(tracks, position);
                if (!playerManager.isConnected()) {
                    return;
                }
                // The player screen needs the detail data that handleDetailResult stores.
                if (albumDetailData == null) {
                    return;
                }
                XmlyAlbumDetailVoiceActivity.setPlayingAlbumId(albumId);
                XmlyAlbumDetailVoiceActivity.setPlayingSortOrder(sortOrder);
                XmlyAlbumDetailVoiceActivity.setPlayingPage(loadPage);
                XmlyAlbumDetailVoiceActivity.setDetailData(albumDetailData);
                startActivity(XmlyAlbumDetailVoiceActivity.createIntent(XmlyAlbumDetailActivity.this));
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
            }
        });
        trackListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The cursor moves first; onError moves it back if the fetch fails.
                loadPage++;
                onBackAction();
            }
        });

        // Both cursors start at page 1, whatever loadPage held before.
        refreshPage = 1;
        loadPage = 1;
        onBackAction();

        //获取数据
        Map<String, String> params = new HashMap<>();
        // The related-album request uses the key albumId, unlike album_id for tracks, and its
        // failures are ignored.
        params.put("albumId", "" + albumId);
        CommonRequest.getRelativeAlbums(params, new IDataCallBack<RelativeAlbums>() {
            @Override
            public void onSuccess(RelativeAlbums relativeAlbums) {
                relativeAdapter.setAlbums(relativeAlbums.getRelativeAlbumList());
                relativeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    protected String getRefreshTime(String name) {
        // Reads the timestamp stored under the given name and formats it with DateUtils.
        return DateUtils.formatRelativeUpdate(OkmApplication.getPreferences().getLong(name));
    }

    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            playPauseIcon.setImageResource(R.drawable.ic_pause_green);
            playAllText.setText("暂停播放");
            updatePlayerBar();
            // Once anything plays, the resume row is no longer offered.
            if (resumeText.getVisibility() == View.VISIBLE) {
                resumeText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPlayPause() {
            playPauseIcon.setImageResource(R.drawable.ic_play_green);
            playAllText.setText("继续播放");
            stopCoverAnimation();
        }

        @Override
        public void onPlayStop() {

        }

        @Override
        public void onSoundPlayComplete() {

        }

        @Override
        public void onSoundPrepared() {

        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel newModel) {
            if (trackAdapter != null) {
                trackAdapter.notifyDataSetChanged();
            }
            // Scrolls only when the new current index is off screen, landing one row above it and
            // clamping at 0.
            if (playerManager.getCurrentIndex() < trackListView.getFirstVisiblePosition() || playerManager.getCurrentIndex() > trackListView.getLastVisiblePosition()) {
                trackListView.setSelection(Math.max(0, playerManager.getCurrentIndex() - 1));
            }
        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onBufferProgress(int i) {

        }

        @Override
        public void onPlayProgress(int i, int i1) {

        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }
    };

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            // A parsable string id takes precedence and marks the launch as coming from the
            // notification; otherwise the long extra is used, which defaults to 0.
            String albumIdString = intent.getStringExtra("albumId");
            if(!TextHelper.isBlank(albumIdString)) {
                try{
                    long albumId = Long.parseLong(albumIdString);
                    this.albumId = albumId;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (albumId == -1) {
                albumId = intent.getLongExtra("albumId", 0);
            } else {
                fromNotification = true;
            }
            // Defaults to 0 when the extra is absent.
            loadPage = intent.getIntExtra("detailDownPage", 0);
        }
        tracks = new ArrayList<>();
        initPlayer();
        // Any non-zero PlaybackState is reset to 0 and its player released before this screen's
        // player is used.
        if (PlaybackState.getState() != 0) {
            PlaybackState.setState(0);
            PlaybackState.init(this);
            PlaybackState.getPlayer().release();
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        coverImage = findViewById(R.id.cover_image);
        albumTitleText = findViewById(R.id.album_title_text);
        contentText = findViewById(R.id.content_text);
        sourceText = findViewById(R.id.source_text);
        tabIntroText = findViewById(R.id.tab_intro_text);
        tabTracksText = findViewById(R.id.tab_tracks_text);
        introScrollView = findViewById(R.id.intro_scroll_view);
        expandIntroView = findViewById(R.id.expand_intro_view);
        relativeListView = findViewById(R.id.relative_list_view);
        relativeAdapter = new AlbumSearchAdapter(this);
        relativeListView.setAdapter(relativeAdapter);
        trackListLayout = findViewById(R.id.track_list_layout);
        playPauseIcon = findViewById(R.id.play_pause_icon);
        playAllText = findViewById(R.id.play_all_text);
        sortAnchorLayout = findViewById(R.id.sort_anchor_layout);
        sortArrowIcon = findViewById(R.id.sort_arrow_icon);
        orderButtonLayout = findViewById(R.id.order_button_layout);
        orderText = findViewById(R.id.order_text);
        orderIcon = findViewById(R.id.order_icon);
        resumeText = findViewById(R.id.resume_text);
        refreshLayout = findViewById(R.id.refresh_layout);
        trackListView = findViewById(R.id.track_list_view);
        trackAdapter = new TrackListAdapter(this, tracks);
        trackListView.setAdapter(trackAdapter);
        dimView = findViewById(R.id.dim_view);
        playerBar = findViewById(R.id.player_bar);
        spinningCover = findViewById(R.id.spinning_cover);

        // Resume is offered only when this album is not already the one recorded as playing.
        if (getPlaySource() == 0 || albumId != XmlyAlbumDetailVoiceActivity.getPlayingAlbumId()) {
            XmlyRecentData recentData = OkmApplication.getLocalDataDao().getRecentXmly(this, albumId);
            if (recentData != null) {
                playPosition = recentData.getPosition();
                resumeText.setVisibility(View.VISIBLE);
                // The position is stored zero-based and shown one-based, so 0 displays as 1.
                resumeText.setText("继续播放: " + (recentData.getPosition() + 1) + "." + recentData.getTrackTitle());
            }
        }
    }

    protected void finishRefresh(int result) {
        // Only a pull refresh reports to the layout and records the time that getRefreshTime later
        // shows.
        if (isPullRefreshing) {
            isPullRefreshing = false;
            if (refreshLayout != null) {
                refreshLayout.refreshFinish(result);
                recordRefreshTime(getClass().getName());
            }
        }
    }

    protected void recordRefreshTime(String name) {
        // Stored under the class name, the same key getRefreshTime reads.
        OkmApplication.getPreferences().putLong(name, System.currentTimeMillis());
    }
}
