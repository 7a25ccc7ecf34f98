/*
 * Binds a mixed ListView of heading rows, separator rows and full comment rows, choosing the kind
 * from each CommentData's tab type. Comment rows show the author, text, optional image, time, like
 * state, reply count and up to two reply previews. User actions are not carried out here. Clicks
 * on a row, the like area or the delete button post a Message to the Handler given at
 * construction, with what set to 301 (reply), 302 (like), 303 (unlike) or 304 (delete) and arg1
 * set to the row position. The handler's owner must map that position back to this same list.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentReplyData;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageLayoutUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.view.expandtv.ExpandTextView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. Positions sent in messages index into this same list, so the
     * owner must change it and call notifyDataSetChanged together.
     */
    private List<CommentData> comments;
    /**
     * Receives every user action from comment rows, so it must be non-null before any comment row
     * is clicked.
     */
    private Handler handler;
    /**
     * Index of the row whose divider is hidden. The default of 0 means no split, because getView
     * ignores a value of 0.
     */
    private int splitPosition;

    public CommentAdapter(Context context, List<CommentData> comments, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.comments = comments;
    }

    /**
     * Does not refresh the list itself; the new value applies only to rows bound afterwards.
     */
    public void setSplitPosition(int position) {
        this.splitPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItemViewType and getView read the list directly, so
        // they are only called for positions below this count.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the distinct values getItemViewType returns (0, 1 and 2), so that ListView
        // keeps a separate recycling pool for each layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Tab types 1 and 2 are heading rows (type 0) and tab type 3 is a separator (type 2). Any
        // other tab type, e.g. 0 or 5, is a normal comment (type 1).
        if (comments.get(position).getTabType() == 1
                || comments.get(position).getTabType() == 2) {
            return 0;
        }
        if (comments.get(position).getTabType() == 3) {
            return 2;
        }
        return 1;
    }

    /**
     * Caches the child views of one inflated row so they are looked up once. Which fields are
     * filled depends on the row type, and separator rows keep an empty holder.
     */
    private class ViewHolder {

        // 热评/全部评论
        TextView hotTitleText;

        // 普通评论
        ImageView avatar, vipIcon, widgetIcon;
        TextView nameText, timeText, replyCountText, deleteButton;
        ExpandTextView contentText;
        ImageView imageView;
        LinearLayout likeLayout;
        ImageView likeIcon;
        TextView likeCountText;

        // 回复评论
        LinearLayout replyLayout;
        TextView firstReplyText, secondReplyText, moreRepliesText;
        View divider;
    }

    /**
     * Inflates and caches views only for a new row, then rebinds every field and listener on each
     * call, because recycled views still carry the previous row's values.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        int type = getItemViewType(position);

        // A recycled view comes from the pool of the same view type, so its tag holds a holder
        // filled for this type.
        if (view == null) {
            viewHolder = new ViewHolder();

            if (type == 0) {
                // 热评/全部评论标题
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_title, null);
                viewHolder.hotTitleText = view.findViewById(R.id.hotTitleText);
            } else if (type == 1) {
                // 普通评论
                view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
                viewHolder.avatar = view.findViewById(R.id.avatar);
                viewHolder.vipIcon = view.findViewById(R.id.vipIcon);
                viewHolder.widgetIcon = view.findViewById(R.id.widgetIcon);
                viewHolder.nameText = view.findViewById(R.id.nameText);
                viewHolder.contentText = view.findViewById(R.id.contentText);
                viewHolder.imageView = view.findViewById(R.id.imageView);
                viewHolder.timeText = view.findViewById(R.id.timeText);
                viewHolder.replyCountText = view.findViewById(R.id.replyCountText);
                viewHolder.deleteButton = view.findViewById(R.id.deleteButton);
                viewHolder.likeLayout = view.findViewById(R.id.likeLayout);
                viewHolder.likeIcon = view.findViewById(R.id.likeIcon);
                viewHolder.likeCountText = view.findViewById(R.id.likeCountText);
                viewHolder.divider = view.findViewById(R.id.divider);
                viewHolder.replyLayout = view.findViewById(R.id.replyLayout);
                viewHolder.firstReplyText = view.findViewById(R.id.firstReplyText);
                viewHolder.secondReplyText = view.findViewById(R.id.secondReplyText);
                viewHolder.moreRepliesText = view.findViewById(R.id.moreRepliesText);
            } else if (type == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_separator, null);
            }

            // The tag is set for every type, including separators, so the cast in the else branch
            // always finds a holder.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Copied to a final local so the anonymous click listeners can capture it.
        final ViewHolder holder = viewHolder;
        // Tab type 1 gets the hot-comments heading; tab type 2 falls to the else branch and gets
        // the all-comments heading.
        if (type == 0) {
            // 热评/全部评论标题
            if (comments.get(position).getTabType() == 1) {
                holder.hotTitleText.setText("里友热评");
            } else {
                holder.hotTitleText.setText("全部评论");
            }
        } else if (type == 1) {
            // 普通评论

            final CommentData comment = comments.get(position);
            // The author object must be non-null for every normal comment, because its icon, level
            // and widget fill the row header.
            GlideImageUtils.loadUrlImageWithOptions(context, comment.getUser().getIcon(), holder.avatar);
            ImageViewUtil.setLevelIcon(context, comment.getUser().getVip(), holder.vipIcon);
            ImageViewUtil.loadImageOrGone(context, comment.getUser().getWidget(), holder.widgetIcon);
            holder.nameText.setText(comment.getUser().getName());

            CommentTextHelper.bindComment(context, holder.contentText, comment, 120);

            // Visibility is set in both branches because a recycled row may still show the image
            // of an earlier comment.
            if (comment.getImgs() == null) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                // The view is sized from the image's size value before the load starts.
                ImageLayoutUtils.setImageViewSize(context, holder.imageView, comment.getImgs().getSize());
                GlideImageUtils.loadRoundedImageWithRadius(context, comment.getImgs().getUrl(), holder.imageView, 5);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast to Activity requires the adapter's context to be an Activity.
                        // The zoom animations replace the default transition when the image viewer
                        // opens.
                        context.startActivity(ImageActivity.newIntentForUrl(context, comment.getImgs().getUrl()));
                        ((Activity) context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                    }
                });
            }

            // Chooses among four time formats. The reply variants are used when replyCount is not
            // 0, and the IP-location variants when ipLand is not blank. For example, replyCount 3
            // with a blank ipLand uses text_reply_time_simple with only the relative time.
            if (comment.getReplyCount() == 0) {
                if (TextHelper.isBlank(comment.getIpLand())) {
                    holder.timeText.setText(String.format(context.getString(R.string.text_comment_time_simple), DateUtils.formatTimeAgo(comment.getCreateTime())));
                } else {
                    holder.timeText.setText(String.format(context.getString(R.string.text_comment_time), comment.getIpLand(), DateUtils.formatTimeAgo(comment.getCreateTime())));
                }
                holder.replyCountText.setVisibility(View.GONE);
            } else {
                if (TextHelper.isBlank(comment.getIpLand())) {
                    holder.timeText.setText(String.format(context.getString(R.string.text_reply_time_simple), DateUtils.formatTimeAgo(comment.getCreateTime())));
                } else {
                    holder.timeText.setText(String.format(context.getString(R.string.text_reply_time), comment.getIpLand(), DateUtils.formatTimeAgo(comment.getCreateTime())));
                }
                holder.replyCountText.setVisibility(View.VISIBLE);
                // A replyCount of 12 shows "12回复".
                holder.replyCountText.setText(comment.getReplyCount() + "回复");
            }

            // Both branches set the icon and the count text's selected state, so a recycled row
            // never keeps the previous comment's like state.
            if (comment.isAgree()) {
                holder.likeIcon.setImageResource(R.drawable.ic_smile_face_red);
                holder.likeCountText.setSelected(true);
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_smile_face_gray);
                holder.likeCountText.setSelected(false);
            }

            // A count of 0 hides the number, and counts above 999 are capped: 1500 shows "999+"
            // and 42 shows "42".
            if (comment.getAgreeCount() == 0) {
                holder.likeCountText.setVisibility(View.GONE);
            } else {
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.likeCountText.setText(comment.getAgreeCount() > 999 ? "999+" : (comment.getAgreeCount() + ""));
            }

            // A null or empty reply list hides the whole reply block.
            if (comment.getReplys() == null || comment.getReplys().size() == 0) {
                holder.replyLayout.setVisibility(View.GONE);
            } else {
                holder.replyLayout.setVisibility(View.VISIBLE);
                // Branches on the size of the loaded reply list. A size of 1 shows one preview, 2
                // shows two, and 3 or more shows only the first plus a "more" line.
                if (comment.getReplys().size() == 1) {
                    // 只有一个回复
                    holder.firstReplyText.setVisibility(View.VISIBLE);
                    holder.secondReplyText.setVisibility(View.GONE);
                    holder.moreRepliesText.setVisibility(View.GONE);
                    final CommentReplyData reply = comment.getReplys().get(0);
                    CommentTextHelper.bindReplyComment(context, holder.firstReplyText, reply);
                } else if (comment.getReplys().size() == 2) {
                    // 有两个回复
                    holder.firstReplyText.setVisibility(View.VISIBLE);
                    holder.secondReplyText.setVisibility(View.VISIBLE);
                    holder.moreRepliesText.setVisibility(View.GONE);
                    final CommentReplyData reply1 = comment.getReplys().get(0);
                    CommentTextHelper.bindReplyComment(context, holder.firstReplyText, reply1);
                    final CommentReplyData reply2 = comment.getReplys().get(1);
                    CommentTextHelper.bindReplyComment(context, holder.secondReplyText, reply2);
                } else {
                    // 有多余两个回复
                    holder.firstReplyText.setVisibility(View.VISIBLE);
                    holder.secondReplyText.setVisibility(View.GONE);
                    holder.moreRepliesText.setVisibility(View.VISIBLE);
                    final CommentReplyData reply = comment.getReplys().get(0);
                    CommentTextHelper.bindReplyComment(context, holder.firstReplyText, reply);
                    // The "more" line uses the total replyCount, not the list size. A list of 3
                    // with replyCount 25 shows the first reply and a line formatted with 25.
                    holder.moreRepliesText.setText(String.format(context.getString(R.string.text_more_reply), comment.getReplyCount()));
                }

            }

            // With splitPosition 5, row 5 and the last row have no divider; with splitPosition 0
            // only the last row loses it.
            if ((splitPosition != 0 && position == splitPosition) || position == getCount() - 1) {
                // 如果是最后一个item或者是分隔位置的item，隐藏分割线
                holder.divider.setVisibility(View.GONE);
            } else {
                // 显示分割线
                holder.divider.setVisibility(View.VISIBLE);
            }

            // 删除自己的评论
            if (comment.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                // The delete button appears only when the author's uid equals the session user's
                // uid, which requires the session user info to be non-null here.
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured when the row was bound. If the list
                        // changes without a rebind, the message can point to a different comment.
                        if (position < 0) {
                            return;
                        }
                        // 通知handler删除评论
                        Message message = handler.obtainMessage();
                        // 304 asks the handler to delete the comment at arg1.
                        message.what = 304;
                        message.arg1 = position;
                        handler.sendMessage(message);
                    }
                });
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }

            // Set on every bind so the listener captures this row's comment and holder, not those
            // of the comment a recycled view showed before.
            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to login and no message is sent.
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    // 点赞
                    Message message = handler.obtainMessage();
                    // The row's views are updated at once from the current comment values, but the
                    // CommentData fields are not changed here. The next bind shows whatever the
                    // data holds by then.
                    if (comment.isAgree()) {
                        // 取消点赞
                        holder.likeIcon.setImageResource(R.drawable.ic_smile_face_gray);
                        // Unliking shows the count minus one, or empty text when that reaches 0: 1
                        // becomes "" and 8 becomes "7". 303 marks the unlike.
                        holder.likeCountText.setText(comment.getAgreeCount() - 1 > 0 ? ((comment.getAgreeCount() - 1) + "") : "");
                        holder.likeCountText.setSelected(false);
                        message.what = 303;
                    } else {
                        // 点赞
                        holder.likeIcon.setImageResource(R.drawable.ic_smile_face_red);
                        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.like_scale_anim);
                        holder.likeIcon.startAnimation(scaleAnim);
                        // Liking shows the count plus one with the same 999 cap, so 999 becomes
                        // "999+". It also makes the count visible in case it was hidden at 0. 302
                        // marks the like.
                        holder.likeCountText.setText((comment.getAgreeCount() + 1) > 999 ? "999+" : ((comment.getAgreeCount() + 1) + ""));
                        holder.likeCountText.setVisibility(View.VISIBLE);
                        holder.likeCountText.setSelected(true);
                        message.what = 302;
                    }
                    // Like and unlike both carry the row position in arg1.
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });

            // 点击头像，去用户个人主页
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the author's profile by uid.
                    context.startActivity(UserActivity.newIntent(context, comment.getUser().getUid()));
                }
            });

            // 整个条目
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 回复评论
                    Message message = handler.obtainMessage();
                    // 301 asks the handler to start a reply to the comment at arg1.
                    message.what = 301;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });

        }

        // Separator rows return the inflated layout with no data bound.
        return view;

    }

}
