/*
 * Lists topics by a title formatted through a string resource, hides the divider under the last
 * row, and opens a topic's detail screen on tap. Each tap also logs an analytics event.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private List<TopicData> items;
    private Context context;

    public TopicAdapter(Context context, List<TopicData> items, Handler handler) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if(items == null) {
            return 0;
        }
        return items.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the topic itself, and getItemId returns the position, for AdapterView callbacks
        // that ask for them.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        TopicViewHolder holder;
        if(view == null) {
            holder = new TopicViewHolder();
            view = LayoutInflater.from(context).inflate(2131558664, null);
            holder.titleText = view.findViewById(R.id.text);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (TopicViewHolder)view.getTag();
        }

        final TopicData topic = items.get(index);
        // The resource string is a format pattern that takes the topic title as its single
        // argument.
        holder.titleText.setText(String.format(context.getString(2131887436), topic.getTitle()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到详情
                context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
                // Logged after the detail screen is started, once per tap.
                MobclickAgent.onEvent(context, "B0804");
            }
        });

        // The divider is hidden on the final row and shown again on recycled rows that were last
        // bound there.
        if(index == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * ViewHolder
     */
    class TopicViewHolder {
        TextView titleText;
        View divider;
    }
}
