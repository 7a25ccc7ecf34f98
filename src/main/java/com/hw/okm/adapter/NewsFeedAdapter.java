/*
 * Builds a ListView that mixes news articles, user feed posts and ad slots in one scrolling list.
 * getItemViewType picks one of 34 row kinds, either from the ad placed at a position or from the
 * news item's type fields. getView then inflates or reuses the layout for that kind and binds it:
 * feed posts go through bindFeedItem or bindShareCard, and every other kind goes through one large
 * branch on ItemViewHolder. Ads sit at fixed adapter positions, so toDataPosition and
 * toListPosition convert between adapter positions and newsList indices. Taps such as like,
 * follow, menu or an ad's more button update the views at once and post a Message to the host
 * Handler, with a code in what and an index in arg1. Rows share the mode flags, the hot-words tab,
 * the playing video's orientation helper and a static banner-click flag.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.comjia.library.vote.VoteView;
import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.AdDetailActivity;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.ImagesActivity;
import com.hw.okm.activity.LiRankActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.NewsHotActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.NewsVideoActivity;
import com.hw.okm.activity.SearchRankActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.VideoLocalActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.activity.WebNoTitleActivity;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.HotNewsWordData;
import com.hw.okm.bean.JoinVoteData;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.fragment.VideoFragment;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.AdRows;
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
import com.hw.okm.wxapi.WXEntryActivity;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.view.expandtv.ExpandTextView;
import com.hw.view.view.NoScrollGridView;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewsFeedAdapter extends BaseAdapter {
    /**
     * Used for inflating, resources and starting activities. Several paths cast it to Activity
     * (transitions, orientation) or test it against particular screens, so those features work
     * only when it is the hosting Activity.
     */
    Context context;
    /**
     * Receives every Message posted by row taps. arg1 holds a newsList index for news and feed
     * rows, but an adList index for the ad more buttons (code 158). The one-argument constructor
     * leaves it null, and only the read-mark path in news-row clicks checks for that.
     */
    Handler handler;
    /**
     * When set, binding a live card (type 24) writes status 1 into the item's live object itself,
     * so the change stays on the data after the row scrolls away.
     */
    private boolean forceLiveStatus;
    /**
     * Chooses the alternate live-card layout when a type-24 view is inflated, and a plain title
     * without the icon span for type-20 rows.
     */
    private boolean compactMode;
    /**
     * Switches live-type news (15 and 26) from the live card to the one-picture layouts and
     * replaces tags and view counts with live-status text. While it is set, those rows read
     * getLive() without a null check.
     */
    private boolean liveMode;
    /**
     * Adds dark colours to the video rows (types 4, 17 and 33) and picks the dark like icon. The
     * light look comes from the layouts themselves.
     */
    private boolean darkMode;
    /**
     * 0 selects the first hot-words tab and 1 the second. It starts at 0 and changes only in the
     * tab listeners of type-27 rows.
     */
    private int selectedTab;
    /**
     * Held by reference and never copied. Indices into it are data indices, which differ from
     * adapter positions once ads are placed before them.
     */
    private List<NewsData> newsList;
    /**
     * Each AdData carries its own adapter position. getItemViewType and getView match ads by exact
     * position, and toListPosition needs the list in ascending position order.
     */
    private List<AdData> adList;
    /**
     * When not blank, the first match in titles of types 1, 23, 2, 3 and 5 is coloured, and feed
     * post content is bound through the keyword-aware text helper.
     */
    private String keyword;

    /**
     * Leaves handler, newsList and adList null. getItemViewType reads newsList without a null
     * check, so a list must be set before any non-ad row is bound.
     */
    public NewsFeedAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list and handler as given. Later edits to the list show up after the next
     * notifyDataSetChanged.
     */
    public NewsFeedAdapter(Context context, List<NewsData> list, Handler handler) {
        this.context = context;
        newsList = list;
        this.handler = handler;
    }

    public NewsFeedAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The count and every position mapping read this list, so the caller must notify the adapter
     * after replacing it.
     */
    public void setAdList(List<AdData> adList) {
        this.adList = adList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * compactMode affects only views inflated after this call, because the live layout is chosen
     * only when convertView is null.
     */
    public void setDisplayModes(boolean compactMode, boolean forceLiveStatus) {
        this.compactMode = compactMode;
        this.forceLiveStatus = forceLiveStatus;
    }

    public void setNewsList(List<NewsData> newsList) {
        this.newsList = newsList;
    }

    public void setLimitHidden(boolean limitHidden) {
    }

    /**
     * This changes getItemViewType for types 15 and 26, so the list has to be refreshed for rows
     * already on screen to switch layout.
     */
    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    /**
     * The row count is the news items plus every ad whose position is below the news count plus
     * the ads placed before it. Example: 5 news items with ads at 2 and 5 give 7 in either order
     * (2 < 5 + 0, 5 < 5 + 1).
     */
    @Override
    public int getCount() {
        int listCount = 0;
        if (newsList != null && newsList.size() > 0) {
            listCount += newsList.size();
        }
        // AdRows receives the news count computed just above, so news must be counted before ads.
        if (adList != null && adList.size() > 0) {
            listCount += AdRows.countShown(adList, listCount);
        }
        return listCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so an item's id changes when rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every value getItemViewType returns must lie in 0 to 33, because ListView keeps one
        // recycle bin per type index. This includes a nonzero showType that is passed through
        // unchanged.
        return 34;
    }

    @Override
    public int getItemViewType(int position) {
        // Ads are matched on exact adapter position before any news lookup, so an ad slot always
        // wins over the news item that would otherwise fall there.
        if (adList != null && adList.size() > 0) {
            for (AdData adData : adList) {
                if (adData.getPosition() == position) {
                    // An ad whose native express view is already present always gets type 18,
                    // whatever its adType.
                    if (adData.getNativeExpressADView() == null) {
                        // adType 2, 3, 4 and 5 map to the static ad layouts 14, 15, 16 and 17. An
                        // ad with any other adType and no express view returns nothing here, and
                        // the loop goes on to the news lookup.
                        if (adData.getAdType() == 2) {
                            return 14;
                        } else if (adData.getAdType() == 3) {
                            return 15;
                        } else if (adData.getAdType() == 4) {
                            return 16;
                        } else if (adData.getAdType() == 5) {
                            return 17;
                        }
                    } else {
                        return 18;
                    }
                }
            }
        }
        // From here the row is a news item. position2 must be a valid index into newsList.
        int position2 = toDataPosition(position);
        // The news-type checks run in this fixed order, and the first match decides. Types that
        // share a layout, such as 18 and 24 for row 25, differ only in how getView labels and
        // links them.
        if (newsList.get(position2).getNewsType() == 10) {
            return 19;
        } else if (newsList.get(position2).getNewsType() == 18 || newsList.get(position2).getNewsType() == 24) {
            return 25;
        } else if (newsList.get(position2).getNewsType() == 19) {
            return 26;
        } else if (newsList.get(position2).getNewsType() == 20) {
            return 27;
        } else if (newsList.get(position2).getNewsType() == 22) {
            return 28;
        } else if (newsList.get(position2).getNewsType() == 23) {
            return 29;
        } else if (newsList.get(position2).getNewsType() == 25) {
            return 30;
        } else if (newsList.get(position2).getNewsType() == 8) {
            return 6;
        } else if (newsList.get(position2).getNewsType() == 27) {
            return 32;
        } else if (newsList.get(position2).getNewsType() == 4 && newsList.get(position2).getFeed() != null) {
            if (newsList.get(position2).getFeed().getVideo() != null) {
                return 10;
            } else if (newsList.get(position2).getFeed().getFeedType() == 6) {
                return 11;
            } else if (newsList.get(position2).getFeed().getVote() != null) {
                return 12;
            } else if (newsList.get(position2).getFeed().getFeedType() == 11 || newsList.get(position2).getFeed().getFeedType() == 12) {
                return 13;
            } else if (newsList.get(position2).getFeed().getImgs() != null && newsList.get(position2).getFeed().getImgs().size() > 0) {
                // One image gives the single-image row (8) and two or more give the grid (9). A
                // post with none of the above media is the plain post row (7).
                if (newsList.get(position2).getFeed().getImgs().size() == 1) {
                    return 8;
                }
                return 9;
            }
            return 7;
        } else if (newsList.get(position2).getNewsType() == 9) {
            return 20;
        } else if (newsList.get(position2).getNewsType() == 12) {
            return 21;
        } else if (newsList.get(position2).getNewsType() == 13) {
            return 22;
        } else if (newsList.get(position2).getNewsType() == 15 || newsList.get(position2).getNewsType() == 26) {
            // In liveMode, a live item whose title is wider than AppConfig.TITLE_LENGTH_LIMIT, as
            // measured by countChineseWidth, takes layout 23 instead of 1. Outside liveMode, live
            // items use the live card (24).
            if (liveMode) {
                if (!TextHelper.isBlank(newsList.get(position2).getTitle()) && TextHelper.countChineseWidth(newsList.get(position2).getTitle()) > AppConfig.TITLE_LENGTH_LIMIT) {
                    return 23;
                }
                return 1;
            }
            return 24;
        } else if (newsList.get(position2).getShowType() == 1 && !TextHelper.isBlank(newsList.get(position2).getTitle()) && TextHelper.countChineseWidth(newsList.get(position2).getTitle()) > AppConfig.TITLE_LENGTH_LIMIT) {
            return 23;
        } else if (newsList.get(position2).getShowType() != 1 && newsList.get(position2).getModelType() == 15) {
            return 31;
        } else if (newsList.get(position2).getShowType() != 0) {
            return newsList.get(position2).getShowType();
        }
        // showType 0 falls back to the one-picture row.
        return 1;
    }

    // Maps an adapter position to an index in newsList by skipping the ad slots before it.
    private int toDataPosition(int position) {
        int position2 = position;
        if (adList != null && adList.size() > 0) {
            int num = 0;
            for (AdData adData : adList) {
                // Strict less-than, because an ad sitting exactly at this position is the row
                // itself rather than one before it. Example: ads at 2 and 5, position 6 gives 6 −
                // 2 = 4; position 3 gives 3 − 1 = 2.
                if (adData.getPosition() < position) {
                    num++;
                }
            }
            position2 -= num;
        }
        return position2;
    }

    // Maps an index in newsList back to an adapter position by inserting the ad slots.
    private int toListPosition(int position) {
        int position2 = position;
        if (adList != null && adList.size() > 0) {
            for (AdData adData : adList) {
                // Each ad at or before the running value pushes it one further, so adList must be
                // in ascending position order. Example: ads [2, 5] and index 4 give 5 after ad 2,
                // then 6 because ad 5 is now ≤ 5. With the list ordered [5, 2], the same index
                // would give 5.
                if (adData.getPosition() <= position2) {
                    position2++;
                }
            }
        }
        return position2;
    }

    /**
     * Creates or reuses the row for feed posts without media (type 7). position is already a
     * newsList index. The holder kept in the view's tag is what the else branch reads back when
     * ListView hands the view in again for the same type.
     */
    private View getEmptyView(int position, View convertView) {
        EmptyViewHolder holder;
        if (convertView == null) {
            // Inflating with a null root drops the layout root's own LayoutParams. ListView
            // supplies default ones when it adds the row.
            convertView = LayoutInflater.from(context).inflate(2131558677, null);
            holder = new EmptyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EmptyViewHolder) convertView.getTag();
        }
        // EmptyViewHolder matches none of the media branches in bindFeedItem, so only the common
        // post parts are bound.
        bindFeedItem(position, holder);
        return convertView;
    }

    /**
     * Binds a feed post that forwards a news item (type 13): header, follow panel, menu, content,
     * praise, club, hot comment, counters, the forwarded card and all tap listeners. position is a
     * newsList index, and every Message sent here carries it in arg1. Unlike bindFeedItem, the
     * reply, like, comment and item taps first require status 1 and otherwise show a tip dialog.
     */
    private void bindShareCard(final int position, final ShareCardViewHolder holder) {
        // getFeed() is non-null for this row because getItemViewType returns type 13 only from
        // inside the feed branch.
        final SpotData data = newsList.get(position).getFeed();
        GlideImageUtils.loadUrlImageWithOptions(context, data.getUser().getIcon(), holder.avatar);
        ImageViewUtil.setLevelIcon(context, data.getUser().getVip(), holder.vipBadge);
        ImageViewUtil.loadImageOrGone(context, data.getUser().getWidget(), holder.widgetIcon);
        ImageViewUtil.loadImageOrHide(context, data.getUser().getCardBg(), holder.cardBgImage);
        holder.nickname.setText(data.getUser().getName());
        // Without a VIP description the time text stands alone. Otherwise the description follows
        // it after a middle dot.
        if (TextHelper.isBlank(data.getUser().getVipDesc())) {
            holder.timeText.setText(DateUtils.formatTimeAgo(data.getCreateTime()));
        } else {
            holder.timeText.setText(DateUtils.formatTimeAgo(data.getCreateTime()) + "·" + data.getUser().getVipDesc());
        }
        // The follow area shows once the user has interacted with it on this item
        // (followRecommendType not 0), or when the author is someone else who is not yet followed.
        // After a follow tap the area therefore stays visible on rebind, even though the author is
        // now followed.
        if (data.getFollowRecommendType() != 0 || (data.getUser().getUid() != UserSession.getUserInfo().getUid() && !data.isFollow())) {
            holder.followArea.setVisibility(View.VISIBLE);
            holder.followArea.setClickable(true);
            // For a followed author, followRecommendType 1 means the recommend panel was left open
            // and 2 that it was closed. The arrow icon reflects which.
            if (data.isFollow()) {
                holder.followText.setBackgroundResource(2131231602);
                holder.followText.setText("已关注");
                holder.followText.setTextColor(context.getResources().getColor(2131100059));
                holder.followArrow.setVisibility(View.VISIBLE);
                if (data.getFollowRecommendType() == 1) {
                    holder.recommendArea.setVisibility(View.VISIBLE);
                    // The recommended users come from the item itself, so each row shows its own
                    // set in the holder's own horizontal list.
                    holder.recommendAdapter.setUsers(data.getFollowRecommendUsers(), -2);
                    holder.recommendAdapter.notifyDataSetChanged();
                    holder.followArrow.setImageResource(2131232011);
                } else if (data.getFollowRecommendType() == 2) {
                    holder.recommendArea.setVisibility(View.GONE);
                    holder.followArrow.setImageResource(2131232010);
                }
            } else {
                // Not followed: the panel is hidden and the button shows the follow prompt in the
                // master colour, with no arrow.
                holder.recommendArea.setVisibility(View.GONE);
                holder.followText.setBackgroundResource(2131231601);
                holder.followText.setText("+ 关注");
                holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                holder.followArrow.setVisibility(View.GONE);
            }
            holder.followArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    // The area stays unclickable until the row is bound again, so a fast second
                    // tap cannot send a second 203 for the same toggle.
                    holder.followArea.setClickable(false);
                    // Message 203 carries the newsList index. The views below change at once
                    // without waiting for the handler.
                    Message msg = handler.obtainMessage();
                    msg.arg1 = position;
                    msg.what = 203;
                    handler.sendMessage(msg);
                    // This reads the follow flag as it was before the tap, because the listener
                    // never changes it. The old state decides which way the views flip: unfollow
                    // collapses the panel, follow opens it.
                    if (data.isFollow()) {
                        SlideAnimUtil.collapseWithView(holder.recommendArea, holder.recommendBottomView, handler);
                        holder.followText.setBackgroundResource(2131231601);
                        holder.followText.setText("+ 关注");
                        holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                        holder.followArrow.setVisibility(View.GONE);
                        // Storing 2 or 1 on the item makes the next rebind show the panel closed
                        // or open, as it was left here.
                        data.setFollowRecommendType(2);
                        return;
                    }
                    SlideAnimUtil.expandWithView(holder.recommendArea, holder.recommendBottomView);
                    holder.followText.setBackgroundResource(2131231602);
                    holder.followText.setText("已关注");
                    holder.followText.setTextColor(context.getResources().getColor(2131100059));
                    holder.followArrow.setVisibility(View.VISIBLE);
                    holder.followArrow.setImageResource(2131232011);
                    data.setFollowRecommendType(1);
                }
            });
            holder.followArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A visibility of 0 is View.VISIBLE, so an open panel is collapsed and marked
                    // 2, and a closed one is expanded and marked 1.
                    if (holder.recommendArea.getVisibility() == 0) {
                        SlideAnimUtil.collapseWithView(holder.recommendArea, holder.recommendBottomView, handler);
                        holder.followArrow.setImageResource(2131232010);
                        data.setFollowRecommendType(2);
                        return;
                    }
                    SlideAnimUtil.expandWithView(holder.recommendArea, holder.recommendBottomView);
                    holder.followArrow.setImageResource(2131232011);
                    data.setFollowRecommendType(1);
                }
            });
            // Opens the follow list screen from the panel's more link.
            holder.recommendMoreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(FollowActivity.newIntent(context));
                }
            });
        } else {
            holder.followArea.setVisibility(View.GONE);
            holder.recommendArea.setVisibility(View.GONE);
        }
        holder.menuIcon.setVisibility(View.VISIBLE);
        // The author's own posts get one menu icon and message 810; other people's posts get
        // another icon and message 205. Both carry the newsList index.
        if (data.getUser().getUid() == UserSession.getUserInfo().getUid()) {
            holder.menuIcon.setImageResource(2131232279);
        } else {
            holder.menuIcon.setImageResource(2131232302);
        }
        holder.menuIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner check is repeated at tap time against the current session, so logging
                // in or out after the row was bound changes which message is sent.
                if (data.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                    Message msg = handler.obtainMessage();
                    msg.what = 810;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                    return;
                }
                Message msg2 = handler.obtainMessage();
                msg2.what = 205;
                msg2.arg1 = position;
                handler.sendMessage(msg2);
            }
        });
        // The helper receives the whole post and the current keyword, so search results can mark
        // the match inside the content.
        CommentTextHelper.bindSpotWithKeyword(context, holder.contentText, data, keyword);
        // The praise area needs process > 0 and either an answer time or a non-empty praise list.
        // Example: process 1, answerTime 0 and two praise URLs show the praise row with two
        // avatars.
        if (data.getProcess() <= 0 || (data.getAnswerTime() <= 0 && (data.getPraiseList() == null || data.getPraiseList().size() <= 0))) {
            holder.praiseArea.setVisibility(View.GONE);
        } else {
            holder.praiseArea.setVisibility(View.VISIBLE);
            // An answer takes precedence over the praise row: with answerTime > 0 only the
            // answering user's avatar and name are shown.
            if (data.getAnswerTime() > 0) {
                holder.praiseRowArea.setVisibility(View.GONE);
                holder.answerArea.setVisibility(View.VISIBLE);
                GlideImageUtils.loadUrlImageWithOptions(context, data.getAnswerUser().getIcon(), holder.answerAvatar);
                holder.answerName.setText(data.getAnswerUser().getName());
            } else if (data.getPraiseList() != null && data.getPraiseList().size() > 0) {
                holder.praiseRowArea.setVisibility(View.VISIBLE);
                holder.answerArea.setVisibility(View.GONE);
                // At most three avatars: the first one, two or three URLs fill the slots, and any
                // further URLs are not shown.
                if (data.getPraiseList().size() == 1) {
                    holder.praiseAvatar2.setVisibility(View.GONE);
                    holder.praiseAvatar3.setVisibility(View.GONE);
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(0), holder.praiseAvatar1);
                } else if (data.getPraiseList().size() == 2) {
                    holder.praiseAvatar2.setVisibility(View.VISIBLE);
                    holder.praiseAvatar3.setVisibility(View.GONE);
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(0), holder.praiseAvatar1);
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(1), holder.praiseAvatar2);
                } else {
                    holder.praiseAvatar2.setVisibility(View.VISIBLE);
                    holder.praiseAvatar3.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(0), holder.praiseAvatar1);
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(1), holder.praiseAvatar2);
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(2), holder.praiseAvatar3);
                }
                // The string resource is a format with one integer, filled with upCount. The like
                // tap below rewrites it with upCount ± 1.
                holder.praiseCountText.setText(String.format(context.getString(2131887383), new Object[]{Integer.valueOf(data.getUpCount())}));
            }
            // The praise area opens the same fixed web page for every post.
            holder.praiseArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.feed-app.example/activity/helpXL/#/"));
                }
            });
        }
        // Each missing member slot in a club gets the placeholder image, so a recycled view never
        // shows another club's faces.
        if (data.getClub() != null) {
            holder.clubArea.setVisibility(View.VISIBLE);
            final ClubData clubData = data.getClub();
            holder.clubTitle.setText(clubData.getTitle());
            if (clubData.isJoin()) {
                holder.clubJoinText.setText("进入");
            } else {
                holder.clubJoinText.setText("加入");
            }
            if (clubData.getUserList() == null || clubData.getUserList().size() <= 0) {
                holder.clubAvatar1.setImageResource(2131231890);
                holder.clubAvatar2.setImageResource(2131231890);
                holder.clubAvatar3.setImageResource(2131231890);
            } else if (clubData.getUserList().size() == 1) {
                GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                holder.clubAvatar2.setImageResource(2131231890);
                holder.clubAvatar3.setImageResource(2131231890);
            } else if (clubData.getUserList().size() == 2) {
                GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(1).getIcon(), holder.clubAvatar2);
                holder.clubAvatar3.setImageResource(2131231890);
            } else {
                GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(1).getIcon(), holder.clubAvatar2);
                GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(2).getIcon(), holder.clubAvatar3);
            }
            // A stored preference hides the club message on every post row at once.
            if (OkmApplication.getPreferences().getBoolean(PrefKeys.clubMsgHidden)) {
                holder.clubMsgText.setVisibility(View.GONE);
            } else {
                holder.clubMsgText.setVisibility(View.VISIBLE);
                holder.clubMsgText.setText(clubData.getClubMsg());
            }
            // The join text opens the club screen with the join flag set. A tap elsewhere in the
            // club area opens it without.
            holder.clubJoinText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(ClubDetailActivity.newIntentWithJoin(context, clubData.getClubId(), true));
                }
            });
            holder.clubArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(ClubDetailActivity.newIntent(context, clubData.getClubId()));
                }
            });
        } else {
            holder.clubArea.setVisibility(View.GONE);
        }
        // The hot comment section appears only when the post carries a comment object.
        if (data.getComment() != null) {
            holder.commentArea.setVisibility(View.VISIBLE);
            final CommentData commentData = data.getComment();
            GlideImageUtils.loadUrlImageWithOptions(context, commentData.getUser().getIcon(), holder.commentAvatar);
            ImageViewUtil.setLevelIcon(context, commentData.getUser().getVip(), holder.commentVip);
            holder.commentName.setText(commentData.getUser().getName());
            CommentTextHelper.bindComment(context, holder.commentText, commentData, 86);
            holder.commentTimeText.setText(DateUtils.formatTimeAgo(commentData.getCreateTime()));
            if (commentData.isAgree()) {
                holder.commentLikeIcon.setImageResource(2131232301);
                holder.commentLikeCount.setSelected(true);
            } else {
                holder.commentLikeIcon.setImageResource(2131232298);
                holder.commentLikeCount.setSelected(false);
            }
            // Zero agrees hides the counter, and any count above 999 is shown as 999+.
            if (commentData.getAgreeCount() == 0) {
                holder.commentLikeCount.setVisibility(View.GONE);
            } else {
                holder.commentLikeCount.setVisibility(View.VISIBLE);
                holder.commentLikeCount.setText(commentData.getAgreeCount() > 999 ? "999+" : "" + commentData.getAgreeCount());
            }
            // Tapping the comment's like changes the views first and then sends 303 to withdraw or
            // 302 to agree, with the newsList index.
            holder.commentLikeArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    Message msg = handler.obtainMessage();
                    // The bound count is used as is. Example: 999 agreed becomes 1000 and shows
                    // 999+; 1 withdrawn becomes 0 and shows empty text.
                    if (commentData.isAgree()) {
                        holder.commentLikeIcon.setImageResource(2131232298);
                        holder.commentLikeCount.setText(commentData.getAgreeCount() - 1 > 0 ? "" + (commentData.getAgreeCount() - 1) : "");
                        holder.commentLikeCount.setSelected(false);
                        msg.what = 303;
                    } else {
                        holder.commentLikeIcon.setImageResource(2131232301);
                        holder.commentLikeIcon.startAnimation(AnimationUtils.loadAnimation(context, 2130772042));
                        holder.commentLikeCount.setText(commentData.getAgreeCount() + 1 > 999 ? "999+" : "" + (commentData.getAgreeCount() + 1));
                        holder.commentLikeCount.setVisibility(View.VISIBLE);
                        holder.commentLikeCount.setSelected(true);
                        msg.what = 302;
                    }
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });
        } else {
            holder.commentArea.setVisibility(View.GONE);
        }
        // Zero counts show a word placeholder instead of the digit 0.
        holder.likeCount.setText(data.getUpCount() > 0 ? "" + data.getUpCount() : "点赞");
        holder.commentCount.setText(data.getCommentCount() > 0 ? "" + data.getCommentCount() : "评论");
        // Posts with process 0 use one pair of like icons and posts with a process another, in
        // both the bound state and the tap handler.
        if (data.isUp()) {
            if (data.getProcess() == 0) {
                holder.likeIcon.setImageResource(2131232301);
            } else {
                holder.likeIcon.setImageResource(2131232300);
            }
            holder.likeCount.setSelected(true);
        } else {
            if (data.getProcess() == 0) {
                holder.likeIcon.setImageResource(2131232298);
            } else {
                holder.likeIcon.setImageResource(2131232299);
            }
            holder.likeCount.setSelected(false);
        }
        // The forwarded card is filled only when getForward() is set. Otherwise the card views are
        // left as they are, and the card tap below returns early.
        if (data.getForward() != null) {
            CommentTextHelper.bindMentionText(context, holder.cardTitle, data.getForward().getUid(), data.getForward().getUserName(), data.getForward().getTitle());
            GlideImageUtils.loadRoundedImageWithRadius(context, data.getForward().getImage(), holder.cardIcon, 4);
        }
        // feedType 11 shows one type label and every other feedType shows the second one.
        if (data.getFeedType() == 11) {
            holder.cardAction.setText("文章");
        } else {
            holder.cardAction.setText("身边");
        }
        holder.replyArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reply taps on posts whose status is not 1 show a tip dialog instead of sending
                // 204.
                if (data.getStatus() != 1) {
                    TipDialog.make(context, 2131886618, 0).show();
                    return;
                }
                Message msg = new Message();
                msg.what = 204;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.likeArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: status 1, then login, then a positive feedId. Failing any
                // of them sends nothing.
                if (data.getStatus() != 1) {
                    TipDialog.make(context, 2131886618, 0).show();
                } else if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                } else if (data.getFeedId() > 0) {
                    Message msg = handler.obtainMessage();
                    // Only the views change here; the item's up flag and count stay as they were.
                    // Withdrawing shows upCount − 1, or the placeholder at 0, and sends 202.
                    // Liking shows upCount + 1 and sends 201.
                    if (data.isUp()) {
                        if (data.getProcess() == 0) {
                            holder.likeIcon.setImageResource(2131232298);
                        } else {
                            holder.likeIcon.setImageResource(2131232299);
                            holder.praiseCountText.setText(String.format(context.getString(2131887383), new Object[]{Integer.valueOf(data.getUpCount() - 1)}));
                        }
                        holder.likeCount.setText(data.getUpCount() - 1 > 0 ? "" + (data.getUpCount() - 1) : "点赞");
                        holder.likeCount.setSelected(false);
                        msg.what = 202;
                    } else {
                        if (data.getProcess() == 0) {
                            holder.likeIcon.setImageResource(2131232301);
                        } else {
                            holder.likeIcon.setImageResource(2131232300);
                            holder.praiseCountText.setText(String.format(context.getString(2131887383), new Object[]{Integer.valueOf(data.getUpCount() + 1)}));
                        }
                        // The like animation runs only when liking, not when withdrawing.
                        holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, 2130772042));
                        holder.likeCount.setText("" + (data.getUpCount() + 1));
                        holder.likeCount.setSelected(true);
                        msg.what = 201;
                    }
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            }
        });
        holder.commentEntry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getStatus() != 1) {
                    TipDialog.make(context, 2131886618, 0).show();
                } else {
                    // true asks the detail screen to open at its comment entry. The item tap below
                    // passes false.
                    context.startActivity(SpotDetailActivity.intentForFeed(context, data.getFeedId(), true));
                }
            }
        });
        holder.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(UserActivity.newIntent(context, data.getUser().getUid()));
            }
        });
        // The forwarded card opens the forwarded news item by its id and type.
        holder.cardArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getForward() == null) {
                    return;
                }
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, data.getForward().getNewsId(), data.getForward().getNewsType()));
            }
        });
        // The whole row opens the post detail, unless the status is not 1.
        holder.itemRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getStatus() != 1) {
                    TipDialog.make(context, 2131886618, 0).show();
                } else {
                    context.startActivity(SpotDetailActivity.intentForFeed(context, data.getFeedId(), false));
                }
            }
        });
    }

    private View getSingleImageView(int position, View convertView) {
        SingleImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558678, null);
            holder = new SingleImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SingleImageViewHolder) convertView.getTag();
        }
        bindFeedItem(position, holder);
        return convertView;
    }

    /**
     * Long images load the small URL with a mark over them; other images load the full URL. The
     * type-8 rule guarantees getImgs() holds exactly one image.
     */
    private void bindSingleImage(SingleImageViewHolder holder, final SpotData data) {
        holder.singleImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image viewer at index 0 with the post's images. The transition
                // override that follows casts context to Activity.
                context.startActivity(ImagesActivity.newDataIntent(context, 0, data.getImgs(), false));
                ((Activity) context).overridePendingTransition(2130771980, 2130771981);
            }
        });
        // The view is sized from the image's stored size before loading, so the row height is set
        // before the bitmap arrives.
        ImageLayoutUtils.setImageSizeWithMargin(context, holder.singleImage, data.getImgs().get(0).getSize());
        if (ImageUtils.isLongImageSize(data.getImgs().get(0).getSize())) {
            GlideImageUtils.loadRoundedImageWithRadius(context, data.getImgs().get(0).getSmallUrl(), holder.singleImage, 5);
            holder.picCountText.setVisibility(View.VISIBLE);
            holder.picCountText.setText(2131887073);
            return;
        }
        GlideImageUtils.loadRoundedImageWithRadius(context, data.getImgs().get(0).getUrl(), holder.singleImage, 5);
        holder.picCountText.setVisibility(View.GONE);
    }

    private View getGridView(int position, View convertView) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558675, null);
            holder = new GridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        bindFeedItem(position, holder);
        return convertView;
    }

    /**
     * Binds posts with two or more images (type 9) into a three-column grid and shows a count
     * label above three images.
     */
    private void bindGrid(final GridViewHolder holder, final SpotData data) {
        int size = data.getImgs().size();
        ImageLayoutUtils.setGridColumns(context, holder.imageGrid, 3);
        // picList is the same list object the grid adapter was built with, so clearing and
        // refilling it changes the adapter's data in place.
        holder.picList.clear();
        holder.picList.addAll(data.getImgs());
        // The notify is posted to the grid's message queue, so it runs after this bind returns.
        holder.imageGrid.post(new Runnable() {
            @Override
            public void run() {
                holder.gridAdapter.notifyDataSetChanged();
            }
        });
        // The tapped cell index is passed to the image viewer, so it opens on that picture.
        holder.imageGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                context.startActivity(ImagesActivity.newDataIntent(context, i, data.getImgs(), false));
                ((Activity) context).overridePendingTransition(2130771980, 2130771981);
            }
        });
        // Touches on empty grid space act like a tap on the post, but only when feedId is
        // positive. Non-active posts show a tip instead.
        holder.imageGrid.setOnTouchBlankPositionListener(new NoScrollGridView.OnTouchBlankListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (data.getFeedId() > 0) {
                    if (data.getStatus() != 1) {
                        TipDialog.make(context, 2131886662, 0).show();
                    } else {
                        context.startActivity(SpotDetailActivity.intentForFeed(context, data.getFeedId(), false));
                    }
                }
            }
        });
        // Example: five images show the label "5图"; three or fewer hide it.
        if (size > 3) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(size + "图");
            return;
        }
        holder.countText.setVisibility(View.GONE);
    }

    private View getImageGridView(int position, View convertView) {
        ImageGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558674, null);
            holder = new ImageGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        bindFeedItem(position, holder);
        return convertView;
    }

    /**
     * Binds long posts (type 11): content with an icon prefix, an optional description, and one
     * image, or a row of up to three with a count.
     */
    private void bindImageGrid(ImageGridViewHolder holder, SpotData data) {
        // The "<icon>" prefix is six characters long, which is exactly the range the span covers
        // below.
        SpannableStringBuilder builder = new SpannableStringBuilder("<icon> " + data.getContent());
        Drawable d = context.getResources().getDrawable(2131232278);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        CenteredImageSpan span = new CenteredImageSpan(d, 1);
        // The span over indices 0 to 6 draws the drawable in place of the placeholder text. Flag
        // 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        builder.setSpan(span, 0, 6, 17);
        holder.titleText.setText(builder);
        if (TextHelper.isBlank(data.getDesc())) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(data.getDesc());
        }
        // No images hides the whole image area.
        if (data.getImgs() == null || data.getImgs().size() <= 0) {
            holder.imgArea.setVisibility(View.GONE);
        } else {
            holder.imgArea.setVisibility(View.VISIBLE);
            // One image is shown sized from its stored size. Two or more use the three-cell row.
            if (data.getImgs().size() == 1) {
                holder.singleImage.setVisibility(View.VISIBLE);
                holder.imgGridArea.setVisibility(View.GONE);
                ImageLayoutUtils.setImageSizeWithMargin(context, holder.singleImage, data.getImgs().get(0).getSize());
                GlideImageUtils.loadRoundedImageWithRadius(context, data.getImgs().get(0).getUrl(), holder.singleImage, 4);
            } else {
                holder.singleImage.setVisibility(View.GONE);
                holder.imgGridArea.setVisibility(View.VISIBLE);
                GlideImageUtils.loadRoundedImageWithRadius(context, data.getImgs().get(0).getUrl(), holder.gridImage1, 4);
                GlideImageUtils.loadRoundedImageWithRadius(context, data.getImgs().get(1).getUrl(), holder.gridImage2, 4);
                // With exactly two images the third cell is INVISIBLE rather than GONE, so it
                // still takes its space in the layout.
                if (data.getImgs().size() == 2) {
                    holder.gridImage3.setVisibility(View.INVISIBLE);
                    holder.moreCountText.setVisibility(View.GONE);
                } else {
                    holder.gridImage3.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadRoundedImageWithRadius(context, data.getImgs().get(2).getUrl(), holder.gridImage3, 4);
                    if (data.getImgs().size() > 3) {
                        holder.moreCountText.setVisibility(View.VISIBLE);
                        holder.moreCountText.setText(data.getImgs().size() + "图");
                    } else {
                        holder.moreCountText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private View getVideoView(int position, View convertView) {
        VideoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558687, null);
            holder = new VideoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        bindFeedItem(position, holder);
        return convertView;
    }

    /**
     * Binds video posts (type 10): the player and its cover are sized by the cover's aspect, a
     * muted looping preview is built with controls hidden, and a tap on the cover opens the full
     * video screen.
     */
    private void bindVideo(final VideoViewHolder holder, final SpotData data) {
        if (data.getVideo() != null) {
            String[] size;
            // indexOf("*") > 0 requires at least one character before the star. Without a usable
            // size, the layout params are left as they were.
            if (!TextHelper.isBlank(data.getVideo().getCoverSize()) && data.getVideo().getCoverSize().indexOf("*") > 0) {
                // The regex "[*]" splits on a literal star. Both parts must parse as integers, or
                // parseInt throws NumberFormatException.
                size = data.getVideo().getCoverSize().split("[*]");
                int w = Integer.parseInt(size[0]);
                int h = Integer.parseInt(size[1]);
                LayoutParams params = (LayoutParams) holder.videoPlayer.getLayoutParams();
                LayoutParams params2 = (LayoutParams) holder.playCover.getLayoutParams();
                // Example: "1280*720" is wider than tall, so it gets 227×128 dp. "720*1280" and
                // square sizes get the 175×263 dp portrait box.
                if (w > h) {
                    params.width = DensityUtils.dpToPx(context, 227.0F);
                    params.height = DensityUtils.dpToPx(context, 128.0F);
                    params2.width = DensityUtils.dpToPx(context, 227.0F);
                    params2.height = DensityUtils.dpToPx(context, 128.0F);
                } else {
                    params.width = DensityUtils.dpToPx(context, 175.0F);
                    params.height = DensityUtils.dpToPx(context, 263.0F);
                    params2.width = DensityUtils.dpToPx(context, 175.0F);
                    params2.height = DensityUtils.dpToPx(context, 263.0F);
                }
                holder.videoPlayer.setLayoutParams(params);
                holder.playCover.setLayoutParams(params2);
            }
            // A new ImageView on every bind becomes the player's thumbnail. It is loaded only when
            // a cover URL exists.
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ScaleType.CENTER_CROP);
            if (!TextHelper.isBlank(data.getVideo().getCoverUrl())) {
                GlideImageUtils.loadImage(context, data.getVideo().getCoverUrl(), thumb);
            }
            // The preview loops, rotation and lock are off, and full-screen entry follows the
            // video size.
            new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setRotateViewAuto(false).setLockLand(false)
                    .setReleaseWhenLossAudio(false).setAutoFullWithSize(true).setShowFullAnimation(false)
                    .setIsTouchWiget(false).setLooping(true).setNeedLockFull(false).setThumbImageView(thumb)
                    .setUrl(data.getVideo().getVideoUrl()).setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // setNeedMute acts on the GSYVideoManager singleton, so muting applies to the
                    // shared player, not only to this row.
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                }
            }).build(holder.videoPlayer);
            // All player controls are hidden, so the cover view on top is what receives taps.
            holder.videoPlayer.hideAllControls();
            holder.playCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The play button is hidden before the detail screen opens over the list.
                    holder.videoPlayer.setHidePlay(true);
                    context.startActivity(VideoDetailActivity.intentFor(context, data));
                    ((Activity) context).overridePendingTransition(2130771980, 2130771981);
                }
            });
        }
    }

    /**
     * Creates a new OrientationUtils on the hosting Activity for the given player, disabled, with
     * its land flag 1 when the player is already full screen. It replaces any earlier instance
     * held in orientationUtils.
     */
    private void setupOrientation(StandardGSYVideoPlayer player, boolean z) {
        this.orientationUtils = new OrientationUtils((Activity) this.context, player);
        this.orientationUtils.setEnable(false);
        this.orientationUtils.setIsLand(z ? 1 : 0);
    }

    /**
     * The helper for the video that most recently reached onPrepared, shared by all video rows. It
     * is null before the first prepare and after releaseOrientation.
     */
    protected OrientationUtils orientationUtils;

    /**
     * When a helper exists it handles the click rotation first. The player then opens in a
     * full-screen window and shows the paused icon.
     */
    private void enterFullscreen(LandLayoutVideo videoPlayer) {
        if (orientationUtils != null) {
            resolveByClick();
        }

        videoPlayer.startWindowFullscreen(context, true, true);
        videoPlayer.showPausedIcon();
    }

    private void resolveByClick() {
        if (this.orientationUtils != null) {
            this.orientationUtils.resolveByClick();
        }
    }

    /**
     * getBackButton() must return a view. The back button is hidden on list rows.
     */
    private void hideBackButton(LandLayoutVideo videoPlayer) {
        ImageView backButton = videoPlayer.getBackButton();
        backButton.setVisibility(View.GONE);
    }

    private void backToPortrait() {
        if (this.orientationUtils != null) {
            this.orientationUtils.backToProtVideo();
        }
    }

    /**
     * Disables the helper, releases its listener and clears the field. Later enableOrientation,
     * resolveByClick and backToPortrait calls then do nothing until a video prepares again.
     */
    public void releaseOrientation() {
        if (this.orientationUtils != null) {
            this.orientationUtils.setEnable(false);
            this.orientationUtils.releaseListener();
            this.orientationUtils = null;
        }
    }

    /**
     * Does nothing when no helper exists yet.
     */
    public void enableOrientation() {
        if (this.orientationUtils == null) {
            return;
        }
        this.orientationUtils.setEnable(true);
    }

    /**
     * Static, so one flag is shared by every adapter instance. Taps set it when the item is a
     * banner, and it is read or reset only through the two static methods below.
     */
    private static boolean bannerClicked;

    public static void setBannerClicked(boolean bannerClicked1) {
        bannerClicked = bannerClicked1;
    }

    public static boolean isBannerClicked() {
        return bannerClicked;
    }

    /**
     * Holds the player and the cover placed over it, which takes the taps.
     */
    private class VideoViewHolder extends BaseViewHolder2 {
        LandLayoutVideo videoPlayer;
        View playCover;

        public VideoViewHolder(View view) {
            super(view);
            this.videoPlayer = (LandLayoutVideo) view.findViewById(R.id.llv_news_video_play);
            this.playCover = view.findViewById(R.id.v_spot_video_corner);
        }
    }

    /**
     * The holder is typed as the base class and cast back from the tag. bindFeedItem dispatches on
     * its runtime class, so vote rows still reach bindVote.
     */
    private View getVoteView(int position, View convertView) {
        BaseViewHolder2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558688, null);
            holder = new VoteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder2) convertView.getTag();
        }
        bindFeedItem(position, holder);
        return convertView;
    }

    /**
     * Adds the vote title, the option view and three count and state texts to the common post
     * views.
     */
    class VoteViewHolder extends BaseViewHolder2 {
        TextView voteTitle;
        VoteView voteView;
        TextView voteCountText;
        TextView voteStateText;
        TextView voteTotalText;

        public VoteViewHolder(View itemView) {
            super(itemView);
            voteTitle = (TextView) itemView.findViewById(R.id.tv_spot_vote_title);
            voteView = (VoteView) itemView.findViewById(R.id.vv_spot_vote_option);
            voteCountText = (TextView) itemView.findViewById(R.id.tv_spot_vote_join);
            voteStateText = (TextView) itemView.findViewById(R.id.tv_spot_vote_duration);
            voteTotalText = (TextView) itemView.findViewById(R.id.tv_spot_vote_view);
        }
    }

    /**
     * Binds vote posts (type 12) by comparing times in seconds against currentTimeMillis / 1000.
     * Before the start time the view is read-only with a not-started label. After the end time it
     * is read-only with an ended label. In between, it shows a countdown and takes votes through
     * VoteDialogCallback. Example: start 100, end 200 and now 150 s gives the open state.
     */
    private void bindVote(final VoteViewHolder holder, SpotData data, final int position) {
        holder.voteTitle.setText(data.getVote().getVoteTitle());
        // LinkedHashMap keeps the items in their given order. Two items with the same title would
        // merge into one entry holding the later count.
        LinkedHashMap<String, Integer> voteMap = new LinkedHashMap<>();
        for (VoteItemData item : data.getVote().getVoteItem()) {
            voteMap.put(item.getItemTitle(), item.getItemCount());
        }
        holder.voteView.initVote(voteMap);
        holder.voteView.setAnimationRate(600L);
        if (System.currentTimeMillis() / 1000 < data.getVote().getStartTime()) {
            holder.voteStateText.setText("未开始");
            holder.voteView.setVoteListener(null);
        } else if (System.currentTimeMillis() / 1000 > data.getVote().getEndTime()) {
            holder.voteView.b();
            holder.voteStateText.setText("已结束");
            holder.voteView.setVoteListener(null);
        } else {
            // Index of the item the user already voted for, or -1 when none.
            int index = 0;
            while (true) {
                if (index >= data.getVote().getVoteItem().size()) {
                    index = -1;
                    break;
                }
                if (!data.getVote().getVoteItem().get(index).isVote()) {
                    index++;
                    continue;
                }
                // The anim flag is consumed here, so the animated highlight plays on the first
                // bind only, and later rebinds highlight without animation.
                if (data.getVote().isAnim()) {
                    data.getVote().setAnim(false);
                    VoteView voteView = holder.voteView;
                    // getChildAt(index) assumes the VoteView has one child per item, in the same
                    // order as the map it was given.
                    voteView.notifyUpdateChildren(voteView.getChildAt(index), true, true);
                } else {
                    VoteView voteView2 = holder.voteView;
                    voteView2.notifyUpdateChildren(voteView2.getChildAt(index), true, false);
                }
                break;
            }

            // The countdown text is built from the end time.
            holder.voteStateText.setText("还有" + DateUtils.formatCountdown(data.getVote().getEndTime()) + "结束");
            // index is −1 when the user has not voted yet. position is the newsList index, which
            // the callback can use in its messages.
            holder.voteView.setVoteListener(new VoteDialogCallback(this, index, holder, position, data));
        }
        // Both counts come from format strings with one argument: an integer vote count and a
        // preformatted view-count string.
        holder.voteCountText.setText(String.format(context.getString(2131887434), new Object[]{Integer.valueOf(data.getVote().getVoteCount())}));
        holder.voteTotalText.setText(String.format(context.getString(2131887437), new Object[]{data.getVcStr()}));
    }

    /**
     * Creates or reuses the forwarded-news post row (type 13) and binds it through bindShareCard
     * rather than bindFeedItem.
     */
    private View getShareView(int position, View convertView) {
        ShareCardViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558672, null);
            holder = new ShareCardViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShareCardViewHolder) convertView.getTag();
        }
        bindShareCard(position, holder);
        return convertView;
    }

    /**
     * Binds everything shared by feed-post rows of types 7 to 12, then hands off to the media
     * binder that matches the holder's class. position is a newsList index, and every Message here
     * carries it in arg1. Long posts (ImageGridViewHolder) skip the joined-vote, content, praise,
     * club and hot-comment sections.
     */
    private void bindFeedItem(final int position, final BaseViewHolder2 holder) {
        // getFeed() is non-null here because getItemViewType returns types 7 to 12 only from the
        // branch that checks it.
        final SpotData data = newsList.get(position).getFeed();
        GlideImageUtils.loadUrlImageWithOptions(context, data.getUser().getIcon(), holder.avatar);
        ImageViewUtil.setLevelIcon(context, data.getUser().getVip(), holder.vipBadge);
        ImageViewUtil.loadImageOrGone(context, data.getUser().getWidget(), holder.widgetIcon);
        ImageViewUtil.loadImageOrHide(context, data.getUser().getCardBg(), holder.cardBgImage);
        holder.nickname.setText(data.getUser().getName());
        if (TextHelper.isBlank(data.getUser().getVipDesc())) {
            holder.timeText.setText(DateUtils.formatTimeAgo(data.getCreateTime()));
        } else {
            holder.timeText.setText(DateUtils.formatTimeAgo(data.getCreateTime()) + "·" + data.getUser().getVipDesc());
        }
        // Same visibility rule as for forwarded posts: the area stays once the user has
        // interacted, or shows for other authors not yet followed.
        if (data.getFollowRecommendType() != 0 || (data.getUser().getUid() != UserSession.getUserInfo().getUid() && !data.isFollow())) {
            holder.followArea.setVisibility(View.VISIBLE);
            holder.followArea.setClickable(true);
            if (data.isFollow()) {
                holder.followText.setBackgroundResource(2131231602);
                holder.followText.setText("已关注");
                holder.followText.setTextColor(context.getResources().getColor(2131100059));
                holder.followArrow.setVisibility(View.VISIBLE);
                // followRecommendType 1 reopens the recommend panel with this item's users; 2
                // keeps it closed with the down-arrow icon.
                if (data.getFollowRecommendType() == 1) {
                    holder.recommendArea.setVisibility(View.VISIBLE);
                    holder.recommendAdapter.setUsers(data.getFollowRecommendUsers(), -2);
                    holder.recommendAdapter.notifyDataSetChanged();
                    holder.followArrow.setImageResource(2131232011);
                } else if (data.getFollowRecommendType() == 2) {
                    holder.recommendArea.setVisibility(View.GONE);
                    holder.followArrow.setImageResource(2131232010);
                }
            } else {
                holder.recommendArea.setVisibility(View.GONE);
                holder.followText.setBackgroundResource(2131231601);
                holder.followText.setText("+ 关注");
                holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                holder.followArrow.setVisibility(View.GONE);
            }
            holder.followArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    // Clickable stays off until the next bind, so only one 203 is sent per toggle.
                    holder.followArea.setClickable(false);
                    Message msg = handler.obtainMessage();
                    msg.arg1 = position;
                    msg.what = 203;
                    handler.sendMessage(msg);
                    // The pre-tap follow flag decides the direction, because this listener does
                    // not change the flag itself.
                    if (data.isFollow()) {
                        SlideAnimUtil.collapseWithView(holder.recommendArea, holder.recommendBottomView, handler);
                        holder.followText.setBackgroundResource(2131231601);
                        holder.followText.setText("+ 关注");
                        holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                        holder.followArrow.setVisibility(View.GONE);
                        data.setFollowRecommendType(2);
                        return;
                    }
                    SlideAnimUtil.expandWithView(holder.recommendArea, holder.recommendBottomView);
                    holder.followText.setBackgroundResource(2131231602);
                    holder.followText.setText("已关注");
                    holder.followText.setTextColor(context.getResources().getColor(2131100059));
                    holder.followArrow.setVisibility(View.VISIBLE);
                    holder.followArrow.setImageResource(2131232011);
                    data.setFollowRecommendType(1);
                }
            });
            // The arrow alone opens or closes the recommend panel and records the choice on the
            // item; it sends no message.
            holder.followArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.recommendArea.getVisibility() == 0) {
                        SlideAnimUtil.collapseWithView(holder.recommendArea, holder.recommendBottomView, handler);
                        holder.followArrow.setImageResource(2131232010);
                        data.setFollowRecommendType(2);
                        return;
                    }
                    SlideAnimUtil.expandWithView(holder.recommendArea, holder.recommendBottomView);
                    holder.followArrow.setImageResource(2131232011);
                    data.setFollowRecommendType(1);
                }
            });
            holder.recommendMoreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(FollowActivity.newIntent(context));
                }
            });
        } else {
            holder.followArea.setVisibility(View.GONE);
            holder.recommendArea.setVisibility(View.GONE);
        }
        // The pin label is always hidden in this list.
        holder.pinText.setVisibility(View.GONE);
        holder.menuIcon.setVisibility(View.VISIBLE);
        if (data.getUser().getUid() == UserSession.getUserInfo().getUid()) {
            holder.menuIcon.setImageResource(2131232279);
        } else {
            holder.menuIcon.setImageResource(2131232302);
        }
        // Message 810 for the user's own posts and 205 for others, decided again at tap time.
        holder.menuIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                    Message msg = handler.obtainMessage();
                    msg.what = 810;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                    return;
                }
                Message msg2 = handler.obtainMessage();
                msg2.what = 205;
                msg2.arg1 = position;
                handler.sendMessage(msg2);
            }
        });
        // Long posts take none of the sections up to the address block; their layout is bound in
        // bindImageGrid instead.
        boolean isImageGrid = holder instanceof ImageGridViewHolder;
        if (!isImageGrid) {
            // A joined-vote record drives two parts: the chosen-item line, hidden when its title
            // is blank, and a link to the topic.
            if (data.getJoinedVote() != null) {
                final JoinVoteData voteData = data.getJoinedVote();
                // voteType 1 uses one background and label, and any other type uses the second
                // pair.
                if (TextHelper.isBlank(voteData.getVoteItemTitle())) {
                    holder.joinArea.setVisibility(View.GONE);
                } else {
                    holder.joinArea.setVisibility(View.VISIBLE);
                    if (voteData.getVoteType() == 1) {
                        holder.joinTypeText.setBackgroundResource(2131231603);
                        holder.joinTypeText.setText("支持了");
                    } else {
                        holder.joinTypeText.setBackgroundResource(2131231604);
                        holder.joinTypeText.setText("投票给了");
                    }
                    holder.joinItemText.setText(voteData.getVoteItemTitle());
                }
                // Inside TopicDetailActivity the topic link is hidden, because the user is already
                // on a topic screen.
                if (context instanceof TopicDetailActivity) {
                    holder.joinVoteArea.setVisibility(View.GONE);
                } else {
                    holder.joinVoteArea.setVisibility(View.VISIBLE);
                    // voteType 1 and any other type each use their own icon, colour, text and
                    // arrow for the link.
                    if (voteData.getVoteType() == 1) {
                        holder.joinVoteIcon.setImageResource(2131232407);
                        holder.joinVoteText.setTextColor(context.getResources().getColor(2131100354));
                        holder.joinVoteText.setText("去PK");
                        holder.joinVoteArrow.setImageResource(2131232272);
                    } else {
                        holder.joinVoteIcon.setImageResource(2131232415);
                        holder.joinVoteText.setTextColor(context.getResources().getColor(2131100356));
                        holder.joinVoteText.setText("去投票");
                        holder.joinVoteArrow.setImageResource(2131232273);
                    }
                    holder.joinVoteTitle.setText(voteData.getVoteTitle());
                    holder.joinVoteEntry.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(TopicDetailActivity.createSkipIntent(context, voteData.getTopicId(), false));
                        }
                    });
                }
            } else {
                holder.joinArea.setVisibility(View.GONE);
                holder.joinVoteArea.setVisibility(View.GONE);
            }
            // Content is rendered with the current keyword, the same way as on forwarded posts.
            CommentTextHelper.bindSpotWithKeyword(context, holder.contentText, data, keyword);
            // Shown only for process > 0 with an answer or a praise list; an answer takes
            // precedence over the avatars.
            if (data.getProcess() <= 0 || (data.getAnswerTime() <= 0 && (data.getPraiseList() == null || data.getPraiseList().size() <= 0))) {
                holder.praiseArea.setVisibility(View.GONE);
            } else {
                holder.praiseArea.setVisibility(View.VISIBLE);
                if (data.getAnswerTime() > 0) {
                    holder.praiseRowArea.setVisibility(View.GONE);
                    holder.answerArea.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getAnswerUser().getIcon(), holder.answerAvatar);
                    holder.answerName.setText(data.getAnswerUser().getName());
                } else if (data.getPraiseList() != null && data.getPraiseList().size() > 0) {
                    holder.praiseRowArea.setVisibility(View.VISIBLE);
                    holder.answerArea.setVisibility(View.GONE);
                    if (data.getPraiseList().size() == 1) {
                        holder.praiseAvatar2.setVisibility(View.GONE);
                        holder.praiseAvatar3.setVisibility(View.GONE);
                        GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(0), holder.praiseAvatar1);
                    } else if (data.getPraiseList().size() == 2) {
                        holder.praiseAvatar2.setVisibility(View.VISIBLE);
                        holder.praiseAvatar3.setVisibility(View.GONE);
                        GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(0), holder.praiseAvatar1);
                        GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(1), holder.praiseAvatar2);
                    } else {
                        holder.praiseAvatar2.setVisibility(View.VISIBLE);
                        holder.praiseAvatar3.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(0), holder.praiseAvatar1);
                        GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(1), holder.praiseAvatar2);
                        GlideImageUtils.loadUrlImageWithOptions(context, data.getPraiseList().get(2), holder.praiseAvatar3);
                    }
                    holder.praiseCountText.setText(String.format(context.getString(2131887383), new Object[]{Integer.valueOf(data.getUpCount())}));
                }
                holder.praiseArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.feed-app.example/activity/helpXL/#/"));
                    }
                });
            }
            // Club block: the placeholder image fills missing member slots, and a preference can
            // hide the club message.
            if (data.getClub() != null) {
                holder.clubArea.setVisibility(View.VISIBLE);
                final ClubData clubData = data.getClub();
                holder.clubTitle.setText(clubData.getTitle());
                if (clubData.isJoin()) {
                    holder.clubJoinText.setText("进入");
                } else {
                    holder.clubJoinText.setText("加入");
                }
                if (clubData.getUserList() == null || clubData.getUserList().size() <= 0) {
                    holder.clubAvatar1.setImageResource(2131231890);
                    holder.clubAvatar2.setImageResource(2131231890);
                    holder.clubAvatar3.setImageResource(2131231890);
                } else if (clubData.getUserList().size() == 1) {
                    GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                    holder.clubAvatar2.setImageResource(2131231890);
                    holder.clubAvatar3.setImageResource(2131231890);
                } else if (clubData.getUserList().size() == 2) {
                    GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                    GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(1).getIcon(), holder.clubAvatar2);
                    holder.clubAvatar3.setImageResource(2131231890);
                } else {
                    GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                    GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(1).getIcon(), holder.clubAvatar2);
                    GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(2).getIcon(), holder.clubAvatar3);
                }
                if (OkmApplication.getPreferences().getBoolean(PrefKeys.clubMsgHidden)) {
                    holder.clubMsgText.setVisibility(View.GONE);
                } else {
                    holder.clubMsgText.setVisibility(View.VISIBLE);
                    holder.clubMsgText.setText(clubData.getClubMsg());
                }
                holder.clubJoinText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(ClubDetailActivity.newIntentWithJoin(context, clubData.getClubId(), true));
                    }
                });
                holder.clubArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(ClubDetailActivity.newIntent(context, clubData.getClubId()));
                    }
                });
            } else {
                holder.clubArea.setVisibility(View.GONE);
            }
            // Hot comment block: counts above 999 show as 999+, and a like tap sends 302 or 303
            // with the newsList index.
            if (data.getComment() != null) {
                holder.commentArea.setVisibility(View.VISIBLE);
                final CommentData commentData = data.getComment();
                GlideImageUtils.loadUrlImageWithOptions(context, commentData.getUser().getIcon(), holder.commentAvatar);
                ImageViewUtil.setLevelIcon(context, commentData.getUser().getVip(), holder.commentVip);
                holder.commentName.setText(commentData.getUser().getName());
                CommentTextHelper.bindComment(context, holder.commentText, commentData, 86);
                holder.commentTimeText.setText(DateUtils.formatTimeAgo(commentData.getCreateTime()));
                if (commentData.isAgree()) {
                    holder.commentLikeIcon.setImageResource(2131232301);
                    holder.commentLikeCount.setSelected(true);
                } else {
                    holder.commentLikeIcon.setImageResource(2131232298);
                    holder.commentLikeCount.setSelected(false);
                }
                if (commentData.getAgreeCount() == 0) {
                    holder.commentLikeCount.setVisibility(View.GONE);
                } else {
                    holder.commentLikeCount.setVisibility(View.VISIBLE);
                    holder.commentLikeCount.setText(commentData.getAgreeCount() > 999 ? "999+" : "" + commentData.getAgreeCount());
                }
                // The displayed count is derived from the bound value, not from a count kept on
                // the view.
                holder.commentLikeArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserSession.isLoggedIn()) {
                            UserSession.startLogin(context);
                            return;
                        }
                        Message msg = handler.obtainMessage();
                        if (commentData.isAgree()) {
                            holder.commentLikeIcon.setImageResource(2131232298);
                            holder.commentLikeCount.setText(commentData.getAgreeCount() - 1 > 0 ? "" + (commentData.getAgreeCount() - 1) : "");
                            holder.commentLikeCount.setSelected(false);
                            msg.what = 303;
                        } else {
                            holder.commentLikeIcon.setImageResource(2131232301);
                            holder.commentLikeIcon.startAnimation(AnimationUtils.loadAnimation(context, 2130772042));
                            holder.commentLikeCount.setText(commentData.getAgreeCount() + 1 > 999 ? "999+" : "" + (commentData.getAgreeCount() + 1));
                            holder.commentLikeCount.setVisibility(View.VISIBLE);
                            holder.commentLikeCount.setSelected(true);
                            msg.what = 302;
                        }
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }
                });
            } else {
                holder.commentArea.setVisibility(View.GONE);
            }
        }
        // A blank address hides the area. The area's tap listener has an empty body.
        if (TextHelper.isBlank(data.getAddr())) {
            holder.addrArea.setVisibility(View.GONE);
        } else {
            holder.addrArea.setVisibility(View.VISIBLE);
            holder.addrText.setText(data.getAddr());
            holder.addrArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // Zero like or comment counts show a word placeholder instead of 0.
        holder.likeCount.setText(data.getUpCount() > 0 ? "" + data.getUpCount() : "点赞");
        holder.commentCount.setText(data.getCommentCount() > 0 ? "" + data.getCommentCount() : "评论");
        if (data.isUp()) {
            if (data.getProcess() == 0) {
                holder.likeIcon.setImageResource(2131232301);
            } else {
                holder.likeIcon.setImageResource(2131232300);
            }
            holder.likeCount.setSelected(true);
        } else {
            if (data.getProcess() == 0) {
                holder.likeIcon.setImageResource(2131232298);
            } else {
                holder.likeIcon.setImageResource(2131232299);
            }
            holder.likeCount.setSelected(false);
        }
        // Dispatches on the holder's class. EmptyViewHolder matches none of the branches, so
        // text-only posts need nothing more.
        if (holder instanceof SingleImageViewHolder) {
            bindSingleImage((SingleImageViewHolder) holder, data);
        } else if (holder instanceof GridViewHolder) {
            bindGrid((GridViewHolder) holder, data);
        } else if (holder instanceof VideoViewHolder) {
            bindVideo((VideoViewHolder) holder, data);
        } else if (isImageGrid) {
            bindImageGrid((ImageGridViewHolder) holder, data);
        } else if (holder instanceof VoteViewHolder) {
            bindVote((VoteViewHolder) holder, data, position);
        }
        // Sends 204 with the newsList index. Unlike forwarded posts, there is no status check
        // here.
        holder.replyArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 204;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        // Login comes first, then a positive feedId. There is no status check here, unlike the
        // comment and item taps.
        holder.likeArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                } else if (data.getFeedId() > 0) {
                    Message msg = handler.obtainMessage();
                    // Only the views change: withdrawing sends 202 and shows upCount − 1, liking
                    // sends 201 and shows upCount + 1. Process posts also rewrite the praise count
                    // text.
                    if (data.isUp()) {
                        if (data.getProcess() == 0) {
                            holder.likeIcon.setImageResource(2131232298);
                        } else {
                            holder.likeIcon.setImageResource(2131232299);
                            holder.praiseCountText.setText(String.format(context.getString(2131887383), new Object[]{Integer.valueOf(data.getUpCount() - 1)}));
                        }
                        holder.likeCount.setText(data.getUpCount() - 1 > 0 ? "" + (data.getUpCount() - 1) : "点赞");
                        holder.likeCount.setSelected(false);
                        msg.what = 202;
                    } else {
                        if (data.getProcess() == 0) {
                            holder.likeIcon.setImageResource(2131232301);
                        } else {
                            holder.likeIcon.setImageResource(2131232300);
                            holder.praiseCountText.setText(String.format(context.getString(2131887383), new Object[]{Integer.valueOf(data.getUpCount() + 1)}));
                        }
                        holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, 2130772042));
                        holder.likeCount.setText("" + (data.getUpCount() + 1));
                        holder.likeCount.setSelected(true);
                        msg.what = 201;
                    }
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            }
        });
        // Ignored when feedId is not positive. Posts whose status is not 1 show a tip dialog.
        holder.commentEntry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getFeedId() <= 0) {
                    return;
                }
                if (data.getStatus() != 1) {
                    TipDialog.make(context, 2131886662, 0).show();
                    return;
                }
                // feedType 6 and 15 go to the comment screen. Other types open their h5Url in a
                // web page when one is set, and otherwise open the detail screen at its comment
                // entry.
                if (data.getFeedType() != 6 && data.getFeedType() != 15) {
                    if (!TextHelper.isBlank(data.getH5Url())) {
                        context.startActivity(WebActivity.getUrlIntent(context, data.getH5Url()));
                        return;
                    } else {
                        context.startActivity(SpotDetailActivity.intentForFeed(context, data.getFeedId(), true));
                        return;
                    }
                }
                context.startActivity(CommentActivity.createIntentForSpot(context, data));
            }
        });
        // The avatar opens the author's user screen.
        holder.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(UserActivity.newIntent(context, data.getUser().getUid()));
            }
        });
        // Same gates as the comment entry. Here feedType 6 and 15 open the link screen, and other
        // types open the web page or the detail screen with false.
        holder.itemRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getFeedId() <= 0) {
                    return;
                }
                if (data.getStatus() != 1) {
                    TipDialog.make(context, 2131886662, 0).show();
                    return;
                }
                if (data.getFeedType() != 6 && data.getFeedType() != 15) {
                    if (TextHelper.isBlank(data.getH5Url())) {
                        context.startActivity(SpotDetailActivity.intentForFeed(context, data.getFeedId(), false));
                        return;
                    } else {
                        context.startActivity(WebActivity.getUrlIntent(context, data.getH5Url()));
                        return;
                    }
                }
                context.startActivity(NewsLinkActivity.createIntentById(context, data.getFeedId()));
            }
        });
    }

    /**
     * Feed-post types 7 to 13 use their own holder classes and bind with a newsList index. Every
     * other type shares ItemViewHolder, whose fields are filled only for views its layout has.
     * ListView passes back a convertView only of the same view type, so the holder read from the
     * tag always matches the branch that created it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Computed once and reused by every branch below.
        int itemViewType = getItemViewType(position);

        if (itemViewType == 7 || itemViewType == 8 || itemViewType == 9 || itemViewType == 10
                || itemViewType == 11 || itemViewType == 12 || itemViewType == 13) {
            // The feed binders work on newsList indices, so the adapter position is converted once
            // here.
            int dataPosition = toDataPosition(position);
            if (itemViewType == 7) {
                convertView = getEmptyView(dataPosition, convertView);
            } else if (itemViewType == 8) {
                convertView = getSingleImageView(dataPosition, convertView);
            } else if (itemViewType == 9) {
                convertView = getGridView(dataPosition, convertView);
            } else if (itemViewType == 10) {
                convertView = getVideoView(dataPosition, convertView);
            } else if (itemViewType == 11) {
                convertView = getImageGridView(dataPosition, convertView);
            } else if (itemViewType == 12) {
                convertView = getVoteView(dataPosition, convertView);
            } else if (itemViewType == 13) {
                convertView = getShareView(dataPosition, convertView);
            }
        } else {
            // A single holder type is used for ads, news, video, live and all module rows.
            final ItemViewHolder holder;
            AdData tmpAdData = null;
            // New views: each branch inflates the layout for its type and looks up only the views
            // the bind code below uses for that type.
            if (convertView == null) {
                holder = new ItemViewHolder();
                // The three static ad layouts share the title, tag, source and more-button
                // lookups. Type 16 also has three image slots.
                if (itemViewType == 14 || itemViewType == 15 || itemViewType == 16) {
                    if (itemViewType == 14) {
                        convertView = LayoutInflater.from(context).inflate(2131558550, null);
                        holder.thumbnail = (ImageView) convertView.findViewById(2131362622);
                    } else if (itemViewType == 15) {
                        convertView = LayoutInflater.from(context).inflate(2131558551, null);
                        holder.thumbnail = (ImageView) convertView.findViewById(2131362623);
                    } else if (itemViewType == 16) {
                        convertView = LayoutInflater.from(context).inflate(2131558552, null);
                        holder.thumbnail = (ImageView) convertView.findViewById(2131362628);
                        holder.thumbnail2 = (ImageView) convertView.findViewById(2131362629);
                        holder.thumbnail3 = (ImageView) convertView.findViewById(2131362630);
                    }
                    holder.titleText = (TextView) convertView.findViewById(2131364628);
                    holder.tagText = (TextView) convertView.findViewById(2131364623);
                    holder.sourceText = (TextView) convertView.findViewById(2131364624);
                    holder.moreButton = (ImageView) convertView.findViewById(2131362624);
                } else if (itemViewType == 17) {
                    // The video ad layout carries a player, a cover that takes taps, the source as
                    // author and a more icon.
                    convertView = LayoutInflater.from(context).inflate(2131558553, null);
                    holder.videoPlayer = (LandLayoutVideo) convertView.findViewById(R.id.llv_ad_video_play);
                    holder.titleText = (TextView) convertView.findViewById(2131364628);
                    holder.clickArea = convertView.findViewById(R.id.v_news_video_corner);
                    holder.authorName = (TextView) convertView.findViewById(2131364629);
                    holder.favIcon = (ImageView) convertView.findViewById(2131362631);
                    holder.bottomDivider = convertView.findViewById(R.id.v_ad_divider);
                } else if (itemViewType == 18) {
                    // Express ads are placed at bind time into this container.
                    convertView = LayoutInflater.from(context).inflate(2131558558, null);
                    holder.adContainer = (LinearLayout) convertView.findViewById(2131363297);
                } else if (itemViewType == 1 || itemViewType == 23 || itemViewType == 2
                        || itemViewType == 3 || itemViewType == 5) {
                    // 23 is the layout getItemViewType picks for titles over the width limit, and
                    // 1 is the normal one-picture row. 2 has three picture views, 3 one large
                    // picture, and 5 looks up no picture views.
                    if (itemViewType == 1 || itemViewType == 23) {
                        if (itemViewType == 23) {
                            convertView = LayoutInflater.from(context).inflate(2131558626, null);
                        } else {
                            convertView = LayoutInflater.from(context).inflate(2131558625, null);
                        }
                        holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_news_one_pic_image);
                        holder.labelIcon = (ImageView) convertView.findViewById(R.id.iv_news_one_pic_image_video);
                        holder.liveIcon = (ImageView) convertView.findViewById(R.id.iv_news_one_pic_image_live);
                        holder.durationText = (TextView) convertView.findViewById(R.id.tv_news_one_pic_image_count);
                        holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_news_one_pic_light);
                    } else if (itemViewType == 2) {
                        convertView = LayoutInflater.from(context).inflate(2131558642, null);
                        holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_news_three_pics_image);
                        holder.thumbnail2 = (ImageView) convertView.findViewById(R.id.iv_news_three_pics_image1);
                        holder.thumbnail3 = (ImageView) convertView.findViewById(R.id.iv_news_three_pics_image2);
                        holder.durationText = (TextView) convertView.findViewById(R.id.tv_news_three_pics_image_count);
                    } else if (itemViewType == 3) {
                        convertView = LayoutInflater.from(context).inflate(2131558617, null);
                        holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_news_large_pic_image);
                        holder.durationText = (TextView) convertView.findViewById(R.id.tv_news_large_pic_image_count);
                    } else if (itemViewType == 5) {
                        convertView = LayoutInflater.from(context).inflate(2131558624, null);
                    }
                    // These lookups are shared by all five news layouts. For type 5 only these
                    // exist.
                    holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
                    holder.tagText = (TextView) convertView.findViewById(R.id.tv_news_label);
                    holder.labelText = (TextView) convertView.findViewById(R.id.tv_news_note);
                    holder.sourceText = (TextView) convertView.findViewById(R.id.tv_news_source);
                    holder.countText = (TextView) convertView.findViewById(R.id.tv_news_view);
                    holder.timeText = (TextView) convertView.findViewById(R.id.tv_news_time);
                    holder.moreButton = (ImageView) convertView.findViewById(R.id.iv_news_report);
                    holder.divider = convertView.findViewById(R.id.v_news_divider);
                } else if (itemViewType == 4 || itemViewType == 33 || itemViewType == 31
                        || itemViewType == 24) {
                    // 4 is the playable video row, 33 a muted preview with a cover, 31 a
                    // picture-only video row and 24 the live card.
                    if (itemViewType == 4) {
                        convertView = LayoutInflater.from(context).inflate(2131558643, null);
                        holder.videoPlayer = (LandLayoutVideo) convertView.findViewById(R.id.llv_news_video_play);
                        holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
                        holder.clickArea = convertView.findViewById(R.id.v_news_video_corner);
                        holder.videoInfoArea = (LinearLayout) convertView.findViewById(R.id.ll_news_video_duration);
                        holder.durationText = (TextView) convertView.findViewById(R.id.tv_news_video_duration);
                        holder.bottomDivider = convertView.findViewById(R.id.v_news_divider);
                    } else if (itemViewType == 33) {
                        convertView = LayoutInflater.from(context).inflate(2131558644, null);
                        holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
                        holder.subtitleArea = (LinearLayout) convertView.findViewById(R.id.ll_news_video1_view_bg);
                        holder.countText = (TextView) convertView.findViewById(R.id.tv_news_video1_view);
                        holder.durationText = (TextView) convertView.findViewById(R.id.tv_news_video1_duration);
                        holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_news_video1_light);
                        holder.videoPlayer = (LandLayoutVideo) convertView.findViewById(R.id.llv_news_video_play);
                        holder.clickArea = convertView.findViewById(R.id.v_news_video_corner);
                        holder.bottomDivider = convertView.findViewById(R.id.v_news_divider);
                    } else if (itemViewType == 31) {
                        convertView = LayoutInflater.from(context).inflate(2131558645, null);
                        holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_news_video_vr_image);
                        holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_video_vr_title);
                        holder.videoInfoArea = (LinearLayout) convertView.findViewById(R.id.ll_news_video_duration);
                        holder.durationText = (TextView) convertView.findViewById(R.id.tv_news_video_duration);
                    } else if (itemViewType == 24) {
                        // The live layout depends on compactMode at inflate time only.
                        if (compactMode) {
                            convertView = LayoutInflater.from(context).inflate(2131558619, null);
                        } else {
                            convertView = LayoutInflater.from(context).inflate(2131558618, null);
                        }
                        holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_news_live_image);
                        holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
                        holder.durationText = (TextView) convertView.findViewById(R.id.tv_news_video_duration);
                        holder.liveTagArea = (LinearLayout) convertView.findViewById(R.id.ll_news_live_status);
                        holder.liveGifIcon = (ImageView) convertView.findViewById(R.id.iv_news_live_status_icon);
                        holder.liveStatusText = (TextView) convertView.findViewById(R.id.tv_news_live_status_text);
                    }
                    // The author, follow, like, comment and more views are shared by all four
                    // video and live layouts.
                    holder.authorAvatar = (ImageView) convertView.findViewById(R.id.iv_news_video_user_head);
                    holder.authorVip = (ImageView) convertView.findViewById(R.id.iv_news_video_user_vip);
                    holder.authorName = (TextView) convertView.findViewById(R.id.tv_news_video_user_name);
                    holder.followArea = (LinearLayout) convertView.findViewById(R.id.ll_news_video_follow);
                    holder.followText = (TextView) convertView.findViewById(R.id.tv_news_video_follow);
                    holder.followIcon = (ImageView) convertView.findViewById(R.id.iv_news_video_follow_arrow);
                    // The follow recommend panel, its more link and its list use the same ids as
                    // in the feed-post layouts.
                    holder.followRecommendArea = (LinearLayout) convertView.findViewById(2131363403);
                    holder.followMoreText = (TextView) convertView.findViewById(2131364893);
                    holder.recommendList = (RecyclerView) convertView.findViewById(2131364276);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    // Orientation 0 is HORIZONTAL for LinearLayoutManager, so recommended users
                    // scroll sideways.
                    layoutManager.setOrientation(0);
                    holder.recommendList.setLayoutManager(layoutManager);
                    // Each row gets its own recommend adapter, given the outer handler.
                    holder.recommendUserAdapter = new NewsRecommendUserAdapter(context, handler);
                    holder.recommendList.setAdapter(holder.recommendUserAdapter);
                    holder.likeArea = (LinearLayout) convertView.findViewById(R.id.ll_news_video_praise);
                    holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_news_video_praise_icon);
                    holder.likeCount = (TextView) convertView.findViewById(R.id.tv_news_video_praise_count);
                    holder.commentArea = (LinearLayout) convertView.findViewById(R.id.ll_news_video_comment);
                    holder.commentIcon = (ImageView) convertView.findViewById(R.id.iv_news_video_comment_icon);
                    holder.commentCount = (TextView) convertView.findViewById(R.id.tv_news_video_comment_count);
                    holder.favIcon = (ImageView) convertView.findViewById(R.id.iv_news_video_more);
                } else if (itemViewType == 6) {
                    // Topic rows (type 6) reuse the long-title one-picture layout.
                    convertView = LayoutInflater.from(context).inflate(2131558626, null);
                    holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_news_one_pic_image);
                    holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
                    holder.tagText = (TextView) convertView.findViewById(R.id.tv_news_label);
                    holder.sourceText = (TextView) convertView.findViewById(R.id.tv_news_source);
                    holder.countText = (TextView) convertView.findViewById(R.id.tv_news_view);
                    holder.timeText = (TextView) convertView.findViewById(R.id.tv_news_time);
                    holder.moreButton = (ImageView) convertView.findViewById(R.id.iv_news_report);
                } else if (itemViewType == 32) {
                    // Club rows (type 32) have a cover, a club icon and three member avatars.
                    convertView = LayoutInflater.from(context).inflate(2131558612, null);
                    holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_news_one_pic_image);
                    holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
                    holder.clubIcon = (ImageView) convertView.findViewById(R.id.iv_news_club_head);
                    holder.clubTitle = (TextView) convertView.findViewById(R.id.tv_news_club_name);
                    holder.clubAvatar1 = (ImageView) convertView.findViewById(R.id.iv_news_club_user_head);
                    holder.clubAvatar2 = (ImageView) convertView.findViewById(R.id.iv_news_club_user_head1);
                    holder.clubAvatar3 = (ImageView) convertView.findViewById(R.id.iv_news_club_user_head2);
                    holder.clubMsgText = (TextView) convertView.findViewById(R.id.tv_news_club_talk);
                    holder.clubJoinText = (TextView) convertView.findViewById(R.id.tv_news_club_join);
                } else if (itemViewType == 19) {
                    // Hot-user rows (type 19) hold a horizontal list of users and a more link.
                    convertView = LayoutInflater.from(context).inflate(2131558639, null);
                    holder.userMoreText = (TextView) convertView.findViewById(R.id.tv_news_recommend_user_more);
                    holder.hotUserList = (RecyclerView) convertView.findViewById(2131364287);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(0);
                    holder.hotUserList.setLayoutManager(layoutManager);
                    holder.hotUserAdapter = new NewsRecommendUserAdapter(context, handler);
                    holder.hotUserList.setAdapter(holder.hotUserAdapter);
                } else if (itemViewType == 25) {
                    // Recommended-video rows (type 25) hold a horizontal list and a more area
                    // whose text depends on the news type.
                    convertView = LayoutInflater.from(context).inflate(2131558630, null);
                    holder.newsRecommendList = (RecyclerView) convertView.findViewById(2131364285);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(0);
                    holder.newsRecommendList.setLayoutManager(layoutManager);
                    holder.newsRecommendAdapter = new NewsRecommendNewsAdapter(context);
                    holder.newsRecommendList.setAdapter(holder.newsRecommendAdapter);
                    holder.newsRecommendMoreArea = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_news_more);
                    holder.newsRecommendMoreText = (TextView) convertView.findViewById(R.id.tv_news_recommend_news_more);
                } else if (itemViewType == 26) {
                    // Recommended-post rows (type 26) hold a horizontal list of posts.
                    convertView = LayoutInflater.from(context).inflate(2131558635, null);
                    holder.spotRecommendList = (RecyclerView) convertView.findViewById(2131364286);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(0);
                    holder.spotRecommendList.setLayoutManager(layoutManager);
                    holder.spotRecommendAdapter = new NewsRecommendSpotAdapter(context);
                    holder.spotRecommendList.setAdapter(holder.spotRecommendAdapter);
                    holder.spotRecommendMoreArea = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_spot_more);
                } else if (itemViewType == 27) {
                    // Hot-words rows (type 27) hold two tab views, a time label, one list and a
                    // rank entry.
                    convertView = LayoutInflater.from(context).inflate(2131558632, null);
                    holder.hotTabArea = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_search_bg);
                    holder.todayTabLine = convertView.findViewById(R.id.v_news_recommend_search_word);
                    holder.localTabLine = convertView.findViewById(R.id.v_news_recommend_search_news);
                    holder.hotTimeText = (TextView) convertView.findViewById(R.id.tv_news_recommend_search_time);
                    // The list starts on the first tab's adapter. The second adapter is created
                    // here and swapped in when that tab is selected.
                    holder.hotList = (NoScrollListView) convertView.findViewById(2131363835);
                    holder.todayHotAdapter = new HotWordAdapter(context);
                    holder.hotList.setAdapter(holder.todayHotAdapter);
                    holder.localHotAdapter = new HotNewsAdapter(context);
                    holder.rankEntry = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_search_more);
                } else if (itemViewType == 28) {
                    convertView = LayoutInflater.from(context).inflate(2131558637, null);
                    // Topic list rows (type 28) hold a non-scrolling list inside the outer
                    // ListView.
                    holder.topicArea = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_topic_more);
                    holder.topicList = (NoScrollListView) convertView.findViewById(2131363836);
                    holder.topicAdapter = new TopicAdapter4(context);
                    holder.topicList.setAdapter(holder.topicAdapter);
                } else if (itemViewType == 29) {
                    // Top-news rows (type 29) have one picture entry, two text entries and a more
                    // area.
                    convertView = LayoutInflater.from(context).inflate(2131558628, null);
                    holder.topNewsRow = (RelativeLayout) convertView.findViewById(2131364208);
                    holder.topNewsImage = (ImageView) convertView.findViewById(R.id.iv_news_recommend_li_hot_1_bg);
                    holder.topNewsTitle1 = (TextView) convertView.findViewById(R.id.tv_news_recommend_li_hot_1_title);
                    holder.topNewsArea1 = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_li_hot_2);
                    holder.topNewsTitle2 = (TextView) convertView.findViewById(R.id.tv_news_recommend_li_hot_2_title);
                    holder.topNewsArea2 = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_li_hot_3);
                    holder.topNewsTitle3 = (TextView) convertView.findViewById(R.id.tv_news_recommend_li_hot_3_title);
                    holder.topNewsArea3 = (LinearLayout) convertView.findViewById(R.id.ll_news_recommend_li_hot_more);
                } else if (itemViewType == 30) {
                    // Help rows (type 30) have a header image and a scrolling marquee.
                    convertView = LayoutInflater.from(context).inflate(2131558627, null);
                    holder.headImage = (ImageView) convertView.findViewById(R.id.iv_news_recommend_li_help_bg);
                    holder.helpMarquee = (MarqueeView) convertView.findViewById(2131363944);
                    // Remembers the marquee of the most recently inflated type-30 row, for the
                    // getter at the end of the class. A recycled view does not reassign it.
                    firstMarquee = holder.helpMarquee;
                } else if (itemViewType == 20) {
                    // Live-topic rows (type 20) hold a title and a horizontal list.
                    convertView = LayoutInflater.from(context).inflate(2131558641, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
                    holder.liveList = (RecyclerView) convertView.findViewById(2131364288);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(0);
                    holder.liveList.setLayoutManager(layoutManager);
                    holder.liveAdapter = new LiveSpecialEssenceNewsAdapter(context);
                    holder.liveList.setAdapter(holder.liveAdapter);
                } else if (itemViewType == 21) {
                    convertView = LayoutInflater.from(context).inflate(2131558613, null);
                    holder.newsMarquee = (MarqueeView) convertView.findViewById(2131363943);
                    // Same for the marquee of the most recently inflated type-21 row.
                    secondMarquee = holder.newsMarquee;
                } else if (itemViewType == 22) {
                    // Hot-news rows (type 22) hold a title link and a horizontal list.
                    convertView = LayoutInflater.from(context).inflate(2131558614, null);
                    holder.bannerTitle = (TextView) convertView.findViewById(R.id.tv_news_hot1_more);
                    holder.hotNewsList = (RecyclerView) convertView.findViewById(2131364284);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(0);
                    holder.hotNewsList.setLayoutManager(layoutManager);
                    holder.hotNewsAdapter = new NewsHot1Adapter(context);
                    holder.hotNewsList.setAdapter(holder.hotNewsAdapter);
                }
                // Storing the holder lets the else branch below recover it when ListView recycles
                // this view for the same type.
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // The ad is looked up again by exact adapter position. The index where it was found
            // goes out as arg1 of message 158 from the more button.
            if (itemViewType == 14 || itemViewType == 15 || itemViewType == 16) {
                // If no ad matches, the loop ends with i set to 0 and tmpAdData still null, so
                // nothing below runs.
                int i = 0;
                while (true) {
                    if (i >= this.adList.size()) {
                        i = 0;
                        break;
                    }
                    if (this.adList.get(i).getPosition() == position) {
                        tmpAdData = this.adList.get(i);
                        break;
                    }
                    i++;
                }
                if (tmpAdData != null) {
                    holder.titleText.setText(tmpAdData.getTitle());
                    // noLable 1 hides the ad tag, and any other value shows it.
                    if (tmpAdData.getNoLable() == 1) {
                        holder.tagText.setVisibility(View.GONE);
                    } else {
                        holder.tagText.setVisibility(View.VISIBLE);
                    }
                    holder.sourceText.setText(tmpAdData.getSource());
                    // Type 16 needs at least three image URLs and then loads exactly three; with
                    // fewer, the thumbnails are left as they are. Types 14 and 15 load the first
                    // image, or clear the thumbnail when there is none.
                    if (itemViewType == 16) {
                        if (tmpAdData.getImages() != null && tmpAdData.getImages().size() > 2) {
                            GlideImageUtils.loadRoundedImageWithRadius(context, tmpAdData.getImages().get(0), holder.thumbnail, 4);
                            GlideImageUtils.loadRoundedImageWithRadius(context, tmpAdData.getImages().get(1), holder.thumbnail2, 4);
                            GlideImageUtils.loadRoundedImageWithRadius(context, tmpAdData.getImages().get(2), holder.thumbnail3, 4);
                        }
                    } else if (tmpAdData.getImages() != null && tmpAdData.getImages().size() > 0) {
                        GlideImageUtils.loadRoundedImageWithRadius(context, tmpAdData.getImages().get(0), holder.thumbnail, 4);
                    } else {
                        holder.thumbnail.setImageDrawable(null);
                    }
                    final int finalI = i;
                    // Message 158 carries the adList index, not a newsList index.
                    holder.moreButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Message msg = handler.obtainMessage();
                            msg.what = 158;
                            msg.arg1 = finalI;
                            handler.sendMessage(msg);
                        }
                    });
                    final AdData finalTmpAdData = tmpAdData;
                    // Checks run in order. adNewsType 28 opens a mini program through
                    // WXEntryActivity. A positive adNewsId reports the redirect with the user's
                    // cookie and opens that news item. Otherwise a non-blank adId opens the ad
                    // detail screen, and an ad with none of these does nothing.
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalTmpAdData != null) {
                                if (finalTmpAdData.getAdNewsType() == 28) {
                                    WXEntryActivity.launchAdMiniProgram(context, finalTmpAdData);
                                } else if (finalTmpAdData.getAdNewsId() > 0) {
                                    OkmApplication.getApiRequester().reportAdRedirect(UserSession.getUserInfo().getUserCookie(), finalTmpAdData.getAdId());
                                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, finalTmpAdData.getAdNewsId(), finalTmpAdData.getAdNewsType()));
                                } else if (!TextHelper.isBlank(finalTmpAdData.getAdId())) {
                                    context.startActivity(AdDetailActivity.createIntent(context, finalTmpAdData));
                                }
                            }
                        }
                    });
                }
            } else if (itemViewType == 17) {
                // Video ads (type 17) are found the same way. adIndex ends as the ad's adList
                // index, or 0 when none matches.
                int adIndex = 0;
                while (true) {
                    if (adIndex >= this.adList.size()) {
                        adIndex = 0;
                        break;
                    }
                    if (this.adList.get(adIndex).getPosition() == position) {
                        tmpAdData = this.adList.get(adIndex);
                        break;
                    }
                    adIndex++;
                }
                if (tmpAdData != null) {
                    holder.titleText.setText(tmpAdData.getTitle());
                    // Dark colours are applied only when darkMode is set.
                    if (darkMode) {
                        ((LinearLayout) holder.titleText.getParent()).setBackgroundResource(2131100264);
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                        holder.clickArea.setBackgroundResource(2131232007);
                        holder.authorName.setTextColor(context.getResources().getColor(R.color.white));
                        holder.favIcon.setImageResource(2131231927);
                        holder.bottomDivider.setBackgroundResource(com.bytedance.volc.vod.scenekit.R.color.black);
                    }
                    // The ad's source fills the author name.
                    holder.authorName.setText(tmpAdData.getSource());
                    // A new ImageView becomes the player's thumbnail, loaded from the first image
                    // URL when there is one.
                    ImageView thumb = new ImageView(context);
                    thumb.setScaleType(ScaleType.CENTER_CROP);
                    if (tmpAdData.getImages() != null && tmpAdData.getImages().size() > 0) {
                        GlideImageUtils.loadImage(context, tmpAdData.getImages().get(0), thumb);
                        if (darkMode) {
                            GlideImageUtils.loadUrlImageWithFlag(context, tmpAdData.getImages().get(0), thumb, false);
                        } else {
                            GlideImageUtils.loadImage(context, tmpAdData.getImages().get(0), thumb);
                        }
                    }
                    // Unlike the muted feed preview, this player keeps sound, shows the ad title,
                    // and is given the adapter position.
                    new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setRotateViewAuto(false).setLockLand(false)
                            .setReleaseWhenLossAudio(false).setAutoFullWithSize(true).setShowFullAnimation(false)
                            .setIsTouchWiget(false).setLooping(true).setNeedLockFull(false).setThumbImageView(thumb)
                            .setUrl(tmpAdData.getVideoUrl()).setVideoTitle(tmpAdData.getTitle()).setPlayPosition(position)
                            .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // The orientation helper is released when the video plays to its end.
                            releaseOrientation();
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // Leaving full screen restores portrait through the shared helper.
                            backToPortrait();
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // The playing icon shows only inline; full-screen mode handles its
                            // own.
                            if (!holder.videoPlayer.isIfCurrentIsFullscreen()) {
                                holder.videoPlayer.showPlayingIcon();
                            }
                            // Stop any audio playback before the video starts.
                            if (PlaybackState.getState() != 0) {
                                AudioPlayer player = PlaybackState.getPlayer();
                                PlaybackState.setState(0);
                                player.release();
                            }
                            // The helper is rebuilt on every prepare, with its land flag taken
                            // from the current player's full-screen state, and then enabled.
                            boolean isLand = holder.videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                            setupOrientation(holder.videoPlayer, isLand);
                            enableOrientation();
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            holder.videoPlayer.showPausedIcon();
                            // objects[0] must be a String; it becomes the full-screen title.
                            holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        }
                    }).build(holder.videoPlayer);
                    // Hides the player's back button on the list row.
                    hideBackButton(holder.videoPlayer);
                    // Captured for the more icon, which sends 158 with the ad's adList index.
                    final int finalAdIndex = adIndex;
                    holder.favIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Message msg = handler.obtainMessage();
                            msg.what = 158;
                            msg.arg1 = finalAdIndex;
                            handler.sendMessage(msg);
                        }
                    });
                    final AdData finalTmpAdData1 = tmpAdData;
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalTmpAdData1 != null) {
                                if (finalTmpAdData1.getAdNewsType() == 28) {
                                    WXEntryActivity.launchAdMiniProgram(context, finalTmpAdData1);
                                } else if (finalTmpAdData1.getAdNewsId() > 0) {
                                    OkmApplication.getApiRequester().reportAdRedirect(UserSession.getUserInfo().getUserCookie(), finalTmpAdData1.getAdId());
                                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, finalTmpAdData1.getAdNewsId(), finalTmpAdData1.getAdNewsType()));
                                } else if (!TextHelper.isBlank(finalTmpAdData1.getAdId())) {
                                    context.startActivity(AdDetailActivity.createIntent(context, finalTmpAdData1));
                                }
                            }
                        }
                    });

                    // The full-screen button goes through enterFullscreen, so the orientation
                    // helper resolves the rotation first.
                    holder.videoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterFullscreen(holder.videoPlayer);
                        }
                    });
                }
            } else if (itemViewType == 18) {
                // The express ad view belongs to its AdData and is moved between containers as
                // rows recycle.
                for (int adIndex = 0; adIndex < this.adList.size(); adIndex++) {
                    if (this.adList.get(adIndex).getPosition() == position) {
                        tmpAdData = this.adList.get(adIndex);
                        break;
                    }
                }
                if (tmpAdData != null) {
                    NativeExpressADView nativeExpressADView = tmpAdData.getNativeExpressADView();
                    // Work is redone only when this container does not already hold the ad's view
                    // as its first child.
                    if (holder.adContainer.getChildCount() <= 0 || holder.adContainer.getChildAt(0) != nativeExpressADView) {
                        if (holder.adContainer.getChildCount() > 0) {
                            holder.adContainer.removeAllViews();
                        }

                        // A View can have only one parent, and addView throws if it still has one,
                        // so the view is detached from its previous container first.
                        if (nativeExpressADView.getParent() != null) {
                            ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
                        }

                        holder.adContainer.addView(nativeExpressADView);
                        // The ad is rendered again every time it is added to a container.
                        nativeExpressADView.render();
                    }
                }
            } else if (itemViewType == 1 || itemViewType == 23 || itemViewType == 2
                    || itemViewType == 3 || itemViewType == 5) {
                // News rows of types 1, 23, 2, 3 and 5 share this binding.
                final int dataPosition = toDataPosition(position);
                final NewsData newsData = this.newsList.get(dataPosition);

                // The read key joins catId and newsId with an underscore; catId 3 and newsId 42
                // give "3_42". With false, the call's result picks the dimmed or the default title
                // colour; the tap handler below calls it with true.
                if (OkmApplication.getLocalDataDao().markRead(context, newsData.getCatId() + "_" + newsData.getNewsId(), false)) {
                    holder.titleText.setTextColor(context.getResources().getColor(2131100059));
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                }
                // Only the first match of the keyword is coloured. getTitle() must be non-null on
                // this path.
                if (TextHelper.isBlank(this.keyword)) {
                    holder.titleText.setText(newsData.getTitle());
                } else {
                    String title = newsData.getTitle();
                    // Example: title "city rain alert" and keyword "rain" give start 5 and end 9.
                    // A title without the keyword is shown plain.
                    int start = title.indexOf(this.keyword);
                    int end = this.keyword.length() + start;
                    if (start != -1) {
                        // Keeps end within the title's length.
                        if (end > title.length()) {
                            end = title.length();
                        }

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(2131100314));
                        // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE.
                        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, 34);
                        holder.titleText.setText(spannableStringBuilder);
                    } else {
                        holder.titleText.setText(title);
                    }
                }

                // liveMode hides the tag, label and source together, and the live-status text
                // below replaces them.
                if (liveMode) {
                    holder.tagText.setVisibility(View.GONE);
                    holder.labelText.setVisibility(View.GONE);
                    holder.sourceText.setVisibility(View.GONE);
                } else {
                    // Precedence: banner, then a status other than 1, then a note, then a label
                    // tag. A banner item gets the banner tag only at newsList indices 0 to 2;
                    // further down it shows no tag.
                    if (newsData.isBanner()) {
                        if (dataPosition < 3) {
                            holder.tagText.setVisibility(View.VISIBLE);
                            holder.labelText.setVisibility(View.GONE);
                            holder.tagText.setBackgroundResource(2131231483);
                            holder.tagText.setTextColor(context.getResources().getColor(2131100234));
                            holder.tagText.setText(2131887178);
                        } else {
                            holder.tagText.setVisibility(View.GONE);
                            holder.labelText.setVisibility(View.GONE);
                        }
                    } else if (newsData.getStatus() != 1) {
                        // Items whose status is not 1 show the label view. Statuses −1 and 0 each
                        // set their own string, and other statuses leave its text as it was.
                        holder.tagText.setVisibility(View.GONE);
                        holder.labelText.setVisibility(View.VISIBLE);
                        if (newsData.getStatus() == -1) {
                            holder.labelText.setText(2131887181);
                        } else if (newsData.getStatus() == 0) {
                            holder.labelText.setText(2131887176);
                        }
                    } else if (newsData.getLabel() == 0) {
                        // Label 0 shows the note when there is one, and nothing otherwise.
                        if (TextHelper.isBlank(newsData.getNote())) {
                            holder.tagText.setVisibility(View.GONE);
                            holder.labelText.setVisibility(View.GONE);
                        } else {
                            holder.tagText.setVisibility(View.GONE);
                            holder.labelText.setVisibility(View.VISIBLE);
                            holder.labelText.setText(newsData.getNote());
                        }
                    } else {
                        // Nonzero labels use the tag style in the master colour.
                        holder.tagText.setVisibility(View.VISIBLE);
                        holder.labelText.setVisibility(View.GONE);
                        holder.tagText.setBackgroundResource(2131231559);
                        holder.tagText.setTextColor(context.getResources().getColor(R.color.master));
                        // Label codes 1, 2, 3, 6 and 7 each set their own string.
                        if (newsData.getLabel() == 1) {
                            holder.tagText.setText(2131887180);
                        } else if (newsData.getLabel() == 2) {
                            holder.tagText.setText(2131887175);
                        } else if (newsData.getLabel() == 3) {
                            holder.tagText.setText(2131887177);
                        } else if (newsData.getLabel() == 6) {
                            holder.tagText.setText(2131887182);
                        } else if (newsData.getLabel() == 7) {
                            holder.tagText.setText(2131887179);
                        }
                    }

                    // A blank source hides the source text.
                    if (TextHelper.isBlank(newsData.getSource())) {
                        holder.sourceText.setVisibility(View.GONE);
                    } else {
                        holder.sourceText.setVisibility(View.VISIBLE);
                        holder.sourceText.setText(newsData.getSource());
                    }
                }
                // In liveMode the count names the live state: status 0 uses the expecting text, 1
                // the watching text, and 2 or 3 the watched text. getLive() must be non-null here.
                if (liveMode) {
                    int status = newsData.getLive().getLiveStatus();
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2 || status == 3) {
                                holder.countText.setText(newsData.getVcStr() + "人看过");
                            }
                        } else {
                            holder.countText.setText(newsData.getVcStr() + "人在看");
                        }
                    } else {
                        holder.countText.setText(newsData.getVcStr() + "人期待");
                    }
                } else if (!TextHelper.isBlank(newsData.getVideoTime())) {
                    // Outside liveMode, items with a video time use one format string for the view
                    // count.
                    holder.countText.setText(String.format(context.getString(2131887196), new Object[]{newsData.getVcStr()}));
                } else if (TextHelper.isBlank(newsData.getVcStr()) || "0".equals(newsData.getVcStr())) {
                    // A blank or "0" view count hides the counter; other counts use the second
                    // format.
                    holder.countText.setVisibility(View.GONE);
                } else {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText(String.format(context.getString(2131887197), new Object[]{newsData.getVcStr()}));
                }
                // Label 7 hides the time, as does a blank show time.
                if (newsData.getLabel() == 7 || TextHelper.isBlank(newsData.getShowTime())) {
                    holder.timeText.setVisibility(View.GONE);
                } else {
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(newsData.getShowTime());
                }
                holder.moreButton.setVisibility(View.VISIBLE);

                // Message 157 carries the newsList index, not the adapter position.
                holder.moreButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = handler.obtainMessage();
                        msg.what = 157;
                        msg.arg1 = dataPosition;
                        handler.sendMessage(msg);
                    }
                });

                // The one-picture layouts (1 and 23) also carry the live icon, video badge,
                // duration and highlight line.
                if (itemViewType == 1 || itemViewType == 23) {
                    // In liveMode the live icon shows one image for status 0, one for 1, and one
                    // shared by 2 and 3.
                    if (liveMode) {
                        holder.liveIcon.setVisibility(View.VISIBLE);
                        int status = newsData.getLive().getLiveStatus();
                        if (status != 0) {
                            if (status != 1) {
                                if (status == 2 || status == 3) {
                                    holder.liveIcon.setImageResource(2131231986);
                                }
                            } else {
                                holder.liveIcon.setImageResource(2131231984);
                            }
                        } else {
                            holder.liveIcon.setImageResource(2131231983);
                        }
                    } else {
                        holder.liveIcon.setVisibility(View.GONE);
                    }

                    // newsType 6 shows a badge over the picture, and modelType 15 picks a
                    // different badge image.
                    if (newsData.getNewsType() == 6) {
                        holder.labelIcon.setVisibility(View.VISIBLE);
                        if (newsData.getModelType() == 15) {
                            holder.labelIcon.setImageResource(2131232029);
                        } else {
                            holder.labelIcon.setImageResource(2131232013);
                        }
                    } else {
                        holder.labelIcon.setVisibility(View.GONE);
                    }

                    // A blank video time hides the duration text.
                    if (TextHelper.isBlank(newsData.getVideoTime())) {
                        holder.durationText.setVisibility(View.GONE);
                    } else {
                        holder.durationText.setVisibility(View.VISIBLE);
                        holder.durationText.setText(newsData.getVideoTime());
                    }

                    // The highlight line appears only when the item has a highlight object with
                    // non-blank text.
                    if (newsData.getHighLight() == null || TextHelper.isBlank(newsData.getHighLight().getLight())) {
                        holder.subtitleText.setVisibility(View.GONE);
                    } else {
                        holder.subtitleText.setVisibility(View.VISIBLE);
                        // The highlight text is parsed as HTML, so markup in it is rendered rather
                        // than shown literally.
                        holder.subtitleText.setText(Html.fromHtml(newsData.getHighLight().getLight()));
                    }
                } else if (itemViewType == 2 || itemViewType == 3) {
                    // For three-picture and large-picture rows this text shows the image count,
                    // e.g. "4图" for four images, and is hidden at zero.
                    if (newsData.getImageCount() > 0) {
                        holder.durationText.setVisibility(View.VISIBLE);
                        holder.durationText.setText(newsData.getImageCount() + "图");
                    } else {
                        holder.durationText.setVisibility(View.GONE);
                    }
                }

                // Only the news layouts have a divider, and it is hidden on the list's last row.
                // Example: 5 news items and one ad at 2 give getCount() 6; data index 4 maps to
                // adapter position 5, which is 6 − 1, so its divider is hidden.
                if (holder.divider != null) {
                    if (toListPosition(dataPosition) == getCount() - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }

                // Types 1, 23 and 3 load the first image or clear the thumbnail. Type 2 loads
                // three images only when at least three exist, and type 5 loads none.
                if (!(itemViewType == 1 || itemViewType == 23 || itemViewType == 3)) {
                    if (itemViewType == 2 && newsData.getImages() != null && newsData.getImages().size() > 2) {
                        GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getImages().get(0), holder.thumbnail, 4);
                        GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getImages().get(1), holder.thumbnail2, 4);
                        GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getImages().get(2), holder.thumbnail3, 4);
                    }
                } else if (newsData.getImages() != null && newsData.getImages().size() > 0) {
                    GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getImages().get(0), holder.thumbnail, 4);
                } else {
                    holder.thumbnail.setImageDrawable(null);
                }

                // The row tap decides between reloading the current screen and opening a new one,
                // then records the item as read.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Banner taps set the static flag before navigating.
                        if (newsData.isBanner()) {
                            bannerClicked = true;
                        }
                        // Inside NewsDetailActivity, an article of newsType 1 replaces the current
                        // one in place: the target id is set, then the screen reloads.
                        if ((context instanceof NewsDetailActivity) && newsData.getNewsType() == 1) {
                            BaseShareActivity.setTargetId(newsData.getNewsId());
                            ((NewsDetailActivity) context).reloadNews();
                            ((NewsDetailActivity) context).updatePlayIcon();
                        } else if ((context instanceof NewsVideoActivity) && newsData.getNewsType() == 6) {
                            // Inside NewsVideoActivity, a video of newsType 6 replaces the current
                            // one in the same way.
                            BaseShareAppCompatActivity.setContentId(newsData.getNewsId());
                            ((NewsVideoActivity) context).initData();
                        } else {
                            // When NewsDetailActivity is open with a newsType 6 item and audio is
                            // in a nonzero playback state, playback is stopped before the new
                            // screen opens.
                            if ((context instanceof NewsDetailActivity) && newsData.getNewsType() == 6 && PlaybackState.getState() != 0) {
                                ((NewsDetailActivity) context).stopPlayback();
                            }
                            // newsType 21 opens an album screen by its album id. All other types
                            // open the generic news screen with their status.
                            if (newsData.getNewsType() == 21) {
                                context.startActivity(XmlyAlbumDetailActivity.createIntent(context, newsData.getXmAlbumId()));
                            } else {
                                context.startActivity(BaseShareNewsActivity.createIntentWithStatus(context, newsData.getNewsId(), newsData.getNewsType(), newsData.getStatus()));
                            }
                        }
                        // With true the call records the item as read. When its result is false
                        // and a handler exists, message 150 is sent one second later.
                        if (!OkmApplication.getLocalDataDao().markRead(context, newsData.getCatId() + "_" + newsData.getNewsId(), true) && handler != null) {
                            handler.sendEmptyMessageDelayed(150, 1000);
                        }
                    }
                });
            } else if (itemViewType == 4 || itemViewType == 33 || itemViewType == 31
                    || itemViewType == 24) {
                // Video and live rows (4, 33, 31, 24) share the author, like, comment and more
                // bindings after their own part.
                final int dataPosition = toDataPosition(position);
                final NewsData data = newsList.get(dataPosition);

                if (itemViewType == 4) {
                    holder.titleText.setText(data.getTitle());

                    // The duration overlay is shown again only when the recycled player is not
                    // playing, so a row that is playing keeps it hidden.
                    if (!holder.videoPlayer.isInPlayingState() && holder.videoInfoArea != null) {
                        holder.videoInfoArea.setVisibility(View.VISIBLE);
                    }

                    // The text is the view count, followed by a divider and the video time when
                    // there is one.
                    if (TextHelper.isBlank(data.getVideoTime())) {
                        holder.durationText.setText("" + data.getVcStr());
                    } else {
                        holder.durationText.setText(data.getVcStr() + "丨" + data.getVideoTime());
                    }
                    if (darkMode) {
                        ((LinearLayout) holder.titleText.getParent()).setBackgroundResource(2131100264);
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                        holder.clickArea.setBackgroundResource(2131232007);
                        holder.authorName.setTextColor(context.getResources().getColor(R.color.white));
                        holder.commentIcon.setImageResource(2131231920);
                        holder.commentCount.setTextColor(context.getResources().getColor(R.color.white));
                        holder.favIcon.setImageResource(2131231927);
                        holder.bottomDivider.setBackgroundResource(com.bytedance.volc.vod.scenekit.R.color.black);
                    }

                    // A new thumbnail view is built on every bind and loaded from the first image.
                    ImageView thumb = new ImageView(context);
                    thumb.setScaleType(ScaleType.CENTER_CROP);
                    if (data.getImages() != null && data.getImages().size() > 0) {
                        if (darkMode) {
                            GlideImageUtils.loadUrlImageWithFlag(context, data.getImages().get(0), thumb, false);
                        } else {
                            GlideImageUtils.loadImage(context, data.getImages().get(0), thumb);
                        }
                    }

                    // setPlayPosition receives the row's adapter position, computed back from the
                    // data index.
                    new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setRotateViewAuto(false).setLockLand(false)
                            .setReleaseWhenLossAudio(false).setAutoFullWithSize(true).setShowFullAnimation(false)
                            .setIsTouchWiget(false).setLooping(true).setNeedLockFull(false).setThumbImageView(thumb)
                            .setUrl(data.getVideo()).setVideoTitle(data.getTitle()).setPlayPosition(toListPosition(dataPosition))
                            .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        @Override
                        public void B(String url, Object... objects) {
                            super.B(url, objects);
                        }

                        @Override
                        public void C(String url, Object... objects) {
                            super.C(url, objects);
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // The orientation helper is released when playback reaches its end.
                            releaseOrientation();
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            backToPortrait();
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // The playing icon shows only when the player is inline.
                            if (!holder.videoPlayer.isIfCurrentIsFullscreen()) {
                                holder.videoPlayer.showPlayingIcon();
                            }
                            // Stop any audio playback before the video starts.
                            if (PlaybackState.getState() != 0) {
                                AudioPlayer player = PlaybackState.getPlayer();
                                PlaybackState.setState(0);
                                player.release();
                            }
                            // The helper is rebuilt on every prepare and then enabled, so it
                            // always follows the most recently prepared row.
                            boolean isLand = holder.videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                            setupOrientation(holder.videoPlayer, isLand);
                            enableOrientation();
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            // Before starting, the player seeks to the last position onProgress
                            // saved for this newsId, so replaying the video resumes where it
                            // stopped.
                            holder.videoPlayer.setSeekOnStart(IntByIdCache.get(data.getNewsId()));
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // The info overlay hides once preparing starts, and a detail log call
                            // is made with the user's cookie and the newsId, passing the handler.
                            holder.videoInfoArea.setVisibility(View.GONE);
                            OkmApplication.getApiRequester().logNewsDetail(UserSession.getUserInfo().getUserCookie(), data.getNewsId(), 1, null, handler);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            holder.videoPlayer.showPausedIcon();
                            // objects[0] must be a String; it becomes the full-screen title.
                            holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                            // Every progress tick stores the current position under the newsId for
                            // the seek above.
                            IntByIdCache.put(data.getNewsId(), currentPosition);
                        }
                    }).build(holder.videoPlayer);
                    hideBackButton(holder.videoPlayer);
                    // Full screen goes through enterFullscreen so the helper resolves the rotation
                    // first.
                    holder.videoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterFullscreen(holder.videoPlayer);
                        }
                    });
                } else if (itemViewType == 33) {
                    // Dark mode for the preview row also restyles its view-count background and
                    // the three text views on it.
                    if (darkMode) {
                        ((LinearLayout) holder.titleText.getParent()).setBackgroundResource(2131100264);
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                        holder.clickArea.setBackgroundResource(2131232007);
                        holder.authorName.setTextColor(context.getResources().getColor(R.color.white));
                        holder.commentIcon.setImageResource(2131231920);
                        holder.commentCount.setTextColor(context.getResources().getColor(R.color.white));
                        holder.favIcon.setImageResource(2131231927);
                        holder.bottomDivider.setBackgroundResource(com.bytedance.volc.vod.scenekit.R.color.black);
                        holder.subtitleArea.setBackgroundResource(2131231485);
                        holder.countText.setTextColor(context.getResources().getColor(R.color.white));
                        holder.durationText.setTextColor(context.getResources().getColor(R.color.white));
                        holder.subtitleText.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    // Each view is null-checked before use.
                    if (holder.titleText != null) {
                        holder.titleText.setText(data.getTitle());
                    }

                    if (holder.countText != null) {
                        holder.countText.setText(data.getVcStr());
                    }

                    if (holder.durationText != null) {
                        holder.durationText.setText(data.getVideoTime());
                    }

                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(data.getSubTitle());
                    }

                    ImageView thumb = new ImageView(context);
                    thumb.setScaleType(ScaleType.CENTER_CROP);
                    if (data.getImages() != null && data.getImages().size() > 0) {
                        GlideImageUtils.loadImage(context, data.getImages().get(0), thumb);
                    }

                    // The preview is muted through the shared manager and shows no controls, as in
                    // feed video posts.
                    if (holder.videoPlayer != null) {
                        new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setRotateViewAuto(false).setLockLand(false)
                                .setReleaseWhenLossAudio(false).setAutoFullWithSize(true)
                                .setShowFullAnimation(false).setIsTouchWiget(false).setLooping(true)
                                .setNeedLockFull(false).setThumbImageView(thumb).setUrl(data.getVideo())
                                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                            }
                        }).build(holder.videoPlayer);
                        holder.videoPlayer.hideAllControls();
                    }

                    // A tap on the cover hides the play button, sets the banner flag for banner
                    // items and opens the news screen.
                    holder.clickArea.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.videoPlayer.setHidePlay(true);
                            if (data.isBanner()) {
                                bannerClicked = true;
                            }
                            context.startActivity(BaseShareNewsActivity.createIntentWithStatus(context, data.getNewsId(), data.getNewsType(), data.getStatus()));
                        }
                    });
                } else if (itemViewType == 31) {
                    // Picture-only video rows show the title, the first image or nothing, and the
                    // same view-count and time text as type 4.
                    holder.titleText.setText(data.getTitle());
                    if (data.getImages() != null && data.getImages().size() > 0) {
                        GlideImageUtils.loadRoundedImage(context, data.getImages().get(0), holder.thumbnail, 4);
                    } else {
                        holder.thumbnail.setImageDrawable(null);
                    }

                    if (TextHelper.isBlank(data.getVideoTime())) {
                        holder.durationText.setText("" + data.getVcStr());
                    } else {
                        holder.durationText.setText(data.getVcStr() + "丨" + data.getVideoTime());
                    }
                } else if (itemViewType == 24) {
                    // Live cards show the first image, or clear it, followed by the title and the
                    // live status.
                    if (data.getImages() != null && data.getImages().size() > 0) {
                        GlideImageUtils.loadRoundedImage(context, data.getImages().get(0), holder.thumbnail, 4);
                    } else {
                        holder.thumbnail.setImageDrawable(null);
                    }

                    holder.titleText.setText(data.getTitle());
                    if (data.getLive() != null) {
                        // forceLiveStatus writes status 1 onto the item before the switch reads
                        // it, so the card always shows as live.
                        if (forceLiveStatus) {
                            data.getLive().setLiveStatus(1);
                        }

                        // Each status sets the tag background, label and count text. Statuses 2
                        // and 3 share a background but differ in label, and any other status
                        // leaves the tag as it was.
                        switch (data.getLive().getLiveStatus()) {
                            case 0:
                                holder.liveGifIcon.setVisibility(View.GONE);
                                holder.liveTagArea.setBackgroundResource(com.aliyun.vodplayer.R.drawable.frame_live_status_bg_0);
                                holder.liveStatusText.setText("预告");
                                holder.durationText.setText(data.getVcStr() + "人期待");
                                break;
                            case 1:
                                holder.liveGifIcon.setVisibility(View.VISIBLE);
                                // Only the live status shows the animated GIF icon, loaded with
                                // Glide.
                                com.bumptech.glide.Glide.with(context).asGif().load(com.aliyun.vodplayer.R.drawable.live_status_icon_gif).into(holder.liveGifIcon);
                                holder.liveTagArea.setBackgroundResource(com.aliyun.vodplayer.R.drawable.frame_live_status_bg_1);
                                holder.liveStatusText.setText("直播中");
                                holder.durationText.setText(data.getVcStr() + "人在看");
                                break;
                            case 2:
                                holder.liveGifIcon.setVisibility(View.GONE);
                                holder.liveTagArea.setBackgroundResource(com.aliyun.vodplayer.R.drawable.frame_live_status_bg_2);
                                holder.liveStatusText.setText("直播结束");
                                holder.durationText.setText(data.getVcStr() + "人看过");
                                break;
                            case 3:
                                holder.liveGifIcon.setVisibility(View.GONE);
                                holder.liveTagArea.setBackgroundResource(com.aliyun.vodplayer.R.drawable.frame_live_status_bg_2);
                                holder.liveStatusText.setText("回放");
                                holder.durationText.setText(data.getVcStr() + "人看过");
                                break;
                        }
                    }
                }

                // With a user, the author's avatar, level and name are shown. Without one, the
                // source stands in as the name and the follow area is hidden.
                if (data.getUser() != null) {
                    holder.authorAvatar.setVisibility(View.VISIBLE);
                    holder.authorVip.setVisibility(View.VISIBLE);

                    GlideImageUtils.loadUrlImageWithOptions(context, data.getUser().getIcon(), holder.authorAvatar);
                    ImageViewUtil.setLevelIcon(context, data.getUser().getVip(), holder.authorVip);
                    holder.authorName.setText(data.getUser().getName());

                    // Same follow rule as feed posts, except the follow flag comes from the user
                    // object rather than the item.
                    if (data.getFollowRecommendType() != 0 || (data.getUser().getUid() != UserSession.getUserInfo().getUid() && !data.getUser().isFollow())) {
                        holder.followArea.setVisibility(View.VISIBLE);
                        holder.followArea.setClickable(true);
                        // Followed authors get the subscribed text and arrow, and the panel opens
                        // when followRecommendType is 1.
                        if (data.getUser().isFollow()) {
                            holder.followText.setText("已订阅");
                            holder.followText.setTextColor(context.getResources().getColor(2131100059));
                            holder.followIcon.setVisibility(View.VISIBLE);
                            if (data.getFollowRecommendType() == 1) {
                                holder.followRecommendArea.setVisibility(View.VISIBLE);
                                holder.recommendUserAdapter.setUsers(data.getFollowRecommendUsers(), -2);
                                holder.recommendUserAdapter.notifyDataSetChanged();
                                holder.followIcon.setImageResource(2131232011);
                            } else if (data.getFollowRecommendType() == 2) {
                                holder.followRecommendArea.setVisibility(View.GONE);
                                holder.followIcon.setImageResource(2131232010);
                            }
                        } else {
                            holder.followRecommendArea.setVisibility(View.GONE);
                            holder.followText.setText("+ 订阅");
                            holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                            holder.followIcon.setVisibility(View.GONE);
                        }
                        holder.followArea.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!UserSession.isLoggedIn()) {
                                    UserSession.startLogin(context);
                                    return;
                                }
                                // The area is disabled until the next bind, so only one 159 is
                                // sent per toggle.
                                holder.followArea.setClickable(false);
                                // Message 159 carries the newsList index.
                                Message msg = handler.obtainMessage();
                                msg.arg1 = dataPosition;
                                msg.what = 159;
                                handler.sendMessage(msg);
                                // This reads the user's follow flag as it was before the tap,
                                // because this listener leaves it unchanged.
                                if (data.getUser().isFollow()) {
                                    SlideAnimUtil.collapse(holder.followRecommendArea, handler);
                                    holder.followText.setText("+ 订阅");
                                    holder.followText.setTextColor(context.getResources().getColor(R.color.master));
                                    holder.followIcon.setVisibility(View.GONE);
                                    // Stored so that a rebind shows the panel as left here.
                                    data.setFollowRecommendType(2);
                                    return;
                                }
                                SlideAnimUtil.expand(holder.followRecommendArea);
                                holder.followText.setText("已订阅");
                                holder.followText.setTextColor(context.getResources().getColor(2131100059));
                                holder.followIcon.setVisibility(View.VISIBLE);
                                holder.followIcon.setImageResource(2131232011);
                                data.setFollowRecommendType(1);
                            }
                        });
                        holder.followIcon.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A visibility of 0 is View.VISIBLE: an open panel collapses and
                                // is marked 2, and a closed one expands and is marked 1.
                                if (holder.followRecommendArea.getVisibility() == 0) {
                                    SlideAnimUtil.collapse(holder.followRecommendArea, handler);
                                    holder.followIcon.setImageResource(2131232010);
                                    data.setFollowRecommendType(2);
                                    return;
                                }
                                SlideAnimUtil.expand(holder.followRecommendArea);
                                holder.followIcon.setImageResource(2131232011);
                                data.setFollowRecommendType(1);
                            }
                        });
                        holder.followMoreText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(FollowActivity.newIntent(context));
                            }
                        });
                    } else {
                        // INVISIBLE keeps the follow area's space, so the author row keeps its
                        // layout.
                        holder.followArea.setVisibility(View.INVISIBLE);
                        holder.followRecommendArea.setVisibility(View.GONE);
                    }
                    // The avatar opens the author's user screen.
                    holder.authorAvatar.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(UserActivity.newIntent(context, data.getUser().getUid()));
                        }
                    });
                } else {
                    holder.authorAvatar.setVisibility(View.GONE);
                    holder.authorVip.setVisibility(View.GONE);
                    holder.authorName.setText(data.getSource());
                    holder.followArea.setVisibility(View.INVISIBLE);
                }
                // noComment 1 hides the like area, the comment area and the more icon together.
                if (data.getNoComment() == 1) {
                    holder.likeArea.setVisibility(View.GONE);
                } else {
                    holder.likeArea.setVisibility(View.VISIBLE);
                    // Liked items use the master colour. Otherwise the icon and colour follow
                    // darkMode.
                    if (data.isUp()) {
                        holder.likeIcon.setImageResource(2131231930);
                        holder.likeCount.setTextColor(context.getResources().getColor(R.color.master));
                    } else if (darkMode) {
                        holder.likeIcon.setImageResource(2131231929);
                        holder.likeCount.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.likeIcon.setImageResource(2131231928);
                        holder.likeCount.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                    }
                    holder.likeCount.setText("" + data.getUpCount());
                    // Unlike feed posts, the item itself is updated here: the up flag and count
                    // flip before the views change. Example: upCount 10 and not liked becomes
                    // liked with 11, and 152 is sent; the reverse gives 9 and 153.
                    holder.likeArea.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(context);
                                return;
                            }
                            // Login comes first, then status: items whose status is not 1 show a
                            // tip dialog and send nothing.
                            if (data.getStatus() != 1) {
                                TipDialog.make(context, 2131886618, 0).show();
                                return;
                            }
                            // arg1 is the newsList index.
                            Message msg = new Message();
                            msg.arg1 = dataPosition;
                            if (data.isUp()) {
                                data.setUp(false);
                                data.setUpCount(data.getUpCount() - 1);
                                if (darkMode) {
                                    holder.likeIcon.setImageResource(2131231929);
                                    holder.likeCount.setTextColor(context.getResources().getColor(R.color.white));
                                } else {
                                    holder.likeIcon.setImageResource(2131231928);
                                    holder.likeCount.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
                                }
                                msg.what = 153;
                            } else {
                                data.setUp(true);
                                data.setUpCount(data.getUpCount() + 1);
                                holder.likeIcon.setImageResource(2131231930);
                                holder.likeCount.setTextColor(context.getResources().getColor(R.color.master));
                                msg.what = 152;
                            }
                            holder.likeCount.setText("" + data.getUpCount());
                            handler.sendMessage(msg);
                        }
                    });
                }
                if (data.getNoComment() == 1) {
                    holder.commentArea.setVisibility(View.GONE);
                } else {
                    holder.commentArea.setVisibility(View.VISIBLE);
                    // A zero comment count hides the number.
                    if (data.getCommentCount() > 0) {
                        holder.commentCount.setVisibility(View.VISIBLE);
                        holder.commentCount.setText("" + data.getCommentCount());
                    } else {
                        holder.commentCount.setVisibility(View.GONE);
                    }

                    holder.commentArea.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (data.isBanner()) {
                                bannerClicked = true;
                            }
                            // Opens the news screen at its comment entry; banner items set the
                            // static flag first.
                            context.startActivity(BaseShareNewsActivity.createIntentWithStatusAndComment(context, data.getNewsId(), data.getNewsType(), data.getStatus(), true));
                        }
                    });
                }
                // The more icon is shown only for items with status 1 that allow comments. Its tap
                // sends 154 with the newsList index.
                if (data.getStatus() != 1 || data.getNoComment() == 1) {
                    holder.favIcon.setVisibility(View.GONE);
                } else {
                    holder.favIcon.setVisibility(View.VISIBLE);
                    holder.favIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message msg = new Message();
                            msg.what = 154;
                            msg.arg1 = dataPosition;
                            handler.sendMessage(msg);
                        }
                    });
                }

                // A tap on the row opens the news screen with the item's status.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.isBanner()) {
                            bannerClicked = true;
                        }

                        context.startActivity(BaseShareNewsActivity.createIntentWithStatus(context, data.getNewsId(), data.getNewsType(), data.getStatus()));
                    }
                });
            } else if (itemViewType == 6) {
                // Topic rows fill their views only when the item carries a topic object. The tap
                // opens the topic screen, and the more button sends 157.
                final int dataPosition = toDataPosition(position);
                final TopicData topicData = newsList.get(dataPosition).getTopic();
                if (topicData != null) {
                    // The title is formatted from a string resource with the topic title as its
                    // only argument.
                    holder.titleText.setText(String.format(context.getString(2131887436), new Object[]{topicData.getTitle()}));
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setBackgroundResource(2131231559);
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.master));
                    holder.tagText.setText(2131887183);
                    holder.sourceText.setText(2131887191);
                    holder.countText.setText(String.format(context.getString(2131887437), new Object[]{topicData.getVcStr()}));
                    holder.timeText.setText(DateUtils.formatTimeAgo(topicData.getCreateTime()));
                    holder.moreButton.setVisibility(View.VISIBLE);
                    holder.moreButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message msg = handler.obtainMessage();
                            msg.what = 157;
                            msg.arg1 = dataPosition;
                            handler.sendMessage(msg);
                        }
                    });
                    GlideImageUtils.loadRoundedImageWithRadius(context, topicData.getIcon(), holder.thumbnail, 4);
                }
                // A null topic makes the row tap do nothing.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicData != null) {
                            context.startActivity(TopicDetailActivity.createSkipIntent(context, topicData.getTopicId(), false));
                        }
                    }
                });
            } else if (itemViewType == 32) {
                int dataPosition = toDataPosition(position);
                // Club rows fill their views only when the item carries a club. Both taps check
                // for it again.
                final ClubData clubData = newsList.get(dataPosition).getClub();
                if (clubData != null) {
                    holder.titleText.setText(clubData.getRemark());
                    GlideImageUtils.loadRoundedImageWithRadius(context, clubData.getBackground(), holder.thumbnail, 4);
                    GlideImageUtils.loadUrlImageWithOptions(context, clubData.getThumbnail(), holder.clubIcon);
                    holder.clubTitle.setText(clubData.getTitle());
                    // One, two or three-plus members fill one, two or three avatars, with the
                    // placeholder image in the rest. An empty or null list shows three
                    // placeholders.
                    if (clubData.getUserList() != null && clubData.getUserList().size() > 0) {
                        if (clubData.getUserList().size() == 1) {
                            GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                            holder.clubAvatar2.setImageResource(2131231890);
                            holder.clubAvatar3.setImageResource(2131231890);
                        } else if (clubData.getUserList().size() == 2) {
                            GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                            GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(1).getIcon(), holder.clubAvatar2);
                            holder.clubAvatar3.setImageResource(2131231890);
                        } else {
                            GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(0).getIcon(), holder.clubAvatar1);
                            GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(1).getIcon(), holder.clubAvatar2);
                            GlideImageUtils.loadUrlImageWithOptions(context, clubData.getUserList().get(2).getIcon(), holder.clubAvatar3);
                        }
                    } else {
                        holder.clubAvatar1.setImageResource(2131231890);
                        holder.clubAvatar2.setImageResource(2131231890);
                        holder.clubAvatar3.setImageResource(2131231890);
                    }
                    holder.clubMsgText.setText(clubData.getClubMsg());
                    if (clubData.isJoin()) {
                        holder.clubJoinText.setText("进入");
                    } else {
                        holder.clubJoinText.setText("加入");
                    }
                }
                // The join text opens the club screen with the join flag set; the row opens it
                // without.
                holder.clubJoinText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clubData != null) {
                            context.startActivity(ClubDetailActivity.newIntentWithJoin(context, clubData.getClubId(), true));
                        }
                    }
                });
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clubData != null) {
                            context.startActivity(ClubDetailActivity.newIntent(context, clubData.getClubId()));
                        }
                    }
                });
            } else if (itemViewType == 19) {
                int dataPosition = toDataPosition(position);
                List<UserData> users = newsList.get(dataPosition).getUsers();
                // The data index is passed to the user adapter along with the users.
                holder.hotUserAdapter.setUsers(users, dataPosition);
                holder.hotUserAdapter.notifyDataSetChanged();
                holder.userMoreText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(FollowActivity.newIntent(context));
                    }
                });
            } else if (itemViewType == 25) {
                // Recommended-video rows read the item's videoNews list.
                int dataPosition = toDataPosition(position);
                List<NewsData> dataList = newsList.get(dataPosition).getVideoNews();
                final int newsType = newsList.get(dataPosition).getNewsType();
                holder.newsRecommendAdapter.setData(dataList, newsType);
                holder.newsRecommendAdapter.notifyDataSetChanged();
                // newsType 24 shows one more-text and opens the rank screen with argument 0. Other
                // types show the local-video text and open the local video screen.
                if (newsType == 24) {
                    holder.newsRecommendMoreText.setText("查看更多");
                } else {
                    holder.newsRecommendMoreText.setText("查看更多本地视频");
                }

                holder.newsRecommendMoreArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsType == 24) {
                            context.startActivity(LiRankActivity.createIntent(context, 0));
                        } else {
                            context.startActivity(VideoLocalActivity.getStartIntent(context));
                        }
                    }
                });
            } else if (itemViewType == 26) {
                int dataPosition = toDataPosition(position);
                List<SpotData> feedList = newsList.get(dataPosition).getVideoFeed();
                // Recommended-post rows read the item's videoFeed list.
                holder.spotRecommendAdapter.setSpotList(feedList);
                holder.spotRecommendAdapter.notifyDataSetChanged();
                holder.spotRecommendMoreArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works only from MainActivity. It switches to tab 3, then 200 ms later
                        // selects tab 1 of the VideoFragment if the pager container now holds one.
                        // From any other screen the tap does nothing.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).switchTab(3);
                            // The delay gives the tab switch time to show its fragment before the
                            // lookup by container id runs.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentById(R.id.pager_container);
                                    if (fragment instanceof VideoFragment) {
                                        ((VideoFragment) fragment).selectTab(1);
                                    }
                                }
                            }, 200);
                        }
                    }
                });
            } else if (itemViewType == 27) {
                int dataPosition = toDataPosition(position);
                // Inside NewsHotActivity the time label is hidden. Elsewhere it is formatted with
                // the current minute.
                if (context instanceof NewsHotActivity) {
                    holder.hotTimeText.setVisibility(View.GONE);
                } else {
                    holder.hotTimeText.setVisibility(View.VISIBLE);
                    holder.hotTimeText.setText(String.format(context.getString(2131887190), new Object[]{DateUtils.currentMinute()}));
                }

                // getHotNewsList() must be non-null; both lists come from it.
                List<HotNewsWordData> todayWords = newsList.get(dataPosition).getHotNewsList().getTodayNews();
                List<HotNewsWordData> localWords = newsList.get(dataPosition).getHotNewsList().getLocalNews();
                // Only the first adapter is notified here. The second is notified only through
                // being set on the list.
                holder.todayHotAdapter.setHotWords(todayWords);
                holder.todayHotAdapter.notifyDataSetChanged();
                holder.localHotAdapter.setHotWords(localWords);
                // The list and tab background follow the shared selectedTab each time the row is
                // bound.
                if (selectedTab == 1) {
                    holder.hotTabArea.setBackgroundResource(2131232002);
                    holder.hotList.setAdapter(holder.localHotAdapter);
                } else {
                    holder.hotTabArea.setBackgroundResource(2131232003);
                    holder.hotList.setAdapter(holder.todayHotAdapter);
                }
                // Taps on the first tab switch only when it is not already selected.
                holder.todayTabLine.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedTab is an adapter field, so every hot-words row shares it. The
                        // rank screen opens on the tab last chosen in any of them. Each row shows
                        // the list for selectedTab when it is bound.
                        if (selectedTab != 0) {
                            selectedTab = 0;
                            holder.hotTabArea.setBackgroundResource(2131232003);
                            holder.hotList.setAdapter(holder.todayHotAdapter);
                        }
                    }
                });

                holder.localTabLine.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedTab != 1) {
                            selectedTab = 1;
                            holder.hotTabArea.setBackgroundResource(2131232002);
                            holder.hotList.setAdapter(holder.localHotAdapter);
                            // Switching to the second tab also logs a Umeng analytics event.
                            MobclickAgent.onEvent(context, "E0302");
                        }
                    }
                });

                holder.rankEntry.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rank screen opens on the selected tab, and a tab-specific analytics
                        // event is logged.
                        context.startActivity(SearchRankActivity.newIntent(context, selectedTab));
                        if (selectedTab == 0) {
                            MobclickAgent.onEvent(context, "E0301");
                        } else if (selectedTab == 1) {
                            MobclickAgent.onEvent(context, "E0303");
                        }
                    }
                });
            } else if (itemViewType == 28) {
                // Topic list rows hand the item's topic list to the inner adapter.
                int dataPosition = toDataPosition(position);
                holder.topicAdapter.setTopics(newsList.get(dataPosition).getTopicList());
                holder.topicAdapter.notifyDataSetChanged();
                holder.topicArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works only from MainActivity: it switches to tab 1, then 200 ms later
                        // selects tab 2 of the SpotFragment if the pager container now holds one.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).switchTab(1);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentById(R.id.pager_container);
                                    if (fragment instanceof SpotFragment) {
                                        ((SpotFragment) fragment).selectTab(2);
                                    }
                                }
                            }, 200);
                        }
                    }
                });
            } else if (itemViewType == 29) {
                // The item needs at least three videoNews entries, and the first needs at least
                // one image. Fewer throw IndexOutOfBoundsException during binding.
                int dataPosition = toDataPosition(position);
                final List<NewsData> dataList = newsList.get(dataPosition).getVideoNews();
                GlideImageUtils.loadRoundedImageWithRadius(context, dataList.get(0).getImages().get(0), holder.topNewsImage, 10);
                holder.topNewsTitle1.setText(dataList.get(0).getTitle());
                holder.topNewsTitle2.setText(dataList.get(1).getTitle());
                holder.topNewsTitle3.setText(dataList.get(2).getTitle());

                // The picture row and the next two entries open the first, second and third items
                // by id and type. The last area opens the rank screen with argument 1.
                holder.topNewsRow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, dataList.get(0).getNewsId(), dataList.get(0).getNewsType()));
                    }
                });

                holder.topNewsArea1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, dataList.get(1).getNewsId(), dataList.get(1).getNewsType()));
                    }
                });

                holder.topNewsArea2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, dataList.get(2).getNewsId(), dataList.get(2).getNewsType()));
                    }
                });

                holder.topNewsArea3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(LiRankActivity.createIntent(context, 1));
                    }
                });

            } else if (itemViewType == 30) {
                int dataPosition = toDataPosition(position);
                NewsData newsData = newsList.get(dataPosition);
                // The header image is loaded with the same flag call used for dark thumbnails.
                GlideImageUtils.loadUrlImageWithFlag(context, newsData.getHeadImage(), holder.headImage, false);
                List<String> usersList = newsData.getXiaoliHelp();
                List<String> messages = holder.helpMarquee.getMessages();
                // The marquee is started only while it holds no messages, so rebinding a recycled
                // row neither restarts it nor picks up a changed list.
                if (messages == null || messages.size() == 0) {
                    holder.helpMarquee.startWithList(usersList);
                }

                // The whole row opens the same fixed web page as the praise area in feed posts.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.feed-app.example/activity/helpXL/#/"));
                    }
                });
            } else if (itemViewType == 20) {
                int dataPosition = toDataPosition(position);
                final NewsData newsData = newsList.get(dataPosition);
                // Compact mode shows the title plain. Otherwise the title gets an icon prefix.
                if (compactMode) {
                    holder.titleText.setText(newsData.getTitle());
                } else {
                    // "[icon]" is six characters, so the span over 0 to 6 draws the drawable in
                    // their place. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                    String title = "[icon] " + newsData.getTitle();
                    SpannableString ss = new SpannableString(title);
                    Drawable d = context.getResources().getDrawable(2131232004);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    CenteredImageSpan span = new CenteredImageSpan(d, 1);
                    ss.setSpan(span, 0, 6, 17);
                    holder.titleText.setText(ss);
                }
                // The inner adapter receives the item's special list together with the item
                // itself.
                holder.liveAdapter.setData(newsData.getSpecial(), newsData);
                holder.liveAdapter.notifyDataSetChanged();
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Banner items set the static flag, then the item opens by its id and
                        // type.
                        if (newsData.isBanner()) {
                            bannerClicked = true;
                        }

                        context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, newsData.getNewsId(), newsData.getNewsType()));
                    }
                });
            } else if (itemViewType == 21) {
                // Marquee items 0, 1 and 2 each open a fixed site in WebActivity. The order of
                // ApiConfig.reportCenterNames must match this switch. Taps on any further item do
                // nothing.
                holder.newsMarquee.startWithList(ApiConfig.reportCenterNames);
                holder.newsMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // This position is the marquee item index; it shadows getView's position
                        // inside the listener.
                        switch (position) {
                            case 0:
                                context.startActivity(WebActivity.getUrlIntent(context, "https://www.12377.cn/"));
                                break;
                            case 1:
                                context.startActivity(WebActivity.getUrlIntent(context, "https://www.shaanxijubao.cn/"));
                                break;
                            case 2:
                                context.startActivity(WebActivity.getUrlIntent(context, "https://www.piyao.org.cn/"));
                                break;
                        }
                    }
                });
            } else if (itemViewType == 22) {
                int dataPosition = toDataPosition(position);
                final NewsData newsData = newsList.get(dataPosition);
                // Hot-news rows pass the item's hot list to the inner adapter.
                holder.hotNewsAdapter.setNewsList(newsData.getHotNews());
                holder.hotNewsAdapter.notifyDataSetChanged();

                // Both the title and the whole row open the hot-news screen.
                holder.bannerTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(NewsHotActivity.createIntent(context));
                    }
                });

                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(NewsHotActivity.createIntent(context));
                    }
                });
            }
        }
        // For every type, the bound view is returned to ListView.
        return convertView;
    }

    /**
     * Adds the forwarded card's area, title, icon and type label to the common post views.
     */
    private class ShareCardViewHolder extends BaseViewHolder2 {
        LinearLayout cardArea;
        TextView cardTitle;
        ImageView cardIcon;
        TextView cardAction;

        public ShareCardViewHolder(View view) {
            super(view);
            this.cardArea = (LinearLayout) view.findViewById(R.id.ll_spot_forward);
            this.cardTitle = (TextView) view.findViewById(R.id.tv_spot_forward_title);
            this.cardIcon = (ImageView) view.findViewById(2131363083);
            this.cardAction = (TextView) view.findViewById(R.id.tv_spot_forward_type);
        }
    }

    /**
     * Looks up every view the feed-post layouts share. Subclasses add their own media views. Each
     * holder builds its own horizontal recommend list and adapter, given the adapter's handler.
     */
    private class BaseViewHolder2 {
        View itemRoot;
        ImageView avatar;
        ImageView vipBadge;
        ImageView widgetIcon;
        TextView nickname;
        TextView timeText;
        LinearLayout joinArea;
        TextView joinTypeText;
        TextView joinItemText;
        LinearLayout joinVoteArea;
        ImageView joinVoteIcon;
        TextView joinVoteTitle;
        LinearLayout joinVoteEntry;
        TextView joinVoteText;
        ImageView joinVoteArrow;
        ExpandTextView contentText;
        LinearLayout addrArea;
        TextView addrText;
        LinearLayout praiseArea;
        LinearLayout praiseRowArea;
        ImageView praiseAvatar1;
        ImageView praiseAvatar2;
        ImageView praiseAvatar3;
        TextView praiseCountText;
        LinearLayout answerArea;
        ImageView answerAvatar;
        TextView answerName;
        LinearLayout clubArea;
        TextView clubTitle;
        TextView clubJoinText;
        ImageView clubAvatar1;
        ImageView clubAvatar2;
        ImageView clubAvatar3;
        TextView clubMsgText;
        LinearLayout commentArea;
        ImageView commentAvatar;
        ImageView commentVip;
        TextView commentName;
        ExpandTextView commentText;
        TextView commentTimeText;
        LinearLayout commentLikeArea;
        ImageView commentLikeIcon;
        TextView commentLikeCount;
        LinearLayout replyArea;
        LinearLayout likeArea;
        ImageView likeIcon;
        TextView likeCount;
        LinearLayout commentEntry;
        TextView commentCount;
        LinearLayout followArea;
        TextView followText;
        ImageView followArrow;
        LinearLayout recommendArea;
        View recommendBottomView;
        TextView recommendMoreText;
        RecyclerView recommendList;
        NewsRecommendUserAdapter recommendAdapter;
        ImageView cardBgImage;
        TextView pinText;
        ImageView menuIcon;

        /**
         * The view itself becomes itemRoot, which bindFeedItem and bindShareCard use for the
         * whole-row tap.
         */
        public BaseViewHolder2(View view) {
            this.itemRoot = view;
            this.avatar = (ImageView) view.findViewById(2131363122);
            this.vipBadge = (ImageView) view.findViewById(2131363126);
            this.widgetIcon = (ImageView) view.findViewById(2131363123);
            this.nickname = (TextView) view.findViewById(R.id.tv_spot_user_name);
            this.timeText = (TextView) view.findViewById(R.id.tv_spot_time);
            this.joinArea = (LinearLayout) view.findViewById(R.id.ll_spot_join_vote);
            this.joinTypeText = (TextView) view.findViewById(R.id.tv_spot_join_vote_type);
            this.joinItemText = (TextView) view.findViewById(R.id.tv_spot_join_vote_title);
            this.joinVoteArea = (LinearLayout) view.findViewById(R.id.ll_spot_join_topic);
            this.joinVoteIcon = (ImageView) view.findViewById(2131363086);
            this.joinVoteTitle = (TextView) view.findViewById(R.id.tv_spot_join_topic_title);
            this.joinVoteEntry = (LinearLayout) view.findViewById(R.id.ll_spot_join_topic_jump);
            this.joinVoteText = (TextView) view.findViewById(R.id.tv_spot_join_topic_jump_text);
            this.joinVoteArrow = (ImageView) view.findViewById(2131363085);
            this.contentText = (ExpandTextView) view.findViewById(R.id.tv_spot_content);
            this.addrArea = (LinearLayout) view.findViewById(R.id.ll_spot_address);
            this.addrText = (TextView) view.findViewById(R.id.tv_spot_address);
            this.praiseArea = (LinearLayout) view.findViewById(R.id.ll_spot_process);
            this.praiseRowArea = (LinearLayout) view.findViewById(R.id.ll_spot_process_onlooker);
            this.praiseAvatar1 = (ImageView) view.findViewById(2131363110);
            this.praiseAvatar2 = (ImageView) view.findViewById(2131363111);
            this.praiseAvatar3 = (ImageView) view.findViewById(2131363112);
            this.praiseCountText = (TextView) view.findViewById(R.id.tv_spot_process_onlooker_count);
            this.answerArea = (LinearLayout) view.findViewById(R.id.ll_spot_process_answer);
            this.answerAvatar = (ImageView) view.findViewById(2131363109);
            this.answerName = (TextView) view.findViewById(R.id.tv_spot_process_answer_user_name);
            this.clubArea = (LinearLayout) view.findViewById(R.id.ll_spot_club);
            this.clubTitle = (TextView) view.findViewById(R.id.tv_spot_club_name);
            this.clubJoinText = (TextView) view.findViewById(R.id.tv_spot_club_join);
            this.clubAvatar1 = (ImageView) view.findViewById(2131363072);
            this.clubAvatar2 = (ImageView) view.findViewById(2131363073);
            this.clubAvatar3 = (ImageView) view.findViewById(2131363074);
            this.clubMsgText = (TextView) view.findViewById(R.id.tv_spot_club_talk);
            this.commentArea = (LinearLayout) view.findViewById(R.id.ll_spot_comment_hot);
            this.commentAvatar = (ImageView) view.findViewById(2131363076);
            this.commentVip = (ImageView) view.findViewById(2131363077);
            this.commentName = (TextView) view.findViewById(R.id.tv_spot_comment_hot_user_name);
            this.commentText = (ExpandTextView) view.findViewById(R.id.tv_spot_comment_hot_content);
            this.commentTimeText = (TextView) view.findViewById(R.id.tv_spot_comment_hot_time);
            this.commentLikeArea = (LinearLayout) view.findViewById(R.id.ll_spot_comment_hot_praise);
            this.commentLikeIcon = (ImageView) view.findViewById(2131363075);
            this.commentLikeCount = (TextView) view.findViewById(R.id.tv_spot_comment_hot_praise_count);
            this.replyArea = (LinearLayout) view.findViewById(R.id.ll_spot_share);
            this.likeArea = (LinearLayout) view.findViewById(R.id.ll_spot_praise);
            this.likeIcon = (ImageView) view.findViewById(2131363105);
            this.likeCount = (TextView) view.findViewById(R.id.tv_spot_praise_count);
            this.commentEntry = (LinearLayout) view.findViewById(R.id.ll_spot_comment);
            this.commentCount = (TextView) view.findViewById(R.id.tv_spot_comment_count);
            this.followArea = (LinearLayout) view.findViewById(R.id.ll_spot_follow);
            this.followText = (TextView) view.findViewById(R.id.tv_spot_follow);
            this.followArrow = (ImageView) view.findViewById(2131363082);
            this.recommendArea = (LinearLayout) view.findViewById(2131363403);
            this.recommendBottomView = view.findViewById(R.id.v_follow_divider);
            this.recommendMoreText = (TextView) view.findViewById(2131364893);
            this.recommendList = (RecyclerView) view.findViewById(2131364276);
            // Orientation 0 is HORIZONTAL, so recommended users scroll sideways.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(0);
            this.recommendList.setLayoutManager(layoutManager);
            this.recommendAdapter = new NewsRecommendUserAdapter(context, handler);
            this.recommendList.setAdapter(this.recommendAdapter);
            this.cardBgImage = (ImageView) view.findViewById(2131363121);
            this.pinText = (TextView) view.findViewById(2131364438);
            this.menuIcon = (ImageView) view.findViewById(2131363116);
        }
    }

    /**
     * Has no views of its own; its class alone makes bindFeedItem skip every media binder.
     */
    private class EmptyViewHolder extends BaseViewHolder2 {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds the single image and the long-image mark.
     */
    private class SingleImageViewHolder extends BaseViewHolder2 {
        ImageView singleImage;
        TextView picCountText;

        public SingleImageViewHolder(View itemView) {
            super(itemView);
            this.singleImage = (ImageView) itemView.findViewById(2131363092);
            this.picCountText = (TextView) itemView.findViewById(R.id.tv_spot_one_pic_image_mark);
        }
    }

    /**
     * Adds the grid, its adapter, the list the adapter reads, and the count label.
     */
    private class GridViewHolder extends BaseViewHolder2 {
        NoScrollGridView imageGrid;
        List<SpotPicData> picList;
        SpotPicAdapter gridAdapter;
        TextView countText;

        public GridViewHolder(View itemView) {
            super(itemView);
            this.imageGrid = (NoScrollGridView) itemView.findViewById(2131362554);
            // The adapter is built on this exact list; bindGrid refills it in place rather than
            // replacing it.
            this.picList = new ArrayList<>();
            this.gridAdapter = new SpotPicAdapter(context, this.picList, 1);
            this.imageGrid.setAdapter(this.gridAdapter);
            this.countText = (TextView) itemView.findViewById(R.id.tv_spot_multi_pic_image_count);
        }
    }

    /**
     * Adds the long post's title, description, single image and three-cell row with its count
     * label.
     */
    private class ImageGridViewHolder extends BaseViewHolder2 {
        TextView titleText;
        TextView descText;
        RelativeLayout imgArea;
        ImageView singleImage;
        RelativeLayout imgGridArea;
        ImageView gridImage1;
        ImageView gridImage2;
        ImageView gridImage3;
        TextView moreCountText;

        public ImageGridViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_spot_long_title);
            this.descText = (TextView) itemView.findViewById(R.id.tv_spot_long_light);
            this.imgArea = (RelativeLayout) itemView.findViewById(2131364237);
            this.singleImage = (ImageView) itemView.findViewById(2131363087);
            this.imgGridArea = (RelativeLayout) itemView.findViewById(2131364238);
            this.gridImage1 = (ImageView) itemView.findViewById(2131363088);
            this.gridImage2 = (ImageView) itemView.findViewById(2131363089);
            this.gridImage3 = (ImageView) itemView.findViewById(2131363090);
            this.moreCountText = (TextView) itemView.findViewById(R.id.tv_spot_long_pic_three_count);
        }
    }

    /**
     * One holder class serves all non-feed row types. Each type fills only the fields its layout
     * has and leaves the rest null, so bind code must touch only the fields of its own type.
     */
    private class ItemViewHolder {
        ImageView thumbnail;
        ImageView thumbnail2;
        ImageView thumbnail3;
        LandLayoutVideo videoPlayer;
        TextView titleText;
        TextView tagText;
        TextView labelText;
        TextView sourceText;
        TextView countText;
        TextView timeText;
        ImageView moreButton;
        View divider;
        ImageView labelIcon;
        ImageView liveIcon;
        TextView durationText;
        TextView subtitleText;
        LinearLayout subtitleArea;
        LinearLayout liveTagArea;
        ImageView liveGifIcon;
        TextView liveStatusText;
        ImageView clubIcon;
        TextView clubTitle;
        ImageView clubAvatar1;
        ImageView clubAvatar2;
        ImageView clubAvatar3;
        TextView clubMsgText;
        TextView clubJoinText;
        View clickArea;
        LinearLayout videoInfoArea;
        ImageView authorAvatar;
        ImageView authorVip;
        TextView authorName;
        LinearLayout followArea;
        TextView followText;
        ImageView followIcon;
        LinearLayout followRecommendArea;
        TextView followMoreText;
        RecyclerView recommendList;
        NewsRecommendUserAdapter recommendUserAdapter;
        LinearLayout likeArea;
        ImageView likeIcon;
        TextView likeCount;
        LinearLayout commentArea;
        ImageView commentIcon;
        TextView commentCount;
        ImageView favIcon;
        View bottomDivider;
        LinearLayout adContainer;
        TextView userMoreText;
        RecyclerView hotUserList;
        NewsRecommendUserAdapter hotUserAdapter;
        RecyclerView newsRecommendList;
        NewsRecommendNewsAdapter newsRecommendAdapter;
        LinearLayout newsRecommendMoreArea;
        TextView newsRecommendMoreText;
        RecyclerView spotRecommendList;
        NewsRecommendSpotAdapter spotRecommendAdapter;
        LinearLayout spotRecommendMoreArea;
        LinearLayout hotTabArea;
        View todayTabLine;
        View localTabLine;
        TextView hotTimeText;
        NoScrollListView hotList;
        HotWordAdapter todayHotAdapter;
        HotNewsAdapter localHotAdapter;
        LinearLayout rankEntry;
        LinearLayout topicArea;
        NoScrollListView topicList;
        TopicAdapter4 topicAdapter;
        RelativeLayout topNewsRow;
        ImageView topNewsImage;
        TextView topNewsTitle1;
        LinearLayout topNewsArea1;
        TextView topNewsTitle2;
        LinearLayout topNewsArea2;
        TextView topNewsTitle3;
        LinearLayout topNewsArea3;
        ImageView headImage;
        MarqueeView<String> helpMarquee;
        RecyclerView liveList;
        LiveSpecialEssenceNewsAdapter liveAdapter;
        MarqueeView<String> newsMarquee;
        TextView bannerTitle;
        RecyclerView hotNewsList;
        NewsHot1Adapter hotNewsAdapter;
    }

    /**
     * Both are set only when a marquee row is inflated, never on rebind, so they hold the latest
     * inflated one or null.
     */
    private MarqueeView<String> secondMarquee;
    private MarqueeView<String> firstMarquee;

    /**
     * Returns the type-21 marquee described above, or null if no such row has been inflated.
     */
    public MarqueeView<String> getSecondMarquee() {
        return secondMarquee;
    }

    /**
     * Returns the type-30 marquee, or null if no help row has been inflated.
     */
    public MarqueeView<String> getFirstMarquee() {
        return firstMarquee;
    }
}
