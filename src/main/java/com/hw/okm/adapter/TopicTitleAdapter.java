/*
 * Shows topic titles as hashtag-style rows and opens a topic's detail page when its row is tapped.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;

import java.util.List;

public class TopicTitleAdapter extends BaseAdapter {

    private Context context;
    private List<TopicData> topics;

    public TopicTitleAdapter(Context context, List<TopicData> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_topic_title, null);
            viewHolder = new ViewHolder();
            viewHolder.titleText = view.findViewById(R.id.titleText);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        TopicData topic = topics.get(position);
        // The title is wrapped in '#' on both sides, so "Travel" shows as "#Travel#".
        viewHolder.titleText.setText("#" + topic.getTitle() + "#");

        // The id is copied to a final local, and the listener is set again on every bind. A
        // recycled view therefore opens this row's topic, not the one it showed before.
        final String topicId = topic.getTopicId();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(TopicDetailActivity.createSkipIntent(context, topicId, false));
            }
        });

        return view;

    }

    class ViewHolder {
        TextView titleText;
    }

}
