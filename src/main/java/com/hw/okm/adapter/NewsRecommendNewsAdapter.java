/*
 * Shows recommended news cards and opens the article on tap. Each card has a rounded cover, a
 * title and a badge chosen by the list's source type. setData stores the list and the source type
 * together, so every card in one list gets the same badge. Each bind sets margins by position,
 * loads the first image if there is one, and wires the click to BaseShareNewsActivity by news id
 * and type.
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

import java.util.List;

public class NewsRecommendNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewsData> newsList;
    /**
     * Decides the badge for all items. It is set only through setData and stays 0 until then.
     */
    private int sourceType;

    public NewsRecommendNewsAdapter(Context context) {
        this.context = context;
    }
    /**
     * Replaces both values in one call and makes no notify call, so the host refreshes the adapter
     * itself.
     */
    public void setData(List<NewsData> newsList, int sourceType) {
        this.newsList = newsList;
        this.sourceType = sourceType;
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
        RecommendNewsViewHolder holder = (RecommendNewsViewHolder) viewHolder;
        // The first card gets 12dp left and 4dp right. The rest, the last included, get 4dp on
        // both sides.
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
        // Only the first image is loaded as the cover, with a corner radius of 5. If the item has
        // no images, nothing is loaded and the cover is cleared.
        if (newsData.getImages() != null && newsData.getImages().size() > 0) {
            GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getImages().get(0), holder.coverImage, 5);
        } else {
            holder.coverImage.setImageDrawable(null);
        }
        // Source type 24 selects the today badge. Any other value, including the default 0,
        // selects the hot badge. The badge is set on every bind, so recycled cards never keep an
        // old badge.
        if (sourceType == 24) {
            holder.badgeImage.setImageResource(R.drawable.today);
        } else {
            holder.badgeImage.setImageResource(R.drawable.hot);
        }
        holder.titleView.setText(newsData.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the article for the item captured at this bind, using its news id and
                // type.
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context,
                        newsData.getNewsId(), newsData.getNewsType()));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_recommend_news, viewGroup, false);
        return new RecommendNewsViewHolder(view);
    }

    /**
     * Holds the cover, badge and title views, found once per inflated card.
     */
    class RecommendNewsViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage, badgeImage;
        TextView titleView;
        private RecommendNewsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.mainCover);
            badgeImage = itemView.findViewById(R.id.badge);
            titleView = itemView.findViewById(R.id.nickname);
        }
    }
}
