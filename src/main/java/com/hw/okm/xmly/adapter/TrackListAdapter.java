/*
 * Renders tracks as rows with an index, title, creation date, play count and duration, and colors
 * the row whose track is the player's current sound. The displayed index depends on setSortInfo:
 * sortMode 0 counts up from the track's orderNum, and any other mode counts down from totalCount.
 * The playing highlight also needs XmlyAlbumDetailActivity.getPlaySource() to return 2. Rows are
 * recycled through a holder kept in the view tag.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

/**
 * 声音列表适配器
 */

public class TrackListAdapter extends BaseAdapter {

    private Context context;
    private List<Track> tracks;
    /**
     * Both sortMode and totalCount are 0 until setSortInfo is called, which means ascending
     * numbering.
     */
    private int sortMode;
    private int totalCount;

    public TrackListAdapter(Context context, List<Track> tracks) {
        this.context = context;
        this.tracks = tracks;
    }

    public void setSortInfo(int sortMode, int totalCount) {
        this.sortMode = sortMode;
        this.totalCount = totalCount;
    }

    @Override
    public int getCount() {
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
        TrackListViewHolder vh;
        if(convertView == null) {
            // Child views are found once per inflated row and cached in the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_track_list, null);
            vh = new TrackListViewHolder();

            vh.indexText = convertView.findViewById(R.id.track_index);
            vh.titleText = convertView.findViewById(R.id.track_title);
            vh.createdText = convertView.findViewById(R.id.track_created);
            vh.playCountText = convertView.findViewById(R.id.track_play_count);
            vh.durationText = convertView.findViewById(R.id.track_duration);
            convertView.setTag(vh);
        } else {
            vh = (TrackListViewHolder) convertView.getTag();
        }
        final Track track = tracks.get(position);
        //序号
        if(sortMode == 0) {
            // The two numbers are added before the string is appended, because + runs left to
            // right; orderNum 0 shows "1".
            vh.indexText.setText(track.getOrderNum() + 1 + "");
        } else {
            // Descending numbering: with totalCount 50, orderNum 0 shows "50" and orderNum 49
            // shows "1".
            vh.indexText.setText((totalCount - track.getOrderNum()) + "");
        }
        //标题
        vh.titleText.setText(track.getTrackTitle());
        //创建日期
        vh.createdText.setText(DateUtils.formatDate(track.getCreatedAt()));
        //播放量
        vh.playCountText.setText(TextHelper.formatCount(track.getPlayCount()));
        //时长
        vh.durationText.setText(TextHelper.formatElapsedTime(track.getDuration()));
        //播放中
        if(track.equals(XmPlayerManager.getInstance(context).getCurrSound()) &&
            XmlyAlbumDetailActivity.getPlaySource() == 2) {
            // The highlight applies only when this track equals the player's current sound and the
            // play source is 2.
            vh.indexText.setTextColor(context.getResources().getColor(R.color.master));
            vh.titleText.setTextColor(context.getResources().getColor(R.color.master));
        } else {
            // Default colors are reapplied on every bind so a recycled row does not keep the
            // highlight.
            vh.indexText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            vh.titleText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }
        return convertView;
    }

    class TrackListViewHolder {
        TextView indexText;
        TextView titleText;
        TextView createdText;
        TextView playCountText;
        TextView durationText;
    }
}
