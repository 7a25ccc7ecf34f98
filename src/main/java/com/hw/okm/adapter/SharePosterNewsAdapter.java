/*
 * Lists share poster templates whose numeric ids come from a comma-separated preference, with type
 * 1 reading one key and any other type another, and loads each template image from a URL built
 * from its id. One poster at a time is marked as selected by its index. Tapping a poster posts
 * message 823 with that poster's id to the Handler, moves the selection there and rebinds every
 * row, so the old mark clears. The first and last rows get wider outer margins than the gaps
 * between rows.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;

public class SharePosterNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Handler handler;
    private int posterType;
    private int[] posterIds;
    /**
     * An index into posterIds, not a poster id; it starts at 0, so the first poster shows as
     * selected until a tap or setSelectedIndex changes it.
     */
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the adapter's own array, so changes made through it show up in later binds.
     */
    public int[] getPosterIds() {
        return posterIds;
    }

    /**
     * Only stores the index; the mark moves after the rows are rebound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public SharePosterNewsAdapter(Context context, int posterType, Handler handler) {
        this.context = context;
        this.posterType = posterType;
        this.handler = handler;
        String idStr;
        if (posterType == 1) {
            idStr = OkmApplication.getPreferences().getString("sp_splash_poster_news");
        } else {
            idStr = OkmApplication.getPreferences().getString("sp_splash_poster_spot");
        }
        // A missing or empty preference gives zero posters rather than a single empty entry.
        if (idStr == null || idStr.isEmpty()) {
            posterIds = new int[0];
            return;
        }
        // Each piece must be a plain integer: "3,5,8" yields [3, 5, 8], but Integer.parseInt
        // throws NumberFormatException on " 5" or any non-numeric text.
        String[] tmp = idStr.split(",");
        posterIds = new int[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            posterIds[i] = Integer.parseInt(tmp[i]);
        }
    }

    @Override
    public int getItemCount() {
        if (posterIds == null) {
            return 0;
        }
        return posterIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PosterViewHolder poster = (PosterViewHolder) holder;
        // The first row gets 18dp outside and 9dp inside, the last row the reverse, and middle
        // rows 9dp on each side, so neighbours sit 18dp apart, the same as the outer edges. With a
        // single poster, position 0 takes the first branch and gets 18dp left and 9dp right.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) poster.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 18), 0, DensityUtils.dpToPx(context, 9), 0);
            poster.itemView.setLayoutParams(params);
        } else if (position == posterIds.length - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) poster.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 9), 0, DensityUtils.dpToPx(context, 18), 0);
            poster.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) poster.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 9), 0, DensityUtils.dpToPx(context, 9), 0);
            poster.itemView.setLayoutParams(params);
        }

        // Type 1 formats the id into the news template URL and any other type into the feed
        // template URL.
        if (posterType == 1) {
            GlideImageUtils.loadUrlImageSimple(context, String.format("https://resource.example/app/poster/share_poster_template_news_%d.jpg", posterIds[position]), poster.poster);
        } else {
            GlideImageUtils.loadUrlImageSimple(context, String.format("https://resource.example/app/poster/share_poster_template_feed_%d.jpg", posterIds[position]), poster.poster);
        }
        // Both the filter and the mark are set on every bind, because a recycled view may still
        // show another poster's selected state.
        if (position == selectedIndex) {
            poster.poster.setColorFilter(context.getResources().getColor(R.color.colorFilter));
            poster.selectedMark.setVisibility(View.VISIBLE);
        } else {
            poster.poster.setColorFilter(null);
            poster.selectedMark.setVisibility(View.GONE);
        }
        poster.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 823;
                // arg1 carries the poster id, not its index; the message is sent before the
                // selection moves.
                msg.arg1 = posterIds[position];
                handler.sendMessage(msg);
                selectedIndex = position;
                // A full rebind clears the previous mark and draws the new one.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_poster_layout, parent, false);
        PosterViewHolder viewHolder = new PosterViewHolder(view);
        return viewHolder;
    }

    class PosterViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        ImageView selectedMark;
        private PosterViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.share_poster_image);
            selectedMark = (ImageView) itemView.findViewById(R.id.share_poster_selected_mark);
        }
    }
}
