/*
 * Feeds a pinned-section list with exactly two sections built from two user lists. Section 0 rows
 * show avatar, level icon, name and a follow button bound to firstUsers. Section 1 rows reuse the
 * same item layout with the first block hidden and a second block showing the name and a share
 * action. Headers are formatted with each list's size. Follow taps are not handled here; they are
 * posted to the handler as what 401 with the index inside section 0. Tapping a section 0 row opens
 * that user's page.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.FollowShareActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.view.pinned.PinnedSectionAdapter;

import java.util.List;

public class PinnedUserAdapter extends PinnedSectionAdapter {
    private Context context;
    /**
     * Both lists are read without null checks in the count, header and item methods, so they need
     * to be non-null before the list renders.
     */
    private List<UserData> firstUsers, secondUsers;
    private Handler handler;

    public PinnedUserAdapter(Context context, List<UserData> firstUsers, List<UserData> secondUsers, Handler handler) {
        this.context = context;
        this.firstUsers = firstUsers;
        this.secondUsers = secondUsers;
        this.handler = handler;
    }

    @Override
    public int getSectionCount() {
        return 2;
    }

    @Override
    public int getCountForSection(int section) {
        // Any section other than 0 is counted from secondUsers; with getSectionCount fixed at 2,
        // that means section 1.
        return section == 0 ? firstUsers.size() : secondUsers.size();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout linearLayout;
        // The header layout is inflated once and then reused as convertView, and its title is
        // reset on every call. A recycled header therefore always shows the count for its current
        // section; for example, a firstUsers list of 3 is formatted into the section 0 string.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            linearLayout = (LinearLayout) inflater.inflate(2131558587, null);
        } else {
            linearLayout = (LinearLayout) convertView;
        }
        // 设置标题内容
        if (section == 0) {
            ((TextView) linearLayout.findViewById(2131364892)).setText(String.format(context.getString
                    (2131886961), firstUsers.size()));
        } else {
            ((TextView) linearLayout.findViewById(2131364892)).setText(String.format(context
                    .getString(2131886962), secondUsers.size()));
        }
        return linearLayout;
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final PinnedUserViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558586, null);
            holder = new PinnedUserViewHolder();
            holder.userLayout = convertView.findViewById(2131364176);
            holder.iconImage = convertView.findViewById(R.id.iv_follow_contacts_user_head);
            holder.vipImage = convertView.findViewById(R.id.iv_follow_contacts_user_vip);
            holder.nameText = convertView.findViewById(2131364891);
            holder.followText = convertView.findViewById(2131364888);
            holder.secondUserLayout = convertView.findViewById(2131364175);
            holder.secondNameText = convertView.findViewById(2131364890);
            holder.shareText = convertView.findViewById(2131364889);
            convertView.setTag(holder);
        } else {
            holder = (PinnedUserViewHolder) convertView.getTag();
        }

        // One item layout serves both sections, and each call flips which of the two blocks is
        // visible, so a view recycled from the other section is corrected before it is bound.
        if (section == 0) {
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.secondUserLayout.setVisibility(View.GONE);

            final UserData data = firstUsers.get(position);
            GlideImageUtils.loadUrlImageWithOptions(context, data.getIcon(), holder.iconImage);
            ImageViewUtil.setLevelIcon(context, data.getVip(), holder.vipImage);
            holder.nameText.setText(data.getName());
            // Text, background and text colour are set together in both branches, so a recycled
            // row never mixes the styles of the two follow states.
            if (data.isFollow()) {
                holder.followText.setText("已关注");
                holder.followText.setBackground(context.getResources().getDrawable(2131231462));
                holder.followText.setTextColor(context.getResources().getColor(2131100039));
            } else {
                holder.followText.setText("关注");
                holder.followText.setBackground(context.getResources().getDrawable(2131231461));
                holder.followText.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关注或取消关注
                    Message message = new Message();
                    message.what = 401;
                    // arg1 is the index within firstUsers, not a flat list position, so the
                    // receiver has to look it up in that list.
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入个人主页
                    Intent intent = UserActivity.newIntent(context, data.getUid());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.userLayout.setVisibility(View.GONE);
            holder.secondUserLayout.setVisibility(View.VISIBLE);

            final UserData data = secondUsers.get(position);
            holder.secondNameText.setText(data.getName());
            // Section 1 rows drop any row click listener and clickability left over from a
            // recycled section 0 view, so only the share text reacts to taps there.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            holder.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FollowShareActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class PinnedUserViewHolder {
        RelativeLayout userLayout;
        ImageView iconImage, vipImage;
        TextView nameText, followText;

        RelativeLayout secondUserLayout;
        TextView secondNameText, shareText;
    }
}
