/*
 * Binds a list of ClubData into rows from list_item_spot_club, setting edge margins, a thumbnail,
 * a tips marker, a title with the search keyword colored, and a join button. The owner must call
 * setClubs, and optionally setKeyword, before the list shows anything; until then clubs is null
 * and getItemCount reports zero. A join tap does no network work here: it flips the button's look
 * at once and sends the row position to the Handler given in the constructor, which is left to act
 * on it. A row tap opens ClubDetailActivity and clears the tips flag on the shared ClubData.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.bean.ClubData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SpotClubAdapter extends RecyclerView.Adapter<SpotClubAdapter.ClubViewHolder> {

    private Context context;
    /**
     * Receives the join messages; it is used on every join tap by a logged-in user, so it must be
     * non-null then.
     */
    private Handler handler;
    private List<ClubData> clubs;
    /**
     * When true the join button is hidden on every row; it is set together with the list through
     * setClubs.
     */
    private boolean hideJoinButton;
    /**
     * Search text colored inside titles; null or blank, as judged by TextHelper.isBlank, shows
     * titles unchanged.
     */
    private String keyword;

    public SpotClubAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onBindViewHolder(@NonNull ClubViewHolder holder, final int position) {
        // The first row gets 12 on the left and the last row 12 on the right, with 6 and 5
        // elsewhere, so the outer padding falls only at the two ends. A one-item list takes only
        // the first branch, so only its left side is widened.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 12.0F), 0, DensityUtils.dpToPx(context, 6.0F), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == clubs.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 5.0F), 0, DensityUtils.dpToPx(context, 12.0F), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(context, 6.0F), 0, DensityUtils.dpToPx(context, 5.0F), 0);
            holder.itemView.setLayoutParams(params);
        }

        final ClubData clubData = clubs.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, clubData.getThumbnail(), holder.icon);
        holder.tipsView.setVisibility(clubData.isTips() ? View.VISIBLE : View.GONE);

        if (TextHelper.isBlank(keyword)) {
            holder.titleView.setText(clubData.getTitle());
        } else {
            // Highlight the search keyword inside the title
            String title = clubData.getTitle();
            // indexOf finds only the first match; for the title "abcab" and keyword "ab", only
            // characters 0 to 2 are colored. A title without the keyword takes the plain branch.
            int start = title.indexOf(keyword);
            int end = start + keyword.length();
            if (start != -1) {
                if (end > title.length()) {
                    end = title.length();
                }
                SpannableStringBuilder spannable = new SpannableStringBuilder(title);
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.f93b0a)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.titleView.setText(spannable);
            } else {
                holder.titleView.setText(title);
            }
        }

        // Visibility, text, color and background are all set again on each bind because holders
        // are recycled; skipping either branch could leave another club's state on the button.
        if (hideJoinButton) {
            holder.joinButton.setVisibility(View.GONE);
        } else {
            holder.joinButton.setVisibility(View.VISIBLE);
            if (clubData.isJoin()) {
                holder.joinButton.setText("已加入");
                holder.joinButton.setTextColor(context.getResources().getColor(R.color.app_theme_text_color));
                holder.joinButton.setBackgroundResource(R.drawable.bg_club_joined);
            } else {
                holder.joinButton.setText("加入");
                holder.joinButton.setTextColor(context.getResources().getColor(R.color.master));
                holder.joinButton.setBackgroundResource(R.drawable.bg_club_join);
            }
        }

        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to login, and neither the button nor the handler is touched.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // The button changes to the opposite of clubData.isJoin() before the handler
                // replies, and clubData itself is not changed here. Code 219 is sent for a joined
                // club and 218 for an unjoined one.
                Message msg = handler.obtainMessage();
                if (clubData.isJoin()) {
                    holder.joinButton.setText("加入");
                    holder.joinButton.setTextColor(context.getResources().getColor(R.color.master));
                    holder.joinButton.setBackgroundResource(R.drawable.bg_club_join);
                    msg.what = 219;
                } else {
                    holder.joinButton.setText("已加入");
                    holder.joinButton.setTextColor(context.getResources().getColor(R.color.app_theme_text_color));
                    holder.joinButton.setBackgroundResource(R.drawable.bg_club_joined);
                    msg.what = 218;
                }
                // arg1 is the position captured at bind time, and arg2 is always 1.
                msg.arg1 = position;
                msg.arg2 = 1;
                handler.sendMessage(msg);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(ClubDetailActivity.newIntent(context, clubData.getClubId()));

                // The flag is cleared on the ClubData as well as on the view, so the marker stays
                // hidden when the row is rebound.
                if (clubData.isTips()) {
                    clubData.setTips(false);
                    holder.tipsView.setVisibility(View.GONE);
                }

                MobclickAgent.onEvent(context, "B0309");
            }
        });
    }

    @NonNull
    @Override
    public ClubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item RecyclerView.LayoutParams,
        // which the margin code in onBindViewHolder casts to.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_club, parent, false);
        return new ClubViewHolder(itemView);
    }

    /**
     * Only stores the references. Nothing is notified here, so the caller must refresh the adapter
     * after calling this.
     */
    public void setClubs(List<ClubData> clubs, boolean hideJoinButton) {
        this.clubs = clubs;
        this.hideJoinButton = hideJoinButton;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        if (clubs == null) return 0;
        return clubs.size();
    }

    class ClubViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View tipsView;
        TextView titleView;
        TextView joinButton;

        public ClubViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tipsView = itemView.findViewById(R.id.tips);
            titleView = itemView.findViewById(R.id.title);
            joinButton = itemView.findViewById(R.id.join);
        }
    }
}
