/*
 * Shows a list of tasks, each with an icon, name, reward text and action label. Tapping the action
 * area posts a Message with what 101 and the task's id in arg1 to the Handler given at
 * construction. The adapter does not run the task itself.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.TaskData;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class TaskAdapter2 extends BaseAdapter {

    private Context context;
    private List<TaskData> tasks;
    /**
     * Receives action taps, so it must be non-null before any action area is clicked.
     */
    private Handler handler;

    public TaskAdapter2(Context context, List<TaskData> tasks, Handler handler) {
        this.context = context;
        this.tasks = tasks;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are built.
        if (tasks == null) {
            return 0;
        }
        return tasks.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // Views are looked up once for a new row; recycled rows reuse the holder from the tag and
        // are rebound below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_task2, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = view.findViewById(R.id.icon);
            viewHolder.titleText = view.findViewById(R.id.titleText);
            viewHolder.rewardText = view.findViewById(R.id.rewardText);
            viewHolder.actionLayout = view.findViewById(R.id.actionLayout);
            viewHolder.actionText = view.findViewById(R.id.actionText);
            viewHolder.divider = view.findViewById(R.id.divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final TaskData task = tasks.get(position);
        GlideImageUtils.loadUrlImageWithFlag(context, task.getTaskIcon(), viewHolder.icon, false);
        viewHolder.titleText.setText(task.getTaskName());
        viewHolder.rewardText.setText(task.getReward());
        viewHolder.actionText.setText(task.getTaskAction());

        // Only the last row hides its divider; every other row shows it.
        if (position == getCount() - 1) {
            // 如果是最后一个item，隐藏分割线
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            // 显示分割线
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // arg1 carries the task id, not the row position, so the receiver identifies the
                // task without looking into this list.
                Message message = new Message();
                message.what = 101;
                message.arg1 = task.getTaskId();
                handler.sendMessage(message);
            }
        });

        return view;

    }

    class ViewHolder {
        ImageView icon;
        TextView titleText, rewardText, actionText;
        LinearLayout actionLayout;
        View divider;
    }

}
