/*
 * Lists ranked comments, one row for each CommentRankData. Each row shows the author's avatar,
 * level badge and name, a rank image, the comment and its news title. Rows are reused through a
 * ViewHolder tag, and every bind attaches the click listeners again. The avatar opens the author's
 * UserActivity, and the row container opens the news through BaseShareNewsActivity using the
 * item's news id and type. The list is kept by reference, so changes show only after the owner
 * refreshes the adapter.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.CommentRankData;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class CommentRankAdapter extends BaseAdapter {

    private Context context;
    private List<CommentRankData> items;

    public CommentRankAdapter(Context context, List<CommentRankData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CommentRankViewHolder holder;
        if(convertView == null){
            // Inflated with a null parent, so the layout params on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commentrank, null);
            holder = new CommentRankViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.simple_rank_avatar);
            holder.vipBadge = (ImageView) convertView.findViewById(R.id.simple_rank_vip);
            holder.nameText = (TextView) convertView.findViewById(R.id.simple_rank_name);
            holder.indexImage = (ImageView) convertView.findViewById(R.id.simple_rank_imageview);
            holder.commentText = (TextView) convertView.findViewById(R.id.simple_rank_comment);
            holder.titleText = (TextView) convertView.findViewById(R.id.simple_rank_title);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.simple_rank_relative);
            holder.divider = convertView.findViewById(R.id.v_comment_rank_divider);
            convertView.setTag(holder);
        } else {
            holder = (CommentRankViewHolder) convertView.getTag();
        }
        // final so both click listeners capture this row's item and not a later one.
        final CommentRankData rank = items.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, rank.getUser().getIcon(), holder.avatar);
        ImageViewUtil.setLevelIcon(context, rank.getUser().getVip(), holder.vipBadge);
        holder.nameText.setText(rank.getUser().getName());

        GlideImageUtils.loadUrlImageWithFlag(context, rank.getIndexImg(), holder.indexImage, false);
        CommentTextHelper.bindEmojiText(context, holder.commentText, rank.getComment());
        // Four tab characters go in front of the title before emoji binding, indenting it by that
        // many tabs.
        CommentTextHelper.bindEmojiText(context, holder.titleText, "\t\t\t\t" + rank.getTitle());

        // The last row hides its divider with INVISIBLE, which keeps its space in the layout.
        // Recycled rows must be set back to VISIBLE, which is why both branches exist.
        if(position == getCount() - 1){
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(UserActivity.newIntent(context, rank.getUser().getUid()));
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // News type and id are read at click time from the captured item.
                int newsType = rank.getNewsType();
                long newsId = rank.getNewsId();
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, newsId, newsType));
            }
        });
        return convertView;
    }

    class CommentRankViewHolder{
        ImageView avatar;
        ImageView vipBadge;
        TextView nameText;
        ImageView indexImage;
        TextView commentText;
        TextView titleText;
        RelativeLayout container;

        /**
         * Separator under the row, hidden on the last one.
         */
        View divider;
    }
}
