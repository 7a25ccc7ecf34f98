/*
 * Lists posts with a formatted title, read and participant counts, and the author's avatar and
 * name. Tapping the author area opens UserActivity for that author's uid. Tapping the topic area
 * opens TopicDetailActivity and logs an analytics event. removeTopic lets the caller drop a post
 * by position and refresh.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.utils.GlideImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 帖子
 */

public class TopicListAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; removeTopic removes from this same list, so the caller's list shrinks
     * too.
     */
    private List<TopicData> topics;

    public TopicListAdapter2(Context context, List<TopicData> topics) {
        this.context = context;
        this.topics = topics;
    }


    public void removeTopic(int position) {
        // Out-of-range positions, including -1, are ignored rather than throwing.
        if (position > -1 && position < topics.size()) {
            topics.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (topics == null) {
            return 0;
        }
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        if(topics == null || topics.size() == 0) {
            return null;
        }
        // Returns the TopicData at the position, or null when the list is null or empty.
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after removeTopic.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // Inflating against parent with attachToRoot false keeps the root's layout params from
            // the XML without adding the view to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_topic_item, parent, false);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(R.id.topicTitle);
            holder.readCountText = convertView.findViewById(R.id.topicReadCount);
            holder.joinCountText = convertView.findViewById(R.id.topicCommentCount);
            holder.userLayout = convertView.findViewById(R.id.topicUser);
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.userName = convertView.findViewById(R.id.name);
            holder.topicLayout = convertView.findViewById(R.id.topicLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final TopicData data = topics.get(position);
        // The title goes through the topic_title format string with the raw title as its argument.
        holder.titleText.setText(String.format(context.getString(R.string.topic_title), data.getTitle()));
        holder.readCountText.setText(data.getVcStr() + "人阅读");
        holder.joinCountText.setText(data.getJcStr() + "人参与");
        // A post with no user gets an empty name.
        if (data.getUser() != null) {
            GlideImageUtils.loadUrlImageWithOptions(context, data.getUser().getIcon(), holder.avatar);
            holder.userName.setText(data.getUser().getName());
        } else {
            holder.userName.setText("");
        }

        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time; with no user the tap does nothing.
                if (data.getUser() != null) {
                    context.startActivity(UserActivity.newIntent(context, data.getUser().getUid()));
                }
            }
        });

        holder.topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true to createSkipIntent, like the topic area in TopicFeedAdapter.
                context.startActivity(TopicDetailActivity.createSkipIntent(context, data.getTopicId(), true));
                MobclickAgent.onEvent(context, "B0601");
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView titleText;
        TextView readCountText;
        TextView joinCountText;

        LinearLayout userLayout;
        ImageView avatar;
        TextView userName;

        LinearLayout topicLayout;
    }
}
