/*
 * Lists users with avatar, level icon, name, a time line built from createTime, and a follow
 * button whose label and colors reflect isFollow. Tapping the button does not change follow state
 * here. It posts a Message with what 401 and the row position in arg1 to the Handler given at
 * construction. Tapping anywhere else on the row opens that user's profile.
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
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class UserAdapter extends BaseAdapter {

    private Context context;
    private List<UserData> users;
    /**
     * Receives follow-button taps, so it must be non-null before one is clicked.
     */
    private Handler handler;

    public UserAdapter(Context context, List<UserData> users, Handler handler) {
        this.context = context;
        this.users = users;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        if (users == null) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_user, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = view.findViewById(R.id.avatar);
            viewHolder.vipIcon = view.findViewById(R.id.vipIcon);
            viewHolder.nameText = view.findViewById(R.id.nameText);
            viewHolder.timeText = view.findViewById(R.id.timeText);
            viewHolder.followButton = view.findViewById(R.id.followButton);
            viewHolder.divider = view.findViewById(R.id.divider);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every field, including the button style, is set on each bind, so a recycled row does not
        // keep another user's follow state.
        final UserData user = users.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), viewHolder.avatar);
        ImageViewUtil.setLevelIcon(context, user.getVip(), viewHolder.vipIcon);
        viewHolder.nameText.setText(user.getName());
        viewHolder.timeText.setText(String.format(context.getString(R.string.text_user_follow_time), DateUtils.formatTimeAgo(user.getCreateTime())));
        // Followed users get the gray shape with dark text; others get the green shape with white
        // text.
        if (user.isFollow()) {
            viewHolder.followButton.setText("已关注");
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_90));
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.text_color_3));
        } else {
            viewHolder.followButton.setText("关注");
            viewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_green_90));
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Only the last row hides its divider.
        if (position == getCount() - 1) {
            // 如果是最后一个item，隐藏分割线
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            // 显示分割线
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 401;
                // arg1 is the position at bind time, so the receiver must look it up in the same
                // list, unchanged since the last refresh.
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile using the uid of the user captured at bind time.
                context.startActivity(UserActivity.newIntent(context, user.getUid()));
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView avatar, vipIcon;
        TextView nameText, timeText, followButton;
        View divider;
    }

}
