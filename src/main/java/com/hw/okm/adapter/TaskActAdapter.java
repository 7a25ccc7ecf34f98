/*
 * Shows one icon per TaskData from a list fixed at construction, with no text and no margin
 * changes. A tap hands the whole task to the Handler as message 101, with the task id in arg1 and
 * the object in obj. It then logs an analytics event through MobclickAgent. Everything the task
 * does next is left to the handler's owner.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.bean.TaskData;
import com.hw.okm.utils.GlideImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TaskActAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Handler handler;
    private List<TaskData> tasks;

    public TaskActAdapter(Context context, List<TaskData> tasks, Handler handler) {
        this.context = context;
        this.tasks = tasks;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list is accepted by the constructor and shows as empty.
        if (tasks == null) return 0;
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a TaskViewHolder.
        final TaskViewHolder viewHolder = (TaskViewHolder) holder;

        final TaskData task = tasks.get(position);
        GlideImageUtils.loadUrlImageSimple(context, task.getTaskIcon(), viewHolder.icon);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 101;
                // The id goes into arg1 so the receiver can read it without casting obj; obj
                // carries the full TaskData for anything more.
                msg.arg1 = task.getTaskId();
                msg.obj = task;
                handler.sendMessage(msg);
                MobclickAgent.onEvent(context, "A0906");
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_task_act, parent, false);
        return new TaskViewHolder(itemView);
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        private TaskViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
