/*
 * Renders club rows with a cover, a title, stats and a join button, and routes join toggles to a
 * handler supplied by the owner. When a keyword is set, its first occurrence in the title is
 * coloured. A tap on the join button updates the button at once and sends a message with the row
 * position. The adapter does not change the club's join flag itself; only the message carries the
 * change. A tap elsewhere on the row opens the club's detail screen.
 */
package com.hw.okm.adapter;

import android.content.Context;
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
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.bean.ClubData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.util.List;

public class ClubAdapter extends BaseAdapter {
    private List<ClubData> clubs;
    private Context context;
    private Handler handler;
    /**
     * Null or blank means titles are shown plain. setKeyword does not notify observers, so a new
     * keyword shows only once rows are rebound.
     */
    private String keyword;

    public ClubAdapter(Context context, List<ClubData> clubs, Handler handler) {
        this.context = context;
        this.clubs = clubs;
        this.handler = handler;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    public int getCount() {
        if(clubs == null) {
            return 0;
        }
        return clubs.size();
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
        ClubViewHolder holder;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(2131558560, null);
            holder = new ClubViewHolder();
            holder.coverImage = view.findViewById(R.id.image);
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.statsText = view.findViewById(R.id.tv_stats);
            holder.joinButton = view.findViewById(R.id.btn_join);
            view.setTag(holder);

        } else {
            holder = (ClubViewHolder)view.getTag();
        }

        // Final so the click listeners below can capture it. Each bind installs new listeners tied
        // to the club at this position.
        final ClubData club = clubs.get(position);
        // 封面
        GlideImageUtils.loadRoundedImageWithRadius(context, club.getThumbnail(), holder.coverImage, 5);
        // 名称
        if(TextHelper.isBlank(keyword)) {
            holder.titleText.setText(club.getTitle());
        } else {
            String raw = club.getTitle();
            // Only the first match is coloured, and indexOf is case-sensitive. For example, the
            // title "abcab" with the keyword "ab" colours characters 0 to 2 only.
            int start = raw.indexOf(keyword);
            int end = start + keyword.length();
            if(start != -1) {
                if(end > raw.length()) {
                    end = raw.length();
                }
                SpannableStringBuilder spannable = new SpannableStringBuilder(raw);
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would take the
                // colour, while text inserted at its start would not.
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131100314)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.titleText.setText(spannable);
            } else {
                holder.titleText.setText(raw);
            }
        }
        // 统计信息
        holder.statsText.setText(club.getFeedCount() + "·" + club.getJoinCount());
        // 是否加入
        if(club.isJoin()) {
            holder.joinButton.setText("已加入");
            holder.joinButton.setTextColor(context.getResources().getColor(2131099876));
            holder.joinButton.setBackgroundResource(2131231598);
        } else {
            holder.joinButton.setText("加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.master));
            holder.joinButton.setBackgroundResource(2131231597);
        }
        // 加入或取消
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to login and no message is sent, so the
                // button keeps its current state.
                if(!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                } else {
                    Message message = handler.obtainMessage();
                    // Reads the unchanged join flag, shows the opposite state on the button and
                    // sends one code for a club that was joined and another for one that was not.
                    // The handler can therefore tell which way the toggle went.
                    if(club.isJoin()) {
                        holder.joinButton.setText("加入");
                        holder.joinButton.setTextColor(context.getResources().getColor(R.color.master));
                        holder.joinButton.setBackgroundResource(2131231597);
                        message.what = 219;
                    } else {
                        holder.joinButton.setText("已加入");
                        holder.joinButton.setTextColor(context.getResources().getColor(2131099876));
                        holder.joinButton.setBackgroundResource(2131231598);
                        message.what = 218;
                    }
                    // arg1 carries the row position so the handler can find the club in its own
                    // list.
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            }
        });
        // 跳转到详情
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(ClubDetailActivity.newIntent(context, club.getClubId()));
            }
        });

        return view;
    }

    /**
     * ViewHolder，用于缓存从layout中获取到的视图
     */
    class ClubViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView statsText;
        TextView joinButton;
    }
}
