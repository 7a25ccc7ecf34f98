/*
 * Shows a list of users with avatar, level icon, name and a description line, plus an action text
 * whose taps are posted to the handler as what 403 with the row position. The adapter never
 * changes the list itself; whatever receives the message decides what the action does. Tapping
 * anywhere else on the row opens that user's page.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class UserListAdapter2 extends BaseAdapter {
    private Context context;
    private List<UserData> users;
    private Handler handler;

    public UserListAdapter2(Context context, List<UserData> users, Handler handler) {
        this.context = context;
        this.users = users;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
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
        final UserListViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; its child views are
            // looked up once and cached in the holder stored as the view's tag.
            convertView = LayoutInflater.from(context).inflate(2131558651, null);
            holder = new UserListViewHolder();
            holder.iconImage = convertView.findViewById(2131363030);
            holder.vipImage = convertView.findViewById(2131363031);
            holder.nameText = convertView.findViewById(R.id.tv_reject_user_name);
            holder.descText = convertView.findViewById(R.id.tv_reject_user_vip_desc);
            holder.actionText = convertView.findViewById(R.id.tv_reject_remove);
            holder.divider = convertView.findViewById(R.id.v_reject_divider);
            convertView.setTag(holder);
        } else {
            holder = (UserListViewHolder) convertView.getTag();
        }

        final UserData data = users.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, data.getIcon(), holder.iconImage);
        ImageViewUtil.setLevelIcon(context, data.getVip(), holder.vipImage);
        holder.nameText.setText(data.getName());
        // A blank vip description falls back to the user's general description, so a user with no
        // vip text still gets a second line.
        if (TextHelper.isBlank(data.getVipDesc())) {
            holder.descText.setText(data.getDescription());
        } else {
            holder.descText.setText(data.getVipDesc());
        }
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message comes from the handler's pool through obtainMessage, and arg1 is the
                // position this view was bound to when the listener was created.
                Message message = handler.obtainMessage();
                message.arg1 = position;
                message.what = 403;
                handler.sendMessage(message);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入个人页
                Intent i = UserActivity.newIntent(context, data.getUid());
                context.startActivity(i);
            }
        });
        // The divider is hidden only for the last row and restored otherwise, because views are
        // recycled across positions; with four users, rows 0 to 2 show it and row 3 does not.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class UserListViewHolder {
        ImageView iconImage;
        ImageView vipImage;
        TextView nameText;
        TextView descText;
        TextView actionText;
        View divider;
    }
}
