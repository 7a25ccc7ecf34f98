/*
 * Builds one card view per TopicData for a view-based pager, showing a rounded icon, the title,
 * the formatted auth and joined-count strings, and a tap action that opens the topic detail
 * screen. The pages are plain views. instantiateItem adds each view to the container and returns
 * the view itself as the page key, isViewFromObject matches by identity, and destroyItem removes
 * that same view. No view is cached, so each page is inflated again whenever the pager recreates
 * it.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class TopicVpAdapter extends PagerAdapter {
    private Context context;
    private List<TopicData> topics;

    public TopicVpAdapter(Context context, List<TopicData> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, so the cast always holds for
        // this adapter.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null topics list gives an empty pager instead of throwing.
        return topics == null? 0 : topics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and attached by hand below. Layout params come from the
        // container's addView defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_hot_vp, null);
        ImageView topicIconView = view.findViewById(R.id.image);
        TextView topicTitleView = view.findViewById(R.id.topic_title);
        // With the big-character preference on, the title is capped at one line. Otherwise it gets
        // two.
        if(OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)){
            topicTitleView.setMaxLines(1);
        }else{
            topicTitleView.setMaxLines(2);
        }
        TextView topicAuthView = view.findViewById(R.id.topic_auth);
        TextView topicJoinedView = view.findViewById(R.id.join_num);

        TopicData topic = topics.get(position);
        GlideImageUtils.loadRoundedImageWithRadius(context, topic.getIcon(),
                topicIconView, 5);
        topicTitleView.setText(topic.getTitle());
        // Both strings are format templates. Auth fills in the topic's vcStr and joined fills in
        // joinCount.
        topicAuthView.setText(String.format(context.getString(R.string.topic_auth), topic.getVcStr()));
        topicJoinedView.setText(String.format(context.getString(R.string.topic_join_num), topic.getJoinCount()));
        view.setOnClickListener(new View.OnClickListener() {
            // The listener keeps this position's topic, so a tap opens that topic's id, not the id
            // of whatever page is current.
            @Override
            public void onClick(View v) {
                context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
            }
        });
        // The pager expects instantiateItem to attach the page itself. Returning the view without
        // adding it would leave the page blank.
        container.addView(view);
        return view;
    }


}
