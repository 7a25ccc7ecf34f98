/*
 * Binds listening-history records into RecyclerView rows with cover, album title and the track
 * last heard, and opens the album detail screen on tap. setAlbums only stores the list reference,
 * with null meaning no rows, and nothing here notifies the RecyclerView. Each row is filled in
 * onBindViewHolder from one XmlyRecentData record.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.okm.xmly.bean.XmlyRecentData;

import java.util.List;

/**
 * 收听历史：专辑封面、专辑名、听到的声音，点击进入专辑详情
 */
public class XmlyMyAdapter extends RecyclerView.Adapter<XmlyMyAdapter.HistoryViewHolder> {

    private Context context;
    private List<XmlyRecentData> albums;

    public XmlyMyAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<XmlyRecentData> albums) {
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_xmly_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        final XmlyRecentData record = albums.get(position);
        // Uses the middle cover URL, which XmlyRecentData's constructor never sets, so only
        // records filled by JSON parsing carry one.
        GlideImageUtils.loadRoundedImageWithRadius(context, record.getCoverUrlMiddle(), holder.coverImage, 10);
        holder.albumText.setText(record.getAlbumTitle());
        // Visibility is set in both branches because a recycled holder may still be in the other
        // state.
        if (TextHelper.isBlank(record.getTrackTitle())) {
            holder.trackText.setVisibility(View.GONE);
        } else {
            holder.trackText.setVisibility(View.VISIBLE);
            holder.trackText.setText(record.getTrackTitle());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album by id; the track position stored in the record is not passed on.
                context.startActivity(XmlyAlbumDetailActivity.createIntent(context, record.getAlbumId()));
            }
        });
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView albumText;
        TextView trackText;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.xmly_history_cover);
            albumText = itemView.findViewById(R.id.xmly_history_album);
            trackText = itemView.findViewById(R.id.xmly_history_track);
        }
    }
}
