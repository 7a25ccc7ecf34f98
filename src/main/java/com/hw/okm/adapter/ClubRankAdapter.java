/*
 * Builds the rows of a club ranking list, where each entry carries a user and a contribute value.
 * rankMode picks the layout: 1 hides the rank markers and shows the user's level icon and a
 * description, while any other value, including the default 0, shows a rank column and the
 * contribute value. getView reads rankMode on every call, so after setRankMode only rows drawn
 * later change. Follow taps redraw the button and then post message 401 with the row position to
 * the caller's Handler. Tapping anywhere else on the row opens that user's profile.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.ClubRankData;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class ClubRankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied: getCount and getView read it live, so edits by the caller
     * show on the next redraw.
     */
    private List<ClubRankData> ranks;
    /**
     * Receives the follow messages; it must be non-null before a follow button is tapped.
     */
    private Handler handler;
    /**
     * Stays 0 unless setRankMode is called; only the value 1 selects the member layout.
     */
    private int rankMode;

    public ClubRankAdapter(Context context, List<ClubRankData> ranks, Handler handler) {
        this.context = context;
        this.ranks = ranks;
        this.handler = handler;
    }

    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of a NullPointerException from size().
        if(null == ranks) {
            return 0;
        }
        return ranks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClubRankHolder holder;
        // Views are inflated and looked up only for a new row; recycled rows get their cached
        // holder back from the tag.
        if(null == convertView) {
            convertView = LayoutInflater.from(context).inflate(2131558565, null);
            holder = new ClubRankHolder();
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_club_member_icon);
            holder.rankText = (TextView) convertView.findViewById(2131364721);
            holder.infoLayout = (RelativeLayout) convertView.findViewById(2131364159);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_club_member_user_head);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_club_member_user_vip);
            holder.widgetIcon = (ImageView) convertView.findViewById(R.id.iv_club_member_user_sub_vip);
            holder.nameView = (TextView) convertView.findViewById(2131364722);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_club_member_user_level);
            holder.descView = (TextView) convertView.findViewById(2131364723);
            holder.followButton = (TextView) convertView.findViewById(2131364720);
            holder.divider = convertView.findViewById(R.id.v_club_member_divider);
            convertView.setTag(holder);
        } else {
            holder = (ClubRankHolder) convertView.getTag();
        }

        if(rankMode == 1) {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.GONE);

            // The cast holds only while infoLayout's parent is a LinearLayout; the left margin
            // becomes 5dp in pixels and the other margins become 0.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.infoLayout.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5f), 0, 0, 0);
            holder.infoLayout.setLayoutParams(params);
        } else {
            // The first three positions show an image badge, and later rows show the 1-based rank
            // as text, e.g. position 3 shows "4".
            if(position < 3) {
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);

                if(position == 0) {
                    holder.rankIcon.setImageResource(2131231171);
                } else if(position == 1) {
                    holder.rankIcon.setImageResource(2131231172);
                } else if(position == 2) {
                    holder.rankIcon.setImageResource(2131231173);
                }
            } else {
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankText.setText(String.valueOf(position + 1));
            }
        }

        // getUser() must return a user, since its fields are read without a null check.
        final UserData user = ranks.get(position).getUser();
        GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), holder.avatarView);
        ImageViewUtil.setLevelIcon(context, user.getVip(), holder.vipIcon);
        ImageViewUtil.loadImageOrGone(context, user.getWidget(), holder.widgetIcon);
        holder.nameView.setText(user.getName());
        // The level icon URL is a template with the user's level put in through %d. The
        // description falls back from getVipDesc to getDescription and is hidden when both are
        // blank.
        if(rankMode == 1) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(context,
                    String.format("https://resource.example/app/level_master/level_master_%d.png",
                    Integer.valueOf(user.getLevel())), holder.levelIcon);
            if(!TextHelper.isBlank(user.getVipDesc())) {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(user.getVipDesc());
            } else {
                if(!TextHelper.isBlank(user.getDescription())) {
                    holder.descView.setVisibility(View.VISIBLE);
                    holder.descView.setText(user.getDescription());
                } else {
                    holder.descView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.levelIcon.setVisibility(View.GONE);
            holder.descView.setVisibility(View.VISIBLE);
            // Ranking mode always shows the description view, as a label followed by the entry's
            // contribute value.
            holder.descView.setText("贡献值" + ranks.get(position).getContribute());
        }

        // A final reference to the holder for the click listener below.
        final ClubRankHolder rankHolder = holder;
        //是否关注
        if(user.isFollow()) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setText("关注");
            holder.followButton.setBackgroundResource(2131231489);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.master));
        }
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens login and sends no message.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }

                // The button look flips according to isFollow() at tap time. The adapter never
                // changes the user's follow flag, so a later redraw shows whatever isFollow()
                // returns then.
                if (user.isFollow()) {
                    rankHolder.followButton.setText("关注");
                    rankHolder.followButton.setBackgroundResource(2131231489);
                    rankHolder.followButton.setTextColor(context.getResources().getColor(R.color.master));
                } else {
                    rankHolder.followButton.setText("已关注");
                    rankHolder.followButton.setBackgroundResource(2131231490);
                    rankHolder.followButton.setTextColor(context.getResources().getColor(2131100059));
                }

                // obtainMessage takes a pooled Message already targeted at this handler; arg1
                // carries the row position, not a user id.
                Message msg = handler.obtainMessage();
                msg.arg1 = position;
                msg.what = 401;
                handler.sendMessage(msg);
            }
        });
        // The row opens the profile of the user whose uid belongs to this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, user.getUid()));
            }
        });

        // The divider is hidden on the last row and shown on every other row. Both cases are set
        // because recycled views carry over their old visibility.
        if(position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    
    class ClubRankHolder {
        ImageView rankIcon;
        TextView rankText;
        RelativeLayout infoLayout;
        ImageView avatarView;
        ImageView vipIcon;
        ImageView widgetIcon;
        TextView nameView;
        ImageView levelIcon;
        TextView descView;
        TextView followButton;
        View divider;
    }
}
