/*
 * Shows recommended spots as cards with a video cover and text, and opens the video detail screen
 * on tap. The list comes in through setSpotList. Each bind sets margins by position, loads the
 * cover from the spot's video and binds the content through CommentTextHelper. It then wires a
 * click that starts VideoDetailActivity with the spot and the current location code.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.bean.SpotData;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.video.qiniu.VideoDetailActivity;

import java.util.List;

public class NewsRecommendSpotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SpotData> spotList;

    public NewsRecommendSpotAdapter(Context context) {
        this.context = context;
    }
    /**
     * Only replaces the reference; nothing is refreshed here, so the host has to refresh the
     * adapter itself.
     */
    public void setSpotList(List<SpotData> spotList) {
        this.spotList = spotList;
    }
    @Override
    public int getItemCount() {
        if (spotList == null) {
            return 0;
        }
        return spotList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        SpotViewHolder holder = (SpotViewHolder) viewHolder;
        // The first card gets 12dp left and 4dp right. The rest, the last included, get 4dp on
        // both sides.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == spotList.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            holder.itemView.setLayoutParams(params);
        }
        final SpotData spot = spotList.get(position);
        // A cover is loaded, with corner radius 5, only when the spot has a video. With no video
        // the image view is left as it was in this bind.
        if (spot.getVideo() != null) {
            GlideImageUtils.loadRoundedImageWithRadius(context, spot.getVideo().getCoverUrl(), holder.coverImage, 5);
        }
        // The content goes through CommentTextHelper.bindEmojiText instead of a plain setText.
        CommentTextHelper.bindEmojiText(context, holder.contentView, spot.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent gets the spot itself, the location code read from MainActivity at tap
                // time, and false. The context must be an Activity, because it is then cast to one
                // to apply the bottom-in transition; any other Context throws ClassCastException.
                context.startActivity(VideoDetailActivity.intentWithLocation(context, spot, MainActivity.getLocationCode(), false));
                ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.stay);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_recommend_spot, viewGroup, false);
        return new SpotViewHolder(view);
    }

    /**
     * Caches the cover and content views once per inflated card.
     */
    class SpotViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView contentView;
        private SpotViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.spotCover);
            contentView = itemView.findViewById(R.id.spotContent);
        }
    }
}
