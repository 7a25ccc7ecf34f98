/*
 * Lists private-message conversations, one row per LetterData, showing the other user's avatar,
 * level icon, name, relative time, last content and an unread badge. Tapping a row clears that
 * conversation's unread count in the list data and refreshes the list. It then opens the message
 * detail screen for that user, passing the uid and name.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.MsgLetterDetailActivity;
import com.hw.okm.bean.LetterData;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class LetterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, because the click listener writes unread counts back into these objects.
     */
    private List<LetterData> letters;

    public LetterAdapter(Context context, List<LetterData> letters) {
        this.context = context;
        this.letters = letters;
    }

    @Override
    public int getCount() {
        return letters == null ? 0 : letters.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;

        // Child views are looked up only for a newly inflated row. Recycled rows reuse the holder
        // from the tag and are fully rebound below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_letter, null);
            viewHolder = new ViewHolder();

            viewHolder.avatar = view.findViewById(R.id.avatar);
            viewHolder.vipIcon = view.findViewById(R.id.vipIcon);
            viewHolder.nameText = view.findViewById(R.id.nameText);
            viewHolder.timeText = view.findViewById(R.id.timeText);
            viewHolder.contentText = view.findViewById(R.id.contentText);
            viewHolder.unreadBadge = view.findViewById(R.id.unreadBadge);
            viewHolder.divider = view.findViewById(R.id.divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final LetterData letter = letters.get(position);
        GlideImageUtils.loadUrlImageWithOptions(context, letter.getUser().getIcon(), viewHolder.avatar);
        ImageViewUtil.setLevelIcon(context, letter.getUser().getVip(), viewHolder.vipIcon);
        viewHolder.nameText.setText(letter.getUser().getName());
        viewHolder.timeText.setText(DateUtils.formatTimeAgo(letter.getCreateTime()));
        viewHolder.contentText.setText(letter.getContent());
        showUnreadCount(letter.getUnReadCount(), viewHolder.unreadBadge);

        // Only the last row hides its divider, so with 4 letters only row 3 has none.
        if (position == getCount() - 1) {
            // 如果是最后一个item，隐藏分割线
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            // 显示分割线
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 已看私信，清空未读消息数
                letter.setUnReadCount(0);
                // The count is zeroed before notifyDataSetChanged, so the rebind hides this row's
                // badge.
                notifyDataSetChanged();
                context.startActivity(MsgLetterDetailActivity.newIntent(context, letter.getUser().getUid(), letter.getUser().getName()));
            }
        });

        return view;
    }

    /**
     * Hides the badge for counts of 0 or below. Otherwise it caps the text at "99+" and picks a
     * wider background as the digits grow: 7 uses the 18 shape, 42 the 22 shape, and 150 shows
     * "99+" on the 28 shape.
     */
    private void showUnreadCount(int unReadCount, TextView unreadBadge) {
        if (unReadCount > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            if (unReadCount < 100) {
                unreadBadge.setText("" + unReadCount);
            } else {
                unreadBadge.setText("99+");
            }
            if (unReadCount < 10) {
                unreadBadge.setBackgroundResource(R.drawable.shape_red_badge_18);
            } else if (unReadCount < 100) {
                unreadBadge.setBackgroundResource(R.drawable.shape_red_badge_22);
            } else {
                unreadBadge.setBackgroundResource(R.drawable.shape_red_badge_28);
            }
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Child views of one row, looked up once at inflation and kept in the view's tag.
     */
    class ViewHolder {
        ImageView avatar, vipIcon;
        TextView nameText, timeText, contentText, unreadBadge;
        View divider;
    }

}
