/*
 * Binds a row of club members shown as avatar, level icon and optional widget image, with no name.
 * A tap on a row opens the user's profile by uid. The list comes from setUsers, which only stores
 * the reference and does not notify the view. Edge items get 20dp of outer spacing through margins
 * that are reset on every bind.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class ClubInfoUserAdapter extends RecyclerView.Adapter<ClubInfoUserAdapter.ClubInfoUserViewHolder> {

    private Context context;
    /**
     * Null until setUsers is called. getItemCount returns 0 for null, so no bind reads it before
     * then.
     */
    private List<UserData> users;

    public ClubInfoUserAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ClubInfoUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_club_user_item, parent, false);
        return new ClubInfoUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubInfoUserViewHolder holder, final int position) {

        // Every branch writes both side margins because a recycled view may keep margins from an
        // earlier position. For example, with four users: position 0 gets 20dp left, position 3
        // gets 20dp right, and positions 1 and 2 get 0. One user at position 0 gets only the left
        // margin.
        if (position == 0) {
            // The cast relies on RecyclerView supplying its own LayoutParams for child views.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 20), 0, DensityUtils.dpToPx(context, 0), 0);
            holder.itemView.setLayoutParams(lp);
        } else if(position == users.size() - 1){
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 0), 0, DensityUtils.dpToPx(context, 20), 0);
            holder.itemView.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 0), 0, DensityUtils.dpToPx(context, 0), 0);
            holder.itemView.setLayoutParams(lp);
        }

        final UserData user = users.get(position);

        GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), holder.iconView);
        ImageViewUtil.setLevelIcon(context, user.getVip() , holder.vipView);
        ImageViewUtil.loadImageOrGone(context, user.getWidget(), holder.widgetView);
        // The final user lets the listener open the profile bound in this call. A rebind installs
        // a new listener over the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, user.getUid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the RecyclerView afterwards.
     */
    public void setUsers(List<UserData> users) {
        this.users = users;
    }

    /**
     * Caches the three image views once per inflated row.
     */
    class ClubInfoUserViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        ImageView vipView;
        ImageView widgetView;

        public ClubInfoUserViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.club_user_icon);
            vipView = itemView.findViewById(R.id.club_user_vip_icon);
            widgetView = itemView.findViewById(R.id.club_user_widget);
        }
    }
}
