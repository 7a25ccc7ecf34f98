/*
 * Lists TopicData titles in rows from list_item_spot_post_topic, using a list and a Handler given
 * at construction. Choosing a row does nothing on screen; it sends message code 220 with the row
 * position in arg1, so the owning screen decides what the choice means. Margins widen the left
 * side of the first row and the right side of the last.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.bean.TopicData;
import com.hw.okm.utils.DensityUtils;

import java.util.List;

public class SpotPostTopicAdapter extends RecyclerView.Adapter<SpotPostTopicAdapter.PostTopicViewHolder> {

    private Context context;
    private Handler handler;
    private List<TopicData> topics;

    public SpotPostTopicAdapter(Context context, List<TopicData> topics, Handler handler) {
        this.context = context;
        this.topics = topics;
        this.handler = handler;
    }

    @Override
    public void onBindViewHolder(@NonNull PostTopicViewHolder holder, final int position) {
        // The first row gets 12 left and 5 right, the last row 5 and 12, and the others 5 on both
        // sides. A one-item list takes only the first case.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12.0F), 0, DensityUtils.dpToPx(context, 5.0F), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == topics.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5.0F), 0, DensityUtils.dpToPx(context, 12.0F), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5.0F), 0, DensityUtils.dpToPx(context, 5.0F), 0);
            holder.itemView.setLayoutParams(params);
        }

        final TopicData topic = topics.get(position);
        holder.titleView.setText(topic.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // arg1 holds the position captured when the row was bound, and the receiver uses
                // it as an index into the same topics list.
                Message msg = new Message();
                msg.what = 220;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }

    @NonNull
    @Override
    public PostTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_post_topic, parent, false);
        return new PostTopicViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than a crash, since topics may be passed as null
        // to the constructor.
        if (topics == null) return 0;
        return topics.size();
    }

    class PostTopicViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public PostTopicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
