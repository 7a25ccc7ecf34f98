/*
 * Binds UserData into rows showing an avatar, level badge, name, description and a follow button
 * whose label and style follow isFollow. Tapping the row opens UserActivity for that user's uid.
 * Tapping the follow button changes no state here: it posts message 401 with the row position in
 * arg1 to the handler supplied by the owner. The button changes only when the data is updated and
 * the row is bound again.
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
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private Context context;

    private List<UserData> users;

    /**
     * Receives the follow-button messages. It must be non-null, since the click handler sends to
     * it unconditionally.
     */
    private Handler handler;
    public UserListAdapter(Context context, List<UserData> users, Handler handler) {
        this.context = context;
        this.users = users;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (users == null ) {
            return 0;
        }
        return users.size();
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        UserViewHolder viewHolder;
        // The holder is created once per inflated row and kept in its tag, so a recycled
        // convertView skips the lookups. Every bind below rewrites all fields and both listeners,
        // so nothing from the previous user is left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_user, null);
            viewHolder = new UserViewHolder();

            viewHolder .row = (LinearLayout) convertView.findViewById(R.id.item_list_user_row);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.item_list_user_avatar);
            viewHolder.vipBadge = (ImageView) convertView.findViewById(R.id.item_list_user_vip_badge);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_list_user_name);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.item_list_user_desc);
            viewHolder.followButton = (TextView) convertView.findViewById(R.id.item_list_user_follow);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) convertView.getTag();
        }
        final UserData user = users.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), viewHolder.avatar);
        ImageViewUtil.setLevelIcon(context, user.getVip(), viewHolder.vipBadge);
        viewHolder.nameView.setText(user.getName());
        viewHolder.descView.setText(user.getVipDesc());

        // Both branches set text, background and color together, because a recycled row may still
        // carry the other state's styling. Followed users get 已关注 with shape_follow_hollow and
        // grey text; others get + 关注 with shape_follow and white text.
        if (user.isFollow()) {
            viewHolder.followButton.setText("已关注");
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_follow_hollow));
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.text_grey));
        } else {
            viewHolder.followButton.setText("+ 关注");
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_follow));
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        viewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(UserActivity.newIntent(context, user.getUid()));
            }
        });

        // Only the row position is sent, in arg1; the user object itself is not attached to the
        // message.
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 401;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    class UserViewHolder {
        LinearLayout row;

        ImageView avatar;

        ImageView vipBadge;

        TextView nameView;

        TextView descView;

        TextView followButton;
    }
}
