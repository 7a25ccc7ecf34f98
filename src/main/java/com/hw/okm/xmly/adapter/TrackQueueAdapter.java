/*
 * Shows the play queue as a list of titles, highlighting the row at the player's current index
 * with the master color and a play icon, and hiding the divider under the last row. The player
 * manager is obtained once in the constructor, and getView compares each position with its
 * getCurrentIndex. List positions must therefore follow the player's queue order for the highlight
 * to land on the right track. setTracks does not notify the host, so callers refresh after setting
 * a new list.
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
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

/**
 * 声音队列适配器
 */

public class TrackQueueAdapter extends BaseAdapter {

    private Context context;
    private List<Track> tracks;
    private XmPlayerManager playerManager;

    public TrackQueueAdapter(Context context) {
        this.context = context;
        // Fetched once and reused on every bind, rather than being looked up for each row.
        playerManager = XmPlayerManager.getInstance(context);
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound before setTracks is called.
        return (tracks == null) ? 0 : tracks.size();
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
        TrackQueueViewHolder vh;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_track_queue, null);
            vh = new TrackQueueViewHolder();

            vh.titleText = convertView.findViewById(R.id.track_title);
            vh.playingIcon = convertView.findViewById(R.id.track_playing);
            vh.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(vh);
        } else {
            vh = (TrackQueueAdapter.TrackQueueViewHolder) convertView.getTag();
        }
        Track track = tracks.get(position);
        //标题
        vh.titleText.setText(track.getTrackTitle());
        // The color and icon visibility are set in both branches so a recycled row never keeps the
        // playing highlight.
        if(position == playerManager.getCurrentIndex()) {
            //当前播放项
            vh.titleText.setTextColor(context.getResources().getColor(R.color.master));
            vh.playingIcon.setVisibility(View.VISIBLE);
            // The icon image is loaded through the Glide helper each time a row is bound as the
            // current one.
            GlideImageUtils.loadResourceImageSimple(context, R.drawable.play_32, vh.playingIcon);
        } else {
            vh.titleText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            vh.playingIcon.setVisibility(View.GONE);
        }
        //分割线
        if(position == getCount() - 1) {
            // Only the last row loses its divider, e.g. with 5 tracks it is hidden at position 4.
            vh.divider.setVisibility(View.GONE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class TrackQueueViewHolder {
        TextView titleText;
        ImageView playingIcon;
        View divider;
    }
}
