/*
 * Displays a list of long posts, each with a cover image and text, and forwards taps to the
 * caller's Handler. Every message carries the row position in arg1: 105 for a cover tap on a post
 * without video, 106 for a text tap with the content in obj, and 101 for the add icon with the
 * tapped view in obj. A cover tap on a video post starts playback directly instead of sending a
 * message. The context must be an Activity, because the video tap casts it to override the
 * transition.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.LongData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.video.qiniu.VideoPlayActivity;

import java.util.List;

public class LongAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    private List<LongData> items;

    public LongAdapter(Context context, List<LongData> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        if(null == items) {
            return 0;
        }
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LongHolder holder;
        if(null == convertView) {
            convertView = LayoutInflater.from(context).inflate(2131558600, null);
            holder = new LongHolder();
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_long_add);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_long_photo);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_long_video_icon);
            holder.progressBar = (ProgressBar) convertView.findViewById(2131364042);
            holder.contentView = (TextView) convertView.findViewById(2131364972);
            convertView.setTag(holder);
        } else {
            holder = (LongHolder) convertView.getTag();
        }

        final LongData longData = items.get(position);

        // For video posts the progress bar is shown while the video has no URL and hidden once it
        // has one, and the play icon is always shown.
        if(null != longData.getVideo()) {
            if(TextHelper.isBlank(longData.getVideo().getVideoUrl())) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
            GlideImageUtils.loadRoundedImage(context, longData.getVideo().getCoverUrl(), holder.coverView, 4);
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            if(!TextHelper.isBlank(longData.getPhotoUrl())) {
                GlideImageUtils.loadRoundedImage(context, longData.getPhotoUrl(), holder.coverView, 4);
            } else if(!TextHelper.isBlank(longData.getPhotoPath())) {
                GlideImageUtils.loadRoundedImage(context, "file://" + longData.getPhotoPath(), holder.coverView, 4);
            } else {
                GlideImageUtils.loadResourceImageSimple(context, 2131231805, holder.coverView);
            }
            // Both overlays are hidden explicitly, because a recycled view may come from a video
            // row.
            holder.progressBar.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
        }

        holder.contentView.setText(longData.getContent());

        holder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback prefers the remote URL and falls back to the local output path. If both
                // are blank nothing starts, but the transition override still runs.
                if(null != longData.getVideo()) {
                    if(!TextHelper.isBlank(longData.getVideo().getVideoUrl())) {
                        context.startActivity(VideoPlayActivity.createIntent(context, longData.getVideo().getVideoUrl()));
                    } else if(!TextHelper.isBlank(longData.getVideo().getOutputPath())) {
                        context.startActivity(VideoPlayActivity.createIntent(context, longData.getVideo().getOutputPath()));
                    }
                    ((Activity) context).overridePendingTransition(2130771980, 2130771981);
                } else {
                    // A new Message is sent here instead of a pooled one; the handler tells the
                    // taps apart only by what.
                    Message addMsg = new Message();
                    addMsg.what = 105;
                    addMsg.arg1 = position;
                    handler.sendMessage(addMsg);
                }
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 106;
                msg.arg1 = position;
                // The handler receives the current text, so it needs no lookup by position.
                msg.obj = longData.getContent();
                handler.sendMessage(msg);
            }
        });

        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 101;
                msg.arg1 = position;
                // The tapped view itself goes to the handler in obj.
                msg.obj = v;
                handler.sendMessage(msg);
            }
        });

        return convertView;
    }
    
    class LongHolder {
        ImageView coverView;
        ImageView playIcon;
        ImageView likeIcon;
        ProgressBar progressBar;
        TextView contentView;
    }
}
