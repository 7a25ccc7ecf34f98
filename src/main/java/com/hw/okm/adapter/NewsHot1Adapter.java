/*
 * Lists hot news items as title cards with an optional rounded cover and opens the article on tap.
 * The list comes later through setNewsList, and until then the adapter reports zero items. Each
 * bind sets margins by position and shows or hides the cover depending on whether the item has
 * images. It then links the card to BaseShareNewsActivity by news id and type.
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

public class NewsHot1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewsData> newsList;

    public NewsHot1Adapter(Context context) {
        this.context = context;
    }
    /**
     * Only swaps the reference and makes no notify call. The new list appears once the host
     * refreshes the adapter.
     */
    public void setNewsList(List<NewsData> newsList) {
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
        HotNewsViewHolder holder = (HotNewsViewHolder) viewHolder;
        // The outer edge of the first and last cards gets 12dp; every other edge gets 4dp. A
        // single card takes the first branch: 12dp left, 4dp right.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == newsList.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 12), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        }
        final NewsData newsData = newsList.get(position);
        // With no images the cover is set to GONE, so the title can take its space. Otherwise it
        // is made visible again before loading, so a recycled card that was hidden shows its
        // cover. The corner radius here is 4.
        if (newsData.getImages() == null || newsData.getImages().size() == 0) {
            holder.coverImage.setVisibility(View.GONE);
        } else {
            holder.coverImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getImages().get(0), holder.coverImage, 4);
        }
        holder.titleView.setText(newsData.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the article for the item captured at bind time.
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, newsData.getNewsId(), newsData.getNewsType()));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_hot_1, viewGroup, false);
        return new HotNewsViewHolder(view);
    }


    /**
     * Caches the cover and title views once per inflated card.
     */
    class HotNewsViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;
        private HotNewsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.avatarCover);
            titleView = itemView.findViewById(R.id.content);
        }
    }
}
