package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.TopicData;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

/**
 * Lists every topic after the first one. Row p shows topics[p + 1].
 */
public class TopicHeaderAdapter extends BaseAdapter {
    private Context context;
    private List<TopicData> topics;

    public TopicHeaderAdapter(Context context, List<TopicData> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        if (topics == null) {
            return 0;
        }
        // 不显示第一位
        return topics.size() - 1;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_topic_bar, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.joinCountText = convertView.findViewById(R.id.joinCount);
            holder.titleText = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Offset by one to match getCount, which leaves out the first topic. With 3 topics, rows 0
        // and 1 show topics 1 and 2.
        TopicData data = topics.get(position + 1);
        if (data.getUser() != null) {
            GlideImageUtils.loadUrlImageWithOptions(context, data.getUser().getIcon(), holder.avatar);
        }
        // Each format string takes a single argument.
        holder.joinCountText.setText(String.format(context.getString(R.string.topic_join_count), data.getJcStr()));
        holder.titleText.setText(String.format(context.getString(R.string.topic_title), data.getTitle()));

        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView joinCountText;
        TextView titleText;
    }
}
