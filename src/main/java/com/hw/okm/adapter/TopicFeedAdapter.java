/*
 * Lists topic feed rows with a title and read count, and routes three kinds of taps. The comment
 * area sends a message to the caller's Handler, while the topic area and the rest of the row open
 * TopicDetailActivity with different flags. Each tap also logs an analytics event through
 * MobclickAgent, and only the last row hides its divider.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TopicFeedAdapter extends BaseAdapter {
    private Context context;
    private List<TopicData> topics;
    /**
     * Receives comment-tap messages with what set to 908 and arg1 set to the row position, which
     * indexes topics directly because this list has no extra rows.
     */
    private Handler handler;

    public TopicFeedAdapter(Context context, List<TopicData> topics, Handler handler) {
        this.context = context;
        this.topics = topics;
        this.handler = handler;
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_topic_feed, null);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(R.id.topicTitle);
            holder.readCountText = convertView.findViewById(R.id.topicReadCount);
            holder.commentLayout = convertView.findViewById(R.id.commentLayout);
            holder.topicLayout = convertView.findViewById(R.id.topicLayout);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TopicData data = topics.get(position);
        holder.titleText.setText(data.getTitle());
        holder.readCountText.setText(data.getVcStr() + "人阅读");
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 908;
                // The position is captured on each bind, so the message carries the row this view
                // shows now, not the one it was first inflated for.
                message.arg1 = position;
                handler.sendMessage(message);
                MobclickAgent.onEvent(context, "B0702");
            }
        });

        holder.topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic area passes true and the row itself passes false to createSkipIntent;
                // what the flag changes is decided inside TopicDetailActivity.
                context.startActivity(TopicDetailActivity.createSkipIntent(context, data.getTopicId(), true));
                MobclickAgent.onEvent(context, "B0703");
            }
        });

        // Set on the row view itself, so taps outside the comment and topic areas land here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(TopicDetailActivity.createSkipIntent(context, data.getTopicId(), false));
                MobclickAgent.onEvent(context, "B0701");
            }
        });

        // 处理分割线，最底下一条不显示分割线
        int maxCount = getCount() - 1;
        // With 3 topics, maxCount is 2, so only position 2 hides its divider; VISIBLE is set
        // explicitly because a recycled row may arrive with its divider hidden.
        if (position == maxCount) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    class ViewHolder {
        TextView titleText;
        TextView readCountText;
        LinearLayout commentLayout;
        LinearLayout topicLayout;
        View divider;
    }
}
