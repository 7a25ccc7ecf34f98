/*
 * Renders search or ranking results as album rows, optionally with a rank badge and with the
 * search keyword colored in the title. Callers configure it through setAlbums, setKeyword and
 * setShowRank; none of them notifies the host, so each change shows only after a refresh. getView
 * binds the album at each position, hides the intro and tag views when they are blank, and shows
 * only the first tag. On tap it opens the album detail screen, first finishing the host when that
 * host is XmlyAlbumDetailVoiceActivity.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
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
import com.hw.okm.xmly.activity.XmlyAlbumDetailVoiceActivity;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * 专辑列表适配器
 */

public class AlbumSearchAdapter extends BaseAdapter {

    private Context context;
    private List<Album> albums;
    /**
     * A null or blank keyword turns off title highlighting, and titles are then shown as plain
     * text.
     */
    private String keyword;
    /**
     * Defaults to false, so rank badges stay hidden until setShowRank(true) is called.
     */
    private boolean showRank;

    public AlbumSearchAdapter(Context context) {
        this.context = context;
    }

    public AlbumSearchAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so rows are requested only after albums have been supplied.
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
        AlbumSearchViewHolder vh;
        if (convertView == null) {
            // Child views are looked up once per inflated row and cached in the holder kept in the
            // view's tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_album_search, null);
            vh = new AlbumSearchViewHolder();
            vh.rankImage = convertView.findViewById(R.id.album_rank);
            vh.coverImage = convertView.findViewById(R.id.album_cover);
            vh.titleText = convertView.findViewById(R.id.album_title);
            vh.introText = convertView.findViewById(R.id.album_intro);
            vh.tagsText = convertView.findViewById(R.id.album_tag);
            vh.playCountText = convertView.findViewById(R.id.album_play_count);
            vh.trackCountText = convertView.findViewById(R.id.album_track_count);
            convertView.setTag(vh);
        } else {
            vh = (AlbumSearchViewHolder) convertView.getTag();
        }
        final Album album = albums.get(position);
        //排行图标
        if(showRank) {
            // The rank is one-based here: position 0 fills drawable_album_rank with 1, and
            // getIdentifier returns 0 if no drawable has that name.
            vh.rankImage.setVisibility(View.VISIBLE);
            vh.rankImage.setImageResource(this.context.getResources().getIdentifier(
                    String.format(this.context.getString(R.string.drawable_album_rank), position + 1)
                    , "drawable", this.context.getPackageName()
            ));
        } else {
            // GONE rather than INVISIBLE, so the row takes no space for the badge when ranks are
            // off.
            vh.rankImage.setVisibility(View.GONE);
        }
        //封面图片
        GlideImageUtils.loadRoundedImageWithRadius(context, album.getCoverUrlLarge(), vh.coverImage, 10);
        //标题
        if(TextHelper.isBlank(keyword)) {
            // With no keyword, the title is set as-is; the title must be non-null on the highlight
            // path below, since indexOf is called on it.
            vh.titleText.setText(album.getAlbumTitle());
        } else {
            String title = album.getAlbumTitle();
            // indexOf is case-sensitive and finds only the first match, e.g. keyword "ab" in
            // "xab-ab" colors characters 1 to 3 only.
            int startIndex = title.indexOf(keyword);
            int endIndex = startIndex + keyword.length();
            if(startIndex != -1) {
                if (endIndex > title.length()) {
                    endIndex = title.length();
                }
                // A spannable copy of the title carries the colored range, and the remaining
                // characters keep the view's normal color.
                Spannable spannable = new SpannableStringBuilder(title);
                CharacterStyle span = new ForegroundColorSpan(context.getResources().getColor(R.color.master));
                // SPAN_EXCLUSIVE_INCLUSIVE makes the span also cover text later inserted right
                // after the keyword, which matters only if the text is edited.
                spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                vh.titleText.setText(spannable);
            } else {
                // When the keyword is absent from the title, the plain title is shown, replacing
                // any span left from a recycled row.
                vh.titleText.setText(title);
            }
        }
        //简介
        if(!TextHelper.isBlank(album.getAlbumIntro())) {
            // Visibility is set in both branches so a recycled row does not keep a hidden or shown
            // state from the previous album.
            vh.introText.setVisibility(View.VISIBLE);
            vh.introText.setText(album.getAlbumIntro());
        } else {
            vh.introText.setVisibility(View.GONE);
        }
        //标签
        if(!TextHelper.isBlank(album.getAlbumTags())) {
            vh.tagsText.setVisibility(View.VISIBLE);
            // Tags are comma-separated and only the first is shown, e.g. "history,novel" displays
            // "history".
            vh.tagsText.setText(album.getAlbumTags().split(",")[0]);
        } else {
            vh.tagsText.setVisibility(View.GONE);
        }
        //播放量
        vh.playCountText.setText(TextHelper.formatCount(album.getPlayCount()));
        //专辑集数
        vh.trackCountText.setText(album.getIncludeTrackCount() + "集");
        //单击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the voice detail screen first removes it from the back stack, so Back
                // from the new detail screen does not return to it.
                if(AlbumSearchAdapter.this.context instanceof XmlyAlbumDetailVoiceActivity) {
                    ((XmlyAlbumDetailVoiceActivity)AlbumSearchAdapter.this.context).finish();
                }
                AlbumSearchAdapter.this.context.startActivity(
                        XmlyAlbumDetailActivity.createIntent(AlbumSearchAdapter.this.context, album.getId())
                );
            }
        });
        return convertView;
    }

    class AlbumSearchViewHolder {
        ImageView rankImage;
        ImageView coverImage;
        TextView titleText;
        TextView introText;
        TextView tagsText;
        TextView playCountText;
        TextView trackCountText;
    }
}
