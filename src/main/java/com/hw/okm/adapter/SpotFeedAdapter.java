/*
 * Turns several lists into the rows of one ListView feed: an optional header row (a topic and club
 * header, or a strip of recommended users), then the topicSpots rows, then the spots rows with ads
 * slotted in at each AdData's position. getItemViewType and getView push a list position through
 * the same subtractions (offsetHeader, offsetTopicSpots, offsetAds) to find the source list, the
 * index and the layout, so the two must stay in step. Row views keep their holder in the view tag
 * and are re-bound when reused. Taps update the visible views at once and post a Message to the
 * shared Handler with the row's index in arg1. Setters only store references, so the owner must
 * call notifyDataSetChanged.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.comjia.library.vote.VoteView;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.AdDetailActivity;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.ImagesActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyNewsActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.activity.WebNoTitleActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.JoinVoteData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.TopicSpotBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.fragment.NiceFragment;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.utils.AdRows;
import com.hw.okm.utils.CenteredImageSpan;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageLayoutUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.SlideAnimUtil;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.LandLayoutVideo;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.hw.okm.video.qiniu.VideoPlayActivity;
import com.hw.okm.wxapi.WXEntryActivity;
import com.hw.view.expandtv.ExpandTextView;
import com.hw.view.view.NoScrollGridView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Type codes returned by getItemViewType: 0 is the topic header and 16 the user strip; 1 to 7 are
 * topicSpots rows; 8 to 15 and 18 are spots rows; 19 to 23 are ad rows. The topic and spot ranges
 * mirror each other (1/8 plain, 2/9 one image, 3/10 grid, 4/11 video, 5/13 text with images, 6/14
 * vote, 7/15 forward), while 12 and 18 exist only for spots.
 */
