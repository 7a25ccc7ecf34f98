/*
 * Shows local videos as thumbnails with a duration and a checkbox, and keeps the caller's
 * selectedVideos list in step with the user's checks. When maxSelectCount is 1, a check replaces
 * the whole selection. When it is above 1, checks add up to the limit and each selected cell shows
 * its 1-based order. Every user change rebinds all cells and reports the new selection size to the
 * optional SelectionListener.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.okm.R;
import com.hw.okm.bean.VideoData;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.video.qiniu.VideoPlayActivity;

import java.util.List;

public class VideoSelectAdapter extends BaseAdapter {
    private Context context;
    private List<VideoData> videos;
    /**
     * Shared with the caller and changed in place, so the caller reads the selection from its own
     * list. Videos already in it show as checked on first display.
     */
    private List<VideoData> selectedVideos;

    /**
     * Static, so one value covers every instance. It also picks the checkbox background when a
     * cell is inflated: cb_select for 1, cb_select_square otherwise.
     */
    private static int maxSelectCount = 1;

    private SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public VideoSelectAdapter(Context context, List<VideoData> videos, List<VideoData> selectedVideos) {
        this.context = context;
        this.videos = videos;
        this.selectedVideos = selectedVideos;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (videos == null) {
            return 0;
        }
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VideoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new VideoViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.item_video_select, null);
            viewHolder.thumbView = (ImageView) view.findViewById(R.id.dialog_video_select_thumb);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.dialog_video_select_checkbox);

            if (maxSelectCount == 1) {
                viewHolder.checkBox.setBackgroundResource(R.drawable.cb_select);
            } else {
                viewHolder.checkBox.setBackgroundResource(R.drawable.cb_select_square);
            }
            viewHolder.indexView  = (TextView) view.findViewById(R.id.dialog_video_select_index);
            viewHolder.durationView = (TextView) view.findViewById(R.id.dialog_video_select_duration);

            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }
        final VideoData video = videos.get(position);
        GlideImageUtils.loadUrlImageSimple(context, "file://" + video.getThumbPath(), viewHolder.thumbView);
        // The duration is divided by 1000 with integer division before formatting, so 65999
        // becomes 65.
        viewHolder.durationView.setText(TextHelper.formatDuration(video.getDuration() / 1000));
        viewHolder.checkBox.setId(position);

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only presses by the user count here. The setChecked calls made while binding
                // below also fire this listener, and without this check rebinding a recycled cell
                // would change the selection.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Single-select: the list is cleared first, so checking a video replaces any
                // earlier choice and unchecking leaves nothing selected.
                if (maxSelectCount == 1) {
                    selectedVideos.clear();
                    if (isChecked) {
                        selectedVideos.add(video);
                        viewHolder.thumbView.setColorFilter(context.getResources().getColor(R.color.base_orange_color));
                    } else {
                        viewHolder.thumbView.setColorFilter(null);
                    }
                } else {
                    if (isChecked) {
                        // Multi-select: a new check is accepted only while fewer than
                        // maxSelectCount videos are chosen. At the limit, the box is unchecked
                        // again and a tip formatted with the limit is shown; for example, with a
                        // limit of 3 and 3 chosen, a fourth check is reverted.
                        if (selectedVideos.size() < maxSelectCount) {
                            if (!selectedVideos.contains(video)) {
                                selectedVideos.add(video);
                            }
                            viewHolder.thumbView.setColorFilter(context.getResources().getColor(R.color.base_orange_color));
                        } else {
                            buttonView.setChecked(false);
                            String format = context.getResources().getString(R.string.select_video_tip);
                            TipDialog.make(context, String.format(format, maxSelectCount), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (selectedVideos.contains(video)) {
                            selectedVideos.remove(video);
                        }

                        viewHolder.thumbView.setColorFilter(null);
                    }
                }
                // Rebinding every cell refreshes checks, tints and order numbers. For example,
                // after the first of two choices is unchecked, the remaining one's number drops
                // from 2 to 1.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectionChanged(selectedVideos.size());
                }
            }
        });
        // Check state and tint come only from selectedVideos, since a recycled cell may still show
        // the previous video's state.
        if (selectedVideos.contains(video)) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.thumbView.setColorFilter(context.getResources().getColor(R.color.base_orange_color));
            if (maxSelectCount > 1) {
                viewHolder.indexView.setVisibility(View.VISIBLE);
                if (selectedVideos.contains(video)) {
                    viewHolder.checkBox.setChecked(true);
                    viewHolder.thumbView.setColorFilter(context.getResources().getColor(R.color.base_orange_color));
                    // The order number is the 1-based index in selectedVideos, matched by path; if
                    // more than one entry has the same path, the last one wins.
                    for (int i = 0 ; i < selectedVideos.size() ; i++) {
                        if (video.getPath().equals(selectedVideos.get(i).getPath())) {
                            viewHolder.indexView.setText(String.valueOf(i + 1));
                        }

                    }
                }
            }
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.thumbView.setColorFilter(null);
            if (maxSelectCount > 1) {
                viewHolder.indexView.setVisibility(View.GONE);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(VideoPlayActivity.createIntent(context, video.getPath()));
                ((Activity) context).overridePendingTransition(R.anim.movie_fade_in, R.anim.movie_fade_out);
            }
        });
        return convertView;
    }

    class VideoViewHolder {
        CheckBox checkBox;
        ImageView thumbView;
        TextView indexView;
        TextView durationView;
    }


}
