/*
 * Drives a ListView whose row 0 is always a profile header, followed by rows from one of three
 * lists chosen by tabType: news for tabs 2, 3, 6 and 8, topics for tab 4, and feed "spots" for any
 * other value. getItemViewType sorts each row into one of 18 layout types. getView sends spot
 * types 6 to 12 to small inflate-or-reuse helpers, which then call bindSpotCommon or bindSpot. All
 * other types are inflated and bound inline through one shared NewsHolder. Most taps either start
 * an activity or post a numeric Message to the shared Handler, usually with the item's list index
 * (position - 1) in arg1, so the host screen does the network work and the data update. Shared
 * mutable state is tabType, the loadImages flag that refreshItem clears while it rebinds a row,
 * and one OrientationUtils instance used by every playing news video.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.comjia.library.vote.VoteView;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.AuthActivity;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.ImagesActivity;
import com.hw.okm.activity.MyCenterActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.RelationFansActivity;
import com.hw.okm.activity.RelationFollowActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.UserDetailActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.activity.WebNoTitleActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.JoinVoteData;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFromData;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.CenteredImageSpan;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageLayoutUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.IntByIdCache;
import com.hw.okm.utils.SlideAnimUtil;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.LandLayoutVideo;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.hw.view.expandtv.ExpandTextView;
import com.hw.view.view.NoScrollGridView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every position is shifted by one because of the header. A data row at adapter position p always
 * reads index p - 1 of the active list, and that index is what goes into Message arg1 values.
 */
public class FeedListAdapter extends BaseAdapter {
    /**
     * Chooses the active list for getCount and getItemViewType. It is changed by setTabType, by
     * setUserWithFroms and by taps on the header's tab strip. Only the last two trigger a refresh.
     */
    private int tabType;
    /**
     * When true, the header's horizontal tab strip is scrolled to its right end each time the tabs
     * are rebuilt.
     */
    private boolean scrollToEnd;

    /**
     * Cleared only for the duration of refreshItem. While it is false, avatar, badge and widget
     * image loads are skipped, and so is the whole type-specific media binding in bindSpotCommon,
     * so an in-place rebind does not reload pictures or rebuild players.
     */
    private boolean loadImages = true;

    /**
     * Header data. user fills the profile card. userFroms, when non-empty, becomes the row of tabs
     * whose tags are tabType values.
     */
    private UserData user;
    private List<UserFromData> userFroms;

    /**
     * The caller's list references are stored as given, not copied, so the caller's later changes
     * show up on the next notifyDataSetChanged. Any of them may be null, which getCount treats as
     * empty.
     */
    private List<SpotData> spots;
    private List<NewsData> news;
    private List<TopicData> topics;

    /**
     * Replaced each time a header view is inflated. It stays null until the header has been
     * inflated at least once.
     */
    private NewsRecommendUserAdapter recommendAdapter;

    /**
     * Receives every message code this adapter posts. The same handler is also passed to
     * NewsRecommendUserAdapter, to SlideAnimUtil's collapse and to the news-view logging request.
     */
    Handler handler;
    /**
     * Must be an Activity for several paths: transition overrides, startActivityForResult and
     * OrientationUtils all cast it.
     */
    Context context;

    /**
     * One helper shared by all type-4 video rows. onPrepared replaces it, releaseVideo nulls it,
     * and every method that uses it checks for null first.
     */
    protected OrientationUtils orientationUtils;


    /**
     * Lets the orientation helper react to the fullscreen tap as if its own button had been
     * pressed. It does nothing when no video has been prepared yet.
     */
    private void resolveFullscreenClick() {
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
    }

    /**
     * Replaces the player's default fullscreen handler. The orientation helper is notified first,
     * then the player opens its fullscreen window with both flags true, and the inline player is
     * switched to its paused icon.
     */
    private void startFullscreen(LandLayoutVideo videoView) {
        if (orientationUtils != null) {
            resolveFullscreenClick();
        }

        videoView.startWindowFullscreen(context, true, true);
        videoView.showPausedIcon();
    }

