/*
 * Binds a row of club managers, each showing an avatar, a level icon from the vip value, an
 * optional widget image and a name. A tap on a row opens that user's UserActivity by uid. The
 * owner builds the adapter with a Context and passes the list through setUsers. setUsers only
 * swaps the reference and does not notify the RecyclerView, so the caller must trigger the
 * refresh. onBindViewHolder sets left and right margins by position so that only the outer edges
 * of the row get extra space.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class ClubInfoManagerAdapter extends RecyclerView.Adapter<ClubInfoManagerAdapter.ClubInfoManagerViewHolder> {

    private Context context;
    /**
     * Stays null until setUsers is called. getItemCount treats null as empty, so no bind runs
     * before then.
     */
    private List<UserData> users;

    public ClubInfoManagerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ClubInfoManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_club_manager_item, parent, false);
        return new ClubInfoManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubInfoManagerViewHolder holder, final int position) {

        // Margins are set on every bind because views are recycled, and a view that was first may
        // come back in the middle. For example, with three users, position 0 gets 15dp on the
        // left, position 2 gets 15dp on the right, and position 1 gets none. A single user is
        // position 0, so it takes the left branch and has no right margin.
        if (position == 0) {
            // The cast depends on the item view carrying the LayoutParams that RecyclerView
            // assigns to its children.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 15), 0, DensityUtils.dpToPx(context, 0), 0);
            holder.itemView.setLayoutParams(lp);
        } else if(position == users.size() - 1){
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 0), 0, DensityUtils.dpToPx(context, 15), 0);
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
        holder.nameView.setText(user.getName());

        // user is final, so each listener opens the user that was bound in that call. Each rebind
        // replaces the previous listener.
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
     * No notify call happens here, so views already on screen keep old data until the caller
     * refreshes them.
     */
    public void setUsers(List<UserData> users) {
        this.users = users;
    }

    /**
     * Looks up the child views once per inflated row, so binds do not repeat findViewById.
     */
    class ClubInfoManagerViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        ImageView vipView;
        ImageView widgetView;
        TextView nameView;

        public ClubInfoManagerViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.club_manager_icon);
            vipView = itemView.findViewById(R.id.club_manager_vip_icon);
            widgetView = itemView.findViewById(R.id.club_manager_widget);
            nameView = itemView.findViewById(R.id.club_manager_name);
        }
    }
}
