/*
 * Binds each user to a card showing avatar, level icon, name, and either the remark or the
 * description. setUsers only stores the list and its index, so until the owner sets a list and
 * notifies, the strip is empty. Opening a profile happens here directly. Follow and close taps do
 * not change the list: sendAction reports them to the owner's handler, using the card's position
 * at the moment of the tap.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.TextHelper;

import java.util.List;

/**
 * Horizontal strip of recommended users. A card opens the user's page; its follow button and its
 * close button send message 151 to the owner's handler with arg1 the list index given to setUsers
 * (-2 for a follow-recommendation list), arg2 the card position and obj the type (1 follow, 2 swap
 * the card for another user).
 */
public class NewsRecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Handler handler;
    private List<UserData> users;
    /**
     * Copied into arg1 of every action message so the owner knows which list this strip shows.
     */
    private int listIndex;

    public NewsRecommendUserAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * This only replaces the list. The caller must notify the adapter.
     */
    public void setUsers(List<UserData> users, int listIndex) {
        this.users = users;
        this.listIndex = listIndex;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_recommend_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        // Captured as final so the card's click opens the page of the user bound here.
        final UserData user = users.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), holder.avatarImage);
        ImageViewUtil.setLevelIcon(context, user.getVip(), holder.vipImage);
        holder.nameText.setText(user.getName());
        // A remark replaces the description. Example: a user with remark "Coach" shows "Coach",
        // while a blank remark shows the description.
        holder.descText.setText(TextHelper.isBlank(user.getRemark()) ? user.getDescription() : user.getRemark());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(UserActivity.newIntent(context, user.getUid()));
            }
        });
        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so inserts or removals since binding
                // are reflected in what gets reported.
                sendAction(holder.getAdapterPosition(), 1);
            }
        });
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAction(holder.getAdapterPosition(), 2);
            }
        });
    }

    private void sendAction(int position, int type) {
        // A holder with no adapter position, such as one being removed, drops the tap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Obtains a pooled message already targeted at the owner's handler.
        Message message = handler.obtainMessage(151);
        message.arg1 = listIndex;
        message.arg2 = position;
        // The type is boxed into an Integer in obj.
        message.obj = type;
        handler.sendMessage(message);
    }

    /**
     * Looks up each child view once per inflated card, and binding reuses them.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage, vipImage, closeImage;
        TextView nameText, descText, followText;

        UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_recommend_user_avatar);
            vipImage = itemView.findViewById(R.id.iv_recommend_user_vip);
            closeImage = itemView.findViewById(R.id.iv_recommend_user_close);
            nameText = itemView.findViewById(R.id.tv_recommend_user_name);
            descText = itemView.findViewById(R.id.tv_recommend_user_desc);
            followText = itemView.findViewById(R.id.tv_recommend_user_follow);
        }
    }
}
