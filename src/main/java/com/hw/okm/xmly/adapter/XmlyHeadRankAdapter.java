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
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * 喜马拉雅首页榜单行：每个榜单四张，名次图标按榜内位置 0-3 取。
 * 占位的空专辑（id 为 0）留空，不可点击。
 */
public class XmlyHeadRankAdapter extends RecyclerView.Adapter<XmlyHeadRankAdapter.RankViewHolder> {

    private Context context;
    private List<Album> albums;

    public XmlyHeadRankAdapter(Context context) {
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
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.vp_album_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        final Album album = albums.get(position);
        if (album == null || album.getId() <= 0) {
            holder.coverImage.setImageDrawable(null);
            holder.rankImage.setImageDrawable(null);
            holder.titleText.setText(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        GlideImageUtils.loadRoundedImageWithRadius(context, album.getCoverUrlLarge(), holder.coverImage, 10);
        holder.rankImage.setImageResource(context.getResources().getIdentifier(
                String.format(context.getString(R.string.drawable_album_banner_rank), position % 4)
                , "drawable", context.getPackageName()));
        holder.titleText.setText(album.getAlbumTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(XmlyAlbumDetailActivity.createIntent(context, album.getId()));
            }
        });
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView rankImage;
        TextView titleText;

        RankViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.album_cover);
            rankImage = itemView.findViewById(R.id.album_rank);
            titleText = itemView.findViewById(R.id.album_title);
        }
    }
}
