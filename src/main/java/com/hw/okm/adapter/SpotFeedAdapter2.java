/*
 * Binds one post and the comments under it into a single list adapter. Position 0 is always the
 * post card, and each later position shows comments[position - 1] as a section header, an empty
 * placeholder or a full comment row, chosen by the comment's tab type. Each inflated row gets one
 * ViewHolder, stored as the view's tag and reused whenever the list recycles a view of the same
 * type. The adapter sends no requests itself: follow, vote, like, delete, reward and comment-click
 * actions go to the host's Handler as Message codes, with arg1 holding a vote item position or
 * comment index. The post card is only bound after setSpot has supplied a non-null spot.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.comjia.library.vote.VoteView;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.ImagesActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.WebNoTitleActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentReplyData;
import com.hw.okm.bean.JoinVoteData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.PopupTipDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageLayoutUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.SlideAnimUtil;
import com.hw.okm.utils.SystemUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.LandLayoutVideo;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.hw.view.expandtv.ExpandTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 动态列表
 */
public class SpotFeedAdapter2 extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType. The list's recycler uses them as indices, so they
     * must stay distinct and lie in 0..getViewTypeCount()-1, here 0..3.
     */
    private static final int SPOT = 0;
    private static final int HOT_COMMENT = 1;
    private static final int COMMENT = 2;
    private static final int NOTHING = 3;

    /**
     * Used to inflate layouts, read resources and start activities. Image and video clicks cast it
     * to Activity to set the fade transition, so the host passes an Activity.
     */
    private Context context;
    /**
     * Post shown at position 0. It stays null until setSpot is called, and while it is null the
     * post row is inflated but none of its views are filled.
     */
    private SpotData spot;
    /**
     * Horizontal adapter for the recommended-user strip on the post card. A new one is made each
     * time a post row is inflated, so the getter returns the one from the latest inflation, or
     * null before row 0 has been created.
     */
    private NewsRecommendUserAdapter recommendUserAdapter;
    /**
     * Comment rows, read in place with no copy. The caller owns this list and must call
     * notifyDataSetChanged after changing it. The comment indexes sent to the handler are indexes
     * into this list, not list positions.
     */
    private List<CommentData> comments;
    /**
     * Count of comments in the first group, used only by the divider rule in getView; 0 turns that
     * rule off. Setting it does not refresh the list by itself.
     */
    private int highlightPosition;
    /**
     * Receives every user action from the rows: 402 follow toggle, 214 vote, 215 cancel vote, 111
     * reward button, and 301 to 304 for comment click, like, unlike and delete.
     */
    private Handler handler;

    /**
     * Created on the first long press and reused for every later one.
     */
    private PopupTipDialog popupDialog;

    /**
     * comments may be null; getCount then reports only the post row.
     */
    public SpotFeedAdapter2(Context context, List<CommentData> comments, Handler handler) {
        this.context = context;
        this.comments = comments;
        this.handler = handler;
    }

    /**
     * Shows the post text in a tip bubble centred above the anchor and tints the anchor until the
     * bubble is dismissed. The popup view is measured with UNSPECIFIED specs so its natural size
     * is known before it is placed. Example: an anchor at screen x=100 with width 200 and a popup
     * 80 wide gives x = 100 + 100 - 40 = 160. The popup's y is the anchor's top minus the popup
     * height, so its bottom edge touches the anchor.
     */
    private void showPopup(final View anchor, String content) {
        if (popupDialog == null) {
            popupDialog = new PopupTipDialog(context);
            popupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    anchor.setBackground(null);
                }
            });
        }
        // The text is set before measuring so that the measured width and height fit this content,
        // not the previous one.
        popupDialog.setText(content);
        // 确定尺寸
        popupDialog.getPopupView().measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = popupDialog.getPopupView().getMeasuredWidth();
        int height = popupDialog.getPopupView().getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // NO_GRAVITY makes the x and y offsets absolute screen coordinates, matching the values
        // from getLocationOnScreen.
        popupDialog.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - width / 2, location[1] - height);
        // The tint marks the pressed text while the bubble is open. The dismiss listener
        // registered above sets the background back to null.
        anchor.setBackgroundColor(context.getResources().getColor(R.color.popupBg));
    }

    /**
     * Lets the host fill the recommended-user strip, for example after a follow message.
     */
    public NewsRecommendUserAdapter getRecommendUserAdapter() {
        return recommendUserAdapter;
    }

    /**
     * Only stored. Call notifyDataSetChanged to redraw the dividers.
     */
    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }

    /**
     * notifyDataSetChanged rebinds row 0 at once with the new post data.
     */
    public void setSpot(SpotData spot) {
        this.spot = spot;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One post row plus one row per comment. Example: 5 comments give 6 rows, and a null list
        // gives 1.
        if (comments == null) {
            return 1;
        } else {
            return 1 + comments.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are found by position only, so getItem and getItemId return placeholders that
        // callers must not rely on.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the post. Otherwise the comment's tabType decides the row: 1 or 2 is a
        // section header, 3 is the empty placeholder, and any other value is a normal comment.
        // Example: the comments [tab 1, normal, tab 2, normal] give the types SPOT, HOT_COMMENT,
        // COMMENT, HOT_COMMENT, COMMENT.
        if (position == 0) {
            return SPOT;
        } else if (comments.get(position - 1).getTabType() == 1 || comments.get(position - 1).getTabType() == 2) {
            return HOT_COMMENT;
        } else if (comments.get(position - 1).getTabType() == 3) {
            return NOTHING;
        } else {
            return COMMENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct type constants, or recycled views could be handed to
        // the wrong row type.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The post card layout. It also creates its nested adapters once per inflation so that
            // later binds only refill their lists.
            if (type == SPOT) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_spot2, null);
                holder.headImage = (ImageView) convertView.findViewById(R.id.image_item_spot_head);
                holder.vipImage = (ImageView) convertView.findViewById(R.id.image_item_spot_vip);
                holder.widgetImage = (ImageView) convertView.findViewById(R.id.image_item_spot_link_news_icon);
                holder.nameText = (TextView) convertView.findViewById(R.id.text_item_spot_name);
                holder.dateText = (TextView) convertView.findViewById(R.id.text_item_spot_date);
                holder.flagImage = (ImageView) convertView.findViewById(R.id.image_item_spot_flag);
                holder.followLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_follow);
                holder.followText = (TextView) convertView.findViewById(R.id.text_item_spot_follow);
                holder.recommendArrowImage = (ImageView) convertView.findViewById(R.id.image_item_spot_tips);
                holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_recommend);
                holder.recommendShowView = convertView.findViewById(R.id.view_item_spot_show);
                TextView textClose = (TextView) convertView.findViewById(R.id.text_item_spot_close);
                holder.recommendRecycler = (RecyclerView) convertView.findViewById(R.id.recycler_item_spot);
                // Both nested RecyclerViews scroll horizontally. Each has its own LayoutManager,
                // because one manager cannot be shared between two RecyclerViews.
                LinearLayoutManager layoutManager0 = new LinearLayoutManager(context);
                layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recommendRecycler.setLayoutManager(layoutManager0);
                // Replaces the field each time a post row is inflated, so the host always gets the
                // adapter attached to the current card.
                recommendUserAdapter = new NewsRecommendUserAdapter(context, handler);
                holder.recommendRecycler.setAdapter(recommendUserAdapter);

                holder.cardBgImage = (ImageView) convertView.findViewById(R.id.image_item_spot_bg);
                holder.joinedVoteLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_vote_tips);
                holder.joinedVoteTypeText = (TextView) convertView.findViewById(R.id.text_item_spot_vote_topic);
                holder.joinedVoteItemText = (TextView) convertView.findViewById(R.id.text_item_spot_vote_item_title);
                holder.joinedTopicLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_media2);
                holder.joinedTopicBgImage = (ImageView) convertView.findViewById(R.id.image_item_spot_media2_bg);
                holder.joinedTopicTitleText = (TextView) convertView.findViewById(R.id.text_item_spot_game_title);
                holder.joinedTopicButtonLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_agree);
                holder.joinedTopicButtonText = (TextView) convertView.findViewById(R.id.text_item_spot_agree);
                holder.joinedTopicIconImage = (ImageView) convertView.findViewById(R.id.image_item_spot_fire);
                holder.contentText = (TextView) convertView.findViewById(R.id.text_item_spot_description);
                holder.singleImageLayout = (RelativeLayout) convertView.findViewById(R.id.layout_item_spot_one);
                holder.singleImage = (ImageView) convertView.findViewById(R.id.image_item_spot_one_image);
                holder.longImageTipText = (TextView) convertView.findViewById(R.id.text_item_spot_online);
                holder.multiImageLayout = (RelativeLayout) convertView.findViewById(R.id.layout_item_spot_image);
                holder.imageGrid = (GridView) convertView.findViewById(R.id.grid_item_spot_image);
                // This list belongs to the holder and is shared with SpotPicAdapter. The
                // multi-image branch clears and refills it, then notifies the adapter.
                holder.imageList = new ArrayList<>();
                holder.imageAdapter = new SpotPicAdapter(context, holder.imageList);
                holder.imageGrid.setAdapter(holder.imageAdapter);
                holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.layout_item_spot_live);
                holder.videoPlayer = (LandLayoutVideo) convertView.findViewById(R.id.video_item_spot_detail);
                holder.videoCoverView = convertView.findViewById(R.id.view_item_spot_video);
                holder.voteLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_vote);
                holder.voteTitleText = (TextView) convertView.findViewById(R.id.text_item_spot_vote_title);
                holder.voteView = (VoteView) convertView.findViewById(R.id.voteview_item_spot);
                holder.voteCountText = (TextView) convertView.findViewById(R.id.text_item_spot_vote_count);
                holder.voteTimeText = (TextView) convertView.findViewById(R.id.text_item_spot_vote_time);
                holder.voteViewCountText = (TextView) convertView.findViewById(R.id.text_item_spot_view_count);
                holder.forwardLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_link);
                holder.forwardTitleText = (TextView) convertView.findViewById(R.id.text_item_spot_link_title);
                holder.forwardImage = (ImageView) convertView.findViewById(R.id.image_item_spot_link_cover);
                holder.forwardTypeText = (TextView) convertView.findViewById(R.id.text_item_spot_link_type);
                holder.addressLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_position);
                holder.addressText = (TextView) convertView.findViewById(R.id.text_item_spot_position);
                holder.viewCountText = (TextView) convertView.findViewById(R.id.text_item_spot_browse_count);
                holder.processLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_read);
                holder.praiseHeadLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_read_head);
                holder.praiseHead1Image = (ImageView) convertView.findViewById(R.id.image_item_spot_read_head1);
                holder.praiseHead2Image = (ImageView) convertView.findViewById(R.id.image_item_spot_read_head2);
                holder.praiseHead3Image = (ImageView) convertView.findViewById(R.id.image_item_spot_read_head3);
                holder.praiseCountText = (TextView) convertView.findViewById(R.id.text_item_spot_agree_count);
                holder.answerUserLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_read_user);
                holder.answerUserImage = (ImageView) convertView.findViewById(R.id.image_item_spot_read_user);
                holder.answerUserNameText = (TextView) convertView.findViewById(R.id.text_item_spot_read_username);
                holder.clubLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_club);
                holder.clubTitleText = (TextView) convertView.findViewById(R.id.text_item_spot_club_name);
                holder.clubJoinText = (TextView) convertView.findViewById(R.id.text_item_spot_club_update);
                holder.clubUser1Image = (ImageView) convertView.findViewById(R.id.image_item_spot_club_apple);
                holder.clubUser2Image = (ImageView) convertView.findViewById(R.id.image_item_spot_club_banana);
                holder.clubUser3Image = (ImageView) convertView.findViewById(R.id.image_item_spot_club_pear);
                holder.clubMsgText = (TextView) convertView.findViewById(R.id.text_item_spot_club_message);
                holder.rewardButtonLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_call);
                holder.phoneLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_phone);
                holder.rewardLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_reward);
                holder.rewardCountText = (TextView) convertView.findViewById(R.id.text_item_spot_reward);
                holder.rewardRecycler = (RecyclerView) convertView.findViewById(R.id.recycler_item_spot_reward);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rewardRecycler.setLayoutManager(layoutManager1);
                // Reward users and topics follow the same pattern: a holder-owned list handed to
                // its adapter once and refilled on each bind.
                holder.rewardUsers = new ArrayList<>();
                holder.rewardAdapter = new RewardAdapter(context, holder.rewardUsers);
                holder.rewardRecycler.setAdapter(holder.rewardAdapter);
                holder.topicLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_spot_topic);
                holder.topicPager = (ViewPager) convertView.findViewById(R.id.viewpager_item_spot_topic);
                holder.topicList = new ArrayList<>();
                holder.topicAdapter = new TopicVpAdapter(context, holder.topicList);
                holder.topicPager.setAdapter(holder.topicAdapter);
            } else if (type == HOT_COMMENT) {
                // Section header row. Only its title view is cached.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_top, null);
                holder.tabTitleText = (TextView) convertView.findViewById(R.id.text_item_comment);
            } else if (type == COMMENT) {
                // Full comment row with avatar, text, optional image, replies preview, like and
                // delete controls.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
                holder.commentHeadImage = (ImageView) convertView.findViewById(R.id.image_item_comment_head);
                holder.commentVipImage = (ImageView) convertView.findViewById(R.id.image_item_comment_level);
                holder.commentWidgetImage = (ImageView) convertView.findViewById(R.id.image_item_comment_vip);
                holder.commentNameText = (TextView) convertView.findViewById(R.id.text_item_comment_user_name);
                holder.commentContentText = (ExpandTextView) convertView.findViewById(R.id.text_item_comment_content);
                holder.commentImage = (ImageView) convertView.findViewById(R.id.image_item_comment_images);
                holder.commentTimeText = (TextView) convertView.findViewById(R.id.text_item_comment_tips);
                holder.commentReplyCountText = (TextView) convertView.findViewById(R.id.text_item_comment_child_reply);
                holder.commentDeleteText = (TextView) convertView.findViewById(R.id.text_item_comment_delete);
                holder.commentAgreeLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_comment_reply);
                holder.commentAgreeImage = (ImageView) convertView.findViewById(R.id.image_item_comment_reply);
                holder.commentAgreeCountText = (TextView) convertView.findViewById(R.id.text_item_comment_child_reply_num);
                holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_comment_child);
                holder.reply1Text = (TextView) convertView.findViewById(R.id.text_item_comment_child_reply1);
                holder.reply2Text = (TextView) convertView.findViewById(R.id.text_item_comment_child_reply2);
                holder.moreReplyText = (TextView) convertView.findViewById(R.id.text_item_comment_child_reply3);
                holder.dividerView = convertView.findViewById(R.id.view_item_detail_line);
            } else if (type == NOTHING) {
                // Placeholder row for tabType 3. It has no views to bind, so its holder stays
                // empty.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_empty, null);
            }
            // The holder is stored as the tag so a recycled convertView, which the list only
            // returns for the same view type, skips all findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Everything below for the post needs spot and its user. While spot is null the inflated
        // card is returned unfilled.
        if (type == SPOT && spot != null) {
            // 加载头像
            GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(), holder.headImage);
            ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(), holder.vipImage);
            ImageViewUtil.loadImageOrGone(context, spot.getUser().getWidget(), holder.widgetImage);
            ImageViewUtil.loadImageOrHide(context, spot.getUser().getCardBg(), holder.cardBgImage);
            holder.nameText.setText(spot.getUser().getName());
            // 发表日期、IP属地
            // 判断IP属地是否为空
            if (TextHelper.isBlank(spot.getIpLand())) {
                holder.dateText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()));
            } else {
                holder.dateText.setText(String.format(context.getString(R.string.dm_show_reply_address), spot.getIpLand(), DateUtils.formatTimeAgo(spot.getCreateTime())));
            }

            // The pretty flag is checked first, so a post that is both pretty and pinned shows
            // only the selected tag.
            if (spot.getPretty() == 1) {
                //精华贴
                holder.flagImage.setVisibility(View.VISIBLE);
                holder.flagImage.setImageResource(R.mipmap.selected_tag2);
            } else if (spot.isIstop()) {
                //置顶贴
                holder.flagImage.setVisibility(View.VISIBLE);
                holder.flagImage.setImageResource(R.mipmap.roof_tag2);
            } else {
                holder.flagImage.setVisibility(View.GONE);
            }

            // The follow control appears only when the post author's uid differs from the current
            // session user's uid, so authors never see it on their own posts.
            if (spot.getUser().getUid() != UserSession.getUserInfo().getUid()) {
                holder.followLayout.setVisibility(View.VISIBLE);
                // 关注按钮显示时修改父布局右边距
                if (holder.followLayout != null) {
                    RelativeLayout layout = (RelativeLayout) holder.followLayout.getParent();
                    LinearLayout.LayoutParams paramsLayout = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    paramsLayout.setMargins(0, 0, DensityUtils.dpToPx(context, 12), 0);
                    layout.setLayoutParams(paramsLayout);
                }

                if (spot.isFollow()) {
                    holder.followText.setBackgroundResource(R.mipmap.followed_item_button);
                    holder.followText.setText("已关注");
                    holder.followText.setTextColor(context.getResources().getColor(R.color.auxiliaryTwo));
                } else {
                    holder.followText.setBackgroundResource(R.mipmap.not_followed_item_button);
                    holder.followText.setText("+ 关注");
                    holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                }
                // Login is required. The handler is told with code 402, and the button flips at
                // once based on spot.isFollow() as it was before the click. Following expands the
                // recommended-user panel and shows its arrow, and unfollowing collapses it. This
                // listener does not change spot, so the next click reads the same isFollow()
                // unless spot is updated or replaced through setSpot.
                holder.followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isLoggedIn()) {
                            UserSession.startLogin(context);
                            return;
                        }
                        handler.sendEmptyMessage(402);
                        if (spot.isFollow()) {
                            SlideAnimUtil.collapseWithView(holder.recommendLayout, holder.recommendShowView, handler);
                            holder.followText.setBackgroundResource(R.mipmap.not_followed_item_button);
                            holder.followText.setText("+ 关注");
                            holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                            holder.recommendArrowImage.setVisibility(View.GONE);
                        } else {
                            SlideAnimUtil.expandWithView(holder.recommendLayout, holder.recommendShowView);
                            holder.followText.setBackgroundResource(R.mipmap.followed_item_button);
                            holder.followText.setText("已关注");
                            holder.followText.setTextColor(context.getResources().getColor(R.color.auxiliaryTwo));
                            holder.recommendArrowImage.setVisibility(View.VISIBLE);
                            holder.recommendArrowImage.setImageResource(R.mipmap.arrow_right3);
                        }
                    }
                });
                // Toggles the recommended-user panel from its current visibility and swaps the
                // arrow icon to match the new state.
                holder.recommendArrowImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.recommendLayout.getVisibility() == View.VISIBLE) {
                            SlideAnimUtil.collapseWithView(holder.recommendLayout, holder.recommendShowView, handler);
                            holder.recommendArrowImage.setImageResource(R.mipmap.arrow_down3);
                        } else {
                            SlideAnimUtil.expandWithView(holder.recommendLayout, holder.recommendShowView);
                            holder.recommendArrowImage.setImageResource(R.mipmap.arrow_right3);
                        }
                    }
                });
            } else {
                // Hidden for the author's own post. The recommend panel listeners are then not
                // attached.
                holder.followLayout.setVisibility(View.GONE);
            }

            // 已参与的投票/PK
            if (spot.getJoinedVote() != null) {
                final JoinVoteData joinedVote = spot.getJoinedVote();
                if (!TextHelper.isBlank(joinedVote.getVoteItemTitle())) {
                    holder.joinedVoteLayout.setVisibility(View.VISIBLE);
                    if (joinedVote.getVoteType() == 1) {
                        holder.joinedVoteTypeText.setBackgroundResource(R.mipmap.supported_icon);
                        holder.joinedVoteTypeText.setText("支持了");
                    } else {
                        holder.joinedVoteTypeText.setBackgroundResource(R.mipmap.polled_icon);
                        holder.joinedVoteTypeText.setText("投票给了");
                    }
                    holder.joinedVoteItemText.setText(joinedVote.getVoteItemTitle());
                } else {
                    holder.joinedVoteLayout.setVisibility(View.GONE);
                }

                // The topic card is hidden when the host is TopicDetailActivity. In every other
                // host it links to the topic's detail screen.
                if (context instanceof TopicDetailActivity) {
                    holder.joinedTopicLayout.setVisibility(View.GONE);
                } else {
                    holder.joinedTopicLayout.setVisibility(View.VISIBLE);
                    if (joinedVote.getVoteType() == 1) {
                        holder.joinedTopicBgImage.setImageResource(R.mipmap.topic_pk_bg);
                        holder.joinedTopicButtonText.setTextColor(context.getResources().getColor(R.color.topicPkColor));
                        holder.joinedTopicButtonText.setText("去PK");
                        holder.joinedTopicIconImage.setImageResource(R.mipmap.icon_topic_pk);
                    } else {
                        holder.joinedTopicBgImage.setImageResource(R.mipmap.topic_poll_bg);
                        holder.joinedTopicButtonText.setTextColor(context.getResources().getColor(R.color.topicPollColor));
                        holder.joinedTopicButtonText.setText("去投票");
                        holder.joinedTopicIconImage.setImageResource(R.mipmap.icon_topic_vote);
                    }
                    holder.joinedTopicTitleText.setText(joinedVote.getVoteTitle());
                    holder.joinedTopicButtonLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(TopicDetailActivity.createSkipIntent(context, joinedVote.getTopicId(), false));
                        }
                    });
                }
            } else {
                holder.joinedVoteLayout.setVisibility(View.GONE);
                holder.joinedTopicLayout.setVisibility(View.GONE);
            }

            // The post body text is built by CommentTextHelper, which receives the whole spot.
            CommentTextHelper.bindSpotContent(context, holder.contentText, spot);

            // The progress block is shown only when process is above 0. A positive answerTime
            // shows the answering user and takes priority over the praise avatars. Otherwise a
            // non-empty praise list shows up to three avatars: 1 shows the first, 2 the first two,
            // and 3 or more the first three, any extra entries being ignored. Example: 5 praise
            // entries fill heads 1 to 3 from indices 0 to 2.
            if (spot.getProcess() > 0) {
                holder.processLayout.setVisibility(View.VISIBLE);
                if (spot.getAnswerTime() > 0) {
                    // 显示回答用户
                    holder.praiseHeadLayout.setVisibility(View.GONE);
                    holder.answerUserLayout.setVisibility(View.VISIBLE);
                    // spot.getAnswerUser() must be non-null whenever answerTime is positive.
                    GlideImageUtils.loadUrlImageWithOptions(context, spot.getAnswerUser().getIcon(), holder.answerUserImage);
                    holder.answerUserNameText.setText(spot.getAnswerUser().getName());
                } else if (spot.getPraiseList() != null && spot.getPraiseList().size() > 0) {
                    // 显示点赞用户头像
                    holder.praiseHeadLayout.setVisibility(View.VISIBLE);
                    holder.answerUserLayout.setVisibility(View.GONE);
                    if (spot.getPraiseList().size() == 1) {
                        holder.praiseHead2Image.setVisibility(View.GONE);
                        holder.praiseHead3Image.setVisibility(View.GONE);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseHead1Image);
                    } else if (spot.getPraiseList().size() == 2) {
                        holder.praiseHead2Image.setVisibility(View.VISIBLE);
                        holder.praiseHead3Image.setVisibility(View.GONE);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseHead1Image);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), holder.praiseHead2Image);
                    } else {
                        holder.praiseHead2Image.setVisibility(View.VISIBLE);
                        holder.praiseHead3Image.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), holder.praiseHead1Image);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), holder.praiseHead2Image);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(2), holder.praiseHead3Image);
                    }
                    // The count text uses upCount from the post, not the size of the praise list.
                    holder.praiseCountText.setText(String.format(context.getString(R.string.dm_spot_read_good_count), spot.getUpCount()));
                }

                // Opens a fixed web page in the title-less web activity, whichever sub-layout is
                // showing.
                holder.processLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.community.example/activity/helpXL/#/"));
                    }
                });
            }

            // Club card. The button label shows 进入 ('enter') when the user has joined and 加入
            // ('join') when not. Member avatars fill up to three slots, and empty slots get the
            // default head icon. Example: two members load slots 1 and 2 and put the default icon
            // in slot 3.
            if (spot.getClub() != null) {
                holder.clubLayout.setVisibility(View.VISIBLE);
                ClubData club = spot.getClub();
                holder.clubTitleText.setText(club.getTitle());

                if (club.isJoin()) {
                    holder.clubJoinText.setText("进入");
                } else {
                    holder.clubJoinText.setText("加入");
                }

                if (club.getUserList() != null && club.getUserList().size() > 0) {
                    if (club.getUserList().size() == 1) {
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubUser1Image);
                        holder.clubUser2Image.setImageResource(R.mipmap.userhead_icon);
                        holder.clubUser3Image.setImageResource(R.mipmap.userhead_icon);
                    } else if (club.getUserList().size() == 2) {
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubUser1Image);
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), holder.clubUser2Image);
                        holder.clubUser3Image.setImageResource(R.mipmap.userhead_icon);
                    } else {
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), holder.clubUser1Image);
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), holder.clubUser2Image);
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(2).getIcon(), holder.clubUser3Image);
                    }
                } else {
                    holder.clubUser1Image.setImageResource(R.mipmap.userhead_icon);
                    holder.clubUser2Image.setImageResource(R.mipmap.userhead_icon);
                    holder.clubUser3Image.setImageResource(R.mipmap.userhead_icon);
                }

                // The clubMsgHidden preference turns off the club message line.
                if (OkmApplication.getPreferences().getBoolean(PrefKeys.clubMsgHidden)) {
                    holder.clubMsgText.setVisibility(View.GONE);
                } else {
                    holder.clubMsgText.setVisibility(View.VISIBLE);
                    holder.clubMsgText.setText(club.getClubMsg());
                }
                // The join button opens the club detail with the join flag set to true. A tap
                // elsewhere on the card opens the same club without that flag.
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
            }

            // 长按弹出内容提示
            holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopup(v, spot.getContent());
                    return true;
                }
            });

            // 视频
            if (spot.getVideo() != null) {
                holder.videoLayout.setVisibility(View.VISIBLE);
                // coverSize is expected as 'width*height'. indexOf > 0 requires at least one
                // character before the '*'. split uses '[*]' because a bare '*' is a regex
                // quantifier. Example: '1280*720' gives the landscape 227x128dp box, and
                // '720*1280' gives the portrait 175x263dp box. A square cover falls into the
                // portrait branch because the test is strictly greater. A non-numeric part makes
                // parseInt throw NumberFormatException.
                if (!TextHelper.isBlank(spot.getVideo().getCoverSize()) && spot.getVideo().getCoverSize().indexOf("*") > 0) {
                    String[] coverSize = spot.getVideo().getCoverSize().split("[*]");
                    int width = Integer.parseInt(coverSize[0]);
                    int height = Integer.parseInt(coverSize[1]);
                    // The player and the transparent cover view above it get the same size, so the
                    // tap area matches the video.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.videoPlayer.getLayoutParams();
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.videoCoverView.getLayoutParams();
                    // 根据封面宽高比改变大小
                    if (width > height) {
                        params.width = DensityUtils.dpToPx(context, 227);
                        params.height = DensityUtils.dpToPx(context, 128);
                        params2.width = DensityUtils.dpToPx(context, 227);
                        params2.height = DensityUtils.dpToPx(context, 128);
                    } else {
                        params.width = DensityUtils.dpToPx(context, 175);
                        params.height = DensityUtils.dpToPx(context, 263);
                        params2.width = DensityUtils.dpToPx(context, 175);
                        params2.height = DensityUtils.dpToPx(context, 263);
                    }
                    holder.videoPlayer.setLayoutParams(params);
                    holder.videoCoverView.setLayoutParams(params2);
                }

                // A fresh thumbnail ImageView on each bind carries the cover image into the player
                // builder. With a blank cover URL it stays empty.
                ImageView imageView = new ImageView(context);
                //设置ImageView缩放属性
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //加载封面图
                if (!TextHelper.isBlank(spot.getVideo().getCoverUrl())) {
                    GlideImageUtils.loadImage(context, spot.getVideo().getCoverUrl(), imageView);
                }

                // The player loops inline without rotation or full-screen locking, and ignores
                // touch gestures because taps are handled by the cover view. Once prepared, mute
                // is switched on in the shared GSYVideoManager instance.
                new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setReleaseWhenLossAudio(false)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(false)
                        .setIsTouchWiget(false)
                        .setLooping(true)
                        .setNeedLockFull(false)
                        .setThumbImageView(imageView)
                        .setUrl(spot.getVideo().getVideoUrl())
                        .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                            }
                        }) //视频回调
                        .build(holder.videoPlayer);
                holder.videoPlayer.initState();
                //点击进入视频详情
                holder.videoCoverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.videoPlayer.setHidePlay(true);
                        context.startActivity(VideoDetailActivity.intentFor(context, spot));
                        ((Activity) context).overridePendingTransition(R.anim.dm_fade_in, R.anim.dm_fade_out);
                    }
                });
            } else if (spot.getVote() != null) {
                // A LinkedHashMap keeps the items in server order, so VoteView child i matches
                // getVoteItem().get(i), which the voted-item loop below depends on. Items with the
                // same title overwrite one another's count while keeping the first one's position.
                holder.voteLayout.setVisibility(View.VISIBLE);
                holder.voteTitleText.setText(spot.getVote().getVoteTitle());

                LinkedHashMap<String, Integer> voteMap = new LinkedHashMap<>();
                for (VoteItemData item : spot.getVote().getVoteItem()) {
                    voteMap.put(item.getItemTitle(), item.getItemCount());
                }
                holder.voteView.initVote(voteMap);
                holder.voteView.setAnimationRate(600);

                // Times are compared in seconds: now = currentTimeMillis / 1000 against startTime
                // and endTime. Example: with start 900 and end 1100, now 850 is 'not started', now
                // 1100 is still in progress because the end check uses <=, and now 1101 is ended.
                if (System.currentTimeMillis() / 1000 < spot.getVote().getStartTime()) {
                    // 未开始
                    holder.voteTimeText.setText("未开始");
                    holder.voteView.setVoteListener(null);
                } else if (System.currentTimeMillis() / 1000 <= spot.getVote().getEndTime()) {
                    // 进行中
                    int votedIndex = -1;
                    for (int i = 0; i < spot.getVote().getVoteItem().size(); i++) {
                        if (spot.getVote().getVoteItem().get(i).isVote()) {
                            if (spot.getVote().isAnim()) {
                                spot.getVote().setAnim(false);
                                holder.voteView.notifyUpdateChildren(holder.voteView.getChildAt(i), true, true);
                            } else {
                                holder.voteView.notifyUpdateChildren(holder.voteView.getChildAt(i), true, false);
                            }
                            votedIndex = i;
                            break;
                        }
                    }
                    // Shows a countdown to endTime between the words 还有 ('still') and 结束 ('ends').
                    holder.voteTimeText.setText("还有" + DateUtils.formatCountdown(spot.getVote().getEndTime()) + "结束");

                    // Copied into a final variable so the anonymous listener can read it. -1 means
                    // the user has not voted.
                    final int finalVotedIndex = votedIndex;
                    holder.voteView.setVoteListener(new com.comjia.library.vote.VoteListener() {
                        @Override
                        public boolean onItemClick(final View voteView, final int position, boolean result) {
                            // A click on a different item, or one the view reports as selected,
                            // goes to the vote path. A repeat click on the already-voted item with
                            // result false goes to the cancel path. The vote path first checks the
                            // post status: any value other than 1 shows the vote-ended tip. A
                            // first vote sends code 214 with arg1 = position straight away, while
                            // changing an existing vote asks for confirmation first. In both cases
                            // the anim flag is set so the next bind animates the new choice.
                            if (result || finalVotedIndex != position) {
                                //已投票或选择的非当前项投票
                                if (spot.getStatus() != 1) {
                                    TipDialog.make(context, R.string.dm_show_vote_end, 0).show();
                                    return true;
                                }
                                // 判断是否已经投票了
                                if (finalVotedIndex != -1) {
                                    // 弹出框
                                    final CustomDialog dialog = new CustomDialog(context);
                                    dialog.setTitle("是否更改投票？");
                                    dialog.setLeftButton("取消", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setRightButton("确定", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //点击了确定
                                            dialog.dismiss();
                                            spot.getVote().setAnim(true);
                                            Message message = new Message();
                                            message.arg1 = position;
                                            message.what = 214;
                                            handler.sendMessage(message);
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    //直接投票
                                    spot.getVote().setAnim(true);
                                    Message message = new Message();
                                    message.arg1 = position;
                                    message.what = 214;
                                    handler.sendMessage(message);
                                }
                            } else {
                                //重复点击弹窗提示取消
                                final CustomDialog dialog = new CustomDialog(context);
                                dialog.setTitle("是否取消投票？");
                                dialog.setLeftButton("取消", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setRightButton("确定", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //点击了确定
                                        dialog.dismiss();
                                        holder.voteView.e();
                                        holder.voteView.notifyUpdateChildren(voteView, false, true);
                                        Message message = new Message();
                                        message.arg1 = position;
                                        message.what = 215;
                                        handler.sendMessage(message);
                                    }
                                });
                                dialog.show();
                            }
                            // Always consumes the click, so VoteView's own handling of the tap
                            // goes no further.
                            return true;
                        }
                    });
                } else {
                    // 已结束
                    holder.voteView.b();
                    holder.voteTimeText.setText("已结束");
                    holder.voteView.setVoteListener(null);
                }
                // The total vote count and the view count come from the spot data.
                holder.voteCountText.setText(String.format(context.getString(R.string.dm_small_vote_count), spot.getVote().getVoteCount()));
                holder.voteViewCountText.setText(String.format(context.getString(R.string.dm_show_view_count), spot.getVcStr()));
            } else if (spot.getForward() != null) {
                // The forwarded item shows a mention-style title and a rounded cover. Feed type 11
                // labels it 文章 ('article'), and any other value labels it 身边 ('nearby'). A tap
                // opens the forwarded news by its id and type.
                holder.forwardLayout.setVisibility(View.VISIBLE);
                CommentTextHelper.bindMentionText(context, holder.forwardTitleText, spot.getForward().getUid(), spot.getForward().getUserName(), spot.getForward().getTitle());
                GlideImageUtils.loadRoundedImage(context, spot.getForward().getImage(), holder.forwardImage, 4);
                if (spot.getFeedType() == 11) {
                    holder.forwardTypeText.setText("文章");
                } else {
                    holder.forwardTypeText.setText("身边");
                }

                holder.forwardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, spot.getForward().getNewsId(), spot.getForward().getNewsType()));
                    }
                });
            } else if (spot.getImgs() != null && spot.getImgs().size() > 0) {
                // One image uses a single view sized from its size string. A long image loads the
                // small URL and shows the long-image tip, and any other image loads the full URL
                // with the tip hidden. Two or more images use the grid: the column count is set
                // from the image count, the holder list is refilled and the grid's adapter is
                // notified. A tap opens the image viewer at the tapped index.
                if (spot.getImgs().size() == 1) {
                    holder.singleImageLayout.setVisibility(View.VISIBLE);
                    holder.singleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(ImagesActivity.newDataIntent(context, 0, spot.getImgs(), false));
                            ((Activity) context).overridePendingTransition(R.anim.dm_fade_in, R.anim.dm_fade_out);
                        }
                    });
                    ImageLayoutUtils.setImageViewSize(context, holder.singleImage, spot.getImgs().get(0).getSize());
                    if (ImageUtils.isLongImageSize(spot.getImgs().get(0).getSize())) {
                        GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getSmallUrl(), holder.singleImage, 5);
                        holder.longImageTipText.setVisibility(View.VISIBLE);
                        holder.longImageTipText.setText(R.string.dm_show_image_out);
                    } else {
                        GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getUrl(), holder.singleImage, 5);
                        holder.longImageTipText.setVisibility(View.GONE);
                    }
                } else {
                    holder.multiImageLayout.setVisibility(View.VISIBLE);
                    ImageLayoutUtils.setGridColumns(context, holder.imageGrid, spot.getImgs().size());
                    holder.imageList.clear();
                    holder.imageList.addAll(spot.getImgs());
                    holder.imageAdapter.notifyDataSetChanged();

                    holder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            context.startActivity(ImagesActivity.newDataIntent(context, position, spot.getImgs(), false));
                            ((Activity) context).overridePendingTransition(R.anim.dm_fade_in, R.anim.dm_fade_out);
                        }
                    });
                }
            }
            // The address row is shown only when the post has a non-blank address.
            if (TextHelper.isBlank(spot.getAddr())) {
                holder.addressLayout.setVisibility(View.GONE);
            } else {
                holder.addressLayout.setVisibility(View.VISIBLE);
                holder.addressText.setText(spot.getAddr());

                holder.addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // The view count is shown on every post, using the preformatted count string.
            holder.viewCountText.setText(String.format(context.getString(R.string.dm_small_view_count), spot.getVcStr()));

            // The reward strip is filled only when rewardCount is positive. The holder list is
            // refilled from the post's reward users before the adapter is notified.
            if (spot.getRewardCount() > 0) {
                holder.rewardLayout.setVisibility(View.VISIBLE);
                holder.rewardUsers.clear();
                holder.rewardUsers.addAll(spot.getRewardUser());
                holder.rewardAdapter.notifyDataSetChanged();
                holder.rewardCountText.setText(String.format(context.getString(R.string.dm_show_reward), spot.getRewardCount()));
            }

            // The topic pager is hidden for a null or empty topic list and otherwise refilled from
            // the post.
            if (spot.getTopics() == null || spot.getTopics().size() == 0) {
                holder.topicLayout.setVisibility(View.GONE);
            } else {
                holder.topicLayout.setVisibility(View.VISIBLE);
                holder.topicList.clear();
                holder.topicList.addAll(spot.getTopics());
                holder.topicAdapter.notifyDataSetChanged();
            }

            // With a phone number present, the reward button gets a 15dp right margin to make room
            // for the phone button. A tap on the phone button dials a 'tel:' URI built from the
            // number.
            if (!TextHelper.isBlank(spot.getMobile())) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rewardButtonLayout.getLayoutParams();
                params.setMargins(0, 0, DensityUtils.dpToPx(context, 15), 0);
                holder.rewardButtonLayout.setLayoutParams(params);
                holder.phoneLayout.setVisibility(View.VISIBLE);
                holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemUtils.dialPhone(context, "tel:" + spot.getMobile());
                    }
                });
            }

            //头像监听
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(UserActivity.newIntent(context, spot.getUser().getUid()));
                }
            });

            // The reward button sends code 111 without arguments. The host works out which post it
            // belongs to from its own state.
            holder.rewardButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(111);
                }
            });
        } else if (type == HOT_COMMENT) {
            // tabType 1 titles the section 里友热评 ('hot comments'), and the other header type, 2,
            // titles it 全部评论 ('all comments').
            if (comments.get(position - 1).getTabType() == 1) {
                holder.tabTitleText.setText("里友热评");
            } else {
                holder.tabTitleText.setText("全部评论");
            }
        } else if (type == COMMENT) {
            // Each comment message uses this index into comments, not the list position. Example:
            // list position 4 is comment index 3.
            final int commentIndex = position - 1;
            final CommentData comment = comments.get(commentIndex);
            GlideImageUtils.loadUrlImageWithOptions(context, comment.getUser().getIcon(), holder.commentHeadImage);
            ImageViewUtil.setLevelIcon(context, comment.getUser().getVip(), holder.commentVipImage);
            ImageViewUtil.loadImageOrGone(context, comment.getUser().getWidget(), holder.commentWidgetImage);
            holder.commentNameText.setText(comment.getUser().getName());
            CommentTextHelper.bindComment(context, holder.commentContentText, comment, 120);

            // getImgs() here is a single image object, not a list. When present, the view is sized
            // from it and a tap opens it full screen.
            if (comment.getImgs() == null) {
                holder.commentImage.setVisibility(View.GONE);
            } else {
                holder.commentImage.setVisibility(View.VISIBLE);
                ImageLayoutUtils.setImageViewSize(context, holder.commentImage, comment.getImgs().getSize());
                GlideImageUtils.loadRoundedImage(context, comment.getImgs().getUrl(), holder.commentImage, 5);
                holder.commentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(ImageActivity.newIntentForUrl(context, comment.getImgs().getUrl()));
                        ((Activity) context).overridePendingTransition(R.anim.dm_fade_in, R.anim.dm_fade_out);
                    }
                });
            }

            // Four time formats are chosen by two tests: whether the comment has replies (comment
            // or reply wording) and whether an IP location is present. The reply-count label is
            // shown only when replyCount is non-zero.
            if (comment.getReplyCount() == 0) {
                if (TextHelper.isBlank(comment.getIpLand())) {
                    holder.commentTimeText.setText(String.format(context.getString(R.string.dm_show_comment_date), DateUtils.formatTimeAgo(comment.getCreateTime())));
                } else {
                    holder.commentTimeText.setText(String.format(context.getString(R.string.dm_show_comment_address), comment.getIpLand(), DateUtils.formatTimeAgo(comment.getCreateTime())));
                }
                holder.commentReplyCountText.setVisibility(View.GONE);
            } else {
                if (TextHelper.isBlank(comment.getIpLand())) {
                    holder.commentTimeText.setText(String.format(context.getString(R.string.dm_show_reply_date), DateUtils.formatTimeAgo(comment.getCreateTime())));
                } else {
                    holder.commentTimeText.setText(String.format(context.getString(R.string.dm_show_reply_address), comment.getIpLand(), DateUtils.formatTimeAgo(comment.getCreateTime())));
                }
                holder.commentReplyCountText.setVisibility(View.VISIBLE);
                holder.commentReplyCountText.setText(comment.getReplyCount() + "回复");
            }

            // Only the icon and the selected state follow the liked flag. The count's visibility
            // is set separately below.
            if (comment.isAgree()) {
                holder.commentAgreeImage.setImageResource(R.mipmap.liked_small_icon);
                holder.commentAgreeCountText.setSelected(true);
            } else {
                holder.commentAgreeImage.setImageResource(R.mipmap.like_s_icon);
                holder.commentAgreeCountText.setSelected(false);
            }

            if (comment.getAgreeCount() == 0) {
                holder.commentAgreeCountText.setVisibility(View.GONE);
            } else {
                holder.commentAgreeCountText.setVisibility(View.VISIBLE);
                // Counts above 999 show '999+'. A count of 0 hides the text.
                holder.commentAgreeCountText.setText(comment.getAgreeCount() > 999 ? "999+" : comment.getAgreeCount() + "");
            }

            // Preview of up to two replies. 1 or 2 replies show each one. 3 or more show only the
            // first, plus a 'more' line that uses the comment's total replyCount rather than the
            // preview list size. Example: 3 previews with replyCount 12 show one reply and a
            // 'more' line built from 12.
            if (comment.getReplys() == null || comment.getReplys().size() == 0) {
                holder.replyLayout.setVisibility(View.GONE);
            } else {
                holder.replyLayout.setVisibility(View.VISIBLE);
                if (comment.getReplys().size() == 1) {
                    holder.reply1Text.setVisibility(View.VISIBLE);
                    holder.reply2Text.setVisibility(View.GONE);
                    holder.moreReplyText.setVisibility(View.GONE);
                    CommentReplyData reply1 = comment.getReplys().get(0);
                    CommentTextHelper.bindReplyComment(context, holder.reply1Text, reply1);
                } else if (comment.getReplys().size() == 2) {
                    holder.reply1Text.setVisibility(View.VISIBLE);
                    holder.reply2Text.setVisibility(View.VISIBLE);
                    holder.moreReplyText.setVisibility(View.GONE);
                    CommentReplyData reply1 = comment.getReplys().get(0);
                    CommentTextHelper.bindReplyComment(context, holder.reply1Text, reply1);
                    CommentReplyData reply2 = comment.getReplys().get(1);
                    CommentTextHelper.bindReplyComment(context, holder.reply2Text, reply2);
                } else {
                    holder.reply1Text.setVisibility(View.VISIBLE);
                    holder.reply2Text.setVisibility(View.GONE);
                    holder.moreReplyText.setVisibility(View.VISIBLE);
                    CommentReplyData reply = comment.getReplys().get(0);
                    CommentTextHelper.bindReplyComment(context, holder.reply1Text, reply);
                    holder.moreReplyText.setText(String.format(context.getString(R.string.dm_show_more_reply), comment.getReplyCount()));
                }
            }

            // 分组末尾和列表末尾的评论不显示分割线
            if ((highlightPosition != 0 && commentIndex == highlightPosition - 1) || commentIndex == getCount() - 2) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // The delete action is shown only on the current user's own comments and sends code
            // 304 with the comment index.
            if (comment.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                holder.commentDeleteText.setVisibility(View.VISIBLE);
                holder.commentDeleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = handler.obtainMessage();
                        msg.what = 304;
                        msg.arg1 = commentIndex;
                        handler.sendMessage(msg);
                    }
                });
            } else {
                holder.commentDeleteText.setVisibility(View.GONE);
            }

            // Login is required. The row updates at once from the stored state while the handler
            // gets 303 (unlike) or 302 (like) with the comment index. The comment object is not
            // changed here, so the new count is the stored count minus or plus one. Example:
            // unliking a comment with 1 like shows empty text. Liking one with 999 likes shows
            // '999+'.
            holder.commentAgreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    Message msg = handler.obtainMessage();
                    if (comment.isAgree()) {
                        holder.commentAgreeImage.setImageResource(R.mipmap.like_s_icon);
                        holder.commentAgreeCountText.setText(comment.getAgreeCount() - 1 > 0 ? (comment.getAgreeCount() - 1) + "" : "");
                        holder.commentAgreeCountText.setSelected(false);
                        msg.what = 303;
                    } else {
                        holder.commentAgreeImage.setImageResource(R.mipmap.liked_small_icon);
                        holder.commentAgreeImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dm_agree_anim));
                        holder.commentAgreeCountText.setText(comment.getAgreeCount() + 1 > 999 ? "999+" : (comment.getAgreeCount() + 1) + "");
                        holder.commentAgreeCountText.setVisibility(View.VISIBLE);
                        holder.commentAgreeCountText.setSelected(true);
                        msg.what = 302;
                    }
                    msg.arg1 = commentIndex;
                    handler.sendMessage(msg);
                }
            });
            holder.commentHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(UserActivity.newIntent(context, comment.getUser().getUid()));
                }
            });
            // A tap anywhere on the row sends code 301 with the comment index.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = 301;
                    msg.arg1 = commentIndex;
                    handler.sendMessage(msg);
                }
            });
        }
        return convertView;
    }

    /**
     * One holder class serves all row types. Only the fields for the inflated layout are assigned,
     * and the others stay null, so a holder must only be bound as the type it was created for.
     */
    class ViewHolder {
        ImageView headImage;
        ImageView vipImage;
        ImageView widgetImage;
        TextView nameText;
        TextView dateText;
        ImageView flagImage;
        LinearLayout followLayout;
        TextView followText;
        ImageView recommendArrowImage;
        LinearLayout recommendLayout;
        View recommendShowView;
        RecyclerView recommendRecycler;
        ImageView cardBgImage;

        /**
         * Tip line for the vote or PK the post author took part in.
         */
        LinearLayout joinedVoteLayout;
        TextView joinedVoteTypeText;
        TextView joinedVoteItemText;

        /**
         * Topic card for that vote, with its background, title and call-to-action button.
         */
        LinearLayout joinedTopicLayout;
        ImageView joinedTopicBgImage;
        TextView joinedTopicTitleText;

        LinearLayout joinedTopicButtonLayout;
        TextView joinedTopicButtonText;
        ImageView joinedTopicIconImage;

        TextView contentText;
        RelativeLayout singleImageLayout;
        ImageView singleImage;
        TextView longImageTipText;

        /**
         * The grid and its holder-owned image list, refilled on each bind of a multi-image post.
         */
        RelativeLayout multiImageLayout;
        GridView imageGrid;
        SpotPicAdapter imageAdapter;
        List<SpotPicData> imageList;

        RelativeLayout videoLayout;
        LandLayoutVideo videoPlayer;
        View videoCoverView;

        LinearLayout voteLayout;
        TextView voteTitleText;
        VoteView voteView;
        TextView voteCountText;
        TextView voteTimeText;
        TextView voteViewCountText;

        LinearLayout forwardLayout;
        TextView forwardTitleText;
        ImageView forwardImage;
        TextView forwardTypeText;

        LinearLayout addressLayout;
        TextView addressText;
        TextView viewCountText;

        /**
         * Progress block, showing either the answering user or up to three praise avatars with the
         * praise count.
         */
        LinearLayout processLayout;
        LinearLayout praiseHeadLayout;
        ImageView praiseHead1Image;
        ImageView praiseHead2Image;
        ImageView praiseHead3Image;
        TextView praiseCountText;
        LinearLayout answerUserLayout;
        ImageView answerUserImage;
        TextView answerUserNameText;

        LinearLayout clubLayout;
        TextView clubTitleText;
        TextView clubJoinText;
        ImageView clubUser1Image;
        ImageView clubUser2Image;
        ImageView clubUser3Image;
        TextView clubMsgText;

        /**
         * Reward button, phone button and the reward strip with its own list and adapter.
         */
        LinearLayout rewardButtonLayout;
        LinearLayout phoneLayout;
        LinearLayout rewardLayout;
        TextView rewardCountText;
        RecyclerView rewardRecycler;
        List<UserData> rewardUsers;
        RewardAdapter rewardAdapter;

        LinearLayout topicLayout;
        ViewPager topicPager;
        TopicVpAdapter topicAdapter;
        List<TopicData> topicList;

        /**
         * Title of a HOT_COMMENT header row. It is the only field set for that type.
         */
        TextView tabTitleText;

        /**
         * Fields of a COMMENT row.
         */
        ImageView commentHeadImage;
        ImageView commentVipImage;
        ImageView commentWidgetImage;
        TextView commentNameText;
        ExpandTextView commentContentText;
        ImageView commentImage;
        TextView commentTimeText;
        TextView commentReplyCountText;
        TextView commentDeleteText;
        LinearLayout commentAgreeLayout;
        ImageView commentAgreeImage;
        TextView commentAgreeCountText;
        LinearLayout replyLayout;
        TextView reply1Text;
        TextView reply2Text;
        TextView moreReplyText;
        View dividerView;
    }
}
