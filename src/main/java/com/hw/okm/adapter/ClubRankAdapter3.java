/*
 * Shows clubs as a ranked list: each row has a 1-based rank followed by a dot, the club title, and
 * a click that opens the club detail screen by club id. Rows are recycled through a holder kept in
 * the view's tag. Because of that, everything that depends on position (crown, rank color, divider
 * and click target) is set again on every bind, not only when the row is first inflated. The
 * adapter reads the list it was given directly and does not copy it.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.bean.ClubData;

import java.util.List;

public class ClubRankAdapter3 extends BaseAdapter {
    private Context context;
    private List<ClubData> clubList;

    public ClubRankAdapter3(Context context, List<ClubData> clubList, Handler handler) {
        this.context = context;
        this.clubList = clubList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows instead of failing.
        if (clubList == null) {
            return 0;
        }
        return clubList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the club at that position, and getItemId returns the position itself as the row
        // id.
        return clubList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ClubRankHolder holder;

        if (convertView == null) {
            holder = new ClubRankHolder();
            convertView = LayoutInflater.from(context).inflate(2131558662, null);
            holder.rankText = (TextView) convertView.findViewById(R.id.tv_search_hot_index);
            // The layout's own rank color is read once, right after inflation and before any color
            // is set. Rows at position 3 and beyond use it to drop a top-three color left over
            // from an earlier bind.
            holder.defaultRankColors = holder.rankText.getTextColors();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_search_hot_title);
            holder.crownIcon = (ImageView) convertView.findViewById(2131363056);
            holder.divider = convertView.findViewById(R.id.v_search_hot_divider);
            convertView.setTag(holder);
        } else {
            holder = (ClubRankHolder) convertView.getTag();
        }

        // Position 0 reads "1." and position 9 reads "10.".
        holder.rankText.setText((i + 1) + ".");

        // Only the top row gets the crown, and it is hidden on all others because rows are
        // recycled. Positions 1 and 2 get their own colors. Positions from 3 on get the layout's color.
        if (i == 0) {
            holder.crownIcon.setVisibility(View.VISIBLE);
            holder.rankText.setTextColor(context.getResources().getColor(2131100337));
        } else {
            holder.crownIcon.setVisibility(View.GONE);

            if (i == 1) {
                holder.rankText.setTextColor(context.getResources().getColor(2131100338));
            } else if (i == 2) {
                holder.rankText.setTextColor(context.getResources().getColor(2131100339));
            } else {
                holder.rankText.setTextColor(holder.defaultRankColors);
            }
        }

        final ClubData club = clubList.get(i);

        holder.titleText.setText(club.getTitle());

        // A fresh listener is attached on every bind so that a click opens the club now shown in
        // this row, not the club the recycled view first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(ClubDetailActivity.newIntent(context, club.getClubId()));
            }
        });

        // Only the last row hides its divider. With five clubs, position 4 hides it and positions
        // 0 to 3 show it. The else branch is needed because a recycled last row can later show a
        // middle item.
        if (i == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ClubRankHolder {
        TextView rankText;
        /**
         * Color list taken from the freshly inflated rank text, before this adapter changes its
         * color.
         */
        ColorStateList defaultRankColors;
        TextView titleText;
        ImageView crownIcon;
        View divider;
    }
}
