/*
 * Shows a list of template thumbnails, one per integer in the list, with one item marked as
 * selected. Each integer is put into a cover URL pattern from string resources, and Glide loads
 * the image. The selection lives only in selectedPosition, which the host sets; the mark moves
 * once items are rebound. Clicks go back to the host through an OnItemClickListener, which must be
 * registered before binding.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class LongTemplateAdapter extends RecyclerView.Adapter<LongTemplateAdapter.ImageViewHolder> {
    private Context context;
    private List<Integer> data;
    /**
     * Index of the highlighted item. It starts at 0, so the first item is marked until
     * setSelectedPosition is called.
     */
    private int selectedPosition;
    private OnItemClickListener itemClickListener;

    public LongTemplateAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.data = data;
    }
    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        // The outer edge of the first and last items gets 12dp and the inner edge 5dp. Every other
        // item gets 5dp on both sides, so neighbours sit 10dp apart. A one-item list takes the
        // position-0 branch: 12dp left, 5dp right.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 5), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == data.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 12), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 5), 0);
            holder.itemView.setLayoutParams(params);
        }
        // The integer at this position is substituted into the cover URL format string taken from
        // resources.
        String coverUrl = String.format(context.getString(R.string.longTemplateCoverUrl), data.get(position));
        GlideImageUtils.loadUrlImageWithFlag(context, coverUrl, holder.thumbImage, false);
        // The selection frame and the play icon show only on the selected item and are hidden on
        // every other item. This way a recycled holder never keeps a stale mark.
        if (selectedPosition == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.playMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
            holder.playMark.setVisibility(View.GONE);
        }
        // The click handler is wired only if a listener was registered by bind time. The position
        // it reports is the one passed to this bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_long_template, viewGroup, false);
        return new ImageViewHolder(view);
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbImage, selectedMark, playMark;
        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.ivThumb);
            selectedMark = itemView.findViewById(R.id.ivSelect);
            playMark = itemView.findViewById(R.id.ivPlay);
        }
    }

    /**
     * Only stores the index. The marks change on screen once the affected items are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is given.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

}
