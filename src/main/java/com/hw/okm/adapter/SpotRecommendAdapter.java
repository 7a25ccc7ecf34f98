/*
 * Renders recommended SpotData posts with the author's avatar, VIP badge and name, a follow
 * button, the text and the first picture. The list and a listType tag arrive together through
 * setSpots. listType is copied into follow messages, so one handler can tell which list was
 * tapped. Avatar taps open UserActivity and row taps open SpotDetailActivity for the feed. Follow
 * taps only send message 209 and leave the button and the data to the handler's owner.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class SpotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Handler handler;
    private List<SpotData> spots;
    /**
     * A tag chosen by the caller; it is read here only to be copied into arg1 of follow messages.
     */
    private int listType;

    public SpotRecommendAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setSpots(List<SpotData> spots, int listType) {
        this.spots = spots;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        if (spots == null) return 0;
        return spots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns a RecommendViewHolder.
        final RecommendViewHolder viewHolder = (RecommendViewHolder) holder;

        // The first item gets 12 on the left and 4 on the right; the last-item branch and the
        // middle branch both set 4 on each side.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12.0F), 0, DensityUtils.dpToPx(context, 4.0F), 0);
            viewHolder.itemView.setLayoutParams(params);
        } else if (position == spots.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4.0F), 0, DensityUtils.dpToPx(context, 4.0F), 0);
            viewHolder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4.0F), 0, DensityUtils.dpToPx(context, 4.0F), 0);
            viewHolder.itemView.setLayoutParams(params);
        }

        final SpotData spot = spots.get(position);
        // getUser() is used without a check, so every SpotData must carry a user.
        GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(), viewHolder.avatar);
        ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(), viewHolder.vipBadge);
        viewHolder.nameView.setText(spot.getUser().getName());

        // Both follow states set text, background and color, so a recycled holder never keeps the
        // previous spot's button look.
        if (spot.isFollow()) {
            viewHolder.followButton.setText("已关注");
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_follow));
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.text_hint_color));
        } else {
            viewHolder.followButton.setText("关注");
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_follow_unread));
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        // With the big-character preference on, the content text gets a minimum height of 66
        // instead of 50.
        if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
            viewHolder.contentView.setMinHeight(DensityUtils.dpToPx(context, 66.0F));
        } else {
            viewHolder.contentView.setMinHeight(DensityUtils.dpToPx(context, 50.0F));
        }
        viewHolder.contentView.setText(spot.getContent());

        // Only the first image is shown. With no images the picture is cleared, so a recycled
        // holder does not show another spot's image.
        if (spot.getImgs() != null && spot.getImgs().size() > 0) {
            GlideImageUtils.loadRoundedImageWithRadius(context, spot.getImgs().get(0).getUrl(), viewHolder.picture, 4);
        } else {
            viewHolder.picture.setImageDrawable(null);
        }

        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, spot.getUid()));
            }
        });

        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // arg1 carries listType and arg2 the position, the reverse of SpotClubAdapter,
                // where arg1 is the position.
                Message msg = new Message();
                msg.what = 209;
                msg.arg1 = listType;
                msg.arg2 = position;
                handler.sendMessage(msg);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(SpotDetailActivity.intentForFeed(context, spot.getFeedId(), false));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching so that the item gets RecyclerView.LayoutParams for the
        // margin casts during binding.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_recommend, parent, false);
        return new RecommendViewHolder(itemView);
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, vipBadge, picture;
        TextView nameView, followButton, contentView;

        private RecommendViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            vipBadge = itemView.findViewById(R.id.vip_badge);
            nameView = itemView.findViewById(R.id.name);
            followButton = itemView.findViewById(R.id.follow);
            contentView = itemView.findViewById(R.id.content);
            picture = itemView.findViewById(R.id.picture);
        }
    }
}
