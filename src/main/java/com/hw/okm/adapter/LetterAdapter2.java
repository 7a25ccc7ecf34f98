/*
 * Lists letters. Each row shows the sender's avatar and level badge, an expandable content text,
 * its relative time and a divider. Rows are reused through a ViewHolder tag, and every bind
 * attaches listeners again. The avatar opens the sender's UserActivity, and a tap on the row opens
 * the linked news only when both the news type and the news id are positive.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.LetterData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.view.expandtv.ExpandTextView;

import java.util.List;

/**
 * 其他Adapter
 */
public class LetterAdapter2 extends BaseAdapter {

    private Context context;
    private List<LetterData> items;

    public LetterAdapter2(Context context, List<LetterData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested.
        if (items == null) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LetterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_letter_style2, null);
            holder = new LetterViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.letter_subitem_avatar);
            holder.vipBadge = (ImageView) convertView.findViewById(R.id.letter_subitem_vip);
            holder.contentText = (ExpandTextView) convertView.findViewById(R.id.letter_subitem_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.letter_subitem_time);
            holder.divider = convertView.findViewById(R.id.v_msg_letter_detail_divider);
            convertView.setTag(holder);
        } else {
            holder = (LetterViewHolder) convertView.getTag();
        }

        final LetterData letter = items.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, letter.getUser().getIcon(), holder.avatar);
        ImageViewUtil.setLevelIcon(context, letter.getUser().getVip(), holder.vipBadge);
        // The expandable text gets its width before its content: screen width minus 76 dp. For
        // example, a 1080 px screen at density 3 gives 1080 − 228 = 852 px.
        holder.contentText.setInitWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 76f));
        holder.contentText.setCloseText(letter.getContent());
        holder.timeText.setText(DateUtils.formatTimeAgo(letter.getCreateTime()));
        // The last row uses GONE, which removes the divider's space entirely. Both branches are
        // needed because rows are recycled.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        //点击事件
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(UserActivity.newIntent(context, letter.getUser().getUid()));
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A letter with no linked news, meaning a type or id of 0 or below, does nothing
                // when tapped.
                if (letter.getNewsType() > 0 && letter.getNewsId() > 0) {
                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, letter.getNewsId(), letter.getNewsType()));
                }
            }
        });
        return convertView;
    }

    class LetterViewHolder{
        ImageView avatar;
        ImageView vipBadge;
        ExpandTextView contentText;
        TextView timeText;

        /**
         * Separator under the row, removed on the last one.
         */
        View divider;
    }
}