public class SpotFeedAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read resources and start activities. The transition calls cast it to
     * Activity, and the club header's more icon casts it to MainActivity, so it has to be an
     * activity.
     */
    Context context;
    private List<SpotData> spots;
    /**
     * Shared with the child adapters and the slide-animation helpers, and the target of every row
     * action. In those messages arg1 is the index inside topicSpots or spots after the offsets are
     * removed, not the ListView position. Where arg2 is set, 1 marks a topicSpots row; bindSpot's
     * follow, share and like messages also send 1 while hideActions is on.
     */
    Handler handler;
    /**
     * When non-null, position 0 becomes the topic header (type 0). It takes priority over users if
     * both are set, and either one adds the single header row that getCount counts.
     */
    private TopicSpotBean topicBean;
    private List<ClubData> clubs;
    /**
     * Recommended users for the header strip (type 16), shown at position 0 only while topicBean
     * is null.
     */
    private List<UserData> users;
    /**
     * Rows for this list come straight after the header and before any spot or ad rows; their
     * binds run with isFeedFragment true.
     */
    private List<SpotData> topicSpots;
    /**
     * Read only in the ImageGridHolder constructor, so a change affects grid rows inflated
     * afterwards, not holders the ListView is already recycling.
     */
    private int gridColumns;
    /**
     * Each AdData's getPosition is a slot index in the combined sequence of spot and ad rows,
     * counted after the header and topicSpots rows. An AdData whose position matches a slot turns
     * that slot into an ad row, and the ad bind methods find it again by that same index.
     */
    private List<AdData> ads;
    /**
     * When true, bindSpot gives every collapse button it shows the setting icon, whoever wrote the
     * spot.
     */
    private boolean topicMode;
    /**
     * Hides the collapse buttons, makes bindSpot's follow, share and like messages carry arg2 = 1,
     * and stops bindSpot's follow tap from sliding the recommend strip or changing
     * followRecommendType.
     */
    private boolean hideActions;
    /**
     * A non-blank value fixes image grids at three columns and is passed with each spot to
     * CommentTextHelper.bindSpotWithKeyword for the content text.
     */
    private String sourceTag;
    /**
     * A value of 2 suppresses the hot badge for spots with pretty == 1; any other value lets that
     * badge show.
     */
    private int prettyMode;
    /**
     * Text placed in the club header's more label.
     */
    private String clubTitle;
    /**
     * Chooses between the joined-clubs header, which switches to a compact one- or two-club block
     * below three clubs, and the discover-clubs list.
     */
    private boolean isMyClubs;

    /**
     * Builds the adapter with the spots list up front; topic, header and ad data can be added
     * later through the setters.
     */
    public SpotFeedAdapter(Context context, List<SpotData> spots, Handler handler) {
        this.context = context;
        this.spots = spots;
        this.handler = handler;
    }

    /**
     * Leaves spots null, which getCount counts as zero rows until setSpots supplies a list.
     */
    public SpotFeedAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean isTopicMode() {
        return topicMode;
    }

    /**
     * Stores the ad list as given. Ad rows are placed by each AdData's position, and both the type
     * lookup and offsetAds scan the whole list, so the list order does not matter.
     */
    public void setAds(List<AdData> ads) {
        this.ads = ads;
    }

    /**
     * Replaces the list reference. Rows already bound keep the SpotData objects their click
     * listeners captured until they are bound again.
     */
    public void setSpots(List<SpotData> spots) {
        this.spots = spots;
    }

    public void setHideActions(boolean hide) {
        this.hideActions = hide;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Must be called before grid rows are first inflated to affect them, since only newly built
     * ImageGridHolders read the value.
     */
    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
    }

    public void setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
    }

    /**
     * A non-null topicSpotBean adds the topic header row; a null topicSpots adds no topic rows.
     */
    public void setTopicData(TopicSpotBean topicSpotBean, List<SpotData> topicSpots) {
        this.topicBean = topicSpotBean;
        this.topicSpots = topicSpots;
    }

    /**
     * Fills the club section shown inside the topic header and replaces topicSpots. The header row
     * itself appears only once topicBean or users is set, through setTopicData or setUsers.
     */
    public void setClubData(TopicSpotBean topicSpotBean, List<ClubData> clubs, boolean isMyClubs, String clubTitle, List<SpotData> topicSpots) {
        this.clubs = clubs;
        this.isMyClubs = isMyClubs;
        this.clubTitle = clubTitle;
        this.topicSpots = topicSpots;
    }

    public void setPrettyMode(int prettyMode) {
        this.prettyMode = prettyMode;
    }

    /**
     * A non-null list, even an empty one, adds the header row when topicBean is null.
     */
    public void setUsers(List<UserData> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        // Sums spots, the ads that fall inside the spot sequence, topicSpots and one header row.
        // Example: 5 spots, ads at 2 and 5, 2 topic spots and a topicBean give 5 + 2 + 2 + 1 = 10
        // rows, positions 0 to 9.
        int count = 0;
        if (spots != null) {
            count = spots.size();
        }
        // An ad counts only if its position is below the spot count plus the ads placed before
        // it. With 5 spots and ads at 2 and 5: 2 < 5 + 0 and 5 < 5 + 1, so 7 rows in either list
        // order.
        if (ads != null && ads.size() > 0) {
            count += AdRows.countShown(ads, count);
        }
        if (topicSpots != null) {
            count = count + topicSpots.size();
        }
        // One header row whether topicBean, users or both are set; getItemViewType decides which
        // of the two it shows.
        if (topicBean != null || users != null) {
            count = count + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed; a row is resolved through the same offsets getView uses.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the data behind
        // it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be below this count, and it
        // recycles a view only into rows of the same code; the highest code used is 23.
        return 24;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when one of its sources is set; otherwise it falls through
        // and is read as the first topic or spot row.
        if (position == 0) {
            if (topicBean != null) {  // item0 占位图
                return 0;
            } else if (users != null) {  // 推荐用户
                return 16;
            }
        }
        // From here position is counted from the first topicSpots row.
        position = offsetHeader(position);
        // Checks run in a fixed order, so a spot with a video is a video row even if it also has
        // images or a vote; plain text is the fallback when nothing else matches.
        if (topicSpots != null && position < topicSpots.size()) {
            if (topicSpots.get(position).getVideo() != null) {  // 视频
                return 4;
            } else if (topicSpots.get(position).getFeedType() == 6) {
                return 5;
            } else if (topicSpots.get(position).getVote() != null) {
                return 6;
            } else if (topicSpots.get(position).getFeedType() == 11 || topicSpots.get(position).getFeedType() == 12) {
                return 7;
            } else if (topicSpots.get(position).getImgs() != null && topicSpots.get(position).getImgs().size() > 0) {
                if (topicSpots.get(position).getImgs().size() == 1) {  // 一张图
                    return 2;
                } else {
                    return 3;
                }
            } else {  // 普通文字动态
                return 1;
            }
        } else {
            // Now position is a slot index in the combined spot-and-ad sequence, the same index
            // AdData.getPosition uses. Example with 2 topic spots and a header: list position 5
            // becomes 4, then slot 2.
            position = offsetTopicSpots(position);
            if (ads != null && ads.size() > 0) {
                // The first AdData with this exact slot decides the row: an express view makes it
                // type 19, otherwise adType 5 gives 23 and the image count chooses 21, 22 or 20.
                for (AdData ad : ads) {
                    if (ad.getPosition() == position) {
                        if (ad.getNativeExpressADView() == null) {
                            if (ad.getAdType() == 5) {
                                return 23;   // 自制 视频
                            } else {
                                if (ad.getImages() != null && ad.getImages().size() > 0) {
                                    if (ad.getImages().size() == 1) {
                                        return 21;   // 自制 一张图
                                    } else {
                                        return 22;   // 自制 多张图
                                    }
                                } else {
                                    return 20;   // 自制 文字
                                }
                            }
                        } else {
                            return 19;  // 模板广告
                        }
                    }
                }
            }
            // Not an ad slot, so the ads placed before it are removed to get the index into spots.
            position = offsetAds(position);
            if (spots.get(position).getVideo() != null) {  // 视频
                return 11;
            } else if (spots.get(position).getNews() != null) {  // 资讯文章
                return 12;
            } else if (spots.get(position).getFeedType() == 6) {
                return 13;
            } else if (spots.get(position).getVote() != null) {
                return 14;
            } else if (spots.get(position).getFeedType() == 11 || spots.get(position).getFeedType() == 12) {
                return 15;
            } else if (spots.get(position).getFeedType() == 14) {
                return 18;
            } else if (spots.get(position).getImgs() != null && spots.get(position).getImgs().size() > 0) {
                if (spots.get(position).getImgs().size() == 1) {  // 一张图
                    return 9;
                } else {
                    return 10;
                }
            } else {  // 普通文字动态
                return 8;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed first, then the same offsets are applied as in getItemViewType, so
        // each bind method receives the index in its own list, or the slot index for ads.
        int type = getItemViewType(position);
        View view = convertView;
        if (type == 0) {
            view = getTopicHeaderView(position, view);
        } else if (type == 16) {
            view = getHotUsersView(position, view);
        } else {
            // Topic rows use position from here as an index into topicSpots.
            position = offsetHeader(position);

            if (type == 1) {
                view = getPlainView(position, view, true);
            } else if (type == 2) {
                view = getSingleImageView(position, view, true);
            } else if (type == 3) {
                view = getImageGridView(position, view, true);
            } else if (type == 4) {
                view = getVideoView(position, view, true);
            } else if (type == 5) {
                view = getTextImagesView(position, view, true);
            } else if (type == 6) {
                view = getVoteView(position, view, true);
            } else if (type == 7) {
                view = getForwardView(position, view, true);
            } else {
                // Ad getters take the slot index; spot getters get it after offsetAds removes the
                // earlier ads.
                position = offsetTopicSpots(position);

                if (type == 20 || type == 21 || type == 22 || type == 23) {
                    view = getAdView(position, view, type);
                } else if (type == 19) {
                    view = getExpressAdView(position, view);
                } else {
                    position = offsetAds(position);

                    if (type == 8) {
                        view = getPlainView(position, view, false);
                    } else if (type == 9) {
                        view = getSingleImageView(position, view, false);
                    } else if (type == 10) {
                        view = getImageGridView(position, view, false);
                    } else if (type == 11) {
                        view = getVideoView(position, view, false);
                    } else if (type == 12) {
                        view = getNewsView(position, view, false);
                    } else if (type == 13) {
                        view = getTextImagesView(position, view, false);
                    } else if (type == 14) {
                        view = getVoteView(position, view, false);
                    } else if (type == 15) {
                        view = getForwardView(position, view, false);
                    } else if (type == 18) {
                        // Type 18 rows use RecommendHolder rather than a SpotViewHolder, so they
                        // bind through bindRecommend.
                        view = getRecommendView(position, view);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Subtracts one only when getCount added the header row, keeping the two methods in agreement.
     */
    private int offsetHeader(int position) {
        if (topicBean != null || users != null) {
            position = position - 1;
        }
        return position;
    }

    /**
     * Example: with 2 topicSpots, index 4 after the header becomes slot 2.
     */
    private int offsetTopicSpots(int position) {
        if (topicSpots != null) {
            position = position - topicSpots.size();
        }
        return position;
    }

    /**
     * Decides whether a row hides its bottom divider. A topicSpots row is last only if it is the
     * final topic row and no spot rows follow; a spots row is last at index spots.size() - 1, even
     * when an ad slot follows it.
     */
    private boolean isLastRow(int position, boolean isFeedFragment) {
        if (isFeedFragment) {
            return (spots == null || spots.isEmpty()) && position == topicSpots.size() - 1;
        }
        return position == spots.size() - 1;
    }

    /**
     * Express ad rows use a bare container that bindExpressAd fills with the ad's own view.
     */
    private View getExpressAdView(int position, View convertView) {
        AdContainerHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_ad_container, null);
            viewHolder = new AdContainerHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdContainerHolder) convertView.getTag();
        }
        bindExpressAd(position, viewHolder);
        return convertView;
    }

    /**
     * Counts ads whose slot is strictly before position. Example with ads at 2 and 5: slot 3
     * becomes spots index 2, and slot 6 becomes index 4 since both ads come before it.
     */
    private int offsetAds(int position) {
        if (ads != null && ads.size() > 0) {
            int recommendCount = 0;
            for (AdData ad : ads) {
                if (ad.getPosition() < position) {  // 该位置之前插入的广告数
                    recommendCount++;
                }
            }
            position = position - recommendCount;
        }
        return position;
    }

    /**
     * Each of the four self-made ad types has its own layout; because ListView hands back only
     * views of the same type, the recycled holder matches type.
     */
    private View getAdView(int position, View convertView, int type) {
        AdViewHolder viewHolder;
        if (convertView == null) {
            if (type == 20) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_content, null);
            } else if (type == 21) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_image, null);
            } else if (type == 22) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_grid, null);
            } else if (type == 23) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_video, null);
            }
            // The holder looks up only the views that belong to this type.
            viewHolder = new AdViewHolder(convertView, type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdViewHolder) convertView.getTag();
        }
        bindAd(position, viewHolder, type);
        return convertView;
    }

    /**
     * Forwarded-content rows for both topicSpots and spots.
     */
    private View getForwardView(int position, View convertView, boolean isFeedFragment) {
        ForwardHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_forward, null);
            viewHolder = new ForwardHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view whose tag is not a ForwardHolder is returned as it is, without
            // binding.
            if (!(convertView.getTag() instanceof ForwardHolder)) {
                return convertView;
            }
            viewHolder = (ForwardHolder) convertView.getTag();
        }
        bindForward(position, viewHolder, isFeedFragment);

        return convertView;
    }

    /**
     * Types 5 and 13 use the text-with-images layout; bindSpot skips the vote, praise, club and
     * comment sections for their holder.
     */
    private View getTextImagesView(int position, View convertView, boolean isFeedFragment) {
        SpotViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_news_group, null);
            viewHolder = new TextImagesHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpotViewHolder) convertView.getTag();
        }
        bindSpot(position, viewHolder, isFeedFragment);
        return convertView;
    }

    /**
     * Multi-image rows; bindImageGrid sets the grid up after the shared bindSpot work.
     */
    private View getImageGridView(int position, View convertView, boolean isFeedFragment) {
        SpotViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_grid, null);
            viewHolder = new ImageGridHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpotViewHolder) convertView.getTag();
        }
        bindSpot(position, viewHolder, isFeedFragment);
        return convertView;
    }

    /**
     * News rows exist only in spots and bind through bindNewsItem instead of bindSpot.
     */
    private View getNewsView(int position, View convertView, boolean isFeedFragment) {
        SpotViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_news, null);
            viewHolder = new NewsHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpotViewHolder) convertView.getTag();
        }
        bindNewsItem(position, viewHolder, isFeedFragment);
        return convertView;
    }

    /**
     * Plain text rows carry no extra views, so bindSpot's shared work is all they need.
     */
    private View getPlainView(int position, View convertView, boolean isFeedFragment) {
        SpotViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_normal, null);
            viewHolder = new PlainHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpotViewHolder) convertView.getTag();
        }
        bindSpot(position, viewHolder, isFeedFragment);
        return convertView;
    }

    /**
     * One-image rows; bindSingleImage sizes and loads the picture.
     */
    private View getSingleImageView(int position, View convertView, boolean isFeedFragment) {
        SpotViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_singleimage, null);
            viewHolder = new SingleImageHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpotViewHolder) convertView.getTag();
        }
        bindSpot(position, viewHolder, isFeedFragment);
        return convertView;
    }

    /**
     * Finds the AdData at this slot and mounts its express ad view into the row container; if none
     * matches, the container is left as it was.
     */
    private void bindExpressAd(int position, AdContainerHolder viewHolder) {
        AdData ad = null;
        for (int i = 0; i < ads.size(); i++) {
            if (ads.get(i).getPosition() == position) {
                ad = ads.get(i);
                break;
            }
        }

        if (ad != null) {
            NativeExpressADView expressAdView = ad.getNativeExpressADView();
            // Rebinding a row that already holds this exact ad view does nothing, so render is not
            // repeated on every scroll pass.
            if (viewHolder.adContainer.getChildCount() > 0
                    && viewHolder.adContainer.getChildAt(0) == expressAdView) {
            } else {
                if (viewHolder.adContainer.getChildCount() > 0) {
                    viewHolder.adContainer.removeAllViews();
                }
                // A View can have only one parent, so it is detached from the row it was last
                // shown in before being added here.
                if (expressAdView.getParent() != null) {
                    ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                }
                viewHolder.adContainer.addView(expressAdView);
                expressAdView.render();
            }
        }
    }

    /**
     * Finds the AdData for this slot, fills the common header (icon, source, content) and then the
     * media of its type; no match leaves the row as it was.
     */
    private void bindAd(int position, AdViewHolder viewHolder, int type) {
        AdData found = null;
        for (int i = 0; i < ads.size(); i++) {
            if (ads.get(i).getPosition() == position) {
                found = ads.get(i);
                break;
            }
        }
        final AdData ad = found;
        if (ad != null) {
            GlideImageUtils.loadUrlImageWithOptions(context, ad.getIcon(), viewHolder.avatar);
            viewHolder.sourceText.setText(ad.getSource());
            viewHolder.adContent.setCloseText(ad.getContent());
            // The single image is sized from the ad's image size before loading, with corner
            // radius 5.
            if (type == 21) {
                ImageLayoutUtils.setImageViewSize(context, viewHolder.adImage, ad.getImageSize());
                GlideImageUtils.loadRoundedImage(context, ad.getImages().get(0), viewHolder.adImage, 5);
            } else if (type == 22) {
                int count = ad.getImages().size();
                ImageLayoutUtils.setGridColumns(context, viewHolder.adGrid, count);
                // The list held by adGridAdapter is cleared and refilled in place, after the grid
                // columns are set from the image count.
                viewHolder.adImages.clear();
                for (String url : ad.getImages()) {
                    viewHolder.adImages.add(new SpotPicData(url));
                }

                // notifyDataSetChanged is posted so it runs after the grid's current layout pass.
                viewHolder.adGrid.post(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.adGridAdapter.notifyDataSetChanged();
                    }
                });
            } else if (type == 23) {
                ImageLayoutUtils.setImageViewSize(context, viewHolder.adVideoCover, ad.getImageSize());
                GlideImageUtils.loadRoundedImage(context, ad.getImages().get(0), viewHolder.adVideoCover, 5);
                // Tapping the cover plays the ad video with a slide-up transition, which needs the
                // context to be an Activity.
                viewHolder.adVideoCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(VideoPlayActivity.createIntent(context, ad.getVideoUrl()));
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                    }
                });
            }
            // Row taps choose a target in order: adNewsType 28 calls
            // WXEntryActivity.launchAdMiniProgram, a positive adNewsId reports the redirect first
            // and then opens the news page, and a non-blank adId opens the ad detail page; any
            // other ad ignores the tap.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad.getAdNewsType() == 28) {
                        WXEntryActivity.launchAdMiniProgram(context, ad);
                    } else if (ad.getAdNewsId() > 0) { // 资讯类广告类
                        OkmApplication.getApiRequester().reportAdRedirect(UserSession.getUserInfo().getUserCookie(), ad.getAdId());
                        context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, ad.getAdNewsId(), ad.getAdNewsType()));
                    } else if (!TextHelper.isBlank(ad.getAdId())) {
                        context.startActivity(AdDetailActivity.createIntent(context, ad));
                    }
                }
            });
        }
    }

    /**
     * Binds a forwarded-content row: author header, badges, follow and collapse controls, then
     * content, praise banner, club, comment, the forwarded item and the action bar. bindSpot
     * repeats most of these sections; here arg2 depends only on isFeedFragment.
     */
    private void bindForward(int position, final ForwardHolder viewHolder, boolean isFeedFragment) {
        final SpotData spot;
        if (isFeedFragment) {
            spot = topicSpots.get(position);
        } else {
            spot = spots.get(position);
        }
        // Records the feed id locally on every bind, so scrolling back over a row records it
        // again.
        OkmApplication.getLocalDataDao().saveSpot(context, spot.getFeedId());

        GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(), viewHolder.avatar);
        ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(), viewHolder.vipBadge);
        ImageViewUtil.loadImageOrGone(context, spot.getUser().getWidget(), viewHolder.widgetBadge);
        ImageViewUtil.loadImageOrHide(context, spot.getUser().getCardBg(), viewHolder.cardBg);
        viewHolder.nameText.setText(spot.getUser().getName());
        // The time text is the relative time, followed by '·' and the VIP description when that is
        // non-blank.
        if (TextHelper.isBlank(spot.getUser().getVipDesc())) {
            viewHolder.timeText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()));
        } else {
            viewHolder.timeText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()) + "·" + spot.getUser().getVipDesc());
        }

        // Topic rows get the new-hot badge; spot rows show hot before top, and hide the badge when
        // neither applies.
        if (isFeedFragment) {
            viewHolder.topIcon.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setImageResource(R.drawable.spot_tag_newhot_icon);
        } else {
            if (spot.getPretty() == 1 && prettyMode != 2) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
                viewHolder.topIcon.setImageResource(R.drawable.spot_tag_hot_icon);
            } else if (spot.isIstop()) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
                viewHolder.topIcon.setImageResource(R.drawable.spot_tag_top_icon);
            } else {
                viewHolder.topIcon.setVisibility(View.GONE);
            }
        }

        // The follow area is hidden only while followRecommendType is 0 and the author is the
        // current user or already followed. A follow tap sets the type to 1 or 2, so after that
        // the area stays visible on rebinds even for a followed author.
        if (spot.getFollowRecommendType() == 0 && (spot.getUser().getUid() == UserSession.getUserInfo().getUid() || spot.isFollow())) {
            viewHolder.followArea.setVisibility(View.GONE);
            viewHolder.recommendArea.setVisibility(View.GONE);
        } else {
            viewHolder.followArea.setVisibility(View.VISIBLE);
            viewHolder.followArea.setClickable(true);
            // For a followed author, type 1 shows the recommend strip with an up arrow, and type 2
            // hides it with a down arrow.
            if (spot.isFollow()) {
                viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_grey);
                viewHolder.followButton.setText("已关注");
                viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.font_grey));
                viewHolder.followRecIcon.setVisibility(View.VISIBLE);

                if (spot.getFollowRecommendType() == 1) {
                    viewHolder.recommendArea.setVisibility(View.VISIBLE);
                    viewHolder.recommendAdapter.setUsers(spot.getFollowRecommendUsers(), -2);
                    viewHolder.recommendAdapter.notifyDataSetChanged();
                    viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                } else if (spot.getFollowRecommendType() == 2) {
                    viewHolder.recommendArea.setVisibility(View.GONE);
                    viewHolder.followRecIcon.setImageResource(R.drawable.arrow_down_icon);
                }
            } else {
                viewHolder.recommendArea.setVisibility(View.GONE);
                viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_red);
                viewHolder.followButton.setText("+ 关注");
                viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.master));
                viewHolder.followRecIcon.setVisibility(View.GONE);
            }
            // The tap first needs a login; without one it opens login and stops.
            viewHolder.followArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    // Clicks stay disabled until the next bind makes the area clickable again, so
                    // repeated taps send no further follow messages meanwhile.
                    viewHolder.followArea.setClickable(false);
                    // sendMessage only queues the message. The look below is chosen from isFollow
                    // as it is at tap time, so a followed author flips to the red '+ 关注' button
                    // and an unfollowed one to the grey '已关注' button.
                    Message msg = handler.obtainMessage();
                    msg.arg1 = position;
                    msg.arg2 = isFeedFragment ? 1 : 0;
                    msg.what = 203;
                    handler.sendMessage(msg);

                    if (spot.isFollow()) {  //取消关注
                        // Unfollowing slides the strip closed and stores type 2, which keeps the
                        // follow area visible on rebind.
                        SlideAnimUtil.collapseWithView(viewHolder.recommendArea, viewHolder.divider, handler);
                        viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_red);
                        viewHolder.followButton.setText("+ 关注");
                        viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.master));
                        viewHolder.followRecIcon.setVisibility(View.GONE);
                        spot.setFollowRecommendType(2);
                    } else {  //增加关注
                        // Following slides the strip open and stores type 1, so the next bind
                        // fills the recommend adapter.
                        SlideAnimUtil.expandWithView(viewHolder.recommendArea, viewHolder.divider);
                        viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_grey);
                        viewHolder.followButton.setText("已关注");
                        viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.font_grey));
                        viewHolder.followRecIcon.setVisibility(View.VISIBLE);
                        viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                        spot.setFollowRecommendType(1);
                    }
                }
            });

            // The arrow toggles the strip from its current visibility and stores the matching
            // type, so the choice survives a rebind.
            viewHolder.followRecIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.recommendArea.getVisibility() == View.VISIBLE) {
                        SlideAnimUtil.collapseWithView(viewHolder.recommendArea, viewHolder.divider, handler);
                        viewHolder.followRecIcon.setImageResource(R.drawable.arrow_down_icon);
                        spot.setFollowRecommendType(2);
                    } else {
                        SlideAnimUtil.expandWithView(viewHolder.recommendArea, viewHolder.divider);
                        viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                        spot.setFollowRecommendType(1);
                    }
                }
            });
            viewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(FollowActivity.newIntent(context));
                }
            });
        }

        // With hideActions set, the collapse button is hidden and gets no new listener; otherwise
        // the author decides its icon and its message.
        if (hideActions) {
            viewHolder.collapseButton.setVisibility(View.GONE);
        } else {
            viewHolder.collapseButton.setVisibility(View.VISIBLE);
            if (spot.getUser().getUid() == UserSession.getUserInfo().getUid()) { // 自己的动态 则显示设置按钮
                viewHolder.collapseButton.setImageResource(R.drawable.spot_setting_icon);
            } else {
                viewHolder.collapseButton.setImageResource(R.drawable.spot_hide_icon);
            }
            viewHolder.collapseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current user's own spot sends 810 with only arg1; another author's spot
                    // sends 205 with the topicSpots flag in arg2.
                    if (spot.getUser().getUid() == UserSession.getUserInfo().getUid()) {  // 自己的动态 则显示设置按钮
                        Message msg = handler.obtainMessage();
                        msg.what = 810;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 205;
                        msg.arg1 = position;
                        msg.arg2 = isFeedFragment ? 1 : 0;
                        handler.sendMessage(msg);
                    }
                }
            });
        }

        CommentTextHelper.bindSpotWithKeyword(context, viewHolder.contentText, spot, sourceTag);

        // The praise banner shows only when process is positive and there is either a positive
        // answer time or a non-empty praise list; otherwise it is hidden.
        if (spot.getProcess() > 0 && (spot.getAnswerTime() > 0 || spot.getPraiseList() != null && spot.getPraiseList().size() > 0)) {
            viewHolder.praiseBanner.setVisibility(View.VISIBLE);
            // A positive answer time wins over the praise list and shows the answering user
            // instead, leaving the praise count label untouched.
            if (spot.getAnswerTime() > 0) {
                viewHolder.praiseList.setVisibility(View.GONE);
                viewHolder.answerArea.setVisibility(View.VISIBLE);
                GlideImageUtils.loadUrlImageWithOptions(context, spot.getAnswerUser().getIcon(), viewHolder.answerAvatar);
                viewHolder.answerName.setText(spot.getAnswerUser().getName());
            } else {
                if (spot.getPraiseList() != null && spot.getPraiseList().size() > 0) {
                    viewHolder.praiseList.setVisibility(View.VISIBLE);
                    viewHolder.answerArea.setVisibility(View.GONE);
                    // Up to three praise avatars are shown; a longer list still shows the first
                    // three, while the count text carries the spot's whole upCount.
                    if (spot.getPraiseList().size() == 1) {
                        viewHolder.praiseAvatar2.setVisibility(View.GONE);
                        viewHolder.praiseAvatar3.setVisibility(View.GONE);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), viewHolder.praiseAvatar1);
                    } else if (spot.getPraiseList().size() == 2) {
                        viewHolder.praiseAvatar2.setVisibility(View.VISIBLE);
                        viewHolder.praiseAvatar3.setVisibility(View.GONE);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), viewHolder.praiseAvatar1);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), viewHolder.praiseAvatar2);
                    } else {
                        viewHolder.praiseAvatar2.setVisibility(View.VISIBLE);
                        viewHolder.praiseAvatar3.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), viewHolder.praiseAvatar1);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), viewHolder.praiseAvatar2);
                        GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(2), viewHolder.praiseAvatar3);
                    }
                    viewHolder.praiseCount.setText(String.format(context.getString(R.string.praise_count), spot.getUpCount()));
                }
            }

            viewHolder.praiseBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.feedapp.example/activity/helpXL/#/"));
                }
            });
        } else {
            viewHolder.praiseBanner.setVisibility(View.GONE);
        }

        // The club card appears only when the spot has a club; the join label reads '进入' for a
        // joined club and '加入' otherwise.
        if (spot.getClub() != null) {
            viewHolder.clubArea.setVisibility(View.VISIBLE);
            final ClubData club = spot.getClub();
            viewHolder.clubTitle.setText(club.getTitle());
            if (club.isJoin()) {
                viewHolder.clubJoinText.setText("进入");
            } else {
                viewHolder.clubJoinText.setText("加入");
            }

            // Members fill the three avatar slots in order, and each slot without a member gets
            // the default avatar, so a recycled row does not keep another club's faces.
            if (club.getUserList() != null && club.getUserList().size() > 0) {
                if (club.getUserList().size() == 1) {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), viewHolder.clubAvatar1);
                    viewHolder.clubAvatar2.setImageResource(R.drawable.ic_default_avatar);
                    viewHolder.clubAvatar3.setImageResource(R.drawable.ic_default_avatar);
                } else if (club.getUserList().size() == 2) {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), viewHolder.clubAvatar1);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), viewHolder.clubAvatar2);
                    viewHolder.clubAvatar3.setImageResource(R.drawable.ic_default_avatar);
                } else {
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), viewHolder.clubAvatar1);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), viewHolder.clubAvatar2);
                    GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(2).getIcon(), viewHolder.clubAvatar3);
                }
            } else {
                viewHolder.clubAvatar1.setImageResource(R.drawable.ic_default_avatar);
                viewHolder.clubAvatar2.setImageResource(R.drawable.ic_default_avatar);
                viewHolder.clubAvatar3.setImageResource(R.drawable.ic_default_avatar);
            }

            // The big-character preference hides the club message line.
            if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
                viewHolder.clubMsg.setVisibility(View.GONE);
            } else {
                viewHolder.clubMsg.setVisibility(View.VISIBLE);
                viewHolder.clubMsg.setText(club.getClubMsg());
            }

            // The join label opens the club with its join flag set; the rest of the card opens it
            // plainly.
            viewHolder.clubJoinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(ClubDetailActivity.newIntentWithJoin(context, club.getClubId(), true));
                }
            });
            viewHolder.clubArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(ClubDetailActivity.newIntent(context, club.getClubId()));
                }
            });
        } else {
            viewHolder.clubArea.setVisibility(View.GONE);
        }

        // A spot's attached comment is shown with its author, text, time and agree state; without
        // one the area is hidden.
        if (spot.getComment() != null) {
            viewHolder.commentArea.setVisibility(View.VISIBLE);
            final CommentData comment = spot.getComment();

            GlideImageUtils.loadUrlImageWithOptions(context, comment.getUser().getIcon(), viewHolder.commentAvatar);
            ImageViewUtil.setLevelIcon(context, comment.getUser().getVip(), viewHolder.commentVip);
            viewHolder.commentName.setText(comment.getUser().getName());

            CommentTextHelper.bindComment(context, viewHolder.commentContent, comment, 86);
            viewHolder.commentTime.setText(DateUtils.formatTimeAgo(comment.getCreateTime()));
            if (comment.isAgree()) {
                viewHolder.agreeIcon.setImageResource(R.drawable.agree_true_icon);
                viewHolder.agreeCount.setSelected(true);
            } else {
                viewHolder.agreeIcon.setImageResource(R.drawable.agree_false_icon);
                viewHolder.agreeCount.setSelected(false);
            }
            // A zero agree count hides the label; counts above 999 read '999+'.
            if (comment.getAgreeCount() == 0) {
                viewHolder.agreeCount.setVisibility(View.GONE);
            } else {
                viewHolder.agreeCount.setVisibility(View.VISIBLE);
                viewHolder.agreeCount.setText(comment.getAgreeCount() > 999 ? "999+" : comment.getAgreeCount() + "");
            }

            // Agree taps need a login and change only the views, then send 302 to agree or 303 to
            // withdraw with the row index in arg1; the comment's own count and flag are not
            // changed here.
            viewHolder.agreeArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }

                    Message msg = handler.obtainMessage();
                    if (comment.isAgree()) {
                        viewHolder.agreeIcon.setImageResource(R.drawable.agree_false_icon);
                        // Withdrawing shows the count minus one, or an empty label once that
                        // reaches zero; for example 1 becomes an empty label.
                        viewHolder.agreeCount.setText(comment.getAgreeCount() - 1 > 0 ? (comment.getAgreeCount() - 1) + "" : "");
                        viewHolder.agreeCount.setSelected(false);
                        msg.what = 303;
                    } else {
                        viewHolder.agreeIcon.setImageResource(R.drawable.agree_true_icon);
                        viewHolder.agreeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_scale));
                        // Agreeing shows the count plus one, capped at '999+', and makes the label
                        // visible in case it was hidden at zero.
                        viewHolder.agreeCount.setText(comment.getAgreeCount() + 1 > 999 ? "999+" : (comment.getAgreeCount() + 1) + "");
                        viewHolder.agreeCount.setVisibility(View.VISIBLE);
                        viewHolder.agreeCount.setSelected(true);
                        msg.what = 302;
                    }
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });
        } else {
            viewHolder.commentArea.setVisibility(View.GONE);
        }

        // Zero counts show the '点赞' and '评论' labels instead of a number.
        viewHolder.upCount.setText(spot.getUpCount() > 0 ? spot.getUpCount() + "" : "点赞");
        viewHolder.commentCount.setText(spot.getCommentCount() > 0 ? spot.getCommentCount() + "" : "评论");
        // process 0 uses the normal agree icons; any other process value uses the yellow variants.
        if (spot.isUp()) {
            if (spot.getProcess() == 0) {
                viewHolder.upIcon.setImageResource(R.drawable.agree_true_icon);
            } else {
                viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_true);
            }
            viewHolder.upCount.setSelected(true);
        } else {
            if (spot.getProcess() == 0) {
                viewHolder.upIcon.setImageResource(R.drawable.agree_false_icon);
            } else {
                viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_false);
            }
            viewHolder.upCount.setSelected(false);
        }

        // The forwarded item's title is bound with its author mention, and its cover is loaded
        // with corner radius 4.
        if (spot.getForward() != null) {
            CommentTextHelper.bindMentionText(context, viewHolder.forwardTitle, spot.getForward().getUid(), spot.getForward().getUserName(), spot.getForward().getTitle());
            GlideImageUtils.loadRoundedImage(context, spot.getForward().getImage(), viewHolder.forwardCover, 4);
        }

        // Forward rows are feedType 11 or 12, so 11 gets '文章' and 12 gets '身边'.
        if (spot.getFeedType() == 11) {
            viewHolder.forwardTag.setText("文章");
        } else {
            viewHolder.forwardTag.setText("身边");
        }

        // Only layouts with a bottom divider are updated; isLastRow decides from the list this row
        // came from.
        if (viewHolder.bottomDivider != null) {
            if (isLastRow(position, isFeedFragment)) {
                viewHolder.bottomDivider.setVisibility(View.GONE);
            } else {
                viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            }
        }
        // Sharing a spot whose status is not 1 shows the deleted-message tip; otherwise 204 goes
        // out with the index and the topicSpots flag.
        viewHolder.shareArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.msg_delete, 0).show();
                    return;
                }
                Message msg = new Message();
                msg.what = 204;
                msg.arg1 = position;
                msg.arg2 = isFeedFragment ? 1 : 0;
                handler.sendMessage(msg);
            }
        });
        // Like taps pass three gates in order: status 1, a login and a positive feedId; only then
        // do the views flip and 201 (like) or 202 (unlike) go out.
        viewHolder.upArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.msg_delete, 0).show();
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                if (spot.getFeedId() > 0) {
                    Message msg = handler.obtainMessage();
                    if (spot.isUp()) {
                        if (spot.getProcess() == 0) {
                            viewHolder.upIcon.setImageResource(R.drawable.agree_false_icon);
                        } else {
                            viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_false);
                            // With a nonzero process the praise banner count moves by one as well,
                            // for example 10 becomes 9.
                            viewHolder.praiseCount.setText(String.format(context.getString(R.string.praise_count), spot.getUpCount() - 1));
                        }

                        viewHolder.upCount.setText(spot.getUpCount() - 1 > 0 ? (spot.getUpCount() - 1) + "" : "点赞");
                        viewHolder.upCount.setSelected(false);

                        msg.what = 202;
                    } else {
                        if (spot.getProcess() == 0) {
                            viewHolder.upIcon.setImageResource(R.drawable.agree_true_icon);
                        } else {
                            viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_true);
                            viewHolder.praiseCount.setText(String.format(context.getString(R.string.praise_count), spot.getUpCount() + 1));
                        }

                        viewHolder.upIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_scale));
                        // Liking shows upCount + 1 with no 999 cap, unlike the comment agree
                        // label.
                        viewHolder.upCount.setText((spot.getUpCount() + 1) + "");
                        viewHolder.upCount.setSelected(true);

                        msg.what = 201;
                    }
                    msg.arg1 = position;
                    msg.arg2 = isFeedFragment ? 1 : 0;
                    handler.sendMessage(msg);
                }
            }
        });
        // The comment button opens the spot detail with its flag true; a tap on the row opens it
        // with false.
        viewHolder.commentBtnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.msg_delete, 0).show();
                    return;
                }
                context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), true));
            }
        });

        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, spot.getUser().getUid()));
            }
        });
        // Opens the forwarded news item by its id and type; a spot without forward data ignores
        // the tap.
        viewHolder.forwardArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getForward() == null) {
                    return;
                }
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, spot.getForward().getNewsId(), spot.getForward().getNewsType()));
            }
        });
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.msg_delete, 0).show();
                    return;
                }
                context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), false));
            }
        });
    }

    /**
     * Type 18 rows show a horizontal list built from the spot's feeds.
     */
    private View getRecommendView(int position, View convertView) {
        RecommendHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_recommend, null);
            viewHolder = new RecommendHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecommendHolder) convertView.getTag();
        }
        bindRecommend(position, viewHolder);
        return convertView;
    }

    /**
     * Hands the spot's feeds and its index in spots to the row's SpotRecommendAdapter.
     */
    private void bindRecommend(int position, RecommendHolder viewHolder) {
        SpotData spot = spots.get(position);
        viewHolder.recommendAdapter.setSpots(spot.getFeeds(), position);
        viewHolder.recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Binds every SpotViewHolder row from topicSpots or spots: header and follow controls, publish
     * state, collapse button, then, except for text-with-images and news holders, vote tag,
     * content, praise banner, club and comment, then the address, like bar, the holder's own media
     * and the tap targets. Unlike bindForward, hideActions changes arg2 and the follow tap here.
     */
    private void bindSpot(final int position, final SpotViewHolder viewHolder, boolean isFeedFragment) {
        final SpotData spot;
        if (isFeedFragment) {
            spot = topicSpots.get(position);
        } else {
            spot = spots.get(position);
        }
        // The feed id is recorded locally on each bind, zero and negative ids included.
        OkmApplication.getLocalDataDao().saveSpot(context, spot.getFeedId());

        GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(), viewHolder.avatar);
        ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(), viewHolder.vipBadge);
        ImageViewUtil.loadImageOrGone(context, spot.getUser().getWidget(), viewHolder.widgetBadge);
        ImageViewUtil.loadImageOrHide(context, spot.getUser().getCardBg(), viewHolder.cardBg);
        viewHolder.nameText.setText(spot.getUser().getName());
        if (TextHelper.isBlank(spot.getUser().getVipDesc())) {
            viewHolder.timeText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()));
        } else {
            viewHolder.timeText.setText(DateUtils.formatTimeAgo(spot.getCreateTime()) + "·" + spot.getUser().getVipDesc());
        }
        // Badge choice matches bindForward: new-hot for topic rows, then hot (pretty 1 unless
        // prettyMode is 2), then top.
        if (isFeedFragment) {
            viewHolder.topIcon.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setImageResource(R.drawable.spot_tag_newhot_icon);
        } else {
            if (spot.getPretty() == 1 && prettyMode != 2) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
                viewHolder.topIcon.setImageResource(R.drawable.spot_tag_hot_icon);
            } else if (spot.isIstop()) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
                viewHolder.topIcon.setImageResource(R.drawable.spot_tag_top_icon);
            } else {
                viewHolder.topIcon.setVisibility(View.GONE);
            }
        }

        // Same visibility rule as bindForward: hidden while followRecommendType is 0 for the
        // user's own or an already followed author.
        if (spot.getFollowRecommendType() == 0 && (spot.getUser().getUid() == UserSession.getUserInfo().getUid() || spot.isFollow())) {
            viewHolder.followArea.setVisibility(View.GONE);
            viewHolder.recommendArea.setVisibility(View.GONE);
        } else {
            viewHolder.followArea.setVisibility(View.VISIBLE);
            viewHolder.followArea.setClickable(true);
            if (spot.isFollow()) {
                viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_grey);
                viewHolder.followButton.setText("已关注");
                viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.font_grey));
                viewHolder.followRecIcon.setVisibility(View.VISIBLE);

                if (spot.getFollowRecommendType() == 1) {
                    viewHolder.recommendArea.setVisibility(View.VISIBLE);
                    viewHolder.recommendAdapter.setUsers(spot.getFollowRecommendUsers(), -2);
                    viewHolder.recommendAdapter.notifyDataSetChanged();
                    viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                } else if (spot.getFollowRecommendType() == 2) {
                    viewHolder.recommendArea.setVisibility(View.GONE);
                    viewHolder.followRecIcon.setImageResource(R.drawable.arrow_down_icon);
                }
            } else {
                viewHolder.recommendArea.setVisibility(View.GONE);
                viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_red);
                viewHolder.followButton.setText("+ 关注");
                viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.master));
                viewHolder.followRecIcon.setVisibility(View.GONE);
            }
            viewHolder.followArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        UserSession.startLogin(context);
                        return;
                    }
                    // arg2 is 1 for topicSpots rows and also for any row while hideActions is on.
                    viewHolder.followArea.setClickable(false);
                    Message msg = handler.obtainMessage();
                    msg.arg1 = position;
                    msg.arg2 = (isFeedFragment || hideActions) ? 1 : 0;
                    msg.what = 203;
                    handler.sendMessage(msg);

                    if (spot.isFollow()) {  //取消关注
                        // With hideActions on, the tap only swaps the button look; the strip is
                        // not animated and followRecommendType stays as it was, so while it is 0
                        // the next bind hides the follow area once the author counts as followed.
                        if (!hideActions) {
                            SlideAnimUtil.collapseWithView(viewHolder.recommendArea, viewHolder.divider, handler);
                        }
                        viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_red);
                        viewHolder.followButton.setText("+ 关注");
                        viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.master));

                        if (!hideActions) {
                            viewHolder.followRecIcon.setVisibility(View.GONE);
                            spot.setFollowRecommendType(2);
                        }
                    } else {  //增加关注
                        if (!hideActions) {
                            SlideAnimUtil.expandWithView(viewHolder.recommendArea, viewHolder.divider);
                        }
                        viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_grey);
                        viewHolder.followButton.setText("已关注");
                        viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.font_grey));

                        if (!hideActions) {
                            viewHolder.followRecIcon.setVisibility(View.VISIBLE);
                            viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                            spot.setFollowRecommendType(1);
                        }
                    }
                }
            });

            viewHolder.followRecIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.recommendArea.getVisibility() == View.VISIBLE) {
                        SlideAnimUtil.collapseWithView(viewHolder.recommendArea, viewHolder.divider, handler);
                        viewHolder.followRecIcon.setImageResource(R.drawable.arrow_down_icon);
                        spot.setFollowRecommendType(2);
                    } else {
                        SlideAnimUtil.expandWithView(viewHolder.recommendArea, viewHolder.divider);
                        viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                        spot.setFollowRecommendType(1);
                    }
                }
            });
            viewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(FollowActivity.newIntent(context));
                }
            });
        }

        // Publish state comes before review state: a negative feedId shows an enabled publish
        // button, zero shows the grey in-publish label, and a positive id with status 0 shows the
        // auditing label. Example: feedId -1 with status 0 still gets the publish button.
        if (spot.getFeedId() < 0) {
            viewHolder.actionTag.setVisibility(View.VISIBLE);
            viewHolder.actionTag.setText(R.string.button_fabu);
            viewHolder.actionTag.setTextColor(context.getResources().getColor(R.color.master));
            viewHolder.actionTag.setEnabled(true);
            viewHolder.actionTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = 206;
                    // This message carries the index boxed in obj, not in arg1 as the other
                    // messages do.
                    msg.obj = position;
                    handler.sendMessage(msg);
                }
            });
        } else if (spot.getFeedId() == 0) {
            viewHolder.actionTag.setVisibility(View.VISIBLE);
            viewHolder.actionTag.setText(R.string.in_publish);
            viewHolder.actionTag.setTextColor(context.getResources().getColor(R.color.font_grey));
            viewHolder.actionTag.setEnabled(false);
        } else if (spot.getStatus() == 0) {
            viewHolder.actionTag.setVisibility(View.VISIBLE);
            viewHolder.actionTag.setText(R.string.auditing);
            viewHolder.actionTag.setTextColor(context.getResources().getColor(R.color.master));
            viewHolder.actionTag.setEnabled(false);
        } else {
            viewHolder.actionTag.setVisibility(View.GONE);
        }

        // The collapse button needs a positive feedId and hideActions off.
        if (spot.getFeedId() > 0 && !hideActions) {
            viewHolder.collapseButton.setVisibility(View.VISIBLE);
            // The icon is the hide icon only for another author outside topic mode. The tap below
            // branches on the author alone, so in topic mode another author's spot shows the
            // setting icon yet still sends 205.
            if (spot.getUser().getUid() != UserSession.getUserInfo().getUid() && !topicMode) {
                viewHolder.collapseButton.setImageResource(R.drawable.spot_hide_icon);
            } else {
                viewHolder.collapseButton.setImageResource(R.drawable.spot_setting_icon);
            }
            viewHolder.collapseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spot.getUser().getUid() == UserSession.getUserInfo().getUid()) {  // 自己的动态 则显示设置按钮
                        Message msg = handler.obtainMessage();
                        msg.what = 810;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 205;
                        msg.arg1 = position;
                        msg.arg2 = isFeedFragment ? 1 : 0;
                        handler.sendMessage(msg);
                    }
                }
            });
        } else {
            viewHolder.collapseButton.setVisibility(View.GONE);
        }

        // Text-with-images and news holders skip the vote tag, content, praise, club and comment
        // sections, so those views are left untouched for them.
        if (!(viewHolder instanceof TextImagesHolder) && !(viewHolder instanceof NewsHolder)) {
            // A joined-vote record shows what the author voted for: voteType 1 gets the '支持了' tag
            // and the yellow '去PK' action, any other type the '投票给了' tag and the green '去投票'
            // action.
            if (spot.getJoinedVote() != null) {
                final JoinVoteData joinVote = spot.getJoinedVote();
                // A blank item title hides the tag line, while the action line below depends only
                // on the hosting activity.
                if (!TextHelper.isBlank(joinVote.getVoteItemTitle())) {
                    viewHolder.voteArea.setVisibility(View.VISIBLE);
                    if (joinVote.getVoteType() == 1) {
                        viewHolder.voteTag.setBackgroundResource(R.drawable.action_tag3_shape);
                        viewHolder.voteTag.setText("支持了");
                    } else {
                        viewHolder.voteTag.setBackgroundResource(R.drawable.action_tag4_shape);
                        viewHolder.voteTag.setText("投票给了");
                    }
                    viewHolder.voteTitle.setText(joinVote.getVoteItemTitle());
                } else {
                    viewHolder.voteArea.setVisibility(View.GONE);
                }

                // Inside TopicDetailActivity the action line is hidden; elsewhere tapping it opens
                // that topic's detail page.
                if (context instanceof TopicDetailActivity) {
                    viewHolder.voteAction.setVisibility(View.GONE);
                } else {
                    viewHolder.voteAction.setVisibility(View.VISIBLE);
                    if (joinVote.getVoteType() == 1) {
                        viewHolder.voteIcon.setImageResource(R.drawable.pk_vote_icon);
                        viewHolder.voteActionText.setTextColor(context.getResources().getColor(R.color.vote_yellow));
                        viewHolder.voteActionText.setText("去PK");
                        viewHolder.voteActionIcon.setImageResource(R.drawable.click_ras_yellow_icon);
                    } else {
                        viewHolder.voteIcon.setImageResource(R.drawable.support_vote_icon);
                        viewHolder.voteActionText.setTextColor(context.getResources().getColor(R.color.vote_green));
                        viewHolder.voteActionText.setText("去投票");
                        viewHolder.voteActionIcon.setImageResource(R.drawable.click_ras_green_icon);
                    }

                    viewHolder.voteName.setText(joinVote.getVoteTitle());
                    viewHolder.voteClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(TopicDetailActivity.createSkipIntent(context, joinVote.getTopicId(), false));
                        }
                    });
                }
            } else {
                // Without a joined vote both lines are hidden, with null checks for layouts that
                // lack them.
                if (viewHolder.voteArea != null) {
                    viewHolder.voteArea.setVisibility(View.GONE);
                }
                if (viewHolder.voteAction != null) {
                    viewHolder.voteAction.setVisibility(View.GONE);
                }
            }
            // Content, praise banner, club and comment below follow the same rules as in
            // bindForward.
            CommentTextHelper.bindSpotWithKeyword(context, viewHolder.contentText, spot, sourceTag);
            if (spot.getProcess() > 0 && (spot.getAnswerTime() > 0 || spot.getPraiseList() != null && spot.getPraiseList().size() > 0)) {
                viewHolder.praiseBanner.setVisibility(View.VISIBLE);
                if (spot.getAnswerTime() > 0) {
                    viewHolder.praiseList.setVisibility(View.GONE);
                    viewHolder.answerArea.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadUrlImageWithOptions(context, spot.getAnswerUser().getIcon(), viewHolder.answerAvatar);
                    viewHolder.answerName.setText(spot.getAnswerUser().getName());
                } else {
                    if (spot.getPraiseList() != null && spot.getPraiseList().size() > 0) {
                        viewHolder.praiseList.setVisibility(View.VISIBLE);
                        viewHolder.answerArea.setVisibility(View.GONE);
                        if (spot.getPraiseList().size() == 1) {
                            viewHolder.praiseAvatar2.setVisibility(View.GONE);
                            viewHolder.praiseAvatar3.setVisibility(View.GONE);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), viewHolder.praiseAvatar1);
                        } else if (spot.getPraiseList().size() == 2) {
                            viewHolder.praiseAvatar2.setVisibility(View.VISIBLE);
                            viewHolder.praiseAvatar3.setVisibility(View.GONE);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), viewHolder.praiseAvatar1);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), viewHolder.praiseAvatar2);
                        } else {
                            viewHolder.praiseAvatar2.setVisibility(View.VISIBLE);
                            viewHolder.praiseAvatar3.setVisibility(View.VISIBLE);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(0), viewHolder.praiseAvatar1);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(1), viewHolder.praiseAvatar2);
                            GlideImageUtils.loadUrlImageWithOptions(context, spot.getPraiseList().get(2), viewHolder.praiseAvatar3);
                        }
                        viewHolder.praiseCount.setText(String.format(context.getString(R.string.praise_count), spot.getUpCount()));
                    }
                }

                viewHolder.praiseBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(WebNoTitleActivity.getUrlIntent(context, "https://www.feedapp.example/activity/helpXL/#/"));
                    }
                });
            } else {
                viewHolder.praiseBanner.setVisibility(View.GONE);
            }

            if (spot.getClub() != null) {
                viewHolder.clubArea.setVisibility(View.VISIBLE);
                final ClubData club = spot.getClub();
                viewHolder.clubTitle.setText(club.getTitle());
                if (club.isJoin()) {
                    viewHolder.clubJoinText.setText("进入");
                } else {
                    viewHolder.clubJoinText.setText("加入");
                }

                if (club.getUserList() != null && club.getUserList().size() > 0) {
                    if (club.getUserList().size() == 1) {
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), viewHolder.clubAvatar1);
                        viewHolder.clubAvatar2.setImageResource(R.drawable.ic_default_avatar);
                        viewHolder.clubAvatar3.setImageResource(R.drawable.ic_default_avatar);
                    } else if (club.getUserList().size() == 2) {
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), viewHolder.clubAvatar1);
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), viewHolder.clubAvatar2);
                        viewHolder.clubAvatar3.setImageResource(R.drawable.ic_default_avatar);
                    } else {
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(0).getIcon(), viewHolder.clubAvatar1);
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(1).getIcon(), viewHolder.clubAvatar2);
                        GlideImageUtils.loadUrlImageWithOptions(context, club.getUserList().get(2).getIcon(), viewHolder.clubAvatar3);
                    }
                } else {
                    viewHolder.clubAvatar1.setImageResource(R.drawable.ic_default_avatar);
                    viewHolder.clubAvatar2.setImageResource(R.drawable.ic_default_avatar);
                    viewHolder.clubAvatar3.setImageResource(R.drawable.ic_default_avatar);
                }

                if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
                    viewHolder.clubMsg.setVisibility(View.GONE);
                } else {
                    viewHolder.clubMsg.setVisibility(View.VISIBLE);
                    viewHolder.clubMsg.setText(club.getClubMsg());
                }

                viewHolder.clubJoinText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(ClubDetailActivity.newIntentWithJoin(context, club.getClubId(), true));
                    }
                });
                viewHolder.clubArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(ClubDetailActivity.newIntent(context, club.getClubId()));
                    }
                });
            } else {
                viewHolder.clubArea.setVisibility(View.GONE);
            }

            if (spot.getComment() != null) {
                viewHolder.commentArea.setVisibility(View.VISIBLE);
                final CommentData comment = spot.getComment();

                GlideImageUtils.loadUrlImageWithOptions(context, comment.getUser().getIcon(), viewHolder.commentAvatar);
                ImageViewUtil.setLevelIcon(context, comment.getUser().getVip(), viewHolder.commentVip);
                viewHolder.commentName.setText(comment.getUser().getName());

                CommentTextHelper.bindComment(context, viewHolder.commentContent, comment, 86);
                viewHolder.commentTime.setText(DateUtils.formatTimeAgo(comment.getCreateTime()));
                if (comment.isAgree()) {
                    viewHolder.agreeIcon.setImageResource(R.drawable.agree_true_icon);
                    viewHolder.agreeCount.setSelected(true);
                } else {
                    viewHolder.agreeIcon.setImageResource(R.drawable.agree_false_icon);
                    viewHolder.agreeCount.setSelected(false);
                }
                if (comment.getAgreeCount() == 0) {
                    viewHolder.agreeCount.setVisibility(View.GONE);
                } else {
                    viewHolder.agreeCount.setVisibility(View.VISIBLE);
                    viewHolder.agreeCount.setText(comment.getAgreeCount() > 999 ? "999+" : comment.getAgreeCount() + "");
                }

                viewHolder.agreeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isLoggedIn()) {
                            UserSession.startLogin(context);
                            return;
                        }

                        // Same optimistic toggle as bindForward: 302 to agree, 303 to withdraw,
                        // with the row index in arg1 only.
                        Message msg = handler.obtainMessage();
                        if (comment.isAgree()) {
                            viewHolder.agreeIcon.setImageResource(R.drawable.agree_false_icon);
                            viewHolder.agreeCount.setText(comment.getAgreeCount() - 1 > 0 ? (comment.getAgreeCount() - 1) + "" : "");
                            viewHolder.agreeCount.setSelected(false);
                            msg.what = 303;
                        } else {
                            viewHolder.agreeIcon.setImageResource(R.drawable.agree_true_icon);
                            viewHolder.agreeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_scale));
                            viewHolder.agreeCount.setText(comment.getAgreeCount() + 1 > 999 ? "999+" : (comment.getAgreeCount() + 1) + "");
                            viewHolder.agreeCount.setVisibility(View.VISIBLE);
                            viewHolder.agreeCount.setSelected(true);
                            msg.what = 302;
                        }
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }
                });
            } else {
                viewHolder.commentArea.setVisibility(View.GONE);
            }
        }

        // Layouts with an address area hide it for a blank address and otherwise show the address
        // text.
        if (viewHolder.addrArea != null) {
            if (TextHelper.isBlank(spot.getAddr())) {
                viewHolder.addrArea.setVisibility(View.GONE);
            } else {
                viewHolder.addrArea.setVisibility(View.VISIBLE);
                viewHolder.addrText.setText(spot.getAddr());
                viewHolder.addrArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        // Like label and icon follow the same rules as bindForward.
        viewHolder.upCount.setText(spot.getUpCount() > 0 ? "" + spot.getUpCount() : "点赞");
        viewHolder.commentCount.setText(spot.getCommentCount() > 0 ? "" + spot.getCommentCount() : "评论");
        if (spot.isUp()) {
            if (spot.getProcess() == 0) {
                viewHolder.upIcon.setImageResource(R.drawable.agree_true_icon);
            } else {
                viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_true);
            }
            viewHolder.upCount.setSelected(true);
        } else {
            if (spot.getProcess() == 0) {
                viewHolder.upIcon.setImageResource(R.drawable.agree_false_icon);
            } else {
                viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_false);
            }
            viewHolder.upCount.setSelected(false);
        }

        // The holder's class, fixed by its view type at inflation, picks the media binder;
        // PlainHolder needs none.
        if (viewHolder instanceof SingleImageHolder) {
            bindSingleImage((SingleImageHolder) viewHolder, spot);
        } else if (viewHolder instanceof ImageGridHolder) {
            bindImageGrid((ImageGridHolder) viewHolder, spot);
        } else if (viewHolder instanceof VideoHolder) {
            bindVideo((VideoHolder) viewHolder, spot);
        } else if (viewHolder instanceof TextImagesHolder) {
            bindTextImages((TextImagesHolder) viewHolder, spot);
        } else if (viewHolder instanceof VoteHolder) {
            bindVote((VoteHolder) viewHolder, spot, position, isFeedFragment);
        }

        if (viewHolder.bottomDivider != null) {
            if (isLastRow(position, isFeedFragment)) {
                viewHolder.bottomDivider.setVisibility(View.GONE);
            } else {
                viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            }
        }

        // Share, like, comment and row taps show the deleted tip when status is not 1; like,
        // comment and row taps also ignore rows without a positive feedId.
        viewHolder.shareArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.msg_delete, 0).show();
                    return;
                }
                Message msg = new Message();
                msg.what = 204;
                msg.arg1 = position;
                msg.arg2 = (isFeedFragment || hideActions) ? 1 : 0;
                handler.sendMessage(msg);
            }
        });
        viewHolder.upArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getStatus() != 1) {
                    TipDialog.make(context, R.string.msg_delete, 0).show();
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                if (spot.getFeedId() > 0) {
                    Message msg = handler.obtainMessage();
                    if (spot.isUp()) {
                        if (spot.getProcess() == 0) {
                            viewHolder.upIcon.setImageResource(R.drawable.agree_false_icon);
                        } else {
                            viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_false);
                            viewHolder.praiseCount.setText(String.format(context.getString(R.string.praise_count), spot.getUpCount() - 1));
                        }

                        viewHolder.upCount.setText(spot.getUpCount() - 1 > 0 ? "" + (spot.getUpCount() - 1) : "点赞");
                        viewHolder.upCount.setSelected(false);

                        msg.what = 202;
                    } else {
                        if (spot.getProcess() == 0) {
                            viewHolder.upIcon.setImageResource(R.drawable.agree_true_icon);
                        } else {
                            viewHolder.upIcon.setImageResource(R.drawable.ic_feed_up_yellow_true);
                            viewHolder.praiseCount.setText(String.format(context.getString(R.string.praise_count), spot.getUpCount() + 1));
                        }

                        viewHolder.upIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_scale));
                        viewHolder.upCount.setText((spot.getUpCount() + 1) + "");
                        viewHolder.upCount.setSelected(true);

                        msg.what = 201;
                    }
                    msg.arg1 = position;
                    msg.arg2 = (isFeedFragment || hideActions) ? 1 : 0;
                    handler.sendMessage(msg);
                }
            }
        });
        // The comment button opens CommentActivity for feedType 6 or 15, the H5 page when an H5
        // URL is set, and the spot detail with its flag true otherwise.
        viewHolder.commentBtnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getFeedId() > 0) {
                    if (spot.getStatus() != 1) {
                        TipDialog.make(context, R.string.msg_delete, 0).show();
                        return;
                    }
                    if (spot.getFeedType() == 6 || spot.getFeedType() == 15) {
                        context.startActivity(CommentActivity.createIntentForSpot(context, spot));
                    } else if (!TextHelper.isBlank(spot.getH5Url())) {
                        context.startActivity(WebActivity.getUrlIntent(context, spot.getH5Url()));
                    } else {
                        context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), true));
                    }
                }
            }
        });
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, spot.getUser().getUid()));
            }
        });
        // Row taps use the same order as the comment button, but feedType 6 and 15 open
        // NewsLinkActivity and the detail opens with its flag false.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getFeedId() > 0) {
                    if (spot.getStatus() != 1) {
                        TipDialog.make(context, R.string.msg_delete, 0).show();
                        return;
                    }
                    if (spot.getFeedType() == 6 || spot.getFeedType() == 15) {
                        context.startActivity(NewsLinkActivity.createIntentById(context, spot.getFeedId()));
                    } else if (!TextHelper.isBlank(spot.getH5Url())) {
                        context.startActivity(WebActivity.getUrlIntent(context, spot.getH5Url()));
                    } else {
                        context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), false));
                    }
                }
            }
        });
    }

    /**
     * Binds a news row, read from spots since news rows are typed only there. The author block
     * depends on the news user and is skipped when that user is null; the news card, divider and
     * tap targets are bound either way.
     */
    private void bindNewsItem(final int position, final SpotViewHolder viewHolder, boolean isFeedFragment) {
        final SpotData spot = spots.get(position);

        if (spot.getNews().getUser() != null) {
            GlideImageUtils.loadUrlImageWithOptions(context, spot.getNews().getUser().getIcon(), viewHolder.avatar);
            ImageViewUtil.setLevelIcon(context, spot.getNews().getUser().getVip(), viewHolder.vipBadge);
            ImageViewUtil.loadImageOrGone(context, spot.getNews().getUser().getWidget(), viewHolder.widgetBadge);
            ImageViewUtil.loadImageOrHide(context, spot.getNews().getUser().getCardBg(), viewHolder.cardBg);
            viewHolder.nameText.setText(spot.getNews().getUser().getName());
            // The meta line joins showTime and the VIP description with '·' when both are present,
            // shows whichever is present alone, and is hidden when both are blank.
            if (TextHelper.isBlank(spot.getNews().getUser().getVipDesc()) && TextHelper.isBlank(spot.getNews().getShowTime())) {
                viewHolder.timeText.setVisibility(View.GONE);
            } else {
                viewHolder.timeText.setVisibility(View.VISIBLE);
                if (!TextHelper.isBlank(spot.getNews().getUser().getVipDesc()) && !TextHelper.isBlank(spot.getNews().getShowTime())) {
                    viewHolder.timeText.setText(spot.getNews().getShowTime() + "·" + spot.getNews().getUser().getVipDesc());
                } else if (TextHelper.isBlank(spot.getNews().getUser().getVipDesc()) && !TextHelper.isBlank(spot.getNews().getShowTime())) {
                    viewHolder.timeText.setText(spot.getNews().getShowTime());
                } else if (!TextHelper.isBlank(spot.getNews().getUser().getVipDesc()) && TextHelper.isBlank(spot.getNews().getShowTime())) {
                    viewHolder.timeText.setText(spot.getNews().getUser().getVipDesc());
                }
            }

            // Follow rules mirror bindForward but read the follow flag from the news user.
            if (spot.getFollowRecommendType() == 0 &&
                    (spot.getNews().getUser().getUid() == UserSession.getUserInfo().getUid() || spot.getNews().getUser().isFollow())) {
                viewHolder.followArea.setVisibility(View.GONE);
                viewHolder.recommendArea.setVisibility(View.GONE);
            } else {
                viewHolder.followArea.setVisibility(View.VISIBLE);
                viewHolder.followArea.setClickable(true);
                if (spot.getNews().getUser().isFollow()) {
                    viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_grey);
                    viewHolder.followButton.setText("已关注");
                    viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.font_grey));
                    viewHolder.followRecIcon.setVisibility(View.VISIBLE);

                    if (spot.getFollowRecommendType() == 1) {
                        viewHolder.recommendArea.setVisibility(View.VISIBLE);
                        viewHolder.recommendAdapter.setUsers(spot.getFollowRecommendUsers(), -2);
                        viewHolder.recommendAdapter.notifyDataSetChanged();
                        viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                    } else if (spot.getFollowRecommendType() == 2) {
                        viewHolder.recommendArea.setVisibility(View.GONE);
                        viewHolder.followRecIcon.setImageResource(R.drawable.arrow_down_icon);
                    }
                } else {
                    viewHolder.recommendArea.setVisibility(View.GONE);
                    viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_red);
                    viewHolder.followButton.setText("+ 关注");
                    viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.master));
                    viewHolder.followRecIcon.setVisibility(View.GONE);
                }
                viewHolder.followArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isLoggedIn()) {
                            UserSession.startLogin(context);
                            return;
                        }
                        // arg2 comes from isFeedFragment, which getNewsView passes as false.
                        viewHolder.followArea.setClickable(false);
                        Message msg = handler.obtainMessage();
                        msg.arg1 = position;
                        msg.arg2 = isFeedFragment ? 1 : 0;
                        msg.what = 203;
                        handler.sendMessage(msg);

                        if (spot.getNews().getUser().isFollow()) {  //取消关注
                            SlideAnimUtil.collapseWithView(viewHolder.recommendArea, viewHolder.divider, handler);
                            viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_red);
                            viewHolder.followButton.setText("+ 关注");
                            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.master));
                            viewHolder.followRecIcon.setVisibility(View.GONE);
                            spot.setFollowRecommendType(2);
                        } else {  //增加关注
                            SlideAnimUtil.expandWithView(viewHolder.recommendArea, viewHolder.divider);
                            viewHolder.followButton.setBackgroundResource(R.drawable.btn_follow_grey);
                            viewHolder.followButton.setText("已关注");
                            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.font_grey));
                            viewHolder.followRecIcon.setVisibility(View.VISIBLE);
                            viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                            spot.setFollowRecommendType(1);
                        }
                    }
                });
                viewHolder.followRecIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder.recommendArea.getVisibility() == View.VISIBLE) {
                            SlideAnimUtil.collapseWithView(viewHolder.recommendArea, viewHolder.divider, handler);
                            viewHolder.followRecIcon.setImageResource(R.drawable.arrow_down_icon);
                            spot.setFollowRecommendType(2);
                        } else {
                            SlideAnimUtil.expandWithView(viewHolder.recommendArea, viewHolder.divider);
                            viewHolder.followRecIcon.setImageResource(R.drawable.arrow_up_icon);
                            spot.setFollowRecommendType(1);
                        }
                    }
                });
                viewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(FollowActivity.newIntent(context));
                    }
                });
            }

            // Only other authors' news gets a collapse button, and its 205 message carries arg1
            // alone.
            if (spot.getNews().getUser().getUid() != UserSession.getUserInfo().getUid() && !hideActions) {
                viewHolder.collapseButton.setVisibility(View.VISIBLE);
                viewHolder.collapseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = handler.obtainMessage();
                        msg.what = 205;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }
                });
            } else {
                viewHolder.collapseButton.setVisibility(View.GONE);
            }

            // Counts and like state come from the news object, not from the spot.
            viewHolder.upCount.setText(spot.getNews().getUpCount() > 0 ? "" + spot.getNews().getUpCount() : "点赞");
            viewHolder.commentCount.setText(spot.getNews().getCommentCount() > 0 ? "" + spot.getNews().getCommentCount() : "评论");
            if (spot.getNews().isUp()) {
                viewHolder.upIcon.setImageResource(R.drawable.agree_true_icon);
                viewHolder.upCount.setSelected(true);
            } else {
                viewHolder.upIcon.setImageResource(R.drawable.agree_false_icon);
                viewHolder.upCount.setSelected(false);
            }
        }

        // getNewsView builds NewsHolder rows for type 12, and ListView recycles within a type, so
        // the cast matches.
        NewsHolder newsHolder = (NewsHolder) viewHolder;
        bindNewsContent(newsHolder, spot);

        if (viewHolder.bottomDivider != null) {
            // News rows are spots rows, so the divider uses the spots rule.
            if (isLastRow(position, false)) {
                viewHolder.bottomDivider.setVisibility(View.GONE);
            } else {
                viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            }
        }

        // Sharing checks the news status and sends 204 without arg2.
        viewHolder.shareArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spot.getNews().getStatus() != 1) {
                    TipDialog.make(context, R.string.msg_delete, 0).show();
                    return;
                }
                Message msg = new Message();
                msg.what = 204;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        // News likes need only a login, with no status or feedId check; they send 207 to like and
        // 208 to unlike, and the like label is capped at '999+' as comment agrees are.
        viewHolder.upArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                Message msg = handler.obtainMessage();
                if (spot.getNews().isUp()) {
                    viewHolder.upIcon.setImageResource(R.drawable.agree_false_icon);
                    viewHolder.upCount.setText(spot.getNews().getUpCount() - 1 > 0 ? (spot.getNews().getUpCount() - 1) + "" : "点赞");
                    viewHolder.upCount.setSelected(false);
                    msg.what = 208;
                } else {
                    viewHolder.upIcon.setImageResource(R.drawable.agree_true_icon);
                    viewHolder.upIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_scale));
                    viewHolder.upCount.setText(spot.getNews().getUpCount() + 1 > 999 ? "999+" : (spot.getNews().getUpCount() + 1) + "");
                    viewHolder.upCount.setSelected(true);
                    msg.what = 207;
                }
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        // Comment and row taps open by news id; the avatar opens the news author's page.
        viewHolder.commentBtnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(CommentActivity.createIntentForNews(context, spot.getNews().getNewsId()));
            }
        });

        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, spot.getNews().getUser().getUid()));
            }
        });
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, spot.getNews().getNewsId(), spot.getNews().getNewsType()));
            }
        });
    }

    /**
     * Sets up a multi-image grid: column count, the image list refilled in place, item taps
     * opening the viewer at the tapped index, and taps on empty grid space opening the spot.
     */
    private void bindImageGrid(ImageGridHolder viewHolder, final SpotData spot) {
        if (spot.getImgs() != null) {
            // A non-blank sourceTag fixes three columns; otherwise ImageLayoutUtils chooses
            // columns from the image count.
            if (!TextHelper.isBlank(sourceTag)) {
                ImageLayoutUtils.setGridColumns(context, viewHolder.imageGrid, 3);
            } else {
                int count = spot.getImgs().size();
                ImageLayoutUtils.setGridColumns(context, viewHolder.imageGrid, count);
            }
        }
        // The list was handed to gridAdapter when the holder was built, so it is cleared and
        // refilled rather than replaced; a null image list leaves the grid empty.
        viewHolder.imageList.clear();
        if (spot.getImgs() != null) {
            viewHolder.imageList.addAll(spot.getImgs());
        }
        // The adapter refresh is posted so it runs after the grid's current layout pass.
        viewHolder.imageGrid.post(new Runnable() {
            @Override
            public void run() {
                viewHolder.gridAdapter.notifyDataSetChanged();
            }
        });
        viewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                context.startActivity(ImagesActivity.newDataIntent(context, position, spot.getImgs(), false));
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
            }
        });
        // Blank-area taps follow the row's tap rules: ignored without a positive feedId, the
        // deleted tip when status is not 1, otherwise the spot detail.
        viewHolder.imageGrid.setOnTouchBlankPositionListener(new NoScrollGridView.OnTouchBlankListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (spot.getFeedId() > 0) {
                    if (spot.getStatus() != 1) {
                        TipDialog.make(context, R.string.msg_delete, 0).show();
                        return;
                    }
                    context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), false));
                }
            }
        });
    }

    /**
     * Fills the news card: title, label, read or play count, video duration and cover.
     */
    private void bindNewsContent(NewsHolder viewHolder, final SpotData spot) {
        viewHolder.newsTitle.setText(spot.getNews().getTitle());
        viewHolder.newsLabel.setVisibility(View.VISIBLE);
        viewHolder.newsLabel.setBackgroundResource(R.drawable.tag_label_max_shape);
        viewHolder.newsLabel.setTextColor(context.getResources().getColor(R.color.master));
        // Labels 1, 2, 3, 6 and 7 map to string resources; any other value reads '资讯'.
        if (spot.getNews().getLabel() == 1) {
            viewHolder.newsLabel.setText(R.string.article);
        } else if (spot.getNews().getLabel() == 2) {
            viewHolder.newsLabel.setText(R.string.opinion);
        } else if (spot.getNews().getLabel() == 3) {
            viewHolder.newsLabel.setText(R.string.news2);
        } else if (spot.getNews().getLabel() == 6) {
            viewHolder.newsLabel.setText(R.string.topic_1);
        } else if (spot.getNews().getLabel() == 7) {
            viewHolder.newsLabel.setText(R.string.hotspot);
        } else {
            viewHolder.newsLabel.setText("资讯");
        }

        viewHolder.newsExtra.setVisibility(View.GONE);

        // A news item with a video time uses the play-count format; without one the read count
        // shows only when vcStr is neither blank nor "0".
        if (!TextHelper.isBlank(spot.getNews().getVideoTime())) {  // 新闻有视频的情况
            viewHolder.newsPlayCount.setText(String.format(context.getString(R.string.play_times1), spot.getNews().getVcStr()));
        } else {
            if (TextHelper.isBlank(spot.getNews().getVcStr()) || "0".equals(spot.getNews().getVcStr())) {
                viewHolder.newsPlayCount.setVisibility(View.GONE);
            } else {
                viewHolder.newsPlayCount.setVisibility(View.VISIBLE);
                viewHolder.newsPlayCount.setText(String.format(context.getString(R.string.read_times), spot.getNews().getVcStr()));
            }
        }
        if (TextHelper.isBlank(spot.getNews().getVideoTime())) {
            viewHolder.newsVideoTime.setVisibility(View.GONE);
        } else {
            viewHolder.newsVideoTime.setVisibility(View.VISIBLE);
            viewHolder.newsVideoTime.setText(spot.getNews().getVideoTime());
        }

        // With no images the drawable is cleared, so a recycled row does not keep the previous
        // cover.
        if (spot.getNews().getImages() != null && spot.getNews().getImages().size() > 0) {
            GlideImageUtils.loadRoundedImage(context, spot.getNews().getImages().get(0), viewHolder.newsCover, 4);
        } else {
            viewHolder.newsCover.setImageDrawable(null);
        }
    }

    /**
     * Sizes the player from the cover size, builds a fresh player setup with a new thumbnail, and
     * routes taps on the overlay to the video page chosen by the hosting activity. A spot without
     * video leaves the row untouched.
     */
    private void bindVideo(final VideoHolder viewHolder, final SpotData spot) {
        if (spot.getVideo() != null) {
            // coverSize is read as "W*H"; indexOf > 0 requires text before the star, and both
            // parts must parse as integers.
            if (!TextHelper.isBlank(spot.getVideo().getCoverSize()) && spot.getVideo().getCoverSize().indexOf("*") > 0) {
                // The star sits in a character class because split takes a regular expression,
                // where a bare * is a quantifier.
                String[] imgs = spot.getVideo().getCoverSize().split("[*]");
                int width = Integer.parseInt(imgs[0]);
                int height = Integer.parseInt(imgs[1]);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.videoPlayer.getLayoutParams();
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) viewHolder.videoClick.getLayoutParams();
                // Wider-than-tall covers get a 227 x 128 dp box, anything else, square included,
                // 175 x 263 dp; for example "1280*720" is landscape. The click overlay gets the
                // same size as the player.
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
                viewHolder.videoPlayer.setLayoutParams(params);
                viewHolder.videoClick.setLayoutParams(params2);
            }

            // A new thumbnail view is made on each bind and handed to the player as its cover; it
            // stays blank when coverUrl is blank.
            final ImageView imageView = new ImageView(context);  // 封面图
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextHelper.isBlank(spot.getVideo().getCoverUrl())) {
                GlideImageUtils.loadImage(context, spot.getVideo().getCoverUrl(), imageView);
            }

            com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder gsyVideoOption = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
            // Looping playback with touch controls and auto-rotation off. A URL that does not
            // start with "http" gets the play tag "notAutoPlay"; other URLs get a null tag.
            gsyVideoOption.setRotateViewAuto(false)
                    .setLockLand(false)
                    .setReleaseWhenLossAudio(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setIsTouchWiget(false)
                    .setLooping(true)
                    .setNeedLockFull(false)
                    .setThumbImageView(imageView)
                    .setUrl(spot.getVideo().getVideoUrl())
                    .setPlayTag((spot.getVideo().getVideoUrl() != null && !spot.getVideo().getVideoUrl().startsWith("http")) ? "notAutoPlay" : null)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        // Each prepared video mutes the shared player manager.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        }
                    }).build(viewHolder.videoPlayer);

            viewHolder.videoPlayer.initState();
            // Overlay taps set the player's hide-play flag, then open VideoDetailActivity with the
            // topic id inside TopicDetailActivity, with the author's uid inside MyNewsActivity, or
            // with the spot alone elsewhere.
            viewHolder.videoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.videoPlayer.setHidePlay(true);
                    if (context instanceof TopicDetailActivity) {
                        context.startActivity(VideoDetailActivity.intentWithTopic(context, spot, spot.getTopic().getTopicId()));
                    } else if (context instanceof MyNewsActivity) {
                        context.startActivity(VideoDetailActivity.intentWithUid(context, spot, spot.getUser().getUid()));
                    } else {
                        context.startActivity(VideoDetailActivity.intentFor(context, spot));
                    }
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                }
            });
        }
    }

    /**
     * Binds a one-image row; a tap opens the image viewer at index 0.
     */
    private void bindSingleImage(final SingleImageHolder viewHolder, final SpotData spot) {
        viewHolder.singleCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(ImagesActivity.newDataIntent(context, 0, spot.getImgs(), false));
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
            }
        });

        // Only the first image is used; type 2 and 9 rows have exactly one.
        if (spot.getImgs() != null && spot.getImgs().get(0) != null) {
            ImageLayoutUtils.setImageViewSize(context, viewHolder.singleCover, spot.getImgs().get(0).getSize());
            // Long images load the small URL and show the long-image tag; others load the full URL
            // and hide the tag.
            if (ImageUtils.isLongImageSize(spot.getImgs().get(0).getSize())) {
                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getSmallUrl(), viewHolder.singleCover, 5);
                viewHolder.longImageTag.setVisibility(View.VISIBLE);
                viewHolder.longImageTag.setText(R.string.long_image);
            } else {
                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getUrl(), viewHolder.singleCover, 5);
                viewHolder.longImageTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the title with an inline icon, then the description and up to three thumbnails.
     */
    private void bindTextImages(TextImagesHolder viewHolder, SpotData spot) {
        // The text starts with the six characters "<icon>" and a space; the span over indices 0 to
        // 6 draws the icon in place of that placeholder, so content "Hi" shows as the icon, a
        // space and "Hi".
        SpannableStringBuilder builder = new SpannableStringBuilder("<icon> " + spot.getContent());
        Drawable d = context.getResources().getDrawable(R.drawable.image_icon);
        // The bounds must be set before the drawable is used in a span, or it would be measured at
        // zero size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        builder.setSpan(new CenteredImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        viewHolder.contentTitle.setText(builder);

        // A blank description hides its line.
        if (TextHelper.isBlank(spot.getDesc())) {
            viewHolder.descText.setVisibility(View.GONE);
        } else {
            viewHolder.descText.setVisibility(View.VISIBLE);
            viewHolder.descText.setText(spot.getDesc());
        }

        // One image shows a single sized picture; two or more show the first two in a row, and the
        // third slot depends on the count.
        if (spot.getImgs() != null && spot.getImgs().size() > 0) {
            viewHolder.multiImageArea.setVisibility(View.VISIBLE);
            if (spot.getImgs().size() == 1) {
                viewHolder.singleImage.setVisibility(View.VISIBLE);
                viewHolder.doubleImageArea.setVisibility(View.GONE);
                ImageLayoutUtils.setImageViewSize(context, viewHolder.singleImage, spot.getImgs().get(0).getSize());
                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getUrl(), viewHolder.singleImage, 4);
            } else {
                viewHolder.singleImage.setVisibility(View.GONE);
                viewHolder.doubleImageArea.setVisibility(View.VISIBLE);

                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(0).getUrl(), viewHolder.image1, 4);
                GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(1).getUrl(), viewHolder.image2, 4);
                // With two images the third slot is INVISIBLE rather than GONE, so it keeps its
                // place in the row.
                if (spot.getImgs().size() == 2) {
                    viewHolder.image3.setVisibility(View.INVISIBLE);
                    viewHolder.imageCountText.setVisibility(View.GONE);
                } else {
                    viewHolder.image3.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadRoundedImage(context, spot.getImgs().get(2).getUrl(), viewHolder.image3, 4);
                    // Beyond three images the count label shows the total; for example 5 images
                    // show three thumbnails and "5图".
                    if (spot.getImgs().size() > 3) {  // 大于3张图显示
                        viewHolder.imageCountText.setVisibility(View.VISIBLE);
                        viewHolder.imageCountText.setText(spot.getImgs().size() + "图");
                    } else {
                        viewHolder.imageCountText.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            viewHolder.multiImageArea.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the vote bars from the items, sets the status by comparing now in seconds with the
     * start and end times, and attaches a click listener only while the vote is open.
     */
    private void bindVote(final VoteHolder viewHolder, final SpotData spot, final int position, boolean isFeedFragment) {
        viewHolder.voteTitle2.setText(spot.getVote().getVoteTitle());

        // A LinkedHashMap keeps the items in list order, so bar i matches item i; items are keyed
        // by title, so a repeated title keeps one entry with the later count.
        LinkedHashMap<String, Integer> barData = new LinkedHashMap<>();
        for (VoteItemData item : spot.getVote().getVoteItem()) {
            barData.put(item.getItemTitle(), item.getItemCount());
        }
        viewHolder.voteView.initVote(barData);
        viewHolder.voteView.setAnimationRate(600);
        // Dividing currentTimeMillis by 1000 means the vote times must be epoch seconds. Before
        // the start the status reads '未开始' and the listener is cleared.
        if (System.currentTimeMillis() / 1000 < spot.getVote().getStartTime()) {
            viewHolder.voteStatus.setText("未开始");
            viewHolder.voteView.setVoteListener(null);
        } else {
            // After the end the status reads '已结束' and the listener is cleared.
            if (System.currentTimeMillis() / 1000 > spot.getVote().getEndTime()) {
                viewHolder.voteView.b();
                viewHolder.voteStatus.setText("已结束");
                viewHolder.voteView.setVoteListener(null);
            } else {
                // Finds the first item the user voted for and marks its bar; index stays -1 when
                // there is none.
                int index = -1;
                for (int i = 0; i < spot.getVote().getVoteItem().size(); i++) {
                    VoteItemData item = spot.getVote().getVoteItem().get(i);
                    if (item.isVote()) {
                        index = i;
                        // The isAnim flag is cleared on the spot's vote after the first animated
                        // bind, so later rebinds mark the bar without animating again.
                        if (spot.getVote().isAnim()) {
                            spot.getVote().setAnim(false);
                            viewHolder.voteView.notifyUpdateChildren(viewHolder.voteView.getChildAt(i), true, true);
                        } else {
                            viewHolder.voteView.notifyUpdateChildren(viewHolder.voteView.getChildAt(i), true, false);
                        }
                        break;
                    }
                }

                // The remaining time comes from DateUtils.formatCountdown with the end time.
                viewHolder.voteStatus.setText("还有" + DateUtils.formatCountdown(spot.getVote().getEndTime()) + "结束");
                // The listener receives the adapter, the voted index, the holder, the row index,
                // the topicSpots flag and the spot.
                viewHolder.voteView.setVoteListener(new VoteClickListener(this, index, viewHolder, position, isFeedFragment, spot));
            }
        }
        viewHolder.voteCount.setText(String.format(context.getString(R.string.vote_count1), spot.getVote().getVoteCount()));
        // The description is set only when vcStr is non-blank.
        if (!TextHelper.isBlank(spot.getVcStr())) {
            viewHolder.voteDesc.setText(String.format(context.getString(R.string.vote_count2), spot.getVcStr()));
        }
    }

    /**
     * Vote rows add the vote bar view and its labels to the shared spot views.
     */
    class VoteHolder extends SpotViewHolder {
        VoteView voteView;
        TextView voteCount;
        TextView voteStatus;
        TextView voteDesc;
        TextView voteTitle2;

        public VoteHolder(View view) {
            super(view);
            voteTitle2 = (TextView) view.findViewById(R.id.vote_title2);
            voteView = (VoteView) view.findViewById(R.id.vote_view);
            voteCount = (TextView) view.findViewById(R.id.vote_count);
            voteStatus = (TextView) view.findViewById(R.id.vote_status);
            voteDesc = (TextView) view.findViewById(R.id.vote_desc);
        }
    }

    /**
     * Views shared by spot row layouts. findViewById returns null for views a layout lacks, which
     * is why some binds null-check voteArea, voteAction, addrArea and bottomDivider;
     * recommend_list has to be present in each of these layouts because its layout manager is set
     * without a check.
     */
    private class SpotViewHolder {
        View rootView;

        ImageView avatar;

        ImageView vipBadge;

        ImageView widgetBadge;

        TextView nameText;

        TextView timeText;

        ImageView topIcon;

        ImageView collapseButton;

        LinearLayout followArea;

        TextView followButton;

        ImageView followRecIcon;

        LinearLayout recommendArea;

        View divider;

        TextView moreText;

        RecyclerView recommendList;

        NewsRecommendUserAdapter recommendAdapter;

        ImageView cardBg;

        TextView actionTag;

        LinearLayout voteArea;
        TextView voteTag;
        TextView voteTitle;

        LinearLayout voteAction;
        ImageView voteIcon;
        TextView voteName;
        TextView voteActionText;
        ImageView voteActionIcon;

        LinearLayout voteClick;

        ExpandTextView contentText;

        LinearLayout addrArea;

        TextView addrText;

        LinearLayout praiseBanner;
        LinearLayout praiseList;
        ImageView praiseAvatar1;
        ImageView praiseAvatar2;
        ImageView praiseAvatar3;
        TextView praiseCount;
        LinearLayout answerArea;
        ImageView answerAvatar;
        TextView answerName;

        LinearLayout clubArea;
        TextView clubTitle;
        TextView clubJoinText;
        ImageView clubAvatar1;
        ImageView clubAvatar2;
        ImageView clubAvatar3;
        TextView clubMsg;

        LinearLayout commentArea;
        ImageView commentAvatar;
        ImageView commentVip;
        TextView commentName;
        ExpandTextView commentContent;
        TextView commentTime;
        LinearLayout agreeArea;
        ImageView agreeIcon;
        TextView agreeCount;

        LinearLayout shareArea;

        LinearLayout upArea;
        ImageView upIcon;
        TextView upCount;

        LinearLayout commentBtnArea;
        TextView commentCount;

        View bottomDivider;

        public SpotViewHolder(View itemView) {
            this.rootView = itemView;
            this.avatar = (ImageView) itemView.findViewById(R.id.avatar);
            this.vipBadge = (ImageView) itemView.findViewById(R.id.vip_icon);
            this.widgetBadge = (ImageView) itemView.findViewById(R.id.widget_icon);
            this.nameText = (TextView) itemView.findViewById(R.id.name_text);
            this.timeText = (TextView) itemView.findViewById(R.id.time_text);
            this.topIcon = (ImageView) itemView.findViewById(R.id.top_icon);
            this.followArea = (LinearLayout) itemView.findViewById(R.id.follow_area);
            this.followButton = (TextView) itemView.findViewById(R.id.follow_text);
            this.followRecIcon = (ImageView) itemView.findViewById(R.id.follow_rec_icon);

            this.recommendArea = (LinearLayout) itemView.findViewById(R.id.recommend_area);
            this.divider = itemView.findViewById(R.id.divider4);
            this.moreText = (TextView) itemView.findViewById(2131364893);
            this.recommendList = (RecyclerView) itemView.findViewById(R.id.recommend_list);
            // Each row owns a horizontal recommend-user list whose adapter shares the Handler.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendList.setLayoutManager(manager);
            recommendAdapter = new NewsRecommendUserAdapter(context, handler);
            recommendList.setAdapter(recommendAdapter);

            this.cardBg = (ImageView) itemView.findViewById(R.id.card_bg);
            this.actionTag = (TextView) itemView.findViewById(R.id.action_tag);
            this.collapseButton = (ImageView) itemView.findViewById(R.id.collapse_btn);
            this.voteArea = (LinearLayout) itemView.findViewById(R.id.vote_area);
            this.voteTag = (TextView) itemView.findViewById(R.id.vote_tag);
            this.voteTitle = (TextView) itemView.findViewById(R.id.vote_title);
            this.voteAction = (LinearLayout) itemView.findViewById(R.id.vote_action);
            this.voteIcon = (ImageView) itemView.findViewById(R.id.vote_icon);
            this.voteName = (TextView) itemView.findViewById(R.id.vote_name);

            this.voteClick = (LinearLayout) itemView.findViewById(R.id.vote_click);
            this.voteActionText = (TextView) itemView.findViewById(R.id.vote_action_text);
            this.voteActionIcon = (ImageView) itemView.findViewById(R.id.vote_action_icon);

            this.contentText = (ExpandTextView) itemView.findViewById(R.id.spot_content);
            this.addrArea = (LinearLayout) itemView.findViewById(R.id.addr_area);
            this.addrText = (TextView) itemView.findViewById(R.id.addr_text);
            this.praiseBanner = (LinearLayout) itemView.findViewById(R.id.praise_banner);
            this.praiseList = (LinearLayout) itemView.findViewById(R.id.praise_list);
            this.praiseAvatar1 = (ImageView) itemView.findViewById(R.id.praise_avatar1);
            this.praiseAvatar2 = (ImageView) itemView.findViewById(R.id.praise_avatar2);
            this.praiseAvatar3 = (ImageView) itemView.findViewById(R.id.praise_avatar3);
            this.praiseCount = (TextView) itemView.findViewById(R.id.praise_count);
            this.answerArea = (LinearLayout) itemView.findViewById(R.id.answer_area);
            this.answerAvatar = (ImageView) itemView.findViewById(R.id.answer_avatar);
            this.answerName = (TextView) itemView.findViewById(R.id.answer_name);
            this.clubArea = (LinearLayout) itemView.findViewById(R.id.club_area);
            this.clubTitle = (TextView) itemView.findViewById(R.id.club_title);
            this.clubJoinText = (TextView) itemView.findViewById(R.id.club_join_text);
            this.clubAvatar1 = (ImageView) itemView.findViewById(R.id.club_avatar1);
            this.clubAvatar2 = (ImageView) itemView.findViewById(R.id.club_avatar2);
            this.clubAvatar3 = (ImageView) itemView.findViewById(R.id.club_avatar3);
            this.clubMsg = (TextView) itemView.findViewById(R.id.club_msg);
            this.commentArea = (LinearLayout) itemView.findViewById(R.id.comment_area);
            this.commentAvatar = (ImageView) itemView.findViewById(R.id.comment_avatar);
            this.commentVip = (ImageView) itemView.findViewById(R.id.comment_vip);
            this.commentName = (TextView) itemView.findViewById(R.id.comment_name);
            this.commentContent = (ExpandTextView) itemView.findViewById(R.id.comment_content);
            this.commentTime = (TextView) itemView.findViewById(R.id.comment_time);
            this.agreeArea = (LinearLayout) itemView.findViewById(R.id.agree_area);
            this.agreeIcon = (ImageView) itemView.findViewById(R.id.agree_icon);

            this.agreeCount = (TextView) itemView.findViewById(R.id.agree_count);
            this.shareArea = (LinearLayout) itemView.findViewById(R.id.share_area);
            this.upArea = (LinearLayout) itemView.findViewById(R.id.up_area);
            this.upIcon = (ImageView) itemView.findViewById(R.id.up_icon);
            this.upCount = (TextView) itemView.findViewById(R.id.up_count);
            this.commentBtnArea = (LinearLayout) itemView.findViewById(R.id.comment_btn_area);
            this.commentCount = (TextView) itemView.findViewById(R.id.comment_count);

            this.bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }
    }

    /**
     * Holder for type 18 rows: a horizontal list of SpotRecommendAdapter items sharing the
     * Handler.
     */
    private class RecommendHolder {

        RecyclerView recommendList;

        SpotRecommendAdapter recommendAdapter;

        public RecommendHolder(View view) {
            this.recommendList = (RecyclerView) view.findViewById(2131364297);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendList.setLayoutManager(manager);
            recommendAdapter = new SpotRecommendAdapter(context, handler);
            recommendList.setAdapter(recommendAdapter);
        }
    }

    /**
     * Holder for express ad rows: the container into which bindExpressAd mounts the ad view.
     */
    private class AdContainerHolder {
        LinearLayout adContainer;

        public AdContainerHolder(View view) {
            this.adContainer = (LinearLayout) view.findViewById(R.id.ad_container);
        }
    }

    /**
     * Holder for self-made ad rows; besides the common header views, only the fields for its type
     * are looked up and the rest stay null.
     */
    private class AdViewHolder {
        View rootView;
        ImageView avatar;
        TextView sourceText;
        ExpandTextView adContent;
        ImageView adImage;
        NoScrollGridView adGrid;
        SpotPicAdapter adGridAdapter;
        List<SpotPicData> adImages;
        ImageView adVideoCover;

        public AdViewHolder(View rootView, int type) {
            this.rootView = rootView;
            this.avatar = (ImageView) rootView.findViewById(R.id.avatar_icon);
            this.sourceText = (TextView) rootView.findViewById(R.id.source_text);
            this.adContent = (ExpandTextView) rootView.findViewById(R.id.ad_content);

            if (type == 21) {
                this.adImage = (ImageView) rootView.findViewById(R.id.ad_cover);
            } else if (type == 22) {
                this.adGrid = (NoScrollGridView) rootView.findViewById(R.id.pic_grid);
                // Type 22 hands the grid adapter a list that bindAd refills in place.
                adImages = new ArrayList<>();
                adGridAdapter = new SpotPicAdapter(context, adImages);
                adGrid.setAdapter(adGridAdapter);
            } else if (type == 23) {
                this.adVideoCover = (ImageView) rootView.findViewById(2131362627);
            }
        }
    }

    /**
     * Forward rows add the forwarded item's area, title, cover and tag label.
     */
    private class ForwardHolder extends SpotViewHolder {
        ImageView forwardCover;
        TextView forwardTitle;
        LinearLayout forwardArea;
        TextView forwardTag;

        public ForwardHolder(View view) {
            super(view);
            this.forwardArea = (LinearLayout) view.findViewById(R.id.forward_area);
            this.forwardTitle = (TextView) view.findViewById(R.id.forward_title);
            this.forwardCover = (ImageView) view.findViewById(R.id.forward_cover);
            this.forwardTag = (TextView) view.findViewById(R.id.forward_tag);
        }
    }

    /**
     * Text-with-images rows: a title with an icon, a description, and either one image or a row of
     * up to three with a count label.
     */
    private class TextImagesHolder extends SpotViewHolder {

        TextView contentTitle;
        TextView descText;
        RelativeLayout multiImageArea;
        ImageView singleImage;
        RelativeLayout doubleImageArea;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView imageCountText;

        public TextImagesHolder(View itemView) {
            super(itemView);
            contentTitle = (TextView) itemView.findViewById(R.id.content_title);
            descText = (TextView) itemView.findViewById(R.id.desc_text);
            multiImageArea = (RelativeLayout) itemView.findViewById(R.id.multi_image_area);
            singleImage = (ImageView) itemView.findViewById(R.id.single_image);
            doubleImageArea = (RelativeLayout) itemView.findViewById(R.id.double_image_area);
            image1 = (ImageView) itemView.findViewById(R.id.image_1);
            image2 = (ImageView) itemView.findViewById(R.id.image_2);
            image3 = (ImageView) itemView.findViewById(R.id.image_3);
            imageCountText = (TextView) itemView.findViewById(R.id.image_count_text);
        }
    }

    /**
     * Grid rows hold an image list that bindImageGrid refills.
     */
    private class ImageGridHolder extends SpotViewHolder {
        NoScrollGridView imageGrid;

        SpotPicAdapter gridAdapter;

        List<SpotPicData> imageList;

        public ImageGridHolder(View view) {
            super(view);
            this.imageGrid = (NoScrollGridView) view.findViewById(R.id.image_grid);
            imageList = new ArrayList<>();
            // gridColumns is read here, once per holder.
            gridAdapter = new SpotPicAdapter(context, imageList, gridColumns);
            imageGrid.setAdapter(gridAdapter);
        }
    }

    /**
     * One-image rows with a long-image tag.
     */
    private class SingleImageHolder extends SpotViewHolder {

        ImageView singleCover;

        TextView longImageTag;

        public SingleImageHolder(View view) {
            super(view);
            singleCover = (ImageView) view.findViewById(R.id.single_cover);
            longImageTag = (TextView) view.findViewById(R.id.long_image_tag);
        }
    }

    /**
     * Video rows hold the player and the overlay that takes taps.
     */
    private class VideoHolder extends SpotViewHolder {

        LandLayoutVideo videoPlayer;

        View videoClick;

        public VideoHolder(View view) {
            super(view);
            videoPlayer = (LandLayoutVideo) view.findViewById(R.id.videoPlayer);
            videoClick = view.findViewById(R.id.video_click);
        }
    }

    /**
     * News rows add the card views filled by bindNewsContent.
     */
    private class NewsHolder extends SpotViewHolder {
        ImageView newsCover;
        TextView newsTitle;
        TextView newsLabel;
        TextView newsExtra;
        TextView newsPlayCount;
        TextView newsVideoTime;

        public NewsHolder(View view) {
            super(view);
            this.newsCover = (ImageView) view.findViewById(R.id.news_cover);
            this.newsTitle = (TextView) view.findViewById(R.id.news_title);
            this.newsLabel = (TextView) view.findViewById(R.id.news_label);
            this.newsExtra = (TextView) view.findViewById(R.id.news_extra);
            this.newsPlayCount = (TextView) view.findViewById(R.id.news_play_count);
            this.newsVideoTime = (TextView) view.findViewById(R.id.video_time);
        }
    }

    /**
     * Plain text rows use only the shared views.
     */
    private class PlainHolder extends SpotViewHolder {
        public PlainHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the type 16 header: a horizontal recommended-user list.
     */
    private class HotUsersHolder {
        RecyclerView userList;
        SpotUserAdapter userAdapter;

        public HotUsersHolder(View view) {
            this.userList = (RecyclerView) view.findViewById(R.id.user_list);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            userList.setLayoutManager(manager);
            userAdapter = new SpotUserAdapter(context);
            userList.setAdapter(userAdapter);
        }
    }

    /**
     * Holder for the type 0 header: the topic grid with its top area, plus a club section that is
     * either a horizontal list or a one- or two-club block.
     */
    private class TopicClubHolder {
        LinearLayout topArea;

        NoScrollGridView clubGrid;
        TopicAdapter3 clubGridAdapter;

        LinearLayout clubArea;
        TextView clubTitleText;
        TextView clubMoreText;
        ImageView clubMoreIcon;
        RecyclerView clubRecycler;
        SpotClubAdapter clubAdapter;

        LinearLayout headerLeft;
        LinearLayout headerRight;
        ImageView clubCover;
        View clubTips;
        TextView clubName;
        TextView clubDesc;
        View clubDivider;
        LinearLayout singleClubArea;
        ImageView singleClubIcon;
        View secondDivider;
        TextView clubName2;
        TextView clubDesc2;

        public TopicClubHolder(View view) {
            this.topArea = (LinearLayout) view.findViewById(R.id.top_layout);
            this.clubGrid = (NoScrollGridView) view.findViewById(R.id.top_list);
            clubGridAdapter = new TopicAdapter3(context);
            clubGrid.setAdapter(clubGridAdapter);

            this.clubArea = (LinearLayout) view.findViewById(R.id.ll_spot_topic_club);
            this.clubTitleText = (TextView) view.findViewById(R.id.club_title_text);
            this.clubMoreText = (TextView) view.findViewById(R.id.club_more_text);
            this.clubMoreIcon = (ImageView) view.findViewById(R.id.club_more_icon);
            this.clubRecycler = (RecyclerView) view.findViewById(R.id.club_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.clubRecycler.setLayoutManager(linearLayoutManager);
            clubAdapter = new SpotClubAdapter(context, handler);
            this.clubRecycler.setAdapter(clubAdapter);

            this.headerLeft = (LinearLayout) view.findViewById(R.id.header_left);
            this.headerRight = (LinearLayout) view.findViewById(R.id.header_right);
            this.clubCover = (ImageView) view.findViewById(R.id.club_cover);
            this.clubTips = view.findViewById(R.id.club_tips);
            this.clubName = (TextView) view.findViewById(R.id.club_name);
            this.clubDesc = (TextView) view.findViewById(R.id.club_desc);
            this.clubDivider = view.findViewById(R.id.divider2);
            this.singleClubArea = (LinearLayout) view.findViewById(R.id.single_club_area);
            this.singleClubIcon = (ImageView) view.findViewById(R.id.single_club_icon);
            this.secondDivider = view.findViewById(R.id.divider);
            this.clubName2 = (TextView) view.findViewById(R.id.club_name2);
            this.clubDesc2 = (TextView) view.findViewById(R.id.club_desc2);
        }
    }

    /**
     * Binds the topic header: the topic grid on every bind, the top area only when
     * topicBean.isRemaining() is true, and the club section only when clubs is non-empty.
     */
    private View getTopicHeaderView(int position, View convertView) {
        TopicClubHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_topic_top, null);
            viewHolder = new TopicClubHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopicClubHolder) convertView.getTag();
        }
        viewHolder.clubGridAdapter.setTopics(topicBean.getItems());
        viewHolder.clubGridAdapter.notifyDataSetChanged();
        if (topicBean.isRemaining()) {
            viewHolder.topArea.setVisibility(View.VISIBLE);
            viewHolder.topArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The top area tap acts only inside MainActivity: with a SpotFragment in
                    // pager_container it selects tab 2; with a NiceFragment it switches to main
                    // tab 1 and, 200 ms later, selects tab 2 if the pager then holds a
                    // SpotFragment.
                    if (context instanceof MainActivity) {
                        Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentById(R.id.pager_container);
                        if (fragment instanceof SpotFragment) {
                            ((SpotFragment) fragment).selectTab(2);
                        } else if (fragment instanceof NiceFragment) {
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
                    // The analytics event is logged on every tap, whatever the activity.
                    MobclickAgent.onEvent(context, "E0402");
                }
            });
        } else {
            viewHolder.topArea.setVisibility(View.GONE);
        }

        // clubMoreText shows clubTitle whichever club layout is used.
        if (clubs != null && clubs.size() > 0) {  // 设置圈子
            viewHolder.clubArea.setVisibility(View.VISIBLE);
            viewHolder.clubMoreText.setText(clubTitle);
            if (isMyClubs) {
                viewHolder.clubTitleText.setText("我加入的圈子");
                // Fewer than three joined clubs use the fixed block instead of the list; its click
                // listeners read the clubs field at tap time, so they follow a list replaced by
                // setClubData.
                if (clubs.size() < 3) {
                    viewHolder.clubRecycler.setVisibility(View.GONE);
                    viewHolder.headerLeft.setVisibility(View.VISIBLE);
                    // One club: the second entry and its divider are hidden.
                    if (clubs.size() == 1) {
                        viewHolder.headerRight.setVisibility(View.VISIBLE);
                        viewHolder.clubDivider.setVisibility(View.GONE);
                        viewHolder.singleClubArea.setVisibility(View.GONE);
                        GlideImageUtils.loadUrlImageWithOptions(context, clubs.get(0).getThumbnail(), viewHolder.clubCover);
                        viewHolder.clubTips.setVisibility((clubs.get(0).isTips() ? View.VISIBLE : View.GONE));
                        viewHolder.clubName.setText(clubs.get(0).getTitle());
                        viewHolder.clubDesc.setText(clubs.get(0).getClubMsg());
                        viewHolder.headerRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(ClubDetailActivity.newIntent(context, clubs.get(0).getClubId()));
                            }
                        });
                    } else if (clubs.size() == 2) {
                        // Two clubs: the second entry is filled and opens the second club;
                        // secondDivider follows the second club's tips flag, as clubTips does for
                        // the first.
                        viewHolder.headerRight.setVisibility(View.VISIBLE);
                        viewHolder.clubDivider.setVisibility(View.VISIBLE);
                        viewHolder.singleClubArea.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadUrlImageWithOptions(context, clubs.get(0).getThumbnail(), viewHolder.clubCover);
                        viewHolder.clubTips.setVisibility((clubs.get(0).isTips() ? View.VISIBLE : View.GONE));
                        viewHolder.clubName.setText(clubs.get(0).getTitle());
                        viewHolder.clubDesc.setText(clubs.get(0).getClubMsg());
                        GlideImageUtils.loadUrlImageWithOptions(context, clubs.get(1).getThumbnail(), viewHolder.singleClubIcon);
                        viewHolder.secondDivider.setVisibility((clubs.get(1).isTips() ? View.VISIBLE : View.GONE));
                        viewHolder.clubName2.setText(clubs.get(1).getTitle());
                        viewHolder.clubDesc2.setText(clubs.get(1).getClubMsg());
                        viewHolder.headerRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(ClubDetailActivity.newIntent(context, clubs.get(0).getClubId()));
                            }
                        });
                        viewHolder.singleClubArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(ClubDetailActivity.newIntent(context, clubs.get(1).getClubId()));
                            }
                        });
                    }
                } else {
                    // Three or more joined clubs go into the list with true passed to setClubs;
                    // discovered clubs pass false.
                    viewHolder.clubRecycler.setVisibility(View.VISIBLE);
                    viewHolder.headerLeft.setVisibility(View.GONE);
                    viewHolder.clubAdapter.setClubs(clubs, true);
                    viewHolder.clubAdapter.notifyDataSetChanged();
                }
            } else {
                viewHolder.clubTitleText.setText("发现新圈子");
                viewHolder.clubRecycler.setVisibility(View.VISIBLE);
                viewHolder.headerLeft.setVisibility(View.GONE);
                viewHolder.clubAdapter.setClubs(clubs, false);
                viewHolder.clubAdapter.notifyDataSetChanged();
            }
            // The more icon casts context to MainActivity and selects tab 3 the same way the top
            // area selects tab 2.
            viewHolder.clubMoreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentById(R.id.pager_container);
                    if (fragment instanceof SpotFragment) {
                        ((SpotFragment) fragment).selectTab(3);
                    } else if (fragment instanceof NiceFragment) {
                        ((MainActivity) context).switchTab(1);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentById(R.id.pager_container);
                                if (fragment instanceof SpotFragment) {
                                    ((SpotFragment) fragment).selectTab(3);
                                }
                            }
                        }, 200);
                    }
                    MobclickAgent.onEvent(context, "B0310");
                }
            });
        } else {
            viewHolder.clubArea.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Binds the type 16 header by handing users to the strip adapter.
     */
    private View getHotUsersView(int position, View convertView) {
        HotUsersHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_hot_user, null);
            viewHolder = new HotUsersHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotUsersHolder) convertView.getTag();
        }
        viewHolder.userAdapter.setUsers(users);
        viewHolder.userAdapter.notifyDataSetChanged();

        return convertView;
    }

    /**
     * Video rows; fromTopic plays the same role as isFeedFragment.
     */
    private View getVideoView(int position, View convertView, boolean fromTopic) {
        SpotViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_video, null);
            viewHolder = new VideoHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpotViewHolder) convertView.getTag();
        }
        bindSpot(position, viewHolder, fromTopic);
        return convertView;
    }

    /**
     * Vote rows bind through bindSpot, which calls bindVote for their VoteHolder.
     */
    private View getVoteView(int position, View convertView, boolean fromTopic) {
        SpotViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_vote, null);
            viewHolder = new VoteHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpotViewHolder) convertView.getTag();
        }
        bindSpot(position, viewHolder, fromTopic);
        return convertView;
    }
}
