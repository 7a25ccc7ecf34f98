/*
 * Renders daily task rows with an icon, a name, progress with gold totals, and an action button.
 * Tapping the button posts message 101 to the caller's Handler with the task id, not the row
 * position, in arg1. Task ids choose the behaviour: 11 bolds a word in its name, 14 shows done
 * text instead of progress and keeps its button enabled, 8 and 10 hide the button, and 1 follows
 * the user's sign state. Other tasks disable the button once the current count equals the maximum.
 * The last row gets its own background.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.TaskData;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    private Context context;
    private List<TaskData> tasks;
    private Handler handler;

    public TaskAdapter(Context context, List<TaskData> tasks, Handler handler) {
        this.context = context;
        this.tasks = tasks;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        if(null == tasks) {
            return 0;
        }
        return tasks.size();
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
        final TaskHolder holder;
        // Views are inflated and found once per new row; recycled rows reuse the tagged holder.
        if(null == convertView) {
            convertView = LayoutInflater.from(context).inflate(2131558690, null);
            holder = new TaskHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(2131364243);
            holder.iconView = (ImageView) convertView.findViewById(2131363147);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_task_today_name);
            holder.statusIcon = (ImageView) convertView.findViewById(2131363146);
            holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.ll_task_today_progress);
            holder.progressBar = (ProgressBar) convertView.findViewById(2131364047);
            holder.goldView = (TextView) convertView.findViewById(R.id.tv_task_today_current);
            holder.maxGoldView = (TextView) convertView.findViewById(R.id.tv_task_today_max);
            holder.doneView = (TextView) convertView.findViewById(R.id.tv_task_today_desc);
            holder.actionButton = (TextView) convertView.findViewById(R.id.tv_task_today_btn);
            convertView.setTag(holder);
        } else {
            holder = (TaskHolder) convertView.getTag();
        }

        final TaskData task = tasks.get(position);
        GlideImageUtils.loadUrlImageWithFlag(context, task.getTaskIcon(), holder.iconView, false);
        if (task.getTaskId() == 11) {
            // Only the exact substring is wrapped in a bold tag, and Html.fromHtml parses the
            // whole name as HTML.
            holder.nameView.setText(Html.fromHtml(task.getTaskName().replace("极速版", "<b>极速版</b>")));
        } else {
            holder.nameView.setText(task.getTaskName());
        }
        // Task 14 swaps the progress block for the done text. The other branch sets the opposite
        // visibility, so recycled rows switch back correctly.
        if (task.getTaskId() == 14) {
            holder.statusIcon.setImageResource(2131232359);
            holder.progressLayout.setVisibility(View.GONE);
            holder.doneView.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setImageResource(2131232352);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.doneView.setVisibility(View.GONE);
            // Gold shown is count times gold per count. For example, a current count of 2, a
            // maximum of 5 and 10 gold give "20" and "/50".
            holder.progressBar.setMax(task.getMaxCount());
            holder.progressBar.setProgress(task.getCurrentCount());
            holder.goldView.setText(task.getCurrentCount() * task.getTaskGold() + "");
            holder.maxGoldView.setText("/" + task.getMaxCount() * task.getTaskGold());
        }
        // Tasks 8 and 10 get no button and no new listener.
        if(task.getTaskId() == 8 || task.getTaskId() == 10) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            if (task.getTaskId() == 1) {
                // Task 1's button is enabled only while the current user's getIsSign() is 0.
                // UserSession.getUserData() is dereferenced here, so it must return a user.
                if (UserSession.getUserData().getIsSign() == 0) {
                    holder.actionButton.setEnabled(true);
                } else {
                    holder.actionButton.setEnabled(false);
                }
            } else if (task.getTaskId() == 14) {
                holder.actionButton.setEnabled(true);
            } else {
                // Only exact equality disables the button, so a current count above the maximum
                // leaves it enabled.
                if (task.getCurrentCount() == task.getMaxCount()) {
                    holder.actionButton.setEnabled(false);
                } else {
                    holder.actionButton.setEnabled(true);
                }
            }
            holder.actionButton.setText(task.getTaskAction());
            // The listener is replaced on every bind, so a recycled button always reports the task
            // shown now.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.what = 101;
                    msg.arg1 = task.getTaskId();
                    handler.sendMessage(msg);
                }
            });
        }

        // The last row gets a different background from the others, and both cases are set so
        // recycled rows are fixed.
        if(position == getCount() - 1) {
            holder.itemLayout.setBackgroundResource(2131232362);
        } else {
            holder.itemLayout.setBackgroundResource(2131232363);
        }
        
        return convertView;
    }
    
    class TaskHolder {
        RelativeLayout itemLayout;
        ImageView iconView;
        TextView nameView;
        ImageView statusIcon;
        LinearLayout progressLayout;
        ProgressBar progressBar;
        TextView goldView;
        TextView maxGoldView;
        TextView doneView;
        TextView actionButton;
    }
}
