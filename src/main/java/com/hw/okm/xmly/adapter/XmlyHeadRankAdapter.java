/*
 * Adds a rank icon to each album card and blanks placeholder cards, then hands real albums to the
 * parent's binding.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

/**
 * 喜马拉雅首页榜单行：每个榜单四张，名次图标按榜内位置 0-3 取。
 * 占位的空专辑（id 为 0）留空，不可点击。
 */
public class XmlyHeadRankAdapter extends XmlyHeadAlbumAdapter {

    public XmlyHeadRankAdapter(Context context) {
        super(context, R.layout.vp_album_banner);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        // A null album or a non-positive id marks a placeholder. Its views are cleared because the
        // holder may be recycled from a real album.
        if (album == null || album.getId() <= 0) {
            holder.coverImage.setImageDrawable(null);
            holder.rankImage.setImageDrawable(null);
            holder.titleText.setText(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The icon name comes from a format string and position % 4, so position 6 uses rank 2 and
        // position 3 uses rank 3.
        holder.rankImage.setImageResource(context.getResources().getIdentifier(
                String.format(context.getString(R.string.drawable_album_banner_rank), position % 4)
                , "drawable", context.getPackageName()));
        super.onBindViewHolder(holder, position);
    }
}
