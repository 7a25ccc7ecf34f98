/*
 * Shows a list of creation tasks in which each entry is either a section heading or a task row,
 * optionally capped by setLimit. getItemViewType picks the kind from the entry's type name, and
 * getView inflates and fills the matching layout, so headings and tasks keep separate recycled
 * views. Tapping a task's button posts message 101, carrying that task, to the Handler given to
 * the constructor, which leaves the action to whoever owns that handler.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.CreationTaskData;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class CreationTaskAdapter extends BaseAdapter {

    private Context context;
    private List<CreationTaskData> tasks;
    private Handler handler;

    /**
     * 0 means no cap; set through setLimit.
     */
    private int maxCount;

    public CreationTaskAdapter(Context context, List<CreationTaskData> tasks, Handler handler) {
        this.context = context;
        this.tasks = tasks;
        this.handler = handler;
    }

    public void setLimit(int count) {
        maxCount = count;
    }

    @Override
    public int getCount() {
        // A cap applies only when it is nonzero and below the list size: limit 3 with 10 tasks
        // gives 3 rows, while limit 0 or limit 15 gives all 10.
        if (tasks != null && maxCount != 0 && maxCount < tasks.size()) {
            return maxCount;
        }
        return tasks == null ? 0 : tasks.size();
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with a non-blank type name is a heading (type 0); one with a blank type name is
        // a task (type 1).
        if (TextHelper.isBlank(tasks.get(position).getTypeName())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        CreationTaskViewHolder holder;
        if (convertView == null) {
            // Only the fields of the inflated layout are filled in; the others stay null, and each
            // type reads only its own fields.
            holder = new CreationTaskViewHolder();
            if (type == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_task_title, null);

                holder.typeText = convertView.findViewById(R.id.type1);
            } else if (type == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_creating_task, null);

                holder.titleText = convertView.findViewById(R.id.title);
                holder.remarkText = convertView.findViewById(R.id.remark);
                holder.buttonText = convertView.findViewById(R.id.button);
            }

            convertView.setTag(holder);
        } else {
            holder = (CreationTaskViewHolder) convertView.getTag();
        }

        final CreationTaskData task = tasks.get(position);
        if (type == 0) {
            holder.typeText.setText(task.getTypeName());
        } else if (type == 1) {
            holder.titleText.setText(task.getTitle());
            // A task whose status is true shows a grey remark and a disabled button; otherwise the
            // remark uses the main color and the button is active.
            if (task.isStatus()) {
                holder.remarkText.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                holder.remarkText.setTextColor(context.getResources().getColor(R.color.master));
            }
            holder.remarkText.setText(task.getRemark());

            holder.buttonText.setText(task.getButtonName());
            holder.buttonText.setEnabled(!task.isStatus());
            holder.buttonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message carries the bound task so the handler knows which task was
                    // tapped, and what = 101 is the code the handler has to check.
                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = task;
                    handler.sendMessage(msg);
                }
            });
        }

        return convertView;
    }

    class CreationTaskViewHolder {
        TextView typeText;
        TextView titleText;
        TextView remarkText;
        TextView buttonText;
    }
}
