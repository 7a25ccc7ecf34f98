/*
 * Renders albums as list rows showing cover, title, intro, formatted play count and track count,
 * and opens the album's detail screen on tap. Rows are recycled through a holder stored in the
 * view tag. setAlbums only replaces the list reference, so the host must be refreshed separately.
 * Every list entry must be non-null, since getView reads its fields without a check.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * 专辑列表适配器
 */

public class AlbumDetailAdapter extends BaseAdapter {

    private Context context;
    private List<Album> albums;

    public AlbumDetailAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before setAlbums is called.
        return (albums == null) ? 0 : albums.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AlbumDetailViewHolder vh;
        // Inflation and child lookups happen only for a new row; reused rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_album_detail, null);
            vh = new AlbumDetailViewHolder();
            vh.coverImage = convertView.findViewById(R.id.album_cover);
            vh.titleText = convertView.findViewById(R.id.album_title);
            vh.introText = convertView.findViewById(R.id.album_intro);
            vh.playCountText = convertView.findViewById(R.id.album_play_count);
            vh.trackCountText = convertView.findViewById(R.id.album_track_count);
            convertView.setTag(vh);
        } else {
            vh = (AlbumDetailViewHolder) convertView.getTag();
        }
        // The position indexes the list directly, so the list must not shrink without a refresh;
        // the track count is shown with 集 appended, e.g. 12 becomes "12集".
        final Album album = albums.get(position);
        //专辑封面
        GlideImageUtils.loadRoundedImageWithRadius(context, album.getCoverUrlLarge(), vh.coverImage, 10);
        //专辑标题
        vh.titleText.setText(album.getAlbumTitle());
        //专辑简介
        vh.introText.setText(album.getAlbumIntro());
        //播放量
        vh.playCountText.setText(TextHelper.formatCount(album.getPlayCount()));
        //专辑集数
        vh.trackCountText.setText(album.getIncludeTrackCount() + "集");
        //单击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album captured at bind time is what opens, so a recycled row always opens
                // the album it currently displays.
                context.startActivity(
                        XmlyAlbumDetailActivity.createIntent(context, album.getId())
                );
            }
        });
        return convertView;
    }

    class AlbumDetailViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView introText;
        TextView playCountText;
        TextView trackCountText;
    }
}
