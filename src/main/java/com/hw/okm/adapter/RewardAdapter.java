/*
 * Shows one avatar per user in the given list, loading each icon through the image helper and
 * opening that user's page when the avatar is tapped.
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
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {

    private Context context;
    private List<UserData> users;

    public RewardAdapter(Context context, List<UserData> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reward_item, parent, false);
        RewardViewHolder holder = new RewardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        // The user is captured for each bind, so a tap opens the uid of the user who was at this
        // position when it was bound.
        final UserData user = users.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, user.getUid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    class RewardViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        public RewardViewHolder(View itemView) {
            super(itemView);
            // Only the avatar view is used from the inflated item layout.
            avatar = (ImageView) itemView.findViewById(R.id.reward_avatar_image);
        }
    }
}
