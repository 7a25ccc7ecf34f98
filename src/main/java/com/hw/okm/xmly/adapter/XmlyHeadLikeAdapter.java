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
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * 喜马拉雅首页分类行（小封面）：封面、标题、播放量、集数，点击进入专辑详情
 */
public class XmlyHeadLikeAdapter extends RecyclerView.Adapter<XmlyHeadLikeAdapter.LikeViewHolder> {

    private Context context;
    private List<Album> albums;

    public XmlyHeadLikeAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @NonNull
    @Override
    public LikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LikeViewHolder(LayoutInflater.from(context).inflate(R.layout.lv_album_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LikeViewHolder holder, int position) {
        final Album album = albums.get(position);
        GlideImageUtils.loadRoundedImageWithRadius(context, album.getCoverUrlLarge(), holder.coverImage, 10);
        holder.titleText.setText(album.getAlbumTitle());
        holder.playCountText.setText(TextHelper.formatCount(album.getPlayCount()));
        holder.trackCountText.setText(album.getIncludeTrackCount() + "集");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(XmlyAlbumDetailActivity.createIntent(context, album.getId()));
            }
        });
    }

    class LikeViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView playCountText;
        TextView trackCountText;

        LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.album_cover);
            titleText = itemView.findViewById(R.id.album_title);
            playCountText = itemView.findViewById(R.id.album_play_count);
            trackCountText = itemView.findViewById(R.id.album_track_count);
        }
    }
}
