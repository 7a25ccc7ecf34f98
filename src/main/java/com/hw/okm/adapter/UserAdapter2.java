/*
 * Shows a list of users with avatar, level icon, optional widget image, name, fan count and a
 * follow button, and highlights the search keyword inside each name. setKeyword and
 * setActionPosition store values that later getView calls and click handlers read; neither one
 * redraws by itself. Follow taps are posted to the handler as what 401, with the row position in
 * arg1 and the stored actionPosition in arg2. Tapping the row opens the user's page.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class UserAdapter2 extends BaseAdapter {
    private Context context;
    private List<UserData> userList;
    private Handler handler;
    private String keyword;

    /**
     * Passed back as arg2 of the follow message; it stays 0 until setActionPosition is called.
     */
    private int actionPosition;

    public UserAdapter2(Context context, List<UserData> userList, Handler handler) {
        this.context = context;
        this.userList = userList;
        this.handler = handler;
    }

    public void setKeyword(String k) {
        this.keyword = k;
    }

    public void setActionPosition(int position) {
        this.actionPosition = position;
    }

    @Override
    public int getCount() {
        return userList == null ? 0 : userList.size();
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
        final UserViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558652, null);
            holder = new UserViewHolder();
            holder.iconImage = convertView.findViewById(2131363033);
            holder.vipImage = convertView.findViewById(2131363035);
            holder.widgetImage = convertView.findViewById(2131363034);

            holder.nameText = convertView.findViewById(R.id.tv_relation_user_name);
            holder.fansText = convertView.findViewById(R.id.tv_relation_user_vip_desc);
            holder.followText = convertView.findViewById(R.id.tv_relation_follow);
            holder.divider = convertView.findViewById(R.id.v_relation_divider);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        final UserData data = userList.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context,data.getIcon(),holder.iconImage);
        ImageViewUtil.setLevelIcon(context, data.getVip(), holder.vipImage);
        ImageViewUtil.loadImageOrGone(context, data.getWidget(), holder.widgetImage);
        // A blank keyword shows the plain name, which also resets a recycled row that was
        // highlighted before.
        if (TextHelper.isBlank(keyword)) {
            holder.nameText.setText(data.getName());
        } else {
            String name = data.getName();
            // Only the first occurrence is coloured. For example, name "abcabc" with keyword "bc"
            // gives start 1 and end 3, so characters 1 and 2 get the colour span; a name without
            // the keyword gets no span.
            int start = name.indexOf(keyword);
            int end = start + keyword.length();
            if (start != -1) {
                // Keeps the span end within the name, so setSpan is never given an index past its
                // length.
                if (end > name.length()) {
                    end = name.length();
                }
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(2131100314));
                // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the span's end
                // but not at its start.
                style.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.nameText.setText(style);
            } else {
                holder.nameText.setText(name);
            }
        }

        holder.fansText.setText(data.getFansCount() + "粉丝" + "  " + data.getVipDesc());
        if (data.isFollow()) {
            holder.followText.setText("已关注");
            holder.followText.setBackground(context.getResources().getDrawable(2131231462));
            holder.followText.setTextColor(context.getResources().getColor(2131100039));
        } else {
            holder.followText.setText("关注");
            holder.followText.setBackground(context.getResources().getDrawable(2131231461));
            holder.followText.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The divider is hidden only under the last row, and the else branch restores it on views
        // recycled from that last position.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注或取消关注
                Message message = new Message();
                message.what = 401;
                message.arg1 = position;
                // The listener reads the field when it runs, so arg2 carries the value set by
                // setActionPosition at click time, not at bind time.
                message.arg2 = actionPosition;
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
        return convertView;
    }

    class UserViewHolder {
        ImageView iconImage;
        ImageView vipImage;
        ImageView widgetImage;
        TextView nameText;
        TextView fansText;
        TextView followText;
        View divider;
    }
}
