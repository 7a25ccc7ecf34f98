/*
 * Shows TopicData cards with a rounded cover, a formatted title and a formatted count. A tap
 * either returns the topic to the caller or opens it. In a TopicActivity whose getType() is 1, it
 * puts the id and title in a result intent and finishes that activity. Otherwise a topic whose
 * status is not 1 shows a TipDialog, and any other opens TopicDetailActivity. Analytics events are
 * logged only when the host is MainActivity, and which one depends on the current tab.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TopicRvAdapter extends RecyclerView.Adapter<TopicRvAdapter.TopicViewHolder> {

    private Context context;
    private List<TopicData> topics;

    /**
     * Leaves context and topics null, so getItemCount reports zero.
     */
    public TopicRvAdapter() {
    }

    public TopicRvAdapter(Context context, List<TopicData> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // The first card gets 12 on the left and the last gets 12 on the right, with 4 elsewhere.
        // A one-item list takes only the first branch.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12.0F), 0, DensityUtils.dpToPx(context, 4.0F), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == topics.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4.0F), 0, DensityUtils.dpToPx(context, 12.0F), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 4.0F), 0, DensityUtils.dpToPx(context, 4.0F), 0);
            holder.itemView.setLayoutParams(params);
        }

        final TopicData topicData = topics.get(position);
        GlideImageUtils.loadRoundedImageWithRadius(context, topicData.getIcon(), holder.coverImage, 4);
        // Both texts come from format patterns in resources, filled with the title and with the
        // getVcStr value.
        holder.titleView.setText(String.format(context.getString(R.string.topic_title_btw), topicData.getTitle()));
        holder.countView.setText(String.format(context.getString(R.string.topic_count_tw), topicData.getVcStr()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1: the topic list was opened to pick a topic and return it
                int selectMode = 0;
                // Only a TopicActivity supplies a mode; any other host keeps 0 and takes the open
                // path.
                if (context instanceof TopicActivity) {
                    selectMode = ((TopicActivity) context).getType();
                }
                if (selectMode == 1) {
                    Intent resultIntent = new Intent();
                    // The receiving activity must read the extras under these exact keys,
                    // TopicData.topicId and TopicData.title.
                    resultIntent.putExtra("TopicData.topicId", topicData.getTopicId());
                    resultIntent.putExtra("TopicData.title", topicData.getTitle());
                    ((TopicActivity) context).setResult(Activity.RESULT_OK, resultIntent);
                    ((TopicActivity) context).finish();
                } else {
                    // Status 1 is the only value that opens the detail screen; any other value
                    // shows the topic_disabled tip instead.
                    if (topicData.getStatus() != 1) {
                        TipDialog.make(context, R.string.topic_disabled, 0).show();
                    } else {
                        context.startActivity(TopicDetailActivity.createSkipIntent(context, topicData.getTopicId(), false));
                        // Tab 0 logs one event and every other tab logs the second; hosts other
                        // than MainActivity log nothing.
                        if (context instanceof MainActivity) {
                            if (((MainActivity) context).getTabHost().getCurrentTab() == 0) {
                                MobclickAgent.onEvent(context, "E0401");
                            } else {
                                MobclickAgent.onEvent(context, "B0303");
                            }
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching so the item gets RecyclerView.LayoutParams, which the margin
        // code casts to.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_topic_parent, parent, false);
        return new TopicViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (topics == null) return 0;
        return topics.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView, countView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.count);
        }
    }
}
