/*
 * Binds a list of albums into RecyclerView rows showing cover, title and optional intro, play
 * count and track count, and opens the album detail screen on tap. The row layout is chosen in the
 * constructor, and binding skips any text view the layout lacks. Subclasses therefore change only
 * the layout or wrap onBindViewHolder. setAlbums only stores the list reference and sends no
 * change notification.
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
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * 喜马拉雅首页分类行（大卡片）：封面、标题、简介、播放量、集数，点击进入专辑详情。
 * 小封面行和榜单行是它的子类，只换布局（布局里没有的项不填）。
 */
public class XmlyHeadAlbumAdapter extends RecyclerView.Adapter<XmlyHeadAlbumAdapter.AlbumViewHolder> {

    protected Context context;
    /**
     * Held by reference; null counts as zero rows.
     */
    protected List<Album> albums;
    private int layout;

    public XmlyHeadAlbumAdapter(Context context) {
        this(context, R.layout.lv_album_detail);
    }

    /**
     * Package-private, so only subclasses in this package pick another row layout.
     */
    XmlyHeadAlbumAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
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
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        final Album album = albums.get(position);
        //专辑封面
        GlideImageUtils.loadRoundedImageWithRadius(context, album.getCoverUrlLarge(), holder.coverImage, 10);
        holder.titleText.setText(album.getAlbumTitle());
        // Null when the row layout has no such view, since findViewById then returns null.
        if (holder.introText != null) {
            holder.introText.setText(album.getAlbumIntro());
        }
        // One check guards both counts, so a layout with a play-count view must also have the
        // track-count view.
        if (holder.playCountText != null) {
            holder.playCountText.setText(TextHelper.formatCount(album.getPlayCount()));
            // For example, 12 tracks shows "12集".
            holder.trackCountText.setText(album.getIncludeTrackCount() + "集");
        }
        // Set on every bind, so a recycled holder opens the album bound now and not an earlier
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(XmlyAlbumDetailActivity.createIntent(context, album.getId()));
            }
        });
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        /**
         * Only filled by the rank subclass; it is null in layouts without album_rank.
         */
        ImageView rankImage;
        TextView titleText;
        TextView introText;
        TextView playCountText;
        TextView trackCountText;

        AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.album_cover);
            rankImage = itemView.findViewById(R.id.album_rank);
            titleText = itemView.findViewById(R.id.album_title);
            introText = itemView.findViewById(R.id.album_intro);
            playCountText = itemView.findViewById(R.id.album_play_count);
            trackCountText = itemView.findViewById(R.id.album_track_count);
        }
    }
}
