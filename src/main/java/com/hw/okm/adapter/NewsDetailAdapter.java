/*
 * Shows the read-aloud queue as rows of titles and highlights the current item, taking both the
 * list and the current index from PlaybackState instead of from fields of its own. Since nothing
 * is cached here, redrawing the list after PlaybackState changes shows the new list and index.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.GlideImageUtils;

/**
 * Lists the news titles of the PlaybackState read-aloud list and marks the one currently being read.
 */
public class NewsDetailAdapter extends BaseAdapter {

    private Context context;

    public NewsDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the shared list on every call, so the row count follows whatever PlaybackState
        // holds at that moment.
        return PlaybackState.getVoiceNews() == null ? 0 : PlaybackState.getVoiceNews().size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsDetailViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news_detail, null);

            holder = new NewsDetailViewHolder();
            holder.titleText = convertView.findViewById(R.id.title);
            holder.flagImage = convertView.findViewById(R.id.flag);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (NewsDetailViewHolder) convertView.getTag();
        }

        // Reads the same shared list as getCount, so the position is valid only if the list has
        // not shrunk since the count was taken.
        NewsDetailData news = PlaybackState.getVoiceNews().get(position);
        holder.titleText.setText(news.getTitle());
        // The current row gets the main color and a visible flag icon, and the other rows get
        // black text and a hidden flag; both are set on each bind so recycled rows lose an earlier
        // highlight.
        if (position == PlaybackState.getPlayIndex()) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.master));
            holder.flagImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadResourceImageSimple(context, R.drawable.ic_3_read_news, holder.flagImage);
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            holder.flagImage.setVisibility(View.GONE);
        }

        // Hides the divider under the last row only, and restores it on recycled views elsewhere.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class NewsDetailViewHolder {
        TextView titleText;
        ImageView flagImage;
        View divider;
    }
}
