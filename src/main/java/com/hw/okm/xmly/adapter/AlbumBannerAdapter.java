/*
 * Binds a list of Album objects into banner item views, reusing inflated rows through a view
 * holder kept in each view's tag. The caller supplies the list with setAlbums and must call
 * notifyDataSetChanged itself, because setAlbums does not. For a usable album, getView loads the
 * rounded cover, picks a rank drawable by resource name from the position, sets the title and
 * opens XmlyAlbumDetailActivity on tap. An album that is null or whose id is not positive gets a
 * blanked row instead.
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
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * Album横幅适配器
 */

public class AlbumBannerAdapter extends BaseAdapter {

    private Context context;
    private List<Album> albums;

    public AlbumBannerAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        // With no list set the host sees zero rows, so getView is never asked to read a null list.
        return (albums == null) ? 0 : albums.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows expose no item object or id; callers that need the album must read it from their
        // own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AlbumBannerViewHolder vh;
        // Only a fresh row is inflated and searched for its child views; a recycled row already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vp_album_banner, null);
            vh = new AlbumBannerViewHolder();

            vh.coverImage = convertView.findViewById(R.id.album_cover);
            vh.rankImage = convertView.findViewById(R.id.album_rank);
            vh.titleText = convertView.findViewById(R.id.album_title);
            convertView.setTag(vh);
        } else {
            vh = (AlbumBannerViewHolder) convertView.getTag();
        }
        //封面
        final Album album = albums.get(position);
        // For a usable album, the rank drawable is looked up by the name formed from
        // drawable_album_banner_rank and the zero-based position, so the first banner uses 0;
        // getIdentifier yields 0 when no drawable has that name.
        if(album != null && album.getId() > 0) {
            GlideImageUtils.loadRoundedImageWithRadius(context, album.getCoverUrlLarge(), vh.coverImage, 10);
            //封面Rank
            vh.rankImage.setImageResource(this.context.getResources().getIdentifier(
                    String.format(this.context.getString(R.string.drawable_album_banner_rank), position)
                    , "drawable", this.context.getPackageName()
            ));
            //标题
            vh.titleText.setText(album.getAlbumTitle());
            //点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens the album captured when the row was bound, not whatever
                    // album now sits at that position.
                    context.startActivity(XmlyAlbumDetailActivity.createIntent(context, album.getId()));
                }
            });
        } else {
            // All three views and the listener are cleared so a recycled row does not keep the
            // previous album's cover, badge, title or click target.
            vh.coverImage.setImageDrawable(null);
            vh.rankImage.setImageDrawable(null);
            vh.titleText.setText("");
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    class AlbumBannerViewHolder {
        ImageView coverImage;
        ImageView rankImage;
        TextView titleText;
    }
}
