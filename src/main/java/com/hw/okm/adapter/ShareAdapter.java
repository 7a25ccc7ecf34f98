/*
 * Lists share targets from two parallel arrays, drawable ids and labels, where row n shows
 * iconIds[n] and labels[n]. The constructor installs a seven-entry default set, and
 * setChannelConfig and setShowExtra each replace both arrays with another set, so whichever of
 * them is called last decides the list. The final entry is counted only while showExtra is on, and
 * a tap reports the bound position to a single listener.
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

import com.hw.okm.R;
import com.hw.okm.utils.TextHelper;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Parallel to labels: each label array must have at least as many entries as the icons being
     * counted, because the same position indexes both.
     */
    private int[] iconIds;
    private String[] labels;
    private boolean showExtra;
    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
        // Installs the eight-entry set that begins with the poster icon whatever the flag value;
        // the flag only decides whether the last entry is counted.
        iconIds = new int[] { R.drawable.share_poster, R.drawable.wechat_icon, R.drawable.wechat_moment_icon, R.drawable.qq_icon, R.drawable.weibo_icon, R.drawable.copy_link, R.drawable.more_share, R.drawable.dislike };
        labels = context.getResources().getStringArray(R.array.extra_share_names);
    }

    public ShareAdapter(Context context) {
        this.context = context;
        iconIds = new int[] { R.drawable.wechat_icon, R.drawable.wechat_moment_icon, R.drawable.qq_icon, R.drawable.weibo_icon, R.drawable.copy_link, R.drawable.more_share, R.drawable.dislike };
        labels = context.getResources().getStringArray(R.array.share_names);
    }

    public void setChannelConfig(String config) {
        // A null or blank config restores the constructor's default set; any other text selects
        // the eight-entry set that begins with the collection icon.
        if (TextHelper.isBlank(config)) {
            iconIds = new int[]{R.drawable.wechat_icon, R.drawable.wechat_moment_icon, R.drawable.qq_icon, R.drawable.weibo_icon, R.drawable.copy_link, R.drawable.more_share, R.drawable.dislike};
            labels = context.getResources().getStringArray(R.array.share_names);
        } else {
            iconIds = new int[]{R.drawable.collection, R.drawable.wechat_icon, R.drawable.wechat_moment_icon, R.drawable.qq_icon, R.drawable.weibo_icon, R.drawable.copy_link, R.drawable.more_share, R.drawable.dislike};
            labels = context.getResources().getStringArray(R.array.collection_share_names);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);
        ShareViewHolder holder = new ShareViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        if (showExtra) {
            return iconIds.length;
        }
        // Leaves out the last entry, which is the dislike icon in every set: with the seven-entry
        // default that gives six rows, positions 0–5.
        return iconIds.length - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ShareViewHolder holder1 = (ShareViewHolder) holder;
        holder1.icon.setImageResource(iconIds[position]);
        holder1.label.setText(labels[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing; the listener receives the position
                // captured at bind time.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;
        private ShareViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.share_item_icon);
            label = (TextView) itemView.findViewById(R.id.share_item_label);
        }
    }
}
