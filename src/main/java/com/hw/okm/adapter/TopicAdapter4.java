/*
 * Lists topics from a search, showing a cover, a hashtag-style title and a participant count, and
 * opens the topic's detail page on tap. When a keyword is set, its first match in the formatted
 * title is colored; with no keyword, or no match, the plain formatted title is shown. Topics and
 * keyword come from setters and are read at bind time, so callers set both before the list
 * redraws.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class TopicAdapter4 extends BaseAdapter {

    private Context context;
    private List<TopicData> topics;
    private String keyword;

    public TopicAdapter4(Context context) {
        this.context = context;
    }

    public void setTopics(List<TopicData> topics) {
        this.topics = topics;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_topic4, null);

            holder = new TopicViewHolder();
            holder.coverImage = convertView.findViewById(R.id.cover);
            holder.titleText = convertView.findViewById(R.id.title);
            holder.joinCountText = convertView.findViewById(R.id.join);

            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }

        // Reads the list from setTopics, so it must be set before getCount reports rows.
        final TopicData topic = topics.get(position);
        GlideImageUtils.loadUrlImageWithFlag(context, topic.getIcon(), holder.coverImage, false);

        // Blank covers both null and empty keywords, so the indexOf call below is never given a
        // null keyword.
        if (TextHelper.isBlank(keyword)) {
            holder.titleText.setText(String.format(context.getString(R.string.text_topic_hashtag_prefix), topic.getTitle()));
        } else {
            // The keyword is searched in the formatted title, prefix included, so it can also
            // match characters of the hashtag prefix.
            String tagText = String.format(context.getString(R.string.text_topic_hashtag_prefix), topic.getTitle());
            // Only the first occurrence is colored: a keyword "ab" that first starts at index 3
            // colors indices 3 to 5, end exclusive.
            int start = tagText.indexOf(keyword);
            int end = start + keyword.length();
            if (start != -1) {
                if (end > tagText.length()) {
                    end = tagText.length();
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(tagText);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_4GA0FF)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.titleText.setText(builder);
            } else {
                holder.titleText.setText(tagText);
            }
        }

        // The count string is shown as given, followed by a fixed "people taking part" suffix.
        holder.joinCountText.setText(topic.getJcStr() + "人参与");

        // Replaced on each bind, so a tap opens the topic now in the row rather than one the
        // recycled view showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
            }
        });

        return convertView;
    }

    class TopicViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView joinCountText;
    }
}
