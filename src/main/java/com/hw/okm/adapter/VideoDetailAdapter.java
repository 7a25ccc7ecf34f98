/*
 * Binds a RecyclerView feed of short videos. Each row shows a SpotData's author, texts and
 * counters and gets its video source. User actions go to the supplied Handler as Messages, and
 * most of them put the bound adapter position in arg1. One PlaybackController is shared by all
 * rows and is rebound to whichever row's VideoView is current. curViewHolder is that current row:
 * onViewAttachedToWindow sets it to the last attached holder and setCurViewHolder can override it.
 * The start, pause and stop calls, the pop layer methods and refreshLikeState all act on that row
 * only. Like taps change the SpotData and the counter locally before the Handler hears of them.
 */
package com.hw.okm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.volc.vod.scenekit.ui.video.layer.LoadingLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PauseLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PlayErrorLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PlayerConfigLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.ShortVideoCoverLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.ShortVideoProgressBarLayer;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.VideoDetailPopData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.hw.okm.widget.VideoSmoothScrollLayout;
import com.hw.view.expandtv.ExpandTextView;
import com.hw.view.like.DoubleTapTouchListener;
import com.hw.view.like.LikeLayout;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.VideoViewHolder> {
    private Context context;
    private List<SpotData> spots;
    /**
     * Only when true does onBindViewHolder force the like and collect layouts visible and set
     * custom margins. It must be set before rows are bound to take effect.
     */
    private boolean showActions;
    /**
     * Gets every action Message from the rows. The what codes sent here are 101, 104, 201, 202,
     * 203 and 204.
     */
    private Handler handler;
    /**
     * One controller for every row. startCurVideo binds it to a single VideoView at a time.
     */
    private PlaybackController playbackController;

    /**
     * Returns null until some row has been attached to the window.
     */
    public VideoViewHolder getCurViewHolder() {
        return curViewHolder;
    }

    /**
     * Starts as null. Every method here that dereferences it checks for null first.
     */
    private VideoViewHolder curViewHolder;

    public VideoDetailAdapter(Context context, List<SpotData> spots, PlaybackController playbackController, Handler handler) {
        this.context = context;
        this.spots = spots;
        this.playbackController = playbackController;
        this.handler = handler;
    }

    /**
     * Changes only the current row's pop layer. Other rows keep their own visibility.
     */
    public void hideCover() {
        if (curViewHolder != null && curViewHolder.popScrollLayout != null) {
            curViewHolder.popScrollLayout.setVisibility(View.GONE);
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.itemRoot.setTag(position);
        SpotData spot = spots.get(position);
        // coverSize is read as "width*height". indexOf > 0 needs at least one character before the
        // '*'. If the value is blank or has no such '*', the button is hidden.
        holder.orientationButton.setVisibility(View.GONE);
        // Example: "1920*1080" splits on the literal '*' into width 1920 and height 1080. Since
        // width > height the button is shown. "720*1280" keeps it hidden.
        if (!TextHelper.isBlank(spot.getVideo().getCoverSize()) && spot.getVideo().getCoverSize().indexOf("*") > 0) {
            String[] ss = spot.getVideo().getCoverSize().split("[*]");
            int width = Integer.parseInt(ss[0]);
            int height = Integer.parseInt(ss[1]);
            // landscape videos get a button to toggle the screen orientation
            if (width > height) {
                holder.orientationButton.setVisibility(View.VISIBLE);
                holder.orientationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same params object is changed in both branches and reapplied at the
                        // end, with a top margin of 150 dp in landscape and 350 dp in portrait.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.orientationButton.getLayoutParams();
                        // The direction depends only on the requested orientation. Portrait
                        // switches to landscape, and any other value, including unspecified,
                        // switches to portrait.
                        if (((Activity)context).getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            layoutParams.setMargins(0, DensityUtils.dpToPx(context, 150), 0, 0);
                            // The bottom bar is hidden while in landscape and shown again on
                            // return to portrait.
                            holder.bottomBar.setVisibility(View.GONE);
                            // Only the two known host activities are told about fullscreen. Any
                            // other context just rotates.
                            if(context instanceof VideoDetailActivity) {
                                ((VideoDetailActivity) context).enterFullscreen();
                            }else if(context instanceof MainActivity){
                                ((MainActivity) context).enterFullScreen();
                            }
                        } else {
                            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            layoutParams.setMargins(0, DensityUtils.dpToPx(context, 350), 0, 0);
                            holder.bottomBar.setVisibility(View.VISIBLE);
                            if(context instanceof VideoDetailActivity) {
                                ((VideoDetailActivity) context).exitFullscreen();
                            }else if(context instanceof MainActivity){
                                ((MainActivity) context).exitFullScreen();
                            }
                        }
                        holder.orientationButton.setLayoutParams(layoutParams);
                    }
                });
            } else {
                holder.orientationButton.setVisibility(View.GONE);
            }
        }
        // Stores the position from this bind. The click listeners below keep their own copy of the
        // same value.
        holder.position = position;
        holder.itemRoot.setTag(position);
        GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(),
                holder.avatarView);
        ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(), holder.vipBadge);
        holder.nameText.setText("@" + spot.getUser().getName());
        // The follow button shows only when the video's author uid differs from the signed-in
        // user's uid. Otherwise it is hidden.
        if (spot.getUser().getUid() != UserSession.getUserInfo().getUid()) {
            holder.followButton.setVisibility(View.VISIBLE);
            if (spot.isFollow()) {
                holder.followButton.setImageResource(R.drawable.ic_followed);
            } else {
                holder.followButton.setImageResource(R.drawable.ic_follow);
            }
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    // The icon flips at once based on spot.isFollow(), but the spot's follow flag
                    // is not changed here. The Handler message is the only record of the toggle.
                    if (spot.isFollow()) {
                        holder.followButton.setImageResource(R.drawable.ic_follow);
                    } else {
                        holder.followButton.setImageResource(R.drawable.ic_followed);
                    }
                    Message msg = handler.obtainMessage();
                    // arg1 is the position kept when this row was bound.
                    msg.arg1 = position;
                    // follow state toggled
                    msg.what = 203;
                    handler.sendMessage(msg);
                }
            });
        }else{
            holder.followButton.setVisibility(View.GONE);
        }
        holder.declarationText.setVisibility(View.VISIBLE);
        // A statement that is blank or the literal text "null" shows the self-declaration alone.
        // Otherwise the two are joined with a full-width comma.
        if(TextHelper.isBlank(spot.getStatement()) || "null".equals(spot.getStatement())){
            holder.declarationText.setText(spot.getSelfDeclaration());
        }else{
            holder.declarationText.setText(spot.getSelfDeclaration()+"，"+spot.getStatement());
        }
        // The expandable text measures against a fixed 260 dp width and collapses to three lines,
        // no matter how wide the screen is.
        holder.contentText.setInitWidth(DensityUtils.dpToPx(context, 260));
        holder.contentText.setMaxLines(3);
        holder.contentText.setCloseText(spot.getContent());
        boolean hasUp = spot.isUp();
        holder.likeButton.setLiked(hasUp);
        if (hasUp) {
            holder.likeCountText.setTextColor(context.getResources().getColor(R.color.master));
        } else {
            holder.likeCountText.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.likeCountText.setVisibility(View.VISIBLE);
        holder.commentCountText.setVisibility(View.VISIBLE);
        int upCount = spot.getUpCount();
        // Example: 1200 shows "999+" and 42 shows "42". A count of zero or less shows a fixed
        // label in place of a number.
        if (upCount > 0) {
            holder.likeCountText.setText(upCount > 999 ? "999+" : upCount + "");
        } else {
            holder.likeCountText.setText("点赞");
        }
        int commentCount = spot.getCommentCount();
        if (commentCount > 0) {
            holder.commentCountText.setText(commentCount > 999 ? "999+" : commentCount + "");
        } else {
            holder.commentCountText.setText("评论");
        }
        LogUtils.logInfo("videoPlayer", "adapter mCurViewHolder.coverPath="+spot.getVideo().getCoverUrl()+",mCurViewHolder.videoUrl="+spot.getVideo().getVideoUrl());
        // Each bind replaces the row's source with this spot's video URL and cover URL. The other
        // arguments are left null.
        MediaSource source = MediaSource.createUrlSource(null, spot.getVideo().getVideoUrl(), null);
        source.setCoverUrl(spot.getVideo().getCoverUrl());
        holder.videoView.bindDataSource(source);

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, spot.getUser().getUid()));
            }
        });
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // Unlike the other actions, this message has no position.
                handler.sendEmptyMessage(104);
            }
        });
        // For logged-out users, returning true consumes the touch, so the LikeButton never toggles
        // and the login screen opens. Returning false lets the button handle the tap.
        holder.likeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return true;
                }
                return false;
            }
        });
        holder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                Message msg = handler.obtainMessage();
                spot.setUp(true);
                spot.setUpCount(spot.getUpCount() + 1);
                holder.likeCountText.setTextColor(context.getResources().getColor(R.color.master));
                msg.what = 201;
                int upCount = spot.getUpCount();
                if (upCount > 0) {
                    holder.likeCountText.setText(upCount > 999 ? "999+" : upCount + "");
                } else {
                    holder.likeCountText.setText("点赞");
                }
                msg.arg1 = position;
                handler.sendMessage(msg);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                Message msg = handler.obtainMessage();
                spot.setUp(false);
                spot.setUpCount(spot.getUpCount() - 1);
                holder.likeCountText.setTextColor(context.getResources().getColor(R.color.white));
                msg.what = 202;
                int upCount = spot.getUpCount();
                if (upCount > 0) {
                    holder.likeCountText.setText(upCount > 999 ? "999+" : upCount + "");
                } else {
                    holder.likeCountText.setText("点赞");
                }
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens comments for this spot, and it is not gated by login.
                context.startActivity(CommentActivity.createIntentForSpot(context, spot));
            }
        });
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with new Message() rather than obtainMessage(). sendMessage sets the
                // target handler either way. Sharing needs no login, unlike collecting.
                Message msg = new Message();
                msg.what = 204;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                Message msg = new Message();
                msg.what = 101;
                msg.arg1 = position;
                // obj carries the row's collect TextView itself along with the position.
                msg.obj = holder.collectText;
                handler.sendMessage(msg);
            }
        });

        // single tap toggles playback, double tap likes the video
        holder.doubleTapLayout.setOnTouchListener(new DoubleTapTouchListener(new DoubleTapTouchListener.OnTapListener() {
            @Override
            public void onSingleTap() {
                if(holder.videoView == null){
                    return;
                }
                // The playing state is read from the shared controller's player, not from this
                // row's VideoView.
                if (playbackController.player().isPlaying()) {
                    holder.videoView.pausePlayback();
                } else {
                    holder.videoView.startPlayback();
                }
            }

            @Override
            public void onDoubleTap() {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // A double tap only ever likes. If the video is already liked nothing happens.
                // Otherwise it fakes a tap on the LikeButton.
                if (!spot.isUp()) {
                    holder.likeButton.onClick(null);
                }
            }
        }));
        // There is no else branch. With showActions false, visibility and margins stay as the
        // layout or an earlier bind left them. The margin params are changed in place without
        // calling setLayoutParams.
        if (showActions) {
            holder.collectLayout.setVisibility(View.VISIBLE);
            holder.likeLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
            layoutParams.setMargins(DensityUtils.dpToPx(context, 15), DensityUtils.dpToPx(context, 7), 0, DensityUtils.dpToPx(context, 10));
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.shareLayout.getLayoutParams();
            layoutParams2.setMargins(0, DensityUtils.dpToPx(context, 15), 0, DensityUtils.dpToPx(context, 60));
        }
    }

    /**
     * Only the current row's pop layer gets the list. It is dropped if there is no current row or
     * that row has no pop layer.
     */
    public void setPopData(List<VideoDetailPopData> list) {
        if (curViewHolder != null && curViewHolder.popScrollLayout != null) {
            curViewHolder.popScrollLayout.setData(list);
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives correct layout params and leaves
        // attaching to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_video_detail,
                parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoViewHolder holder) {
        curViewHolder = holder;
    }

    public void pauseCurVideo() {
        LogUtils.logInfo("videoPlayer", "adapter pauseCurVideoView");
        if (curViewHolder != null) {
            curViewHolder.videoView.pausePlayback();
        }
    }

    public void setCurViewHolder(VideoViewHolder curViewHolder) {
        this.curViewHolder = curViewHolder;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public void showCover() {
        if (curViewHolder != null && curViewHolder.popScrollLayout != null) {
            curViewHolder.popScrollLayout.setVisibility(View.VISIBLE);
            curViewHolder.popScrollLayout.scrollToTop();
        }
    }

    public void startCurVideo() {
        LogUtils.logInfo("videoPlayer", "adapter startCurVideoView");
        if (curViewHolder != null) {
            // Three cases. With nothing bound, bind this row. With another row bound, stop that
            // row, then rebind. With this row already bound, skip binding. Each case ends by
            // starting this row.
            VideoView videoBindView = playbackController.videoView();
            if (videoBindView == null) {
                playbackController.bind(curViewHolder.videoView);
            } else if(curViewHolder.videoView != playbackController.videoView()) {
                videoBindView.stopPlayback();
                playbackController.bind(curViewHolder.videoView);
            }
            curViewHolder.videoView.startPlayback();
        }
    }

    /**
     * Unlike onBindViewHolder, a zero like or comment count hides the counter instead of showing a
     * label. The caller must pass the spot that belongs to the current row, because nothing checks
     * the match.
     */
    public void refreshLikeState(SpotData spot){
        if (curViewHolder != null && curViewHolder.likeButton != null && curViewHolder.likeCountText != null) {
            boolean hasUp = spot.isUp();
            curViewHolder.likeButton.setLiked(hasUp);
            if (hasUp) {
                curViewHolder.likeCountText.setTextColor(context.getResources().getColor(R.color.master));
            } else {
                curViewHolder.likeCountText.setTextColor(context.getResources().getColor(R.color.white));
            }
            int upCount = spot.getUpCount();
            if (upCount > 0) {
                curViewHolder.likeCountText.setVisibility(View.VISIBLE);
                curViewHolder.likeCountText.setText(upCount > 999 ? "999+" : upCount + "");
            } else {
                curViewHolder.likeCountText.setVisibility(View.GONE);
            }
            int commentCount = spot.getCommentCount();
            if (commentCount > 0) {
                curViewHolder.commentCountText.setVisibility(View.VISIBLE);
                curViewHolder.commentCountText.setText(commentCount > 999 ? "999+" : commentCount + "");
            } else {
                curViewHolder.commentCountText.setVisibility(View.GONE);
            }
        }
    }

    public void resetScroll() {
        if (curViewHolder != null && curViewHolder.popScrollLayout != null) {
            // Moves the current row's pop layer by one scroll step, if there is a current row.
            curViewHolder.popScrollLayout.scrollStep();
        }

    }

    public void stopCurVideo() {
        LogUtils.logInfo("videoPlayer", "adapter stopCurVideoView");
        if (curViewHolder != null) {
            curViewHolder.videoView.stopPlayback();
        }
    }

    /**
     * Each holder builds its VideoView layer stack and display settings once, when it is created.
     * Binding later only swaps the data source and the listeners.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        View itemRoot;
        ImageView orientationButton;
        RelativeLayout bottomBar;
        ImageView avatarView;
        ImageView vipBadge;
        ImageView followButton;
        VideoSmoothScrollLayout popScrollLayout;
        TextView nameText;
        TextView declarationText;
        ExpandTextView contentText;
        LinearLayout likeLayout, commentLayout, shareLayout, collectLayout;
        LikeButton likeButton;
        TextView likeCountText, commentCountText, collectText;
        /**
         * The adapter position from the last onBindViewHolder for this holder.
         */
        int position;
        LikeLayout doubleTapLayout;

        public VideoViewHolder(View view) {
            super(view);
            itemRoot = view;
            videoView = view.findViewById(R.id.video_view);

            // The layers are added once per holder in this order, then attached to the row's
            // VideoView, so a recycled row reuses them.
            VideoLayerHost layerHost = new VideoLayerHost(context);
            layerHost.addLayer(new PlayerConfigLayer());
            layerHost.addLayer(new ShortVideoCoverLayer());
            layerHost.addLayer(new LoadingLayer());
            layerHost.addLayer(new PauseLayer());
            layerHost.addLayer(new ShortVideoProgressBarLayer());
            layerHost.addLayer(new PlayErrorLayer());
            layerHost.attachToVideoView(videoView);
            videoView.setBackgroundColor(context.getResources().getColor(android.R.color.black));

            videoView.selectDisplayView(0);
            videoView.setDisplayMode(1);
            videoView.setPlayScene(1);

            orientationButton = view.findViewById(R.id.btn_orientation);
            bottomBar = view.findViewById(R.id.bottom_bar);
            avatarView = (ImageView) view.findViewById(R.id.avatar);
            vipBadge = (ImageView) view.findViewById(R.id.vip_badge);
            followButton = (ImageView) view.findViewById(R.id.follow_button);
            popScrollLayout = view.findViewById(R.id.pop_scroll_layout);
            nameText = (TextView) view.findViewById(R.id.name_text);
            declarationText = (TextView) view.findViewById(R.id.declaration_text);
            contentText = view.findViewById(R.id.content_text_ellipsis);
            likeLayout = (LinearLayout) view.findViewById(R.id.like_layout);
            likeButton = (LikeButton) view.findViewById(R.id.like_button);
            likeCountText = (TextView) view.findViewById(R.id.like_count);
            commentLayout = view.findViewById(R.id.comment_layout);
            commentCountText = (TextView) view.findViewById(R.id.comment_count);
            shareLayout = view.findViewById(R.id.share_layout);
            collectLayout = view.findViewById(R.id.collect_layout);
            collectText = view.findViewById(R.id.txt_collect);
            doubleTapLayout = view.findViewById(R.id.layout_like);
        }

        public ImageView getFollowButton() {
            return followButton;
        }
    }
}
