/*
 * Shows topics as cards with a cover image, formatted title and view count, and decides what a tap
 * does. When the host is a TopicActivity whose type is 1, a tap returns the chosen topic's id and
 * title as the activity result and closes that activity. Otherwise a topic with status 1 opens its
 * detail page, and any other status shows a tip dialog instead. Rows come from the list passed to
 * setTopics.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class TopicAdapter3 extends BaseAdapter {

    private Context context;
    private List<TopicData> topics;

    public TopicAdapter3(Context context) {
        this.context = context;
        this.topics = topics;
    }

    /**
     * Replaces the list reference without notifying observers, so rows change only after
     * notifyDataSetChanged is called.
     */
    public void setTopics(List<TopicData> topics) {
        this.topics = topics;
    }

    @Override
    public int getCount() {
        // Until setTopics supplies a list, the adapter reports no rows.
        if (topics == null) {
            return 0;
        }
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_topic3, null);
            viewHolder = new ViewHolder();
            viewHolder.cover = view.findViewById(R.id.cover);
            viewHolder.titleText = view.findViewById(R.id.titleText);
            viewHolder.viewCountText = view.findViewById(R.id.viewCountText);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final TopicData topic = topics.get(position);
        GlideImageUtils.loadRoundedImageWithRadius(context, topic.getIcon(), viewHolder.cover, 4);
        viewHolder.titleText.setText(String.format(context.getString(R.string.text_topic_title), topic.getTitle()));
        viewHolder.viewCountText.setText(String.format(context.getString(R.string.text_view_count), topic.getVcStr()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pageType stays 0 for any other host, so the casts in the type-1 branch run only
                // when the context is a TopicActivity.
                int pageType = 0;
                if (context instanceof TopicActivity) {
                    pageType = ((TopicActivity) context).getType();
                }
                if (pageType == 1) {
                    // 选择话题
                    Intent intent = new Intent();
                    // The calling screen reads the selection back under these two extra keys.
                    intent.putExtra("TopicData.topicId", topic.getTopicId());
                    intent.putExtra("TopicData.title", topic.getTitle());
                    ((TopicActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((TopicActivity) context).finish();
                } else {
                    // Only status 1 opens the detail page; any other status shows the closed tip
                    // and stops.
                    if (topic.getStatus() != 1) {
                        TipDialog.make(context, R.string.tip_closed, 0).show();
                        return;
                    }
                    // 进入话题详情页
                    context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView titleText, viewCountText;
        ImageView cover;
    }

}
