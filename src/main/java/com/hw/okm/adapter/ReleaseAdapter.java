/*
 * Shows a fixed two-row list: row 0 is a header with today's date, the location name, an optional
 * hint, a topic banner, a set of shortcuts and a card for the first topic in items, and row 1 is a
 * swipe deck of topics with pass and like controls plus a plain topic list. Each row's position is
 * also its view type, and that type picks both the holder built in onCreateViewHolder and the
 * branch run in onBindViewHolder. Taps either start an activity directly or post a message code to
 * the shared Handler for the owning screen to act on, and most of them also log an analytics
 * event. The setters for hint, topics, edit mode and the later count only store values, so they
 * show on the next bind.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hw.okm.R;
import com.hw.okm.activity.LongActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.ReleaseActivity;
import com.hw.okm.activity.ReleaseLaterActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.TopicSearchActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.view.flingswipe.SwipeFlingAdapterView;
import com.hw.view.view.NoScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReleaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate views and start activities, and cast to Activity and ReleaseActivity by the
     * row 1 listeners, so the adapter expects to be given that activity as its context.
     */
    private Context context;
    /**
     * Read directly for the header card, which uses only its first element, and handed to both
     * inner adapters of row 1, so they all see the same list.
     */
    private List<TopicData> items;
    /**
     * Number shown on the later label; right swipes raise it up to 50, and the owner reads it back
     * through getLaterCount.
     */
    private int laterCount;
    private String hint;
    private boolean editMode;
    /**
     * Receives every message code the adapter posts, from the header shortcuts and from swipe
     * results; the adapter never handles these codes itself.
     */
    private Handler handler;

    public int getLaterCount() {
        return laterCount;
    }

    /**
     * Only stores the flag; row 1 must be rebound before the list container shows or hides.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setLaterCount(int laterCount) {
        this.laterCount = laterCount;
    }

    /**
     * Banner topics; when null or empty, the bind does not call setData, so the banner keeps
     * whatever pages it already had.
     */
    private List<TopicData> topics;

    public void setTopics(List<TopicData> topics) {
        this.topics = topics;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ReleaseAdapter(Context context, List<TopicData> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is returned as the view type, and getItemCount is fixed at 2, so the only
        // types are 0 (header) and 1 (swipe row).
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            final ReleaseHeaderHolder holder1 = (ReleaseHeaderHolder) holder;
            // A new Calendar is read on each bind, so the header shows the date at bind time, not
            // at holder creation.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            holder1.dayText.setText(String.format(context.getString(R.string.x_day), cal.get(java.util.Calendar.DATE)));
            holder1.weekText.setText(DateUtils.getWeekdayName(cal.get(java.util.Calendar.DAY_OF_WEEK)));
            // Calendar.MONTH counts from zero, hence the +1: in March it returns 2 and the header
            // shows 3.
            holder1.monthText.setText(String.format(context.getString(R.string.month_title), cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.YEAR)));
            holder1.titleText.setText(MainActivity.getLocationName());
            // A null or blank hint leaves whatever text the view already holds.
            if (!TextHelper.isBlank(hint)) {
                holder1.hintText.setText(hint);
            }
            holder1.closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(904);
                    MobclickAgent.onEvent(context, "B0501");
                }
            });
            if (topics != null && topics.size() > 0) {
                List<View> viewList = new ArrayList<>();
                // One banner page per topic; each page is inflated without a parent and gets its
                // own listeners, which capture that page's topic.
                for (final TopicData topicData : topics) {
                    View view = LayoutInflater.from(context).inflate(R.layout.spot_topic_item, null);
                    TextView hotText = (TextView) view.findViewById(R.id.banner_hot_text);
                    TextView hotDetail = (TextView) view.findViewById(R.id.banner_hot_text2);
                    ImageView imageView = (ImageView) view.findViewById(R.id.banner_hot_image);
                    hotText.setText(topicData.getTitle());
                    GlideImageUtils.loadRoundedImageWithRadius(context, topicData.getIcon(), imageView, 10);
                    // The secondary text opens the topic detail with the flag set to true, while a
                    // tap anywhere else on the page passes false and also logs an event.
                    hotDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(TopicDetailActivity.createSkipIntent(context, topicData.getTopicId(), true));
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(TopicDetailActivity.createSkipIntent(context, topicData.getTopicId(), false));
                            MobclickAgent.onEvent(context, "B0502");
                        }
                    });
                    viewList.add(view);
                }
                holder1.banner.setData(viewList);
            }
            // The topic and post shortcuts only post codes 902 and 903 to the handler, while the
            // spot, search, long and spot-post shortcuts start their activities here; the two
            // SpotPostActivity shortcuts differ only in the integer they pass, 1 or 3.
            holder1.topicEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(902);
                    MobclickAgent.onEvent(context, "B0503");
                }
            });
            holder1.spotEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(SpotPostActivity.createFeedIntent(context, 1));
                    MobclickAgent.onEvent(context, "B0504");
                }
            });
            holder1.postEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(903);
                    MobclickAgent.onEvent(context, "B0505");
                }
            });
            holder1.searchEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(TopicSearchActivity.createIntent(context));
                    MobclickAgent.onEvent(context, "B0506");
                }
            });
            holder1.longEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(LongActivity.createIntent(context));
                    MobclickAgent.onEvent(context, "B0507");
                }
            });
            holder1.spotPostEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(SpotPostActivity.createFeedIntent(context, 3));
                    MobclickAgent.onEvent(context, "B0508");
                }
            });
            // The newest-topic card always shows items.get(0). Its avatar is loaded only when
            // that item has a user.
            if (items != null && items.size() > 0) {
                final TopicData data = items.get(0);
                if (data.getUser() != null) {
                    GlideImageUtils.loadUrlImageWithOptions(context, data.getUser().getIcon(), holder1.avatar);
                }
                holder1.jcText.setText(String.format(context.getString(R.string.topic_jc_title), data.getJcStr()));
                holder1.cardTitle.setText(String.format(context.getString(R.string.org_topic_title), data.getTitle()));
                holder1.latestCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(TopicDetailActivity.createSkipIntent(context, data.getTopicId(), false));
                    }
                });
            }

        } else if (viewType == 1) {
            // Row 1 is rebound in full each time: label text, inner adapters, fling callbacks,
            // button listeners and edit-mode visibility.
            final ReleaseLaterHolder holder1 = (ReleaseLaterHolder) holder;
            holder1.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ReleaseActivity) context).scrollToTop();
                }
            });
            // A count of zero or less shows the label without a number.
            if (laterCount > 0) {
                holder1.laterLabel.setText("稍后参与(" + laterCount + ")");
            } else {
                holder1.laterLabel.setText("稍后参与");
            }
            holder1.laterLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).startActivityForResult(new Intent(context, ReleaseLaterActivity.class), 1);
                    MobclickAgent.onEvent(context, "B0606");
                }
            });
            // Both inner adapters were built over this same items list, so notifying them is
            // enough to show its current contents. They are refreshed here whenever items is
            // non-null.
            if (items != null) {
                holder1.topicListAdapter.notifyDataSetChanged();
                holder1.flingAdapter.notifyDataSetChanged();
            }
            // Resting size of the pass and like icons: 75dp in pixels, computed once per bind and
            // shared by all the fling callbacks below.
            final int baseBig = DensityUtils.dpToPx(context, 75f);
            holder1.flingView.setFlingListener(new SwipeFlingAdapterView.FlingListener() {
                @Override
                public void onRemoveFirst() {
                    // Drops the front card from the deck adapter when the fling view reports that
                    // its first card is gone.
                    holder1.flingAdapter.removeTopic(0);
                }

                @Override
                public void onRightExit(Object o) {
                    // A right exit posts code 906 with the topic id, raises the later count and
                    // returns the like icon to its resting size after the drag enlarged it.
                    Message msg = new Message();
                    msg.what = 906;
                    msg.obj = ((TopicData) o).getTopicId();
                    handler.sendMessage(msg);
                    // The count stops at 50: from 49 one right swipe makes it 50, and later right
                    // swipes still post the message but leave the count and label at 50.
                    if (laterCount < 50) {
                        laterCount += 1;
                        holder1.laterLabel.setText("稍后参与(" + laterCount + ")");
                    }
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder1.likeIcon.getLayoutParams();
                    params2.width = baseBig;
                    params2.height = baseBig;
                    holder1.likeIcon.setLayoutParams(params2);
                }

                @Override
                public void onLeftExit(Object o) {
                    // A left exit mirrors the right one with code 905 and the pass icon, but
                    // leaves the later count unchanged.
                    Message msg = new Message();
                    msg.what = 905;
                    msg.obj = ((TopicData) o).getTopicId();
                    handler.sendMessage(msg);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder1.passIcon.getLayoutParams();
                    params2.width = baseBig;
                    params2.height = baseBig;
                    holder1.passIcon.setLayoutParams(params2);
                }

                @Override
                public void onItemsRemaining(int direction) {
                    // Only direction 3 posts the 907 request; any other value is ignored.
                    if (direction == 3) {
                        handler.sendEmptyMessage(907);
                    }
                }

                @Override
                public void onScroll(float scrollProgressPercent, float direction) {
                    // Enlarge the icon on the side the card is dragged toward
                    double gap = Math.abs(scrollProgressPercent) * 0.2;
                    // The icon grows linearly, up to 20% at full drag: at progress 0.5, gap is 0.1
                    // and big is 1.1 × baseBig, so 82 px when baseBig is 75 px. The sign of the
                    // progress is dropped, so only direction picks the icon.
                    int big = (int) (baseBig * (gap + 1));
                    // A negative direction resizes the pass icon, and zero or positive resizes the
                    // like icon; the icon not being resized keeps its size until the next exit
                    // resets it.
                    if (direction < 0) {
                        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder1.passIcon.getLayoutParams();
                        params2.width = big;
                        params2.height = big;
                        holder1.passIcon.setLayoutParams(params2);
                    } else {
                        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder1.likeIcon.getLayoutParams();
                        params2.width = big;
                        params2.height = big;
                        holder1.likeIcon.setLayoutParams(params2);
                    }
                }
            });
            holder1.flingView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {

                @Override
                public void onItemClicked(MotionEvent e, View v, Object o) {
                    // Tapping a card opens its topic detail with the flag false, as the header
                    // card does.
                    context.startActivity(TopicDetailActivity.createSkipIntent(context, ((TopicData) o).getTopicId(), false));
                }
            });
            holder1.passButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Programmatic swipes run only when the shared list has items, so on an empty
                    // deck the tap only logs the event.
                    if (items != null && items.size() > 0) {
                        holder1.flingView.swipeLeft();
                    }
                    MobclickAgent.onEvent(context, "B0602");
                }
            });
            holder1.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items != null && items.size() > 0) {
                        holder1.flingView.swipeRight();
                    }
                    MobclickAgent.onEvent(context, "B0603");
                }
            });
            if (editMode) {
                // The fade-in plays only when the container goes from GONE to VISIBLE, so
                // rebinding while already in edit mode does not replay it.
                if (holder1.listContainer.getVisibility() == View.GONE) {
                    Animation trans = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
                    holder1.listContainer.startAnimation(trans);
                }
                holder1.listContainer.setVisibility(View.VISIBLE);
                holder1.topicList.setVisibility(View.GONE);
                // Logged on every bind in edit mode, not only when edit mode is entered.
                MobclickAgent.onEvent(context, "B0509");
            } else {
                // Outside edit mode the container is hidden and the plain topic list is shown in
                // its place.
                holder1.listContainer.setVisibility(View.GONE);
                holder1.topicList.setVisibility(View.VISIBLE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any type other than 0 or 1; getItemViewType and getItemCount keep the
        // types to those two.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.release_header_layout, parent, false);
            viewHolder = new ReleaseHeaderHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.release_later_layout, parent, false);
            viewHolder = new ReleaseLaterHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Always two rows whatever items holds, so both rows show even when items is null or
        // empty; their bind code checks for that itself.
        return 2;
    }

    /**
     * Finds the header row's views once per holder; onBindViewHolder fills them and sets their
     * listeners.
     */
    class ReleaseHeaderHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        TextView weekText;
        TextView monthText;
        TextView titleText;
        ImageView closeIcon;
        TextView hintText;
        BGABanner banner;
        LinearLayout topicEntry;
        LinearLayout spotEntry;
        LinearLayout postEntry;
        LinearLayout searchEntry;
        LinearLayout longEntry;
        LinearLayout spotPostEntry;
        LinearLayout latestCard;
        ImageView avatar;
        TextView jcText;
        TextView cardTitle;

        private ReleaseHeaderHolder(View itemView) {
            super(itemView);
            LinearLayout listContainer = (LinearLayout) itemView.findViewById(R.id.release_header_top_container);
            dayText = (TextView) itemView.findViewById(R.id.header_day_text);
            weekText = (TextView) itemView.findViewById(R.id.header_week_day_text);
            monthText = (TextView) itemView.findViewById(R.id.header_month_text);
            titleText = (TextView) itemView.findViewById(R.id.header_title_text);
            hintText = (TextView) itemView.findViewById(R.id.header_hint_text);
            closeIcon = (ImageView) itemView.findViewById(R.id.release_header_short_close);
            banner = (BGABanner) itemView.findViewById(R.id.release_hot_topic_banner);
            // Banner pages advance on their own.
            banner.setAutoPlayAble(true);

            topicEntry = (LinearLayout) itemView.findViewById(R.id.release_header_topic_layout);
            spotEntry = (LinearLayout)itemView.findViewById(R.id.release_header_spot_layout);
            postEntry = (LinearLayout)itemView.findViewById(R.id.release_header_post_layout);
            searchEntry = (LinearLayout)itemView.findViewById(R.id.release_header_search_layout);
            longEntry = (LinearLayout) itemView.findViewById(R.id.release_header_long_layout);
            spotPostEntry = (LinearLayout) itemView.findViewById(R.id.release_header_spot_post_layout);
            latestCard = (LinearLayout) itemView.findViewById(R.id.release_header_latest_card);
            avatar = (ImageView) itemView.findViewById(R.id.release_header_card_avatar);

            jcText = (TextView) itemView.findViewById(R.id.release_header_card_jc);
            cardTitle = (TextView) itemView.findViewById(R.id.release_header_card_title);
        }
    }

    /**
     * An inner class so it can reach the adapter's context and items; each holder builds its own
     * pair of inner adapters when it is created, so a new holder starts with new adapter instances
     * over the same list.
     */
    class ReleaseLaterHolder extends RecyclerView.ViewHolder {
        NoScrollListView topicList;
        ImageView closeButton;
        TextView laterLabel;
        SwipeFlingAdapterView flingView;
        LinearLayout listContainer;
        TopicListAdapter2 flingAdapter;
        TopicHeaderAdapter topicListAdapter;
        RelativeLayout passButton;
        RelativeLayout likeButton;
        ImageView likeIcon;

        ImageView passIcon;

        private ReleaseLaterHolder(View itemView) {
            super(itemView);
            topicList = (NoScrollListView) itemView.findViewById(R.id.release_header_topic_list);
            topicListAdapter = new TopicHeaderAdapter(context, items);
            topicList.setAdapter(topicListAdapter);
            listContainer = (LinearLayout) itemView.findViewById(R.id.release_header_list_container);
            closeButton = (ImageView) itemView.findViewById(R.id.release_header_close_button);
            laterLabel = (TextView) itemView.findViewById(R.id.release_header_later_label);
            flingView = (SwipeFlingAdapterView) itemView.findViewById(R.id.release_later_topic_list);
            flingAdapter = new TopicListAdapter2(context, items);
            flingView.setAdapter(flingAdapter);
            passButton = (RelativeLayout) itemView.findViewById(R.id.swipe_pass_button);
            passIcon = (ImageView) itemView.findViewById(R.id.swipe_pass_icon);
            likeButton = (RelativeLayout) itemView.findViewById(R.id.swipe_like_button);
            likeIcon = (ImageView) itemView.findViewById(R.id.swipe_like_icon);
        }
    }
}
