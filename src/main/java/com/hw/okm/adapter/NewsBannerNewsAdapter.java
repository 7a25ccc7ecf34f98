/*
 * Binds a fixed list of news items to cards and opens the article when a card is tapped. Each card
 * shows a rounded cover, title, source, view count and an optional time. Each bind sets margins by
 * position and fills the card from the NewsData item. It also attaches a click listener that
 * builds the article intent through BaseShareNewsActivity from the item's id and type.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class NewsBannerNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewsData> newsList;

    /**
     * The list reference is kept as given, and getItemCount treats null as empty.
     */
    public NewsBannerNewsAdapter(Context context, List<NewsData> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        if (newsList == null) {
            return 0;
        }
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        NewsViewHolder holder = (NewsViewHolder) viewHolder;
        // The first card gets 12dp left and 4dp right. Every other card, the last included, gets
        // 4dp on both sides, so neighbouring cards sit 8dp apart.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == newsList.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        }
        final NewsData newsData = newsList.get(position);
        // Only the first image is used as the cover, with a corner radius of 5. If the item has no
        // images, nothing is loaded and the cover view is cleared.
        if (newsData.getImages() != null && newsData.getImages().size() > 0) {
            GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getImages().get(0), holder.coverImage, 5);
        } else {
            holder.coverImage.setImageDrawable(null);
        }
        holder.titleView.setText(newsData.getTitle());
        holder.sourceView.setText(newsData.getSource());
        // The view count text is getVcStr inserted into the newsViewCount format string.
        holder.viewCountView.setText(String.format(context.getString(R.string.newsViewCount), newsData.getVcStr()));
        // The time view is hidden when TextHelper.isBlank reports the show time as blank, and
        // shown again otherwise. This way a recycled card never keeps the visibility it had for an
        // earlier item.
        if (TextHelper.isBlank(newsData.getShowTime())) {
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(newsData.getShowTime());
        }
        // The listener captures this bind's item, so the intent always uses that item's news id
        // and type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context,
                        newsData.getNewsId(), newsData.getNewsType()));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_banner_news, viewGroup, false);
        return new NewsViewHolder(view);
    }

    /**
     * Looks up the five views once per inflated card so that binds don't repeat findViewById.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView, sourceView, viewCountView, timeView;
        private NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.newsCover);
            titleView = itemView.findViewById(R.id.newsTitle);
            sourceView = itemView.findViewById(R.id.newsSource);
            viewCountView = itemView.findViewById(R.id.newsViewCount);
            timeView = itemView.findViewById(R.id.newsTime);
        }
    }
}
