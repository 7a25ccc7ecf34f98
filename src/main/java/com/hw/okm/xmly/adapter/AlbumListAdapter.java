/*
 * Renders albums as list rows with cover, title, formatted play count and track count, opening the
 * detail screen for the tapped album. The list is supplied once in the constructor and there is no
 * setter, so new data means mutating that same list and calling notifyDataSetChanged, or building
 * a new adapter. Rows are recycled through a holder stored in each view's tag.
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

public class AlbumListAdapter extends BaseAdapter {

    private Context context;
    private List<Album> albums;

    /**
     * The caller's list reference is stored, so later edits to that list appear here after a
     * refresh.
     */
    public AlbumListAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never reads from it.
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
        AlbumListViewHolder vh;
        if (convertView == null) {
            // A new row is inflated and its child views found once; the holder is then reused for
            // every later bind of that view.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_album_list, null);
            vh = new AlbumListViewHolder();

            vh.coverImage = convertView.findViewById(R.id.album_cover);
            vh.titleText = convertView.findViewById(R.id.album_title);
            vh.playCountText = convertView.findViewById(R.id.album_play_count);
            vh.trackCountText = convertView.findViewById(R.id.album_track_count);
            convertView.setTag(vh);
        } else {
            vh = (AlbumListViewHolder) convertView.getTag();
        }
        // Each entry must be non-null because its fields are read directly; the track count is
        // drawn as the number followed by 集.
        final Album album = albums.get(position);
        //封面图片
        GlideImageUtils.loadRoundedImageWithRadius(context, album.getCoverUrlLarge(), vh.coverImage, 10);
        //标题
        vh.titleText.setText(album.getAlbumTitle());
        //播放量
        vh.playCountText.setText(TextHelper.formatCount(album.getPlayCount()));
        //专辑集数
        vh.trackCountText.setText(album.getIncludeTrackCount() + "集");
        //单击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer context is named explicitly because the listener is an anonymous
                // class; the captured album decides which detail screen opens.
                AlbumListAdapter.this.context.startActivity(
                        XmlyAlbumDetailActivity.createIntent(AlbumListAdapter.this.context, album.getId())
                );
            }
        });
        return convertView;
    }

    class AlbumListViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView playCountText;
        TextView trackCountText;
    }
}
