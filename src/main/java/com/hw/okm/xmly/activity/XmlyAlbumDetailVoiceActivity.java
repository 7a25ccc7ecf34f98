/*
 * Drives the shared player from a now-playing screen. It reads the current sound and playing state
 * from the player manager and sends play, pause, previous, next and list picks back to it. The
 * registered status listener refreshes the cover, titles and play icon on a start, pause or sound
 * switch. The playing album, its sort order and its loaded page are static fields set from outside
 * through the setters, so they outlive any one instance. This page reads only the album id, for
 * the related-albums request, and the detail data, for the heard count. The listener is added in
 * initData and removed in onDestroy.
 */
package com.hw.okm.xmly.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.xmly.adapter.AlbumSearchAdapter;
import com.hw.okm.xmly.adapter.TrackQueueAdapter;
import com.hw.okm.xmly.dialog.XmlyAlbumDetailVoiceTimingDialog;
import com.hw.view.view.NoScrollListView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.RelativeAlbums;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.HashMap;
import java.util.Map;

/**
 * 喜马拉雅播放页：当前声音的封面和标题、上一集/播放暂停/下一集、定时关闭、播放列表和相关专辑。
 * 正在播放的专辑、排序和已加载到的页是全局的，由专辑详情页在开始播放时设置。
 */
public class XmlyAlbumDetailVoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it stays 0 until the setter is called; with 0 the related-albums request is sent
     * for album id 0.
     */
    private static long playingAlbumId;
    private static int playingSortOrder;
    private static int playingPage = 1;
    /**
     * May be null, in which case the heard-count text is left as the layout has it.
     */
    private static NewsDetailData detailData;

    private XmPlayerManager playerManager;
    private ImageView coverImage;
    private TextView trackTitleText;
    private TextView albumTitleText;
    private TextView heardText;
    private ImageView playButton;
    private AlbumSearchAdapter relativeAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, XmlyAlbumDetailVoiceActivity.class);
    }

    public static long getPlayingAlbumId() {
        return playingAlbumId;
    }

    public static void setPlayingAlbumId(long albumId) {
        playingAlbumId = albumId;
    }

    /**
     * 0 正序，1 倒序
     */
    public static int getPlayingSortOrder() {
        return playingSortOrder;
    }

    public static void setPlayingSortOrder(int sortOrder) {
        playingSortOrder = sortOrder;
    }

    /**
     * 播放列表已加载到的页（每页 20 集）
     */
    public static int getPlayingPage() {
        return playingPage;
    }

    public static void setPlayingPage(int page) {
        playingPage = page;
    }

    public static void setDetailData(NewsDetailData data) {
        detailData = data;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_xmly_album_detail_voice);
    }

    @Override
    public void initListeners() {
        // Fetched first because initData registers the status listener on it and showCurrentTrack
        // reads from it.
        playerManager = XmPlayerManager.getInstance(this);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("正在播放");
        coverImage = findViewById(R.id.xmly_voice_cover);
        trackTitleText = findViewById(R.id.xmly_voice_track);
        albumTitleText = findViewById(R.id.xmly_voice_album);
        heardText = findViewById(R.id.xmly_voice_heard);
        playButton = findViewById(R.id.xmly_voice_play);
        NoScrollListView relativeListView = findViewById(R.id.xmly_voice_relative);
        relativeAdapter = new AlbumSearchAdapter(this);
        relativeListView.setAdapter(relativeAdapter);
    }

    @Override
    public void initData() {
        leftIcon.setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.xmly_voice_prev).setOnClickListener(this);
        findViewById(R.id.xmly_voice_next).setOnClickListener(this);
        findViewById(R.id.xmly_voice_timing).setOnClickListener(this);
        findViewById(R.id.xmly_voice_list).setOnClickListener(this);
        playerManager.addPlayerStatusListener(statusListener);
        if (detailData != null) {
            heardText.setText(TextHelper.formatHeardText(detailData.getVcStr()));
        }
        // Paints the current state once on entry; later updates arrive through statusListener.
        showCurrentTrack();

        Map<String, String> params = new HashMap<>();
        params.put("albumId", "" + playingAlbumId);
        CommonRequest.getRelativeAlbums(params, new IDataCallBack<RelativeAlbums>() {
            @Override
            public void onSuccess(RelativeAlbums relativeAlbums) {
                relativeAdapter.setAlbums(relativeAlbums.getRelativeAlbumList());
                relativeAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the related list stays empty.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void showCurrentTrack() {
        PlayableModel sound = playerManager.getCurrSound();
        // Only a Track carries album cover and titles; for any other sound the cover and texts
        // shown before stay, while the play icon below is still updated.
        if (sound instanceof Track) {
            Track track = (Track) sound;
            GlideImageUtils.loadRoundedImageWithRadius(this, track.getAlbum().getCoverUrlLarge(), coverImage, 10);
            trackTitleText.setText(track.getTrackTitle());
            albumTitleText.setText(track.getAlbum().getAlbumTitle());
        }
        // Shows pause while playing and play otherwise, so the button shows the action a click
        // will take.
        playButton.setImageResource(playerManager.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void showPlayList() {
        // A new dialog and adapter are built on each open, so the list shows the player's queue at
        // that moment.
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("播放列表");
        ListView listView = new ListView(this);
        TrackQueueAdapter queueAdapter = new TrackQueueAdapter(this);
        queueAdapter.setTracks(playerManager.getPlayList());
        listView.setAdapter(queueAdapter);
        // A negative current index, such as -1, is clamped to row 0.
        listView.setSelection(Math.max(0, playerManager.getCurrentIndex()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replays the same queue starting at the tapped row rather than building a new
                // one, then closes the dialog.
                playerManager.playList(playerManager.getPlayList(), position);
                dialog.dismiss();
            }
        });
        dialog.setContentView(listView);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.xmly_voice_play) {
            // Toggles on the live player state rather than a stored flag; the icon follows through
            // onPlayPause or onPlayStart.
            if (playerManager.isPlaying()) {
                playerManager.pause();
            } else {
                playerManager.play();
            }
        } else if (id == R.id.xmly_voice_prev) {
            // At index 0, previous does nothing; otherwise the queue is restarted one entry back.
            // Next, by contrast, uses playNext.
            if (playerManager.getCurrentIndex() > 0) {
                playerManager.playList(playerManager.getPlayList(), playerManager.getCurrentIndex() - 1);
            }
        } else if (id == R.id.xmly_voice_next) {
            playerManager.playNext();
        } else if (id == R.id.xmly_voice_timing) {
            new XmlyAlbumDetailVoiceTimingDialog(this).show();
        } else if (id == R.id.xmly_voice_list) {
            showPlayList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later player events from reaching this destroyed page's views.
        playerManager.removePlayerStatusListener(statusListener);
    }

    /**
     * Created with the instance, so it is already set when initData registers it. Only start,
     * pause and sound-switch events repaint; the rest are ignored.
     */
    private IXmPlayerStatusListener statusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            showCurrentTrack();
        }

        @Override
        public void onPlayPause() {
            showCurrentTrack();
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
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // A switch, such as one caused by next or a list pick, brings a new track whose cover
            // and titles must replace the old ones.
            showCurrentTrack();
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onBufferProgress(int percent) {
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            return false;
        }
    };
}
