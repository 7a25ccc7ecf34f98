/*
 * Lists a club's topics followed by one extra row that opens the full topic list. Topics and the
 * keyword arrive through setters after construction, so the adapter shows nothing until setTopics
 * gets a non-null list. Topic rows open that topic's detail screen. The extra row opens the topic
 * list with the mode value 2 and the current keyword.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;

import java.util.List;

public class TopicAdapter2 extends BaseAdapter {
    private Context context;
    private String keyword;
    private List<TopicData> topics;

    public TopicAdapter2(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTopics(List<TopicData> topics) {
        this.topics = topics;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. Once any list is set, even an empty one, the extra row
        // appears, so an empty list gives exactly 1 row.
        if(null == topics) {
            return 0;
        }

        // one extra row for "view more topics"
        return topics.size() + 1;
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
        TopicHolder holder;
        if(null == convertView) {
            convertView = LayoutInflater.from(context).inflate(2131558562, null);
            holder = new TopicHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_club_detail_topic_icon);
            holder.titleView = (TextView) convertView.findViewById(2131364712);
            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }

        // The row at index size() is the extra row. For example, with four topics, positions 0 to
        // 3 are topics and position 4 is the extra row.
        if(null == topics || position == topics.size()) {
            // Each branch sets the icon, text colour and click listener, so a recycled row never
            // keeps the other branch's look or action.
            holder.iconView.setImageResource(2131231170);
            holder.titleView.setText("查看更多话题");
            holder.titleView.setTextColor(context.getResources().getColor(2131100059));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyword is read when the row is tapped, so a setKeyword call after
                    // binding still applies.
                    context.startActivity(TopicActivity.newClubIntent(context, 2, keyword));
                }
            });
        } else {
            final TopicData topic = topics.get(position);
            holder.iconView.setImageResource(2131231169);
            holder.titleView.setText(topic.getTitle());
            holder.titleView.setTextColor(context.getResources().getColor(2131099855));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is opened with the topic's id and false.
                    context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
                }
            });
        }

        return convertView;
    }
    
    class TopicHolder {
        ImageView iconView;
        TextView titleView;
    }
}
