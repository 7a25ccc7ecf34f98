/*
 * Renders a row of channel name chips, keeps one highlighted, and reports channel switches to a
 * Handler supplied by the host. Tapping a chip other than the current one moves selectedIndex and
 * rebinds every item so the highlight follows. It then posts a message with bannerType, the
 * position and the channel name. Because bannerType is carried in each message, one handler can
 * serve several banners.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.bean.ChannelData;
import com.hw.okm.utils.DensityUtils;

import java.util.List;

public class NewsBannerChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChannelData> channels;
    /**
     * Position of the highlighted chip. It starts at 0, so the first channel is selected when the
     * adapter is created.
     */
    private int selectedIndex;
    private Handler handler;
    /**
     * Copied into arg1 of every message so the handler can tell which banner sent it.
     */
    private int bannerType;

    public NewsBannerChannelAdapter(Context context, List<ChannelData> channels, Handler handler, int bannerType) {
        this.context = context;
        this.channels = channels;
        this.handler = handler;
        this.bannerType = bannerType;
    }

    @Override
    public int getItemCount() {
        if (channels == null) {
            return 0;
        }
        return channels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        // The outer edge of the first and last chips gets 12dp; every other edge gets 5dp. A
        // single chip takes the first branch: 12dp left, 5dp right.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 5), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == channels.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 12), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 5), 0);
            holder.itemView.setLayoutParams(params);
        }
        final ChannelData channel = channels.get(position);
        holder.titleView.setText(channel.getName());
        // The selected chip gets the master-colored background and text. Every other chip gets the
        // light background with black text from the scenekit resources, which resets recycled
        // holders.
        if (selectedIndex == position) {
            holder.titleView.setBackgroundResource(R.drawable.shape_corner_20_master);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.master));
        } else {
            holder.titleView.setBackgroundResource(R.drawable.shape_corner_20_f9f9f9);
            holder.titleView.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the current chip returns early, so the handler gets no repeat message.
                if (selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                // A full rebind is needed because both the old and the new chip change how they
                // look.
                notifyDataSetChanged();
                // The message has what = 160, arg1 = bannerType, arg2 = position and obj = channel
                // name. For example, tapping the third chip of banner type 2 sends arg1 2 and arg2
                // 2. The handler given to the constructor must not be null.
                Message message = new Message();
                message.what = 160;
                message.arg1 = bannerType;
                message.arg2 = position;
                message.obj = channel.getName();
                handler.sendMessage(message);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_banner_channel, viewGroup, false);
        return new ChannelViewHolder(view);
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        private ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.channelTitle);
        }
    }

}
