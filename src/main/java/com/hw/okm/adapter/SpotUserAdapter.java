/*
 * Lists UserData avatars and names, followed by one extra trailing entry for following more users.
 * The count is therefore the list size plus one, even when there is no list. Regular rows open
 * UserActivity. The trailing entry sends message 100 to the handler when hosted by a
 * SearchActivity and opens FollowActivity otherwise. Names that contain the keyword from
 * setKeyword are colored.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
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

import com.bytedance.volc.vod.scenekit.R;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class SpotUserAdapter extends RecyclerView.Adapter<SpotUserAdapter.UserViewHolder> {

    private Context context;
    private Handler handler;
    private List<UserData> users;
    private String keyword;

    public SpotUserAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Leaves handler null. The trailing entry uses the handler only when context is a
     * SearchActivity.
     */
    public SpotUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // The last item is the "follow more" entry
        if (position == getItemCount() - 1) {
            holder.avatar.setImageResource(R.drawable.icon_borrow_add);
            holder.avatar.setBackgroundResource(R.color.transparent);
            holder.vipBadge.setVisibility(View.GONE);
            holder.nameView.setText("关注更多");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof SearchActivity) {
                        handler.sendEmptyMessage(100);
                    } else {
                        context.startActivity(FollowActivity.newIntent(context));
                    }
                }
            });
        } else {
            final UserData user = users.get(position);
            GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), holder.avatar);
            holder.avatar.setBackgroundResource(R.drawable.bg_circle);
            ImageViewUtil.setLevelIcon(context, user.getVip(), holder.vipBadge);

            if (TextHelper.isBlank(keyword)) {
                holder.nameView.setText(user.getName());
            } else {
                String name = user.getName();
                // Only the first occurrence is colored; for the name "anna" and keyword "n", only
                // index 1 changes color. Names without the keyword are shown unchanged.
                int start = name.indexOf(keyword);
                int end = start + keyword.length();
                if (start != -1) {
                    if (end > name.length()) {
                        end = name.length();
                    }
                    SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.f93b0a)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.nameView.setText(spannable);
                } else {
                    holder.nameView.setText(name);
                }
            }

            // The listener is replaced on every bind, so a holder reused from the trailing entry
            // no longer runs the follow-more action.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(UserActivity.newIntent(context, user.getUid()));
                }
            });
        }
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_spot_user, parent, false);
        return new UserViewHolder(itemView);
    }

    public void setUsers(List<UserData> users) {
        this.users = users;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing entry handled first in onBindViewHolder; for example, 3
        // users give 4 rows, with positions 0 to 2 as users and 3 as the entry.
        if (users == null) return 1;
        return users.size() + 1;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, vipBadge;
        TextView nameView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            vipBadge = itemView.findViewById(R.id.vip_badge);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