    /**
     * News video rows are shown inline in the list, so the player's back button is removed from
     * the row layout.
     */
    private void hideBackButton(LandLayoutVideo videoView) {
        videoView.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Prepares the muted, looping preview player of a spot video and sizes it from the cover size
     * string "W*H". For example, "1280*720" (wider than tall) gives 227x128 dp, while "720*1280"
     * and also a square "500*500" take the 175x263 dp branch, because only width > height counts
     * as landscape.
     */
    private void bindVideo(final VideoHolder holder, final SpotData spot) {
        if (spot.getVideo() != null) {
            // indexOf("*") > 0 needs at least one character before the star. With a blank size, no
            // star, or a leading star, resizing is skipped and both views keep the size they
            // already had.
            if (!TextHelper.isBlank(spot.getVideo().getCoverSize()) && spot.getVideo().getCoverSize().indexOf("*") > 0) {
                // The star is wrapped in a character class because split takes a regular
                // expression, and a bare "*" there is a quantifier.
                String[] sizes = spot.getVideo().getCoverSize().split("[*]");
                int width = Integer.parseInt(sizes[0]);
                int height = Integer.parseInt(sizes[1]);

                // The player and the cover view above it are always given the same size so the
                // cover exactly covers the preview.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.videoView.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.coverView.getLayoutParams();
                if (width > height) {
                    layoutParams.width = DensityUtils.dpToPx(context, 227.0f);
                    layoutParams.height = DensityUtils.dpToPx(context, 128.0f);
                    layoutParams2.width = DensityUtils.dpToPx(context, 227.0f);
                    layoutParams2.height = DensityUtils.dpToPx(context, 128.0f);
                } else {
                    layoutParams.width = DensityUtils.dpToPx(context, 175.0f);
                    layoutParams.height = DensityUtils.dpToPx(context, 263.0f);
                    layoutParams2.width = DensityUtils.dpToPx(context, 175.0f);
                    layoutParams2.height = DensityUtils.dpToPx(context, 263.0f);
                }

                holder.videoView.setLayoutParams(layoutParams);
                holder.coverView.setLayoutParams(layoutParams2);
            }

            // A fresh thumbnail view is made on every bind. The cover image loads only when a
            // cover URL is present, otherwise the thumbnail stays empty.
            ImageView thumbImage = new ImageView(context);
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if(!TextHelper.isBlank(spot.getVideo().getCoverUrl())) {
                GlideImageUtils.loadImage(context, spot.getVideo().getCoverUrl(), thumbImage);
            }

            // Preview options: no auto-rotation, no touch gestures and looping playback.
            // onPrepared turns on mute on the shared GSYVideoManager instance, so the preview
            // plays silently.
            new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setReleaseWhenLossAudio(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setIsTouchWiget(false)
                    .setLooping(true)
                    .setNeedLockFull(false)
                    .setThumbImageView(thumbImage)
                    .setUrl(spot.getVideo().getVideoUrl())
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        }
                    })
                    .build(holder.videoView);
            // With all controls hidden, the row's taps are handled through coverView's listener
            // below rather than by the player.
            holder.videoView.hideAllControls();

            // Tapping the preview opens the full video screen for this spot and its author uid,
            // using the open/hold transition pair.
            holder.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the detail screen starts, so the inline player's play button
                    // stays hidden when the list comes back into view.
                    holder.videoView.setHidePlay(true);
                    context.startActivity(VideoDetailActivity.intentWithUid(context, spot, spot.getUid()));
                    ((Activity) context).overridePendingTransition(R.anim.activity_open,R.anim.activity_hold);
                }
            });
        }
    }

    /**
     * Rebinds one visible row in place, without notifyDataSetChanged and without reloading images.
     * id is compared with adapter positions, and i - start turns a position into a child index.
     * For example, with first visible 5 and id 7, child 2 is rebound. The view getView returns is
     * not used, because the existing child is passed as convertView and its holder fields are
     * updated directly. If id is not on screen, nothing happens.
     */
    public void refreshItem(ListView listView, long id) {
        // The flag is cleared for the rebind and restored afterwards, so binding methods skip
        // their Glide loads and media setup during this one call.
        loadImages = false;
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            for (int i = start; i <= end; i++) {
                if (id == i) {
                    getView(i, listView.getChildAt(i - start), listView);
                    break;
                }
            }
        }
        loadImages = true;
    }

    /**
     * Nothing is bound here. The first getView happens after the ListView asks for getCount, which
     * already handles null lists.
     */
    public FeedListAdapter(Context context, List<SpotData> spots, List<NewsData> news, List<TopicData> topics, Handler handler) {
        this.context = context;
        this.spots = spots;
        this.news = news;
        this.topics = topics;
        this.handler = handler;
    }

    public void setScrollToEnd(boolean scrollToEnd) {
        this.scrollToEnd = scrollToEnd;
    }

    /**
     * Only stores the value. Unlike setUser, it does not notify, so the caller has to refresh the
     * list afterwards.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Rebinds the whole list so the header shows the new user.
     */
    public void setUser(UserData user) {
        this.user = user;
        notifyDataSetChanged();
    }

    /**
     * Also switches to the first tab's list. For example, froms [from=3, from=4] makes tabType 3,
     * so the news list is shown. Null or empty froms keep the current tabType.
     */
    public void setUserWithFroms(UserData user, List<UserFromData> froms) {
        this.user = user;
        this.userFroms = froms;

        if (froms != null && froms.size() > 0) {
            this.tabType = userFroms.get(0).getFrom();
        }

        notifyDataSetChanged();
    }

    /**
     * Always 0. refreshItem takes its row position as a separate argument instead.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Types 0 to 17 are returned by getItemViewType. ListView requires each returned type to be
     * below this count, so adding a type above 17 means raising the count too.
     */
    @Override
    public int getViewTypeCount() {
        return 18;
    }

    /**
     * The +1 is the header row. A null list yields only the header, so getItemViewType and getView
     * are never asked for a data position and never index into the null list. For example, tab 3
     * with 5 news items gives 6 rows.
     */
    @Override
    public int getCount() {
        if (tabType == 2 || tabType == 3 || tabType == 6 || tabType == 8) {
            return news == null ? 1 : news.size() + 1;
        }

        if (tabType == 4) {
            return topics == null ? 1 : topics.size() + 1;
        }

        return spots == null ? 1 : spots.size() + 1;
    }

    /**
     * Always null. Rows are read by index from the lists, not through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Position 0 is always the header type. For news rows, modelType 15 forces type 16, and
     * otherwise the server showType is used directly, with 0 mapped to 1. Topics with no vote give
     * 13, a vote with voteType 1 gives 14, and any other voteType gives 15.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }

        if (tabType == 2 || tabType == 3 || tabType == 6 || tabType == 8) {
            if (news.get(position - 1).getModelType() == 15) {
                return 16;
            }

            return news.get(position - 1).getShowType() != 0 ? news.get(position - 1).getShowType() : 1;
        }

        if (tabType == 4) {
            if (topics.get(position - 1).getVote() != null) {
                if (topics.get(position - 1).getVote().getVoteType() == 1) {
                    return 14;
                } else {
                    return 15;
                }
            } else {
                return 13;
            }
        }

        // Spot checks run in a fixed priority order, and the first match wins: video 9, feedType 6
        // gives 10, vote 11, feedType 11 or 12 gives 12, one image 7, several images 8, else text
        // 6. A spot that has both a video and images becomes a video row.
        if (spots.get(position - 1).getVideo() != null) {
            return 9;
        }

        if (spots.get(position - 1).getFeedType() == 6) {
            return 10;
        }

        if (spots.get(position - 1).getVote() != null) {
            return 11;
        }

        if (spots.get(position - 1).getFeedType() == 11 || spots.get(position - 1).getFeedType() == 12) {
            return 12;
        }

        if (spots.get(position - 1).getImgs() != null && spots.get(position - 1).getImgs().size() > 0) {
            if (spots.get(position - 1).getImgs().size() == 1) {
                return 7;
            } else {
                return 8;
            }
        } else {
            return 6;
        }
    }

    /**
     * Each spot type returns early through its own helper and holder class. ListView reuses only
     * views of the same type, so those views never reach the NewsHolder cast below. The remaining
     * types share NewsHolder, and each one fills only the fields its layout uses.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);

        // Text-only spot row.
        if (type == 6) { // 纯文本
            return getTextView(position, view, false);
        }

        if (type == 7) { // 单图
            return getSingleImageView(position, view, false);
        }

        if (type == 8) { // 多图布局
            return getImageGridView(position, view, false);
        }

        if (type == 9) { // 视频
            return getVideoView(position, view, false);
        }

        if (type == 10) {
            return getShareView(position, view, false);
        }

        if (type == 11) { // 投票
            return getVoteView(position, view, false);
        }

        if (type == 12) {
            return getFeedCardView(position, view, false);
        }

        // NewsHolder serves the header, news, video and topic types. Fields that belong to other
        // types stay null for a given view.
        final NewsHolder holder;
        if (view == null) {
            holder = new NewsHolder();
            // The header inflates its own horizontal recommendation list. A new
            // NewsRecommendUserAdapter is made here and stored, so getRecommendAdapter returns the
            // one attached to the most recently inflated header.
            if (type == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_user_header, null);

                holder.avatar = (ImageView) view.findViewById(R.id.news_icon);
                holder.vipIcon = (ImageView) view.findViewById(R.id.news_vip);
                holder.widgetIcon = (ImageView) view.findViewById(R.id.news_widget);
                holder.nameText = (TextView) view.findViewById(R.id.news_name);
                holder.genderIcon = (ImageView) view.findViewById(R.id.news_gender);
                holder.levelIcon = (ImageView) view.findViewById(R.id.news_level);
                holder.actionLayout = (LinearLayout) view.findViewById(R.id.news_action_root);
                holder.sendMsgButton = (TextView) view.findViewById(R.id.news_message);
                holder.followButton = (LinearLayout) view.findViewById(R.id.news_follow_root);
                holder.followIcon = (ImageView) view.findViewById(R.id.news_follow_icon);
                holder.followText = (TextView) view.findViewById(R.id.news_follow_text);
                holder.arrowIcon = (ImageView) view.findViewById(R.id.follow_arrow);
                holder.expandLayout = (LinearLayout) view.findViewById(R.id.news_expand_layout);
                holder.expandContent = view.findViewById(R.id.news_expand_content);
                holder.followEntry = (TextView) view.findViewById(R.id.recommend_follow);
                holder.recommendList = (RecyclerView) view.findViewById(R.id.news_recommend_list);
                // The recommendation list scrolls sideways, so its layout manager is switched to
                // horizontal before the adapter is attached.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recommendList.setLayoutManager(linearLayoutManager);
                recommendAdapter = new NewsRecommendUserAdapter(context, handler);
                holder.recommendList.setAdapter(recommendAdapter);
                holder.authLayout = (LinearLayout) view.findViewById(R.id.news_auth_root);
                holder.editButton = (TextView) view.findViewById(R.id.news_edit);
                holder.authButton = (TextView) view.findViewById(R.id.news_auth);
                holder.statsLayout = (LinearLayout) view.findViewById(R.id.news_stats_root);
                holder.feedLayout = (LinearLayout) view.findViewById(R.id.news_feed_root);
                holder.feedCountText = (TextView) view.findViewById(R.id.news_feed);
                holder.followLayout = (LinearLayout) view.findViewById(R.id.news_follow_layout);
                holder.followCountText = (TextView) view.findViewById(R.id.news_follow);
                holder.fansLayout = (LinearLayout) view.findViewById(R.id.news_fans_layout);
                holder.fansCountText = (TextView) view.findViewById(R.id.news_fans);
                holder.praiseCountText = (TextView) view.findViewById(R.id.news_praise);
                holder.statsRow = (RelativeLayout) view.findViewById(R.id.news_stats_zero);
                holder.vipDescText = (TextView) view.findViewById(R.id.news_vip_desc);
                holder.descText = (TextView) view.findViewById(R.id.news_desc);
                holder.ipLandText = (TextView) view.findViewById(R.id.news_ip_address);
                holder.detailButton = (ImageView) view.findViewById(R.id.news_detail_button);
                holder.fromScroll = (HorizontalScrollView) view.findViewById(R.id.news_from_scroll);
                holder.tabLayout = (LinearLayout) view.findViewById(R.id.news_tab);
            } else if (type == 1 || type == 2 || type == 3 || type == 5) { // 新闻列表
                if (type == 1) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_listview1, null);
                    holder.coverImage = (ImageView) view.findViewById(R.id.news_cover);
                    holder.durationText = (TextView) view.findViewById(R.id.news_duration);
                } else if (type == 2) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_listview3, null);
                    holder.coverImage = (ImageView) view.findViewById(R.id.news_cover1);
                    holder.imageView2 = (ImageView) view.findViewById(R.id.news_cover2);
                    holder.imageView3 = (ImageView) view.findViewById(R.id.news_cover3);
                    holder.durationText = (TextView) view.findViewById(R.id.news_count);
                } else if (type == 3) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_listview5, null);
                    holder.coverImage = (ImageView) view.findViewById(R.id.news_cover_big);
                    holder.durationText = (TextView) view.findViewById(R.id.news_time);
                } else if (type == 5) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_listview_article, null);
                }

                // These ids are looked up the same way in all four news layouts, after the
                // type-specific inflation above.
                holder.titleText = (TextView) view.findViewById(R.id.news_title);
                holder.labelText = (TextView) view.findViewById(R.id.news_type);
                holder.noteText = (TextView) view.findViewById(R.id.news_note);
                holder.sourceText = (TextView) view.findViewById(R.id.news_source);
                holder.viewCountText = (TextView) view.findViewById(R.id.news_view_count);
                holder.showTimeText = (TextView) view.findViewById(R.id.news_show_time);
            } else if (type == 4 || type == 17 || type == 16) { // 视频
                if (type == 4) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_video_flow, null);
                    holder.videoPlayer = (LandLayoutVideo) view.findViewById(R.id.news_video_player);
                    holder.durationText = (TextView) view.findViewById(R.id.news_video_duration);
                    holder.titleText = (TextView) view.findViewById(R.id.news_title);
                    holder.playHintLayout = (LinearLayout) view.findViewById(R.id.news_video_hint);
                } else if (type == 17) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_video_square, null);
                    holder.titleText = (TextView) view.findViewById(R.id.news_title);
                    holder.viewCountText = (TextView) view.findViewById(R.id.news_video_view_count);
                    holder.durationText = (TextView) view.findViewById(R.id.news_video_up_count);
                    holder.subTitleText = (TextView) view.findViewById(R.id.news_video_sub_title);
                    holder.videoPlayer = (LandLayoutVideo) view.findViewById(R.id.news_video_player);
                    holder.actionView = view.findViewById(R.id.news_video_action);
                } else if (type == 16) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_video_short, null);
                    holder.coverImage = (ImageView) view.findViewById(R.id.news_short_cover);
                    holder.titleText = (TextView) view.findViewById(R.id.news_short_title);
                    holder.durationText = (TextView) view.findViewById(R.id.news_video_duration);
                    holder.playHintLayout = (LinearLayout) view.findViewById(R.id.news_video_hint);
                }

                // Author and like/comment/share controls are shared by all three video layouts, so
                // they are looked up after the type-specific part.
                holder.userAvatar = (ImageView) view.findViewById(R.id.user_icon);
                holder.userVipIcon = (ImageView) view.findViewById(R.id.user_vip);
                holder.userNameText = (TextView) view.findViewById(R.id.user_name);

                holder.likeLayout = (LinearLayout) view.findViewById(R.id.news_like_layout);
                holder.likeIcon = (ImageView) view.findViewById(R.id.news_like_icon);
                holder.likeCountText = (TextView) view.findViewById(R.id.news_like_count);

                holder.commentLayout = (LinearLayout) view.findViewById(R.id.news_comment_layout);
                holder.commentCountText = (TextView) view.findViewById(R.id.news_comment_count);

                holder.shareIcon = (ImageView) view.findViewById(R.id.news_share_icon);
            } else if (type == 13 || type == 14 || type == 15) { // 话题：13-普通，14-PK，15-投票
                if (type == 13) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_topic_list1, null);
                    holder.topicCover = (ImageView) view.findViewById(R.id.topic_cover);
                    holder.topicCountText = (TextView) view.findViewById(R.id.topic_view_count);
                    holder.topicJoinText = (TextView) view.findViewById(R.id.topic_join_count);
                } else {
                    if (type == 14) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_topic_list4, null);
                        holder.voteBar = view.findViewById(R.id.pk_bar);
                        holder.leftCountText = (TextView) view.findViewById(R.id.pk_left_count);
                        holder.rightCountText = (TextView) view.findViewById(R.id.pk_right_count);
                        holder.leftOptionText = (TextView) view.findViewById(R.id.pk_left_option);
                        holder.leftVoteIcon = (ImageView) view.findViewById(R.id.pk_left_vote);
                        holder.rightOptionText = (TextView) view.findViewById(R.id.pk_right_option);
                        holder.rightVoteIcon = (ImageView) view.findViewById(R.id.pk_right_vote);
                    } else if (type == 15) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_topic_list_vote, null);
                        holder.voteView = (VoteView) view.findViewById(R.id.topic_vote_view);
                    }

                    holder.topicJoinText = (TextView) view.findViewById(R.id.topic_join_count);
                    holder.voteStatusText = (TextView) view.findViewById(R.id.topic_vote_status);
                    holder.topicCountText = (TextView) view.findViewById(R.id.topic_view_count);
                }

                holder.topicTitleText = (TextView) view.findViewById(R.id.topic_title);
            }

            // The holder is kept in the view's tag. A recycled convertView always comes from the
            // same view type, so the cast on reuse matches the fields set at inflation.
            view.setTag(holder);
        } else {
            holder = (NewsHolder) view.getTag();
        }

        // Nothing is bound while user is null, so the header keeps whatever its views already
        // show.
        if (type == 0) { // header
            if (user != null) {
                // Only these three loads check loadImages. The level icon below reloads on every
                // bind, including during refreshItem.
                if (loadImages) {
                    GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), holder.avatar);
                    ImageViewUtil.setLevelIcon(context, user.getVip(), holder.vipIcon);
                    ImageViewUtil.loadImageOrHide(context, user.getWidget(), holder.widgetIcon);
                }

                // A non-blank remark wins as is. Otherwise the name is cut to 10 characters plus
                // "...", so "abcdefghijkl" shows as "abcdefghij...".
                if (TextHelper.isBlank(user.getRemark())) {
                    if (user.getName().length() > 10) {
                        holder.nameText.setText(user.getName().substring(0, 10) + "...");
                    } else {
                        holder.nameText.setText(user.getName());
                    }
                } else {
                    holder.nameText.setText(user.getRemark());
                }

                // Gender 0 hides the icon, 1 shows the male icon, and any other value shows the
                // female one.
                if (user.getGender() == 0) {
                    holder.genderIcon.setVisibility(View.GONE);
                } else {
                    holder.genderIcon.setVisibility(View.VISIBLE);
                    if (user.getGender() == 1) {
                        holder.genderIcon.setImageResource(R.drawable.gender_male);
                    } else {
                        holder.genderIcon.setImageResource(R.drawable.gender_female);
                    }
                }

                // The level badge address is built by putting the user's level number into a fixed
                // resource path.
                String url = String.format("https://resource.feed.example/app/level_master/level_master_%d.png", user.getLevel());
                GlideImageUtils.loadUrlImageWithOptions(context, url, holder.levelIcon);

                // Viewing your own profile shows the edit/verification panel. Anyone else's
                // profile shows the follow/message panel, and the other panel is hidden in each
                // case.
                if (user.getUid() == UserSession.getUserInfo().getUid()) {
                    holder.actionLayout.setVisibility(View.GONE);
                    holder.authLayout.setVisibility(View.VISIBLE);

                    // vip 0 shows a highlighted "apply for verification" button. Any other value
                    // shows a plain "verified" label, and the same button still opens AuthActivity
                    // when tapped.
                    if (user.getVip() == 0) {
                        holder.authButton.setBackgroundResource(R.drawable.btn_follow_master);
                        holder.authButton.setTextColor(context.getResources().getColor(R.color.white));
                        holder.authButton.setText("申请认证");
                    } else {
                        holder.authButton.setBackgroundResource(R.drawable.btn_follow);
                        holder.authButton.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                        holder.authButton.setText("已认证");
                    }

                    // The edit action logs analytics event "A1101" after starting the
                    // profile-editing screen. Logged-out users are sent to login instead.
                    holder.editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(context);
                            } else {
                                context.startActivity(new Intent(context, MyCenterActivity.class));
                                MobclickAgent.onEvent(context, "A1101");
                            }
                        }
                    });

                    holder.authButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(context);
                            } else {
                                context.startActivity(new Intent(context, AuthActivity.class));
                            }
                        }
                    });

                    // The stat values are strings, which is why the feed tap handler compares
                    // against "0" as text.
                    holder.feedCountText.setText(user.getStat().getFeed());
                    holder.followCountText.setText(user.getStat().getFollow());
                    holder.fansCountText.setText(user.getStat().getFans());
                    holder.praiseCountText.setText(user.getStat().getPraise());

                    // Blank server text falls back to string resources, and a blank IP region
                    // shows "未知" (unknown).
                    if (TextHelper.isBlank(user.getVipDesc())) {
                        holder.vipDescText.setText(R.string.newsletter);
                    } else {
                        holder.vipDescText.setText(user.getVipDesc());
                    }

                    if (TextHelper.isBlank(user.getDescription())) {
                        holder.descText.setText(R.string.personal_welcome);
                    } else {
                        holder.descText.setText(user.getDescription());
                    }

                    if (TextHelper.isBlank(user.getIpLand())) {
                        holder.ipLandText.setText("未知");
                    } else {
                        holder.ipLandText.setText(user.getIpLand());
                    }
                } else {
                    // Follow button states: mutual follow, followed, or not followed. In the
                    // followed state, the arrow reflects isArrowUp so that an expanded
                    // recommendation panel keeps its arrow after a rebind.
                    holder.actionLayout.setVisibility(View.VISIBLE);
                    holder.authLayout.setVisibility(View.GONE);

                    if (user.isFriend()) {
                        holder.followButton.setBackgroundResource(R.drawable.btn_follow);
                        holder.followIcon.setImageResource(R.drawable.follow_each);
                        holder.followText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                        holder.followText.setText("互相关注");
                        holder.arrowIcon.setBackgroundResource(R.drawable.btn_follow);
                        holder.arrowIcon.setImageResource(R.drawable.follow_arrow_down_t);
                    } else if (user.isFollow()) {
                        holder.followButton.setBackgroundResource(R.drawable.btn_follow);
                        holder.followIcon.setImageResource(R.drawable.follow_ok);
                        holder.followText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                        // Client types 1 and 5 use subscribe wording instead of follow wording.
                        // The same two types also hide messaging and stats further down.
                        if (user.getClientType() == 1 || user.getClientType() == 5) {
                            holder.followText.setText("已订阅");
                        } else {
                            holder.followText.setText("已关注");
                        }
                        holder.arrowIcon.setBackgroundResource(R.drawable.btn_follow);
                        if (user.isArrowUp()) {
                            holder.arrowIcon.setImageResource(R.drawable.follow_arrow_up_t);
                        } else {
                            holder.arrowIcon.setImageResource(R.drawable.follow_arrow_down_t);
                        }
                    } else {
                        holder.followButton.setBackgroundResource(R.drawable.btn_follow_master);
                        holder.followIcon.setImageResource(R.drawable.follow_add);
                        holder.followText.setTextColor(context.getResources().getColor(R.color.white));
                        if (user.getClientType() == 1 || user.getClientType() == 5) {
                            holder.followText.setText("订阅");
                        } else {
                            holder.followText.setText("关注");
                        }
                        holder.arrowIcon.setBackgroundResource(R.drawable.btn_follow_master);
                        holder.arrowIcon.setImageResource(R.drawable.follow_arrow_down);
                    }

                    // Posts 402 so the host can change the follow state. sendEmptyMessage only
                    // queues the message, so isFollow() below still holds the state from before
                    // the tap. Following someone new expands the recommendation panel, and
                    // unfollowing collapses it.
                    holder.followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(context);
                            } else {
                                handler.sendEmptyMessage(402);

                                if (user.isFollow()) {
                                    SlideAnimUtil.collapseWithView(holder.expandLayout, holder.expandContent, handler);
                                } else {
                                    SlideAnimUtil.expandWithView(holder.expandLayout, holder.expandContent);

                                    user.setArrowUp(true);
                                }
                            }
                        }
                    });

                    // Toggles the recommendation panel based on its current visibility. The arrow
                    // icon is chosen to match the follow state, and arrowUp is recorded so later
                    // binds pick the same arrow.
                    holder.arrowIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.expandLayout.getVisibility() == View.VISIBLE) {
                                SlideAnimUtil.collapseWithView(holder.expandLayout, holder.expandContent, handler);
                                if (user.isFollow()) {
                                    holder.arrowIcon.setImageResource(R.drawable.follow_arrow_down_t);
                                } else {
                                    holder.arrowIcon.setImageResource(R.drawable.follow_arrow_down);
                                }

                                user.setArrowUp(false);
                            } else {
                                SlideAnimUtil.expandWithView(holder.expandLayout, holder.expandContent);
                                if (user.isFollow()) {
                                    holder.arrowIcon.setImageResource(R.drawable.follow_arrow_up_t);
                                } else {
                                    holder.arrowIcon.setImageResource(R.drawable.follow_arrow_up);
                                }

                                user.setArrowUp(true);
                            }
                        }
                    });

                    // Opens the list of accounts to follow. Logged-out users are sent to login
                    // first.
                    holder.followEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(context);
                            } else {
                                context.startActivity(FollowActivity.newIntent(context));
                            }
                        }
                    });

                    // For client types 1 and 5, the message button and both stats rows are hidden,
                    // and the follow button is given a fixed 80 dp width that fills the height of
                    // its parent.
                    if (user.getClientType() == 1 || user.getClientType() == 5) {
                        holder.sendMsgButton.setVisibility(View.GONE);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 80.0f), ViewGroup.LayoutParams.MATCH_PARENT);
                        holder.followButton.setLayoutParams(layoutParams);

                        holder.statsLayout.setVisibility(View.GONE);
                        holder.statsRow.setVisibility(View.GONE);
                    } else {
                        // For other accounts, the message button posts 501, and the stats and
                        // description texts are filled the same way as on one's own profile.
                        holder.sendMsgButton.setVisibility(View.VISIBLE);
                        holder.sendMsgButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler.sendEmptyMessage(501);
                            }
                        });

                        holder.statsLayout.setVisibility(View.VISIBLE);
                        holder.statsRow.setVisibility(View.VISIBLE);

                        holder.feedCountText.setText(user.getStat().getFeed());
                        holder.followCountText.setText(user.getStat().getFollow());
                        holder.fansCountText.setText(user.getStat().getFans());
                        holder.praiseCountText.setText(user.getStat().getPraise());

                        if (TextHelper.isBlank(user.getVipDesc())) {
                            holder.vipDescText.setText(R.string.newsletter);
                        } else {
                            holder.vipDescText.setText(user.getVipDesc());
                        }

                        if (TextHelper.isBlank(user.getDescription())) {
                            holder.descText.setText(R.string.personal_welcome);
                        } else {
                            holder.descText.setText(user.getDescription());
                        }

                        if (TextHelper.isBlank(user.getIpLand())) {
                            holder.ipLandText.setText("未知");
                        } else {
                            holder.ipLandText.setText(user.getIpLand());
                        }
                    }
                }

                // The tab strip is rebuilt on every header bind. The three parallel lists are made
                // on the first bind and cleared later, and old tab views are removed, so tabs
                // never pile up when the header is rebound.
                if (userFroms != null && userFroms.size() > 0) {
                    if (holder.tabViews == null) {
                        holder.tabViews = new ArrayList<>();
                        holder.tabTexts = new ArrayList<>();
                        holder.tabMarks = new ArrayList<>();
                    } else {
                        holder.tabViews.clear();
                        holder.tabTexts.clear();
                        holder.tabMarks.clear();
                        holder.tabLayout.removeAllViews();
                    }

                    for (UserFromData from : userFroms) {
                        // Inflating with the parent but attachToRoot false gives the tab layout
                        // params from tabLayout. It is then added explicitly. The tag holds the
                        // from value compared against tabType.
                        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.tab_main_bottom, holder.tabLayout, false);
                        layout.setTag(from.getFrom());
                        TextView tv = (TextView) layout.findViewById(R.id.txt_tab);
                        tv.setText(from.getName());
                        View mark = layout.findViewById(R.id.tab_mark);

                        holder.tabLayout.addView(layout);

                        holder.tabViews.add(layout);
                        holder.tabTexts.add(tv);
                        holder.tabMarks.add(mark);
                    }

                    if (scrollToEnd) {
                        holder.fromScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }

                    // Highlights the tab whose tag equals the current tabType, after all tabs
                    // exist.
                    refreshTabs(holder);

                    // Tapping the active tab does nothing. Otherwise tabType changes first and the
                    // list is refreshed at once from the chosen list's current contents. Then 101
                    // with the new tabType in arg1 lets the host load that tab's data.
                    for (final RelativeLayout layout : holder.tabViews) {
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int tag = (int) layout.getTag();
                                if (tabType == tag) {
                                    return;
                                }

                                tabType = tag;
                                notifyDataSetChanged();

                                Message msg = handler.obtainMessage();
                                msg.what = 101;
                                msg.arg1 = tabType;
                                handler.sendMessage(msg);
                            }
                        });
                    }
                }

                // The avatar opens the full-size image viewer for the user's icon URL.
                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(ImageActivity.newIntentForUrl(context, user.getIcon()));
                        ((Activity) context).overridePendingTransition(R.anim.activity_open,R.anim.activity_hold);
                    }
                });

                // The feed count only reacts when it is not the text "0". It then posts 102.
                holder.feedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!"0".equals(user.getStat().getFeed())) {
                            handler.sendEmptyMessage(102);
                        }
                    }
                });

                // The second argument 0 is passed through unchanged to the follow list screen.
                holder.followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(RelationFollowActivity.newIntent(context, user.getUid(), 0));
                    }
                });

                holder.fansLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(RelationFansActivity.newIntent(context, user.getUid()));
                    }
                });

                // Started for a result with request code 1012, so the host activity's
                // onActivityResult receives what the detail screen returns.
                holder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).startActivityForResult(UserDetailActivity.newIntent(context, user),1012);
                    }
                });
            }
        } else if (type == 1 || type == 2 || type == 3 || type == 5) { // 图文新闻
            // The local name hides the news field, so the list itself is reached through
            // this.news.
            final NewsData news = this.news.get(position - 1);

            holder.titleText.setText(news.getTitle());

            // Label 0 shows only the note, if there is one. Labels 1, 2, 3, 6 and 7 show the
            // matching highlighted tag text and hide the note.
            if (news.getLabel() == 0) {
                if (!TextHelper.isBlank(news.getNote())) {
                    holder.labelText.setVisibility(View.GONE);
                    holder.noteText.setVisibility(View.VISIBLE);
                    holder.noteText.setText(news.getNote());
                } else {
                    holder.labelText.setVisibility(View.GONE);
                    holder.noteText.setVisibility(View.GONE);
                }
            } else {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.noteText.setVisibility(View.GONE);
                holder.labelText.setBackgroundResource(R.drawable.shape_label_vip);
                holder.labelText.setTextColor(context.getResources().getColor(R.color.master));

                if (news.getLabel() == 1) {
                    holder.labelText.setText(R.string.vip_editor);
                } else if (news.getLabel() == 2) {
                    holder.labelText.setText(R.string.vip_auth);
                } else if (news.getLabel() == 3) {
                    holder.labelText.setText(R.string.vip_hot);
                } else if (news.getLabel() == 6) {
                    holder.labelText.setText(R.string.vip_original);
                } else if (news.getLabel() == 7) {
                    holder.labelText.setText(R.string.vip_exclusive);
                }
            }

            holder.sourceText.setText(news.getSource());

            // Items with a video length always use the second view-count format. Other items hide
            // the count when it is blank or "0" and otherwise use the first format.
            if (!TextHelper.isBlank(news.getVideoTime())) {
                holder.viewCountText.setText(String.format(context.getString(R.string.news_view_count2), news.getVcStr()));
            } else {
                if (TextHelper.isBlank(news.getVcStr()) || "0".equals(news.getVcStr())) {
                    holder.viewCountText.setVisibility(View.GONE);
                } else {
                    holder.viewCountText.setVisibility(View.VISIBLE);
                    holder.viewCountText.setText(String.format(context.getString(R.string.news_view_count1), news.getVcStr()));
                }
            }

            if (TextHelper.isBlank(news.getShowTime())) {
                holder.showTimeText.setVisibility(View.GONE);
            } else {
                holder.showTimeText.setVisibility(View.VISIBLE);
                holder.showTimeText.setText(news.getShowTime());
            }

            // durationText means different things by type: video length for type 1, and an image
            // count such as "5图" for types 2 and 3 when the count is above 0.
            if (type == 1) {
                if (TextHelper.isBlank(news.getVideoTime())) {
                    holder.durationText.setVisibility(View.GONE);
                } else {
                    holder.durationText.setVisibility(View.VISIBLE);
                    holder.durationText.setText(news.getVideoTime());
                }
            } else if (type == 2 || type == 3) {
                if (news.getImageCount() > 0) {
                    holder.durationText.setVisibility(View.VISIBLE);
                    holder.durationText.setText(news.getImageCount() + "图");
                } else {
                    holder.durationText.setVisibility(View.GONE);
                }
            }

            // Types 1 and 3 show the first image with corner radius 4 and clear the view when
            // there is none, so a recycled row does not keep another item's cover. Type 2 loads
            // three covers only when there are at least three images.
            if (type == 1 || type == 3) {
                if (news.getImages() != null && news.getImages().size() > 0) {
                    GlideImageUtils.loadRoundedImage(context, news.getImages().get(0), holder.coverImage, 4);
                } else {
                    holder.coverImage.setImageDrawable(null);
                }
            } else if (type == 2) {
                if (news.getImages() != null && news.getImages().size() > 2) {
                    GlideImageUtils.loadRoundedImage(context, news.getImages().get(0), holder.coverImage, 4);
                    GlideImageUtils.loadRoundedImage(context, news.getImages().get(1), holder.imageView2, 4);
                    GlideImageUtils.loadRoundedImage(context, news.getImages().get(2), holder.imageView3, 4);
                }
            }

            // Opens the news item, then marks it read under the key catId_newsId, for example
            // "3_42". Only when markRead returns false is 150 posted one second later.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, news.getNewsId(), news.getNewsType()));

                    if (!OkmApplication.getLocalDataDao().markRead(context, news.getCatId() + "_" + news.getNewsId(), true)) {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(150, 1000);
                        }
                    }
                }
            });
        } else if (type == 4 || type == 17 || type == 16) { // 视频
            // Video news rows. The author bar, like, comment and share handling after this block
            // is shared by types 4, 17 and 16.
            final NewsData news = this.news.get(position - 1);

            if (type == 4) {
                holder.titleText.setText(news.getTitle());

                // The play hint is shown unless this player is already playing, so rebinding a
                // playing row does not cover it.
                if (!holder.videoPlayer.isInPlayingState()) {
                    holder.playHintLayout.setVisibility(View.VISIBLE);
                }

                // Shows the view count alone, or the view count, a "丨" separator and the video
                // length when a length exists.
                if (TextHelper.isBlank(news.getVideoTime())) {
                    holder.durationText.setText(news.getVcStr());
                } else {
                    holder.durationText.setText(news.getVcStr() + "丨" + news.getVideoTime());
                }

                ImageView thumbImage = new ImageView(context);
                thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (news.getImages() != null && news.getImages().size() > 0) {
                    GlideImageUtils.loadImage(context, news.getImages().get(0), thumbImage);
                }

                // The inline player is rebuilt on each bind with the item's URL, title and list
                // index. Its callbacks connect playback to the shared orientation helper, the
                // global audio player and the per-item progress cache.
                new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setReleaseWhenLossAudio(false)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(false)
                        .setIsTouchWiget(false)
                        .setLooping(true)
                        .setNeedLockFull(false)
                        .setThumbImageView(thumbImage)
                        .setUrl(news.getVideo())
                        .setVideoTitle(news.getTitle())
                        .setPlayPosition(position - 1)
                        .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                            @Override
                            public void B(String url, Object... objects) {
                                super.B(url, objects);
                            }

                            @Override
                            public void C(String url, Object... objects) {
                                super.C(url, objects);
                            }

                            // When playback completes, the orientation helper is released, so
                            // later fullscreen taps only open the window without rotation
                            // handling.
                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);

                                releaseVideo();
                            }

                            // Leaving fullscreen asks the orientation helper to go back to its
                            // portrait state.
                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);

                                pauseVideo();
                            }

                            // On prepare, the playing icon is shown for the inline player, any
                            // audio playing through PlaybackState is stopped, and a new
                            // orientation helper is made and enabled.
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);

                                if (!holder.videoPlayer.isIfCurrentIsFullscreen()) {
                                    holder.videoPlayer.showPlayingIcon();
                                }

                                // 停止正在播放的音频
                                if (PlaybackState.getState() != 0) {
                                    // The state is reset to 0 before release, so other code that
                                    // checks PlaybackState sees nothing as playing.
                                    AudioPlayer audioPlayer = PlaybackState.getPlayer();
                                    PlaybackState.setState(0);
                                    audioPlayer.release();
                                }

                                // Whether the current player is fullscreen is passed as
                                // initOrientation's landscape flag, which sets the helper's
                                // starting state.
                                boolean vertical = holder.videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                                initOrientation(holder.videoPlayer, vertical);
                                enableOrientation();
                            }

                            // Resumes at the last position recorded for this news id by the
                            // progress listener below. This lets a row that was scrolled away and
                            // rebuilt continue where it stopped.
                            @Override
                            public void onClickStartIcon(String url, Object... objects) {
                                super.onClickStartIcon(url, objects);

                                holder.videoPlayer.setSeekOnStart(IntByIdCache.get(news.getNewsId()));
                            }

                            // Once preparing starts, the play hint goes away and one view of this
                            // news item is logged for the session user, with the result posted to
                            // handler.
                            @Override
                            public void onStartPrepared(String url, Object... objects) {
                                super.onStartPrepared(url, objects);

                                holder.playHintLayout.setVisibility(View.GONE);

                                OkmApplication.getApiRequester().logNewsDetail(UserSession.getUserInfo().getUserCookie(), news.getNewsId(), 1, null, handler);
                            }

                            // The fullscreen copy shows the paused icon inline and puts the first
                            // extra callback argument, read as a String, into its title view.
                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);

                                holder.videoPlayer.showPausedIcon();
                                holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                            }
                        })
                        .setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener() {
                            // Saves the playback position for each news id on every progress tick.
                            // This is the value onClickStartIcon reads back.
                            @Override
                            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                                IntByIdCache.put(news.getNewsId(), currentPosition);
                            }
                        })
                        .build(holder.videoPlayer);

                hideBackButton(holder.videoPlayer);

                // Replaces the player's own fullscreen handling with startFullscreen, so the
                // orientation helper is told about the tap first.
                holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startFullscreen(holder.videoPlayer);
                    }
                });
            } else if (type == 17) {
                // Type 17 is a silent, looping preview with hidden controls. Tapping the action
                // view hides the play button and opens the detail screen with the item's status.
                holder.titleText.setText(news.getTitle());
                holder.viewCountText.setText(news.getVcStr());
                holder.durationText.setText(news.getVideoTime());
                holder.subTitleText.setText(news.getSubTitle());

                ImageView thumbImage = new ImageView(context);
                thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (news.getImages() != null && news.getImages().size() > 0) {
                    GlideImageUtils.loadImage(context, news.getImages().get(0), thumbImage);
                }

                new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setReleaseWhenLossAudio(false)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(false)
                        .setIsTouchWiget(false)
                        .setLooping(true)
                        .setNeedLockFull(false)
                        .setThumbImageView(thumbImage)
                        .setUrl(news.getVideo())
                        .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                            }
                        })
                        .build(holder.videoPlayer);

                holder.videoPlayer.hideAllControls();

                holder.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.videoPlayer.setHidePlay(true);
                        context.startActivity(BaseShareNewsActivity.createIntentWithStatus(context, news.getNewsId(), news.getNewsType(), news.getStatus()));
                    }
                });
            } else if (type == 16) {
                // Type 16 never plays inline. It shows the first image as a cover, or clears it,
                // together with the same count/length text as type 4.
                holder.playHintLayout.setVisibility(View.VISIBLE);
                holder.titleText.setText(news.getTitle());
                if (news.getImages() != null && news.getImages().size() > 0) {
                    GlideImageUtils.loadImage(context, news.getImages().get(0), holder.coverImage);
                } else {
                    holder.coverImage.setImageDrawable(null);
                }
                if (TextHelper.isBlank(news.getVideoTime())) {
                    holder.durationText.setText(news.getVcStr());
                } else {
                    holder.durationText.setText(news.getVcStr() + "丨" + news.getVideoTime());
                }
            }

            // With no author, both author images are hidden and the news source is shown in the
            // name slot.
            if (news.getUser() != null) {
                holder.userAvatar.setVisibility(View.VISIBLE);
                holder.userVipIcon.setVisibility(View.VISIBLE);

                GlideImageUtils.loadUrlImageWithOptions(context, news.getUser().getIcon(), holder.userAvatar);
                ImageViewUtil.setLevelIcon(context, news.getUser().getVip(), holder.userVipIcon);
                holder.userNameText.setText(news.getUser().getName());

                holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(UserActivity.newIntent(context, news.getUser().getUid()));
                    }
                });
            } else {
                holder.userAvatar.setVisibility(View.GONE);
                holder.userVipIcon.setVisibility(View.GONE);

                holder.userNameText.setText(news.getSource());
            }

            // Liked items get the filled icon and highlight color. The count is always shown, even
            // when it is 0.
            if (news.isUp()) {
                holder.likeIcon.setImageResource(R.drawable.ic_news_like_ok);
                holder.likeCountText.setTextColor(context.getResources().getColor(R.color.master));
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_news_like);
                holder.likeCountText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            }
            holder.likeCountText.setText(news.getUpCount() + "");

            // Updates the model and views right away, then tells the host. A not-liked item with
            // upCount 9 becomes liked with 10 and posts 152, and tapping again posts 153 with 9.
            // arg1 carries the list index.
            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.arg1 = position - 1;
                    if (news.isUp()) {
                        news.setUp(false);
                        news.setUpCount(news.getUpCount() - 1);

                        holder.likeIcon.setImageResource(R.drawable.ic_news_like);
                        holder.likeCountText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));

                        msg.what = 153;
                    } else {
                        news.setUp(true);
                        news.setUpCount(news.getUpCount() + 1);

                        holder.likeIcon.setImageResource(R.drawable.ic_news_like_ok);
                        holder.likeCountText.setTextColor(context.getResources().getColor(R.color.master));

                        msg.what = 152;
                    }

                    holder.likeCountText.setText(news.getUpCount() + "");

                    handler.sendMessage(msg);
                }
            });

            // The comment count is hidden when it is 0.
            if (news.getCommentCount() > 0) {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(news.getCommentCount() + "");
            } else {
                holder.commentCountText.setVisibility(View.GONE);
            }

            // Opens the item's detail screen with the comment flag set to true.
            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(BaseShareNewsActivity.createIntentWithStatusAndComment(context, news.getNewsId(), news.getNewsType(), news.getStatus(), true));
                }
            });

            // Sharing is handled by the host through message 154 with the list index.
            holder.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.what = 154;
                    msg.arg1 = position - 1;
                    handler.sendMessage(msg);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, news.getNewsId(), news.getNewsType()));
                }
            });
        } else if (type == 13 || type == 14 || type == 15) { // 话题
            // Topic rows read the topics list at the same position - 1 offset.
            final TopicData topic = topics.get(position - 1);

            // Type 13 is a plain topic. Its title, view count and join count are formatted through
            // string resources, and a topic whose status is not 1 shows a removed dialog instead
            // of opening.
            if (type == 13) { // 话题列表
                GlideImageUtils.loadRoundedImage(context, topic.getIcon(), holder.topicCover, 4);

                holder.topicTitleText.setText(String.format(context.getString(R.string.topic_name), topic.getTitle()));
                holder.topicCountText.setText(String.format(context.getString(R.string.vote_count), topic.getVcStr()));
                holder.topicJoinText.setText(String.format(context.getString(R.string.vote_join), topic.getJoinCount()));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topic.getStatus() != 1) {
                            TipDialog.make(context, R.string.exam_removed, 0).show();
                            return;
                        }

                        context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
                    }
                });
            } else { // 投票内容
                holder.topicTitleText.setText(topic.getTitle());
                // For vote topics, the join count shows the total vote count, not the topic's join
                // count.
                holder.topicJoinText.setText(String.format(context.getString(R.string.vote_join), topic.getVote().getVoteCount()));

                // 状态
                if (System.currentTimeMillis() / 1000 < topic.getVote().getStartTime()) {
                    // Times are compared in seconds (milliseconds / 1000). Before start shows "not
                    // started", after end shows "ended", and otherwise a countdown is shown. The
                    // end second itself still counts as running.
                    holder.voteStatusText.setText("未开始");
                } else if (System.currentTimeMillis() / 1000 > topic.getVote().getEndTime()) {
                    holder.voteStatusText.setText("已结束");
                } else {
                    holder.voteStatusText.setText("还有" + DateUtils.formatCountdown(topic.getVote().getEndTime()) + "结束");
                }
                holder.topicCountText.setText(String.format(context.getString(R.string.vote_count), topic.getVcStr()));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topic.getStatus() != 1) {
                            TipDialog.make(context, R.string.exam_removed, 0).show();
                            return;
                        }

                        context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
                    }
                });

                // The PK bar is the left side's share of the screen width minus 30 dp, limited to
                // the range 10% to 90%. With maxWidth 1000: 30 of 120 votes gives 250, 1 of 20
                // gives 100, 19 of 20 gives 900, and no votes gives 500. The first two vote items
                // are read as left and right.
                if (type == 14) { // PK投票VoteType=1
                    int maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 30.0f);
                    int width;
                    int leftCount = topic.getVote().getVoteItem().get(0).getItemCount();
                    int totalCount = topic.getVote().getVoteCount();

                    // Zero total votes gets the half-width bar, so the division below is never
                    // reached with totalCount 0.
                    if (totalCount == 0) {
                        width = maxWidth / 2;
                    } else {
                        float percent = (float) leftCount / totalCount;
                        if (percent < 0.1) {
                            width = maxWidth / 10;
                        } else if (percent > 0.9) {
                            // Divides first, then multiplies, so integer division rounds down. For
                            // example, 1005 gives 100 * 9 = 900.
                            width = maxWidth / 10 * 9;
                        } else {
                            width = maxWidth * leftCount / totalCount;
                        }
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.voteBar.getLayoutParams();
                    layoutParams.width = width;

                    holder.voteBar.setLayoutParams(layoutParams);

                    holder.leftCountText.setText(topic.getVote().getVoteItem().get(0).getItemCount() + "人");
                    holder.rightCountText.setText(topic.getVote().getVoteItem().get(1).getItemCount() + "人");

                    holder.leftOptionText.setText(topic.getVote().getVoteItem().get(0).getItemTitle());
                    holder.rightOptionText.setText(topic.getVote().getVoteItem().get(1).getItemTitle());

                    // Before the start and after the end, the vote icons lose their listeners.
                    // Ended votes still mark the side the user chose. Clearing matters because
                    // recycled rows would otherwise keep an older row's handlers.
                    if (System.currentTimeMillis() / 1000 < topic.getVote().getStartTime()) { // 未开始
                        holder.leftVoteIcon.setImageResource(R.drawable.vote_sign_gray);
                        holder.rightVoteIcon.setImageResource(R.drawable.vote_sign_gray);

                        holder.leftVoteIcon.setOnClickListener(null);
                        holder.rightVoteIcon.setOnClickListener(null);
                    } else if (System.currentTimeMillis() / 1000 > topic.getVote().getEndTime()) { // 已结束
                        if (topic.getVote().getVoteItem().get(0).isVote()) {
                            holder.leftVoteIcon.setImageResource(R.drawable.vote_sign_ok);
                            holder.rightVoteIcon.setImageResource(R.drawable.vote_sign_gray);
                        } else if (topic.getVote().getVoteItem().get(1).isVote()) {
                            holder.leftVoteIcon.setImageResource(R.drawable.vote_sign_gray);
                            holder.rightVoteIcon.setImageResource(R.drawable.vote_sign_ok);
                        } else {
                            holder.leftVoteIcon.setImageResource(R.drawable.vote_sign_gray);
                            holder.rightVoteIcon.setImageResource(R.drawable.vote_sign_gray);
                        }

                        holder.leftVoteIcon.setOnClickListener(null);
                        holder.rightVoteIcon.setOnClickListener(null);
                    } else { // 进行中
                        // While running, a side already chosen shows the check mark and the other
                        // side is greyed out. With no choice yet, both sides show their active
                        // icons.
                        if (topic.getVote().getVoteItem().get(0).isVote()) {
                            holder.leftVoteIcon.setImageResource(R.drawable.vote_sign_ok);
                            holder.rightVoteIcon.setImageResource(R.drawable.vote_sign_gray);
                        } else if (topic.getVote().getVoteItem().get(1).isVote()) {
                            holder.leftVoteIcon.setImageResource(R.drawable.vote_sign_gray);
                            holder.rightVoteIcon.setImageResource(R.drawable.vote_sign_ok);
                        } else {
                            holder.leftVoteIcon.setImageResource(R.drawable.vote_sign);
                            holder.rightVoteIcon.setImageResource(R.drawable.vote_sign2);
                        }

                        final int currentPosition = position - 1;

                        // Tapping a side the user has already chosen is ignored. Otherwise message
                        // 210 carries the side (0 left, 1 right) in arg1 and the topic index in
                        // arg2.
                        holder.leftVoteIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (topic.getVote().getVoteItem().get(0).isVote()) {
                                    return;
                                }

                                Message msg = new Message();
                                msg.arg1 = 0;
                                msg.arg2 = currentPosition;
                                msg.what = 210;
                                handler.sendMessage(msg);
                            }
                        });

                        holder.rightVoteIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (topic.getVote().getVoteItem().get(1).isVote()) {
                                    return;
                                }

                                Message msg = new Message();
                                msg.arg1 = 1;
                                msg.arg2 = currentPosition;
                                msg.what = 210;
                                handler.sendMessage(msg);
                            }
                        });
                    }

                } else if (type == 15) { // 投票
                    // LinkedHashMap keeps items in server order, so VoteView child i matches
                    // voteItem i, which the getChildAt(selectedIndex) calls rely on. Items with
                    // the same title collapse into one entry, and later indexes shift.
                    LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
                    for (VoteItemData data : topic.getVote().getVoteItem()) {
                        map.put(data.getItemTitle(), data.getItemCount());
                    }

                    holder.voteView.initVote(map);
                    // Sets the vote view's animation rate to 600.
                    holder.voteView.setAnimationRate(600);

                    int selectedIndex = -1;

                    // A vote that has not started gets no listener, so it cannot be voted on.
                    if (System.currentTimeMillis() / 1000 < topic.getVote().getStartTime()) { // 未开始
                        holder.voteView.setVoteListener(null);
                    } else if (System.currentTimeMillis() / 1000 > topic.getVote().getEndTime()) { // 已结束
                        holder.voteView.b();

                        holder.voteView.setVoteListener(null);
                    } else { // 投票中
                        // Finds the first item the user voted for. -1 means no vote yet.
                        for (int i = 0; i < topic.getVote().getVoteItem().size(); i++) {
                            if (topic.getVote().getVoteItem().get(i).isVote()) {
                                selectedIndex = i;
                                break;
                            }
                        }

                        // The vote's anim flag is cleared after one use, so the result animation
                        // plays once. Later rebinds draw the selected result without animating.
                        if (selectedIndex != -1) {
                            if (topic.getVote().isAnim()) {
                                topic.getVote().setAnim(false);
                                holder.voteView.notifyUpdateChildren(holder.voteView.getChildAt(selectedIndex), true, true);
                            } else {
                                holder.voteView.notifyUpdateChildren(holder.voteView.getChildAt(selectedIndex), true, false);
                            }
                        }

                        final int currentSelectedIndex = selectedIndex;
                        final int currentPosition = position - 1;

                        // The listener gets this adapter, the current selection, the holder, the
                        // topic index and the topic, which it needs to act on a new vote.
                        holder.voteView.setVoteListener(new TopicVoteListener(this, currentSelectedIndex, holder, currentPosition, topic));
                    }
                }
            }
        }

        return view;
    }

    /**
     * tabViews, tabTexts and tabMarks are filled together, so index i refers to the same tab in
     * all three. The tag unboxes to the from value. The matching tab gets bold highlighted text
     * and its marker, and all others are reset.
     */
    private void refreshTabs(NewsHolder holder) {
        for (int i = 0; i < holder.tabViews.size(); i++) {
            if ((Integer)holder.tabViews.get(i).getTag() == tabType) {
                holder.tabTexts.get(i).setTextColor(context.getResources().getColor(R.color.master));
                holder.tabTexts.get(i).setTypeface(Typeface.DEFAULT_BOLD);

                holder.tabMarks.get(i).setVisibility(View.VISIBLE);
            } else {
                holder.tabTexts.get(i).setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                holder.tabTexts.get(i).setTypeface(Typeface.DEFAULT);

                holder.tabMarks.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Feed-card rows (feedType 11 or 12) use SpotHolder and bindSpot instead of bindSpotCommon.
     * getView always passes false for isGrid, which the bind methods receive as isList.
     */
    private View getFeedCardView(final int position, View convertView, boolean isGrid) {
        SpotHolder holder;
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spot_list6, null);
            holder = new SpotHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SpotHolder) view.getTag();
        }

        bindSpot(position, holder, isGrid);

        return view;
    }

    /**
     * Share rows (feedType 6) use ShareHolder. bindSpotCommon recognises it by instanceof and
     * skips the vote-tag, text and reply sections for it.
     */
    private View getShareView(final int position, View convertView, boolean isGrid) {
        BaseHolder holder;
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spot_list4, null);
            holder = new ShareHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BaseHolder) view.getTag();
        }

        bindSpotCommon(position, holder, isGrid);

        return view;
    }

    /**
     * Multi-image rows. The grid adapter is created once per holder and refilled on each bind.
     */
    private View getImageGridView(final int position, View convertView, boolean isGrid) {
        BaseHolder holder;
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spot_list3, null);
            holder = new ImageGridHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BaseHolder) view.getTag();
        }

        bindSpotCommon(position, holder, isGrid);

        return view;
    }

    /**
     * Plain text rows use an EmptyHolder, so bindSpotCommon binds only the common parts.
     */
    private View getTextView(final int position, View convertView, boolean isGrid) {
        BaseHolder holder;
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spot_list2, null);
            holder = new EmptyHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BaseHolder) view.getTag();
        }

        bindSpotCommon(position, holder, isGrid);

        return view;
    }

    /**
     * Single-image rows, sized from the image's own size string in bindSingleImage.
     */
    private View getSingleImageView(final int position, View convertView, boolean isGrid) {
        BaseHolder holder;
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spot_list2_1, null);
            holder = new SingleImageHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BaseHolder) view.getTag();
        }

        bindSpotCommon(position, holder, isGrid);

        return view;
    }

    /**
     * Spot video rows. The preview player is only set up when loadImages is true.
     */
    private View getVideoView(final int position, View convertView, boolean isGrid) {
        BaseHolder holder;
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spot_list5, null);
            holder = new VideoHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BaseHolder) view.getTag();
        }

        bindSpotCommon(position, holder, isGrid);

        return view;
    }

    /**
     * Spot vote rows. The vote widget is bound in bindVote.
     */
    private View getVoteView(final int position, View convertView, boolean isGrid) {
        BaseHolder holder;
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spot_list_vote, null);
            holder = new VoteHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BaseHolder) view.getTag();
        }

        bindSpotCommon(position, holder, isGrid);

        return view;
    }

    /**
     * Called from each onPrepared, replacing any earlier helper. It starts disabled and is set to
     * landscape (1) or portrait (0). The sensor follows only after enableOrientation.
     */
    private void initOrientation(StandardGSYVideoPlayer player, boolean isLand) {
        orientationUtils = new OrientationUtils((Activity) context, player);
        // 初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(isLand ? 1 : 0);
    }

    /**
     * Public, so the host can enable rotation again. It does nothing before a video has been
     * prepared or after releaseVideo.
     */
    public void enableOrientation() {
        if (orientationUtils == null) {
            return;
        }

        orientationUtils.setEnable(true);
    }

    /**
     * Binds a feed-card row. It follows bindSpotCommon but has no review status, vote tag or
     * address, and adds the forwarded article block, its type label and a vipDesc suffix on the
     * time.
     */
    private void bindSpot(final int position, final SpotHolder holder, final boolean isList) {
        final int currentPosition = position - 1;
        final SpotData spot = spots.get(currentPosition);

        if (loadImages) {
            GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(), holder.avatar);
            ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(), holder.vipIcon);
            ImageViewUtil.loadImageOrHide(context, spot.getUser().getWidget(), holder.widgetIcon);
            ImageViewUtil.loadImageOrHide(context, spot.getUser().getCardBg(), holder.cardBgIcon);
        }

        holder.nameText.setText(spot.getUser().getName());
        if (TextHelper.isBlank(spot.getUser().getVipDesc())) {
            // The time text is the relative time, with "·" and the author's vipDesc appended when
            // that is set.
            holder.timeText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()));
        } else {
            holder.timeText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()) + "·" + spot.getUser().getVipDesc());
        }

        // "Pretty" (value 1) takes priority over pinned, so only one badge is ever shown.
        if (spot.getPretty() == 1) {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.drawable.ic_spot_cream);
        } else if (spot.isIstop()) {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.drawable.ic_spot_top);
        } else {
            holder.topIcon.setVisibility(View.GONE);
        }

        // 是否删除
        holder.moreButton.setVisibility(View.VISIBLE);
        // Your own posts show a delete action, which posts 810 when tapped. Other people's posts
        // show report, which posts 205 with arg2 1 or 0 from isList.
        if (spot.getUser().getUid() == UserSession.getUserInfo().getUid()) {
            holder.moreButton.setImageResource(R.drawable.ic_spot_delete);
        } else {
            holder.moreButton.setImageResource(R.drawable.ic_spot_report);
        }

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                    Message deleteMsg = handler.obtainMessage();
                    deleteMsg.what = 810;
                    deleteMsg.arg1 = currentPosition;
                    handler.sendMessage(deleteMsg);
                } else {
                    Message reportMsg = handler.obtainMessage();
                    reportMsg.what = 205;
                    reportMsg.arg1 = currentPosition;
                    reportMsg.arg2 = isList ? 1 : 0;
                    handler.sendMessage(reportMsg);
                }
            }
        });

        // 文字内容
        CommentTextHelper.bindSpotExpandable(context, holder.contentText, spot);

        // The reply strip needs process > 0 and then either an answer time or a non-empty praise
        // list. An answer takes priority over praise avatars.
        if (spot.getProcess() > 0) {
            if (spot.getAnswerTime() > 0 || (spot.getPraiseList() != null && spot.getPraiseList().size() > 0)) {
                holder.replyLayout.setVisibility(View.VISIBLE);

                if (spot.getAnswerTime() > 0) {
                    holder.praiseLayout.setVisibility(View.GONE);
                    holder.answerLayout.setVisibility(View.VISIBLE);

                    GlideImageUtils.loadUrlImageWithOptions(context, spot.getAnswerUser().getIcon(), holder.answerIcon);
                    holder.answerNameText.setText(spot.getAnswerUser().getName());
                } else if (spot.getPraiseList() != null && spot.getPraiseList().size() > 0) {
                    holder.praiseLayout.setVisibility(View.VISIBLE);
                    holder.answerLayout.setVisibility(View.GONE);

                    // Shows one, two or three praise avatars. Lists longer than three still show
                    // only the first three, followed by the upCount text.
                    if (spot.getPraiseList().size() == 1) {
                        holder.praiseIcon2.setVisibility(View.GONE);
                        holder.praiseIcon3.setVisibility(View.GONE);

                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseIcon1);
                    } else if (spot.getPraiseList().size() == 2) {
                        holder.praiseIcon2.setVisibility(View.VISIBLE);
                        holder.praiseIcon3.setVisibility(View.GONE);

                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseIcon1);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), holder.praiseIcon2);
                    } else {
                        holder.praiseIcon2.setVisibility(View.VISIBLE);
                        holder.praiseIcon3.setVisibility(View.VISIBLE);

                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseIcon1);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), holder.praiseIcon2);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(2), holder.praiseIcon3);
                    }

                    holder.praiseCountText.setText(String.format(context.getString(R.string.help_praise), spot.getUpCount()));
                }

                // Tapping the reply strip opens a fixed help page in the title-less web screen.
                holder.replyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.feed.example/activity/helpXL/#/"));
                    }
                });
            } else {
                holder.replyLayout.setVisibility(View.GONE);
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }

        // 群组
        if (spot.getClub() != null) {
            // The club block shows up to three member avatars, filling the empty slots with a
            // default image. The club message is hidden when the large-text preference is on.
            holder.clubLayout.setVisibility(View.VISIBLE);
            final ClubData club = spot.getClub();

            holder.clubTitleText.setText(club.getTitle());

            // Members see "进入" (enter) and others see "加入" (join). Both open the club screen with
            // the join flag set.
            if (club.isJoin()) {
                holder.clubJoinText.setText("进入");
            } else {
                holder.clubJoinText.setText("加入");
            }

            if (club.getUserList() != null && club.getUserList().size() > 0) {
                if (club.getUserList().size() == 1) {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubIcon1);
                    holder.clubIcon2.setImageResource(R.drawable.club_user_default);
                    holder.clubIcon3.setImageResource(R.drawable.club_user_default);
                } else if (club.getUserList().size() == 2) {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubIcon1);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), holder.clubIcon2);
                    holder.clubIcon3.setImageResource(R.drawable.club_user_default);
                } else {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubIcon1);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), holder.clubIcon2);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(2).getIcon(), holder.clubIcon3);
                }
            } else {
                holder.clubIcon1.setImageResource(R.drawable.club_user_default);
                holder.clubIcon2.setImageResource(R.drawable.club_user_default);
                holder.clubIcon3.setImageResource(R.drawable.club_user_default);
            }

            if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
                holder.clubMsgText.setVisibility(View.GONE);
            } else {
                holder.clubMsgText.setVisibility(View.VISIBLE);
                holder.clubMsgText.setText(club.getClubMsg());
            }

            holder.clubJoinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(ClubDetailActivity.newIntentWithJoin(context, club.getClubId(), true));
                }
            });

            holder.clubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(ClubDetailActivity.newIntent(context, club.getClubId()));
                }
            });
        } else {
            holder.clubLayout.setVisibility(View.GONE);
        }

        // 评论
        if (spot.getComment() != null) {
            // The featured comment shows its author, text limited by the 86 passed to bindComment,
            // relative time and agree state.
            holder.commentLayout.setVisibility(View.VISIBLE);
            final CommentData comment = spot.getComment();

            GlideImageUtils.loadUrlImageWithOptions(context, comment.getUser().getIcon(), holder.commentAvatar);
            ImageViewUtil.setLevelIcon(context, comment.getUser().getVip(), holder.commentVipIcon);
            holder.commentNameText.setText(comment.getUser().getName());

            CommentTextHelper.bindComment(context, holder.commentContent, comment, 86);

            holder.commentTimeText.setText(DateUtils.formatTimeAgo(comment.getCreateTime()));

            if (comment.isAgree()) {
                holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
                holder.commentAgreeCountText.setSelected(true);
            } else {
                holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like);
                holder.commentAgreeCountText.setSelected(false);
            }

            if (comment.getAgreeCount() == 0) {
                holder.commentAgreeCountText.setVisibility(View.GONE);
            } else {
                holder.commentAgreeCountText.setVisibility(View.VISIBLE);
                // Counts above 999 show as "999+", and a count of 0 hides the text.
                holder.commentAgreeCountText.setText(comment.getAgreeCount() > 999 ? "999+" : comment.getAgreeCount() + "");
            }

            // Updates the agree views right away without changing the comment model, then posts
            // 303 (un-agree) or 302 (agree) with the list index. Un-agreeing from 1 shows an empty
            // string, and agreeing from 999 shows "999+".
            holder.commentAgreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                    } else {
                        Message msg = handler.obtainMessage();

                        if (comment.isAgree()) {
                            holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like);
                            holder.commentAgreeCountText.setText(comment.getAgreeCount() - 1 > 0 ? (comment.getAgreeCount() - 1) + "" : "");
                            holder.commentAgreeCountText.setSelected(false);

                            msg.what = 303;
                        } else {
                            holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
                            holder.commentAgreeIcon.startAnimation(AnimationUtils.loadAnimation(context, (R.anim.zan_anim)));
                            holder.commentAgreeCountText.setText(comment.getAgreeCount() + 1 > 999 ? "999+" : (comment.getAgreeCount() + 1) + "");
                            holder.commentAgreeCountText.setVisibility(View.VISIBLE);
                            holder.commentAgreeCountText.setSelected(true);

                            msg.what = 302;
                        }

                        msg.arg1 = currentPosition;
                        handler.sendMessage(msg);
                    }
                }
            });
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }

        // 点赞或评论
        holder.likeCountText.setText(spot.getUpCount() > 0 ? spot.getUpCount() + "" : "点赞");
        // The like and comment counters fall back to the words "点赞" and "评论" when their count is
        // 0.
        holder.commentCountText.setText(spot.getCommentCount() > 0 ? spot.getCommentCount() + "" : "评论");

        // Spots with process 0 use the regular thumb icons, and other values use the red icon
        // pair.
        if (spot.isUp()) {
            if (spot.getProcess() == 0) {
                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
            } else {
                holder.likeIcon.setImageResource(R.drawable.like_icon_red_check);
            }

            holder.likeCountText.setSelected(true);
        } else {
            if (spot.getProcess() == 0) {
                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like);
            } else {
                holder.likeIcon.setImageResource(R.drawable.like_icon_red);
            }

            holder.likeCountText.setSelected(false);
        }

        // 文章分享
        if (spot.getForward() != null) {
            // The forwarded article's title is shown with a mention of its author, and its cover
            // loads only while loadImages is true.
            CommentTextHelper.bindMentionText(context, holder.descText, spot.getForward().getUid(), spot.getForward().getUserName(), spot.getForward().getTitle());
            if (loadImages) {
                GlideImageUtils.loadRoundedImage(context, spot.getForward().getImage(), holder.cover, 4);
            }
        }

        // feedType 11 gets the article label, and every other card type gets the nearby label.
        if (spot.getFeedType() == 11) {
            holder.typeText.setText("文章");
        } else {
            holder.typeText.setText("身边");
        }

        // The list has the header plus n spots, so the last spot has index n - 1 = getCount() - 2.
        // For 10 spots, index 9 hides its divider.
        if (currentPosition == getCount() - 2) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // Spots whose status is not 1 show the removed dialog. Otherwise 204 with the index asks
        // the host to open the detail.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.exam_removed, 0).show();
                    return;
                }

                Message detailMsg = new Message();
                detailMsg.what = 204;
                detailMsg.arg1 = currentPosition;
                handler.sendMessage(detailMsg);
            }
        });

        // Only spots with a positive feedId react, and only for logged-in users. The views update
        // right away, including the praise text when process is not 0, then 201 or 202 is posted.
        // The spot model is left for the host to change.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                } else {
                    if (spot.getFeedId() > 0) {
                        Message msg = handler.obtainMessage();
                        if (spot.isUp()) {
                            if (spot.getProcess() == 0) {
                                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like);
                            } else {
                                holder.likeIcon.setImageResource(R.drawable.like_icon_red);
                                holder.praiseCountText.setText(String.format(context.getString(R.string.help_praise), spot.getUpCount() -1));
                            }
                            holder.likeCountText.setText(spot.getUpCount() - 1 > 0 ? (spot.getUpCount() - 1) + "" : "点赞");
                            holder.likeCountText.setSelected(false);

                            msg.what = 202;
                        } else {
                            if (spot.getProcess() == 0) {
                                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
                            } else {
                                holder.likeIcon.setImageResource(R.drawable.like_icon_red_check);
                                holder.praiseCountText.setText(String.format(context.getString(R.string.help_praise), spot.getUpCount() + 1));
                            }
                            holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, (R.anim.zan_anim)));
                            holder.likeCountText.setText((spot.getUpCount() + 1) + "");
                            holder.likeCountText.setSelected(true);

                            msg.what = 201;
                        }

                        msg.arg1 = currentPosition;
                        handler.sendMessage(msg);
                    }
                }
            }
        });

        // Opens the spot detail with the comment flag true. This card variant does not check
        // feedId or status.
        holder.commentActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), true));
            }
        });

        // The forwarded article area opens that article by news id and type.
        holder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, spot.getForward().getNewsId(), spot.getForward().getNewsType()));
            }
        });

        // Tapping the rest of the card opens the spot detail without the comment flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), false));
            }
        });
    }

    /**
     * Prefixes the share text with a label icon. The 6-character placeholder "<icon>" is covered
     * by an ImageSpan over positions 0 to 6. The drawable needs its bounds set to its own size
     * before the span can draw it.
     */
    private void bindShare(final ShareHolder holder, final SpotData spot) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("<icon> " + spot.getContent());
        Drawable drawable = context.getResources().getDrawable(R.drawable.spot_topic_label);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        final CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        stringBuilder.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.contentText2.setText(stringBuilder);

        // A blank description hides the description view.
        if (TextHelper.isBlank(spot.getDesc())) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(spot.getDesc());
        }

        // One image shows sized and alone. With two, the right slot goes INVISIBLE and still takes
        // up space. With three or more, the third image is shown, and with more than three a count
        // such as "5图" appears.
        if (spot.getImgs() != null && spot.getImgs().size() > 0) {
            holder.imageLayout1.setVisibility(View.VISIBLE);

            if (spot.getImgs().size() == 1) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.GONE);

                ImageLayoutUtils.setImageViewSize(context, holder.image1, spot.getImgs().get(0).getSize());
                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getUrl(), holder.image1, 4);
            } else {
                holder.image1.setVisibility(View.GONE);
                holder.imageLayout2.setVisibility(View.VISIBLE);

                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getUrl(), holder.image2, 4);
                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(1).getUrl(), holder.image3, 4);

                if (spot.getImgs().size() == 2) {
                    holder.image4.setVisibility(View.INVISIBLE);
                    holder.moreCountText.setVisibility(View.GONE);
                } else {
                    holder.image4.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(2).getUrl(), holder.image4, 4);

                    if (spot.getImgs().size() > 3) {
                        holder.moreCountText.setVisibility(View.VISIBLE);
                        holder.moreCountText.setText(spot.getImgs().size() + "图");
                    } else {
                        holder.moreCountText.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.imageLayout1.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the grid's column count from the image count. The holder's picList is refilled in place
     * because picAdapter was built around that list, and the notify is posted so it runs after the
     * column change.
     */
    private void bindImageGrid(final ImageGridHolder holder, final SpotData spot) {
        int num = spot.getImgs().size();
        ImageLayoutUtils.setGridColumns(context, holder.gridView, num);

        holder.picList.clear();
        holder.picList.addAll(spot.getImgs());

        holder.gridView.post(new Runnable() {
            @Override
            public void run() {
                holder.picAdapter.notifyDataSetChanged();
            }
        });

        // Tapping a picture opens the gallery at that picture's index with the full image list.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                context.startActivity(ImagesActivity.newDataIntent(context, position, spot.getImgs(), false));
                ((Activity) context).overridePendingTransition(R.anim.activity_open,R.anim.activity_hold);
            }
        });

        // A touch on empty grid space behaves like tapping the row: it opens the spot detail if
        // feedId is positive and status is 1.
        holder.gridView.setOnTouchBlankPositionListener(new NoScrollGridView.OnTouchBlankListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (spot.getFeedId() > 0) {
                    if (spot.getStatus() != 1) {
                        TipDialog.make(context, R.string.exam_removed, 0).show();
                        return;
                    }

                    context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), false));
                }
            }
        });
    }

    /**
     * Gives the host the recommendation adapter of the latest header so it can fill that list.
     */
    public NewsRecommendUserAdapter getRecommendAdapter() {
        return recommendAdapter;
    }

    /**
     * Disables the orientation helper, unregisters its listener and drops it, so later fullscreen
     * taps skip orientation handling until the next onPrepared.
     */
    public void releaseVideo() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * Used after leaving fullscreen. It does nothing when no helper exists.
     */
    private void pauseVideo() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Opens the gallery at index 0 on tap. Long images load their small URL and show a "long
     * image" label, and others load the full URL, both with radius 5.
     */
    private void bindSingleImage(final SingleImageHolder holder, final SpotData spot) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(ImagesActivity.newDataIntent(context, 0, spot.getImgs(), false));
                ((Activity) context).overridePendingTransition(R.anim.activity_open,R.anim.activity_hold);
            }
        });
        ImageLayoutUtils.setImageViewSize(context, holder.image, spot.getImgs().get(0).getSize());

        if (ImageUtils.isLongImageSize(spot.getImgs().get(0).getSize())) {
            GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getSmallUrl(), holder.image, 5);
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.sizeText.setText(R.string.long_image);
        } else {
            GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getUrl(), holder.image, 5);
            holder.sizeText.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a spot's vote like the topic vote: item order kept in a LinkedHashMap, status from
     * seconds since the epoch, and an animation that plays once for the user's existing choice.
     */
    private void bindVote(final VoteHolder holder, final SpotData spot, int currentPosition) {
        holder.titleText.setText(spot.getVote().getVoteTitle());

        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        for (VoteItemData data : spot.getVote().getVoteItem()) {
            map.put(data.getItemTitle(), data.getItemCount());
        }

        holder.voteView.initVote(map);
        holder.voteView.setAnimationRate(600);

        if (System.currentTimeMillis() / 1000 < spot.getVote().getStartTime()) { // 未开始
            holder.statusText2.setText("未开始");
            holder.voteView.setVoteListener(null);
        } else if (System.currentTimeMillis() / 1000 <= spot.getVote().getEndTime()) { // 投票中
            int selectedIndex = -1;
            for (int i = 0; i < spot.getVote().getVoteItem().size(); i++) {
                if (spot.getVote().getVoteItem().get(i).isVote()) {
                    selectedIndex = i;
                    break;
                }
            }

            if (selectedIndex != -1) {
                if (spot.getVote().isAnim()) {
                    spot.getVote().setAnim(false);
                    holder.voteView.notifyUpdateChildren(holder.voteView.getChildAt(selectedIndex), true, true);
                } else {
                    holder.voteView.notifyUpdateChildren(holder.voteView.getChildAt(selectedIndex), true, false);
                }
            }

            holder.statusText2.setText("还有" + DateUtils.formatCountdown(spot.getVote().getEndTime()) + "结束");
            // The listener gets this adapter, the selected index (or -1), the holder, the spot
            // index and the spot.
            holder.voteView.setVoteListener(new SpotVoteListener(this, selectedIndex, holder, currentPosition, spot));
        } else { // 已结束
            holder.voteView.b();
            holder.statusText2.setText("已结束");
            holder.voteView.setVoteListener(null);
        }

        // countText shows the total votes through the join format, and joinCountText shows the
        // view count through the count format.
        holder.countText.setText(String.format(context.getString(R.string.vote_join), spot.getVote().getVoteCount()));
        holder.joinCountText.setText(String.format(context.getString(R.string.vote_count), spot.getVcStr()));
    }

    /**
     * Shared binder for spot types 6 to 11. It binds the author, badges, review state,
     * delete/report, vote tag, text, reply strip, club, featured comment, address and counters.
     * The type-specific media step is picked by the holder's class and runs only while loadImages
     * is true.
     */
    private void bindSpotCommon(final int position, final BaseHolder holder, final boolean isList) {
        final int currentPosition = position - 1;
        final SpotData spot = spots.get(currentPosition);

        if (loadImages) {
            GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(), holder.avatar);
            ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(), holder.vipIcon);
            ImageViewUtil.loadImageOrHide(context, spot.getUser().getWidget(), holder.widgetIcon);
            ImageViewUtil.loadImageOrHide(context, spot.getUser().getCardBg(), holder.cardBgIcon);
        }

        holder.nameText.setText(spot.getUser().getName());
        holder.timeText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()));

        // "Pretty" beats pinned, as in bindSpot.
        if (spot.getPretty() == 1) {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.drawable.ic_spot_cream);
        } else if (spot.isIstop()) {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.drawable.ic_spot_top);
        } else {
            holder.topIcon.setVisibility(View.GONE);
        }

        // 审核状态
        if (spot.getStatus() == 0) {
            // Status 0 shows a highlighted, disabled "under review" label, and any other status
            // hides it.
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.exam_reviewing);

            holder.statusText.setTextColor(context.getResources().getColor(R.color.master));
            holder.statusText.setEnabled(false);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        // 是否删除
        holder.moreButton.setVisibility(View.VISIBLE);
        if (spot.getUser().getUid() == UserSession.getUserInfo().getUid()) {
            holder.moreButton.setImageResource(R.drawable.ic_spot_delete);
        } else {
            holder.moreButton.setImageResource(R.drawable.ic_spot_report);
        }

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                    Message deleteMsg = handler.obtainMessage();
                    deleteMsg.what = 810;
                    deleteMsg.arg1 = currentPosition;
                    handler.sendMessage(deleteMsg);
                } else {
                    Message reportMsg = handler.obtainMessage();
                    reportMsg.what = 205;
                    reportMsg.arg1 = currentPosition;
                    reportMsg.arg2 = isList ? 1 : 0;
                    handler.sendMessage(reportMsg);
                }
            }
        });

        // Share rows use contentText2 in bindShare, so the vote, text and reply sections are
        // skipped for ShareHolder.
        if (!(holder instanceof ShareHolder)) {
            // 投票
            if (spot.getJoinedVote() != null) {
                final JoinVoteData vote = spot.getJoinedVote();

                // The "supported" or "voted for" tag appears only when the chosen item's title is
                // known. The go-to-vote strip is shown for any joined vote.
                if (!TextHelper.isBlank(vote.getVoteItemTitle())) {
                    holder.voteTagLayout.setVisibility(View.VISIBLE);

                    if (vote.getVoteType() == 1) { // PK
                        holder.voteTagText.setBackgroundResource(R.drawable.vote_left_bg);
                        holder.voteTagText.setText("支持了");
                    } else {
                        holder.voteTagText.setBackgroundResource(R.drawable.vote_right_bg);
                        holder.voteTagText.setText("投票给了");
                    }

                    holder.voteTitleText.setText(vote.getVoteItemTitle());
                } else {
                    holder.voteTagLayout.setVisibility(View.GONE);
                }

                holder.voteLayout.setVisibility(View.VISIBLE);

                // PK或投票
                if (vote.getVoteType() == 1) {
                    // voteType 1 uses the red PK style with "去PK", and other types use the blue
                    // vote style. Tapping the strip opens the vote's topic.
                    holder.voteIcon.setImageResource(R.drawable.vote_flag_red);
                    holder.pkText.setTextColor(context.getResources().getColor(R.color.pk_color1));
                    holder.pkText.setText("去PK");
                    holder.pkIcon.setImageResource(R.drawable.pk_text_red);
                } else {
                    holder.voteIcon.setImageResource(R.drawable.vote_flag_blue);
                    holder.pkText.setTextColor(context.getResources().getColor(R.color.pk_color2));
                    holder.pkText.setText("去投票");
                    holder.pkIcon.setImageResource(R.drawable.pk_text_blue);
                }

                holder.voteTitle.setText(vote.getVoteTitle());

                holder.pkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(TopicDetailActivity.createSkipIntent(context, vote.getTopicId(), false));
                    }
                });
            } else {
                holder.voteTagLayout.setVisibility(View.GONE);
                holder.voteLayout.setVisibility(View.GONE);
            }

            // 文字内容
            CommentTextHelper.bindSpotExpandable(context, holder.contentText, spot);

            // Same reply-strip rules as in bindSpot: process > 0, then an answer before praise,
            // with up to three avatars.
            if (spot.getProcess() > 0) {
                if (spot.getAnswerTime() > 0 || (spot.getPraiseList() != null && spot.getPraiseList().size() > 0)) {
                    holder.replyLayout.setVisibility(View.VISIBLE);

                    if (spot.getAnswerTime() > 0) {
                        holder.praiseLayout.setVisibility(View.GONE);
                        holder.answerLayout.setVisibility(View.VISIBLE);

                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getAnswerUser().getIcon(), holder.answerIcon);
                        holder.answerNameText.setText(spot.getAnswerUser().getName());
                    } else if (spot.getPraiseList() != null && spot.getPraiseList().size() > 0) {
                        holder.praiseLayout.setVisibility(View.VISIBLE);
                        holder.answerLayout.setVisibility(View.GONE);

                        if (spot.getPraiseList().size() == 1) {
                            holder.praiseIcon2.setVisibility(View.GONE);
                            holder.praiseIcon3.setVisibility(View.GONE);

                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseIcon1);
                        } else if (spot.getPraiseList().size() == 2) {
                            holder.praiseIcon2.setVisibility(View.VISIBLE);
                            holder.praiseIcon3.setVisibility(View.GONE);

                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseIcon1);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), holder.praiseIcon2);
                        } else {
                            holder.praiseIcon2.setVisibility(View.VISIBLE);
                            holder.praiseIcon3.setVisibility(View.VISIBLE);

                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseIcon1);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), holder.praiseIcon2);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(2), holder.praiseIcon3);
                        }

                        holder.praiseCountText.setText(String.format(context.getString(R.string.help_praise), spot.getUpCount()));
                    }

                    holder.replyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.feed.example/activity/helpXL/#/"));
                        }
                    });
                } else {
                    holder.replyLayout.setVisibility(View.GONE);
                }
            } else {
                holder.replyLayout.setVisibility(View.GONE);
            }
        }

        // 群组
        if (spot.getClub() != null) {
            // Same club block as in bindSpot.
            holder.clubLayout.setVisibility(View.VISIBLE);

            final ClubData club = spot.getClub();

            holder.clubTitleText.setText(club.getTitle());

            if (club.isJoin()) {
                holder.clubJoinText.setText("进入");
            } else {
                holder.clubJoinText.setText("加入");
            }

            if (club.getUserList() != null && club.getUserList().size() > 0) {
                if (club.getUserList().size() == 1) {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubIcon1);
                    holder.clubIcon2.setImageResource(R.drawable.club_user_default);
                    holder.clubIcon3.setImageResource(R.drawable.club_user_default);
                } else if (club.getUserList().size() == 2) {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubIcon1);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), holder.clubIcon2);
                    holder.clubIcon3.setImageResource(R.drawable.club_user_default);
                } else {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubIcon1);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), holder.clubIcon2);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(2).getIcon(), holder.clubIcon3);
                }
            } else {
                holder.clubIcon1.setImageResource(R.drawable.club_user_default);
                holder.clubIcon2.setImageResource(R.drawable.club_user_default);
                holder.clubIcon3.setImageResource(R.drawable.club_user_default);
            }

            if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
                holder.clubMsgText.setVisibility(View.GONE);
            } else {
                holder.clubMsgText.setVisibility(View.VISIBLE);
                holder.clubMsgText.setText(club.getClubMsg());
            }

            holder.clubJoinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(ClubDetailActivity.newIntentWithJoin(context, club.getClubId(), true));
                }
            });

            holder.clubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(ClubDetailActivity.newIntent(context, club.getClubId()));
                }
            });
        } else {
            holder.clubLayout.setVisibility(View.GONE);
        }

        // 评论
        if (spot.getComment() != null) {
            // Same featured-comment binding and agree handling as in bindSpot, posting 302 or 303
            // with the list index.
            holder.commentLayout.setVisibility(View.VISIBLE);
            final CommentData comment = spot.getComment();

            GlideImageUtils.loadUrlImageWithOptions(context, comment.getUser().getIcon(), holder.commentAvatar);
            ImageViewUtil.setLevelIcon(context, comment.getUser().getVip(), holder.commentVipIcon);
            holder.commentNameText.setText(comment.getUser().getName());

            CommentTextHelper.bindComment(context, holder.commentContent, comment, 86);

            holder.commentTimeText.setText(DateUtils.formatTimeAgo(comment.getCreateTime()));

            if (comment.isAgree()) {
                holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
                holder.commentAgreeCountText.setSelected(true);
            } else {
                holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like);
                holder.commentAgreeCountText.setSelected(false);
            }

            if (comment.getAgreeCount() == 0) {
                holder.commentAgreeCountText.setVisibility(View.GONE);
            } else {
                holder.commentAgreeCountText.setVisibility(View.VISIBLE);
                holder.commentAgreeCountText.setText(comment.getAgreeCount() > 999 ? "999+" : comment.getAgreeCount() + "");
            }

            holder.commentAgreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                    } else {
                        Message msg = handler.obtainMessage();

                        if (comment.isAgree()) {
                            holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like);
                            holder.commentAgreeCountText.setText(comment.getAgreeCount() - 1 > 0 ? (comment.getAgreeCount() - 1) + "" : "");
                            holder.commentAgreeCountText.setSelected(false);

                            msg.what = 303;
                        } else {
                            holder.commentAgreeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
                            holder.commentAgreeIcon.startAnimation(AnimationUtils.loadAnimation(context, (R.anim.zan_anim)));
                            holder.commentAgreeCountText.setText(comment.getAgreeCount() + 1 > 999 ? "999+" : (comment.getAgreeCount() + 1) + "");
                            holder.commentAgreeCountText.setVisibility(View.VISIBLE);
                            holder.commentAgreeCountText.setSelected(true);

                            msg.what = 302;
                        }

                        msg.arg1 = currentPosition;
                        handler.sendMessage(msg);
                    }
                }
            });
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }

        // 是否显示地址
        if (TextHelper.isBlank(spot.getAddr())) {
            // A blank address hides the address row. Tapping the address does nothing.
            holder.addrLayout.setVisibility(View.GONE);
        } else {
            holder.addrLayout.setVisibility(View.VISIBLE);

            holder.addrText.setText(spot.getAddr());
            holder.addrLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // 点赞或评论
        holder.likeCountText.setText(spot.getUpCount() > 0 ? spot.getUpCount() + "" : "点赞");
        // Zero counts fall back to the words shown in place of numbers.
        holder.commentCountText.setText(spot.getCommentCount() > 0 ? spot.getCommentCount() + "" : "评论");

        if (spot.isUp()) {
            if (spot.getProcess() == 0) {
                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
            } else {
                holder.likeIcon.setImageResource(R.drawable.like_icon_red_check);
            }

            holder.likeCountText.setSelected(true);
        } else {
            if (spot.getProcess() == 0) {
                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like);
            } else {
                holder.likeIcon.setImageResource(R.drawable.like_icon_red);
            }

            holder.likeCountText.setSelected(false);
        }

        // 按类型绑定图片、视频、分享或投票
        if (loadImages) {
            // Only one of these runs for a given holder. EmptyHolder matches none of them, so
            // text-only rows get no media step.
            if (holder instanceof SingleImageHolder) {
                bindSingleImage((SingleImageHolder) holder, spot);
            } else if (holder instanceof ImageGridHolder) {
                bindImageGrid((ImageGridHolder) holder, spot);
            } else if (holder instanceof VideoHolder) {
                bindVideo((VideoHolder) holder, spot);
            } else if (holder instanceof ShareHolder) {
                bindShare((ShareHolder) holder, spot);
            } else if (holder instanceof VoteHolder) {
                bindVote((VoteHolder) holder, spot, currentPosition);
            }
        }

        // Divider hidden on the last spot, for the same getCount() - 2 reason as in bindSpot.
        if (currentPosition == getCount() - 2) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // Also sends isList in arg2, unlike the feed-card version.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.exam_removed, 0).show();
                    return;
                }

                Message detailMsg = new Message();
                detailMsg.what = 204;
                detailMsg.arg1 = currentPosition;
                detailMsg.arg2 = isList ? 1 : 0;
                handler.sendMessage(detailMsg);
            }
        });

        // Same optimistic like handling as in bindSpot, but the message also carries isList in
        // arg2.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                } else {
                    if (spot.getFeedId() > 0) {
                        Message msg = handler.obtainMessage();

                        if (spot.isUp()) {
                            if (spot.getProcess() == 0) {
                                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like);
                            } else {
                                holder.likeIcon.setImageResource(R.drawable.like_icon_red);
                                holder.praiseCountText.setText(String.format(context.getString(R.string.help_praise), spot.getUpCount() -1));
                            }
                            holder.likeCountText.setText(spot.getUpCount() - 1 > 0 ? (spot.getUpCount() - 1) + "" : "点赞");
                            holder.likeCountText.setSelected(false);

                            msg.what = 202;
                        } else {
                            if (spot.getProcess() == 0) {
                                holder.likeIcon.setImageResource(R.drawable.ic_topic_n_like_ok);
                            } else {
                                holder.likeIcon.setImageResource(R.drawable.like_icon_red_check);
                                holder.praiseCountText.setText(String.format(context.getString(R.string.help_praise), spot.getUpCount() + 1));
                            }
                            holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, (R.anim.zan_anim)));
                            holder.likeCountText.setText((spot.getUpCount() + 1) + "");
                            holder.likeCountText.setSelected(true);

                            msg.what = 201;
                        }

                        msg.arg1 = currentPosition;
                        msg.arg2 = isList ? 1 : 0;
                        handler.sendMessage(msg);
                    }
                }
            }
        });

        // Requires a positive feedId and status 1. Feed types 6 and 15 open the comment screen, a
        // spot with an H5 URL opens it in WebActivity, and others open the detail with the comment
        // flag.
        holder.commentActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getFeedId() > 0) {
                    if (spot.getStatus() != 1) {
                        TipDialog.make(context, R.string.exam_removed, 0).show();
                        return;
                    }

                    if (spot.getFeedType() == 6 || spot.getFeedType() == 15) {
                        context.startActivity(CommentActivity.createIntentForSpot(context, spot));
                    } else {
                        if (!TextHelper.isBlank(spot.getH5Url())) {
                            context.startActivity(WebActivity.getUrlIntent(context, spot.getH5Url()));
                        } else {
                            context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), true));
                        }
                    }
                }
            }
        });

        // The same routing as the comment action, except that types 6 and 15 open the linked news
        // page and the detail opens without the comment flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getFeedId() > 0) {
                    if (spot.getStatus() != 1) {
                        TipDialog.make(context, R.string.exam_removed, 0).show();
                        return;
                    }

                    if (spot.getFeedType() == 6 || spot.getFeedType() == 15) {
                        context.startActivity(NewsLinkActivity.createIntentById(context, spot.getFeedId()));
                    } else {
                        if (!TextHelper.isBlank(spot.getH5Url())) {
                            context.startActivity(WebActivity.getUrlIntent(context, spot.getH5Url()));
                        } else {
                            context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), false));
                        }
                    }
                }
            }
        });
    }

    /**
     * Caches every view shared by the spot row layouts once, at creation, so rebinding a recycled
     * row never searches the view tree again.
     */
    private class BaseHolder {
        View itemView;

        ImageView avatar;
        ImageView vipIcon;
        ImageView widgetIcon;
        TextView nameText;
        TextView timeText;
        ImageView topIcon;
        ImageView cardBgIcon;
        TextView statusText;
        ImageView moreButton;

        LinearLayout voteTagLayout;
        TextView voteTagText;
        TextView voteTitleText;

        LinearLayout voteLayout;
        ImageView voteIcon;
        TextView voteTitle;
        LinearLayout pkLayout;
        TextView pkText;
        ImageView pkIcon;

        ExpandTextView contentText;

        LinearLayout addrLayout;
        TextView addrText;

        LinearLayout replyLayout;
        LinearLayout praiseLayout;
        ImageView praiseIcon1;
        ImageView praiseIcon2;
        ImageView praiseIcon3;
        TextView praiseCountText;
        LinearLayout answerLayout;
        ImageView answerIcon;
        TextView answerNameText;

        LinearLayout clubLayout;
        TextView clubTitleText;
        TextView clubJoinText;
        ImageView clubIcon1;
        ImageView clubIcon2;
        ImageView clubIcon3;
        TextView clubMsgText;

        LinearLayout commentLayout;
        ImageView commentAvatar;
        ImageView commentVipIcon;
        TextView commentNameText;
        ExpandTextView commentContent;
        TextView commentTimeText;
        LinearLayout commentAgreeLayout;
        ImageView commentAgreeIcon;
        TextView commentAgreeCountText;

        LinearLayout detailLayout;
        LinearLayout likeLayout;
        ImageView likeIcon;
        TextView likeCountText;
        LinearLayout commentActionLayout;
        TextView commentCountText;
        View dividerView;

        public BaseHolder(View view) {
            this.itemView = view;

            avatar = (ImageView) view.findViewById(R.id.spot_icon);
            vipIcon = (ImageView) view.findViewById(R.id.spot_vip);
            widgetIcon = (ImageView) view.findViewById(R.id.spot_widget);
            nameText = (TextView) view.findViewById(R.id.spot_name);
            timeText = (TextView) view.findViewById(R.id.spot_time);
            topIcon = (ImageView) view.findViewById(R.id.spot_top);
            cardBgIcon = (ImageView) view.findViewById(R.id.spot_card_bg);
            statusText = (TextView) view.findViewById(R.id.spot_audit1);
            moreButton = (ImageView) view.findViewById(R.id.spot_more);

            voteTagLayout = (LinearLayout) view.findViewById(R.id.spot_vote_tag_root);
            voteTagText = (TextView) view.findViewById(R.id.spot_vote_tag2);
            voteTitleText = (TextView) view.findViewById(R.id.spot_vote_desc2);

            voteLayout = (LinearLayout) view.findViewById(R.id.spot_vote_root);
            voteIcon = (ImageView) view.findViewById(R.id.spot_vote_icon);
            voteTitle = (TextView) view.findViewById(R.id.spot_vote_desc);
            pkLayout = (LinearLayout) view.findViewById(R.id.spot_go_pk);
            pkText = (TextView) view.findViewById(R.id.spot_pk_text);
            pkIcon = (ImageView) view.findViewById(R.id.spot_pk_icon);

            contentText = (ExpandTextView) view.findViewById(R.id.spot_content);
            addrLayout = (LinearLayout) view.findViewById(R.id.spot_address);
            addrText = (TextView) view.findViewById(R.id.spot_address_text);

            replyLayout = (LinearLayout) view.findViewById(R.id.spot_reply_root);
            praiseLayout = (LinearLayout) view.findViewById(R.id.spot_praise_root);
            praiseIcon1 = (ImageView) view.findViewById(R.id.spot_praise_icon1);
            praiseIcon2 = (ImageView) view.findViewById(R.id.spot_praise_icon2);
            praiseIcon3 = (ImageView) view.findViewById(R.id.spot_praise_icon3);
            praiseCountText = (TextView) view.findViewById(R.id.spot_help_praise);
            answerLayout = (LinearLayout) view.findViewById(R.id.spot_answer_root);
            answerIcon = (ImageView) view.findViewById(R.id.spot_answer_icon);
            answerNameText = (TextView) view.findViewById(R.id.spot_answer);

            clubLayout = (LinearLayout) view.findViewById(R.id.spot_club_root);
            clubTitleText = (TextView) view.findViewById(R.id.spot_club_title);
            clubJoinText = (TextView) view.findViewById(R.id.spot_club_join);
            clubIcon1 = (ImageView) view.findViewById(R.id.spot_club_icon1);
            clubIcon2 = (ImageView) view.findViewById(R.id.spot_club_icon2);
            clubIcon3 = (ImageView) view.findViewById(R.id.spot_club_icon3);
            clubMsgText = (TextView) view.findViewById(R.id.spot_club_msg);

            commentLayout = (LinearLayout) view.findViewById(R.id.spot_comment_root);
            commentAvatar = (ImageView) view.findViewById(R.id.spot_comment_icon);
            commentVipIcon = (ImageView) view.findViewById(R.id.spot_comment_vip);
            commentNameText = (TextView) view.findViewById(R.id.spot_comment_name);
            commentContent = (ExpandTextView) view.findViewById(R.id.spot_comment_content);
            commentTimeText = (TextView) view.findViewById(R.id.spot_comment_time);
            commentAgreeLayout = (LinearLayout) view.findViewById(R.id.spot_agree_root);
            commentAgreeIcon = (ImageView) view.findViewById(R.id.spot_agree_icon);
            commentAgreeCountText = (TextView) view.findViewById(R.id.spot_comment_agree);

            detailLayout = (LinearLayout) view.findViewById(R.id.spot_detail_root);
            likeLayout = (LinearLayout) view.findViewById(R.id.spot_like_root);
            likeIcon = (ImageView) view.findViewById(R.id.spot_like_icon);
            likeCountText = (TextView) view.findViewById(R.id.spot_like_count);
            commentActionLayout = (LinearLayout) view.findViewById(R.id.spot_comment_root2);
            commentCountText = (TextView) view.findViewById(R.id.spot_comment_count);
            dividerView = view.findViewById(R.id.spot_divider);
        }
    }

    /**
     * Adds the forwarded-article block used only by feed-card rows.
     */
    private class SpotHolder extends BaseHolder {
        LinearLayout imageLayout;
        TextView descText;
        ImageView cover;
        TextView typeText;

        public SpotHolder(View view) {
            super(view);
            imageLayout = (LinearLayout) view.findViewById(R.id.spot_article_root);
            descText = (TextView) view.findViewById(R.id.spot_article_content);
            cover = (ImageView) view.findViewById(R.id.spot_article_cover);
            typeText = (TextView) view.findViewById(R.id.spot_article_tag);
        }
    }

    /**
     * Vote widget and its status and count texts for spot vote rows.
     */
    class VoteHolder extends BaseHolder {
        TextView titleText;
        VoteView voteView;
        TextView countText;
        TextView statusText2;
        TextView joinCountText;

        public VoteHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.spot_vote_title);
            voteView = (VoteView) view.findViewById(R.id.spot_vote_view);
            countText = (TextView) view.findViewById(R.id.spot_vote_count);
            statusText2 = (TextView) view.findViewById(R.id.spot_vote_status);
            joinCountText = (TextView) view.findViewById(R.id.spot_vote_join);
        }
    }

    /**
     * Share rows keep a separate content view for the icon-prefixed text, plus a single-image slot
     * and a three-image strip.
     */
    private class ShareHolder extends BaseHolder {
        TextView contentText2;
        TextView descText;
        RelativeLayout imageLayout1;
        ImageView image1;
        RelativeLayout imageLayout2;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        TextView moreCountText;

        public ShareHolder(View view) {
            super(view);
            contentText2 = (TextView) view.findViewById(R.id.spot_content2);

            descText = (TextView) view.findViewById(R.id.spot_share_content);
            imageLayout1 = (RelativeLayout) view.findViewById(R.id.spot_share_image1);
            image1 = (ImageView) view.findViewById(R.id.spot_share_image);
            imageLayout2 = (RelativeLayout) view.findViewById(R.id.spot_share_image2);
            image2 = (ImageView) view.findViewById(R.id.spot_share_image_left);
            image3 = (ImageView) view.findViewById(R.id.spot_share_image_center);
            image4 = (ImageView) view.findViewById(R.id.spot_share_image_right);
            moreCountText = (TextView) view.findViewById(R.id.spot_image_more);
        }
    }

    /**
     * The spot preview player and the cover view that takes its taps.
     */
    private class VideoHolder extends BaseHolder {
        LandLayoutVideo videoView;
        View coverView;

        public VideoHolder(View view) {
            super(view);

            videoView = (LandLayoutVideo) view.findViewById(R.id.news_video_player);
            coverView = view.findViewById(R.id.spot_video_cover);
        }
    }

    /**
     * The picture list belongs to the holder and is shared by reference with its SpotPicAdapter.
     * bindImageGrid refills it in place rather than replacing it.
     */
    private class ImageGridHolder extends BaseHolder {
        NoScrollGridView gridView;
        SpotPicAdapter picAdapter;
        List<SpotPicData> picList;

        public ImageGridHolder(View view) {
            super(view);
            gridView = (NoScrollGridView) view.findViewById(R.id.spot_image_list);
            picList = new ArrayList<SpotPicData>();
            picAdapter = new SpotPicAdapter(context, picList);

            gridView.setAdapter(picAdapter);
        }
    }

    private class SingleImageHolder extends BaseHolder {
        ImageView image;
        TextView sizeText;

        public SingleImageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.spot_image_single);
            sizeText = (TextView) view.findViewById(R.id.spot_image_size);
        }
    }

    /**
     * Holder for text-only spots. It adds nothing to BaseHolder.
     */
    private class EmptyHolder extends BaseHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }

    /**
     * One holder type for the header, news, video and topic layouts. Each inflated view fills only
     * its own group of fields, and the rest stay null.
     */
    class NewsHolder {
        TextView titleText;
        TextView durationText;

        // 新闻列表
        ImageView coverImage;
        /**
         * Only the three-image news layout (type 2) uses these.
         */
        ImageView imageView2;
        ImageView imageView3;
        TextView labelText;
        TextView noteText;
        TextView sourceText;
        TextView viewCountText;
        TextView showTimeText;

        // 视频
        TextView subTitleText;
        /**
         * Set for types 4 and 17. Type 16 shows a static cover instead.
         */
        LandLayoutVideo videoPlayer;
        View actionView;
        LinearLayout playHintLayout;

        // 视频作者与操作栏
        ImageView userAvatar;
        /**
         * Author bar and action row shared by the three video layouts.
         */
        ImageView userVipIcon;
        TextView userNameText;
        LinearLayout likeLayout;
        ImageView likeIcon;
        TextView likeCountText;
        LinearLayout commentLayout;
        TextView commentCountText;
        ImageView shareIcon;

        // 话题
        ImageView topicCover;
        /**
         * Title used by all three topic layouts. The count fields are shared by types 13, 14 and
         * 15.
         */
        TextView topicTitleText;
        TextView topicCountText;
        TextView topicJoinText;

        // PK
        View voteBar;
        /**
         * Only the PK topic layout (type 14) sets these.
         */
        TextView leftCountText;
        TextView rightCountText;
        TextView leftOptionText;
        ImageView leftVoteIcon;
        TextView rightOptionText;
        ImageView rightVoteIcon;
        TextView voteStatusText;

        // 投票
        VoteView voteView;

        // 头部
        ImageView avatar;
        /**
         * Header-only views, filled when the type-0 layout is inflated.
         */
        ImageView vipIcon;
        ImageView widgetIcon;
        TextView nameText;
        ImageView genderIcon;
        ImageView levelIcon;
        LinearLayout actionLayout;
        TextView sendMsgButton;
        LinearLayout followButton;
        ImageView followIcon;
        TextView followText;
        ImageView arrowIcon;
        LinearLayout expandLayout;
        View expandContent;
        TextView followEntry;
        RecyclerView recommendList;
        LinearLayout authLayout;
        TextView editButton;
        TextView authButton;
        LinearLayout statsLayout;
        LinearLayout feedLayout;
        TextView feedCountText;
        LinearLayout followLayout;
        TextView followCountText;
        LinearLayout fansLayout;
        TextView fansCountText;
        TextView praiseCountText;
        RelativeLayout statsRow;
        TextView vipDescText;
        TextView descText;
        TextView ipLandText;
        ImageView detailButton;
        HorizontalScrollView fromScroll;
        LinearLayout tabLayout;

        /**
         * Parallel tab lists, created on the first header bind that has tabs and cleared on each
         * later one. refreshTabs relies on matching indexes across the three.
         */
        List<RelativeLayout> tabViews;
        List<TextView> tabTexts;
        List<View> tabMarks;
    }
}
