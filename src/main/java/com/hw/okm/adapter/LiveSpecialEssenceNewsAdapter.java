/*
 * Binds a row of news cards in which the last position acts as a tail card. setData stores the
 * list and a separate footerNews. The last list entry supplies the tail card's image, but a tap on
 * it opens footerNews. Other cards show a rounded cover, a title and, for live items, a badge
 * whose background, text and animated icon follow the live status. Items without images show only
 * their title. setData does not notify, so the caller refreshes the view afterwards.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.R;
import com.bumptech.glide.Glide;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class LiveSpecialEssenceNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewsData> newsList;
    /**
     * Read only when the last position is tapped. It is not counted as an extra item.
     */
    private NewsData footerNews;

    public LiveSpecialEssenceNewsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewsData> newsList, NewsData footerNews) {
        this.newsList = newsList;
        this.footerNews = footerNews;
    }

    @Override
    public int getItemCount() {
        // Counts list entries only, so footerNews adds no position of its own.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EssenceViewHolder essenceViewHolder = (EssenceViewHolder) holder;

        // Outer edges get 12dp and inner sides 6dp, so neighbouring cards are 6 + 6 = 12dp apart,
        // matching the edges. For example, with three items: position 0 has 12 left and 6 right,
        // position 1 has 6 and 6, and position 2 has 6 left and 12 right. Every branch sets both
        // sides, because recycled views keep earlier margins.
        if (position == 0) {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) essenceViewHolder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 6), 0);
            essenceViewHolder.itemView.setLayoutParams(lp);
        } else if (position == newsList.size() - 1) {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) essenceViewHolder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 6), 0, DensityUtils.dpToPx(context, 12), 0);
            essenceViewHolder.itemView.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) essenceViewHolder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 6), 0, DensityUtils.dpToPx(context, 6), 0);
            essenceViewHolder.itemView.setLayoutParams(lp);
        }

        final NewsData news = newsList.get(position);

        // Each branch sets the visibility of cover, tag, badge and title, because a recycled view
        // may still show another card's state.
        if (news.getImages() != null && news.getImages().size() > 0) {
            essenceViewHolder.coverView.setVisibility(View.VISIBLE);
            // The tail card shows the tag hint instead of title and badge, with an unrounded
            // cover. With a single item, position 0 is also the last, so it becomes the tail card
            // while taking the first-item margins.
            if (position == getItemCount() - 1) {
                essenceViewHolder.tagLayout.setVisibility(View.VISIBLE);
                essenceViewHolder.liveLayout.setVisibility(View.GONE);
                essenceViewHolder.titleView.setVisibility(View.GONE);
                GlideImageUtils.loadImage(context,news.getImages().get(0), essenceViewHolder.coverView);
            } else {
                essenceViewHolder.tagLayout.setVisibility(View.GONE);
                essenceViewHolder.titleView.setVisibility(View.VISIBLE);
                GlideImageUtils.loadRoundedImageWithRadius(context, news.getImages().get(0), essenceViewHolder.coverView, 4);

                if (news.getLive() != null) {
                    essenceViewHolder.liveLayout.setVisibility(View.VISIBLE);

//                    0-预告，1-直播中2-直播结束，3-回放
                    switch (news.getLive().getLiveStatus()) {
                        case 0:
                            essenceViewHolder.liveIconView.setVisibility(View.GONE);
                            essenceViewHolder.liveLayout.setBackgroundResource(R.drawable.frame_live_status_bg_0);
                            essenceViewHolder.statusView.setText("预告");
                            break;
                        case 1:
                            essenceViewHolder.liveIconView.setVisibility(View.VISIBLE);
                            Glide.with(context).asGif().load(R.drawable.live_status_icon_gif).into(essenceViewHolder.liveIconView);
                            essenceViewHolder.liveLayout.setBackgroundResource(R.drawable.frame_live_status_bg_1);
                            essenceViewHolder.statusView.setText("直播中");
                            break;
                        case 2:
                            essenceViewHolder.liveIconView.setVisibility(View.GONE);
                            essenceViewHolder.liveLayout.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                            essenceViewHolder.statusView.setText("直播结束");
                            break;
                        case 3:
                            essenceViewHolder.liveIconView.setVisibility(View.GONE);
                            essenceViewHolder.liveLayout.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                            essenceViewHolder.statusView.setText("回放");
                            break;
                    }
                } else {
                    essenceViewHolder.liveLayout.setVisibility(View.GONE);
                }

                essenceViewHolder.titleView.setText(news.getTitle());
            }
        } else {
            // An item without images is always a title-only card, even at the last position, so no
            // tag hint shows there. A tap at that position still opens footerNews.
            essenceViewHolder.coverView.setVisibility(View.GONE);
            essenceViewHolder.tagLayout.setVisibility(View.GONE);
            essenceViewHolder.liveLayout.setVisibility(View.GONE);
            essenceViewHolder.titleView.setVisibility(View.VISIBLE);
            essenceViewHolder.titleView.setText(news.getTitle());
        }

        // The bind position captured here picks the target. The last position opens footerNews;
        // any other opens the news bound in this call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == getItemCount() - 1){
                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, footerNews.getNewsId(), footerNews.getNewsType()));
                } else {
                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, news.getNewsId(), news.getNewsType()));
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so the cast to EssenceViewHolder in onBindViewHolder always
        // matches.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_news_item, parent, false);
        return new EssenceViewHolder(view);
    }

    /**
     * Holds the cover, tag hint, live badge parts and title, looked up once per inflated card.
     */
    class EssenceViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        RelativeLayout tagLayout;
        LinearLayout liveLayout;
        ImageView liveIconView;
        TextView statusView;
        TextView titleView;

        private EssenceViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_cover);
            tagLayout = itemView.findViewById(R.id.item_tag_hint);
            liveLayout = itemView.findViewById(R.id.item_live_status);
            liveIconView = itemView.findViewById(R.id.item_live_status_icon);
            statusView = itemView.findViewById(R.id.item_live_status_text);
            titleView = itemView.findViewById(R.id.item_news_title);
        }
    }
}
