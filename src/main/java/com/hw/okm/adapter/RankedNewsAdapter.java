/*
 * Shows news as a ranked list using the same row layout and top-three styling as the club ranking.
 * Each row has a "n." rank, a crown on the first row, separate colors for ranks 1 to 3, the title,
 * and a divider under every row except the last. A tap opens the news screen by id and type and
 * records an analytics event. Rows are recycled through a holder in the view tag, so the crown,
 * color, divider and listener are set again on every bind.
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
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RankedNewsAdapter extends BaseAdapter {
    private Context context;
    private List<NewsData> newsList;

    public RankedNewsAdapter(Context context, List<NewsData> newsList, Handler handler) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        if (newsList == null) {
            return 0;
        }
        return newsList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the news item at that position, and getItemId returns the position itself.
        return newsList.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        RankedNewsHolder holder;

        if (convertView == null) {
            holder = new RankedNewsHolder();
            convertView = LayoutInflater.from(context).inflate(2131558662, null);
            holder.rankText = (TextView) convertView.findViewById(R.id.tv_search_hot_index);
            // Read right after inflation, so rows at rank 4 and below can get back the layout's
            // color after a recycled row showed a top-three color.
            holder.defaultRankColor = holder.rankText.getTextColors();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_search_hot_title);
            holder.crownIcon = (ImageView) convertView.findViewById(2131363056);
            holder.divider = convertView.findViewById(R.id.v_search_hot_divider);
            convertView.setTag(holder);
        } else {
            holder = (RankedNewsHolder) convertView.getTag();
        }

        // Position 2 reads "3.".
        holder.rankText.setText((i + 1) + ".");

        // The crown is shown only at position 0 and hidden elsewhere because rows are recycled.
        // Positions past 2 use the layout's default color.
        if (i == 0) {
            holder.crownIcon.setVisibility(View.VISIBLE);
            holder.rankText.setTextColor(context.getResources().getColor(2131100337));
        } else {
            holder.crownIcon.setVisibility(View.GONE);

            // Positions 1 and 2 each use their own color resource, so ranks 2 and 3 look different
            // from each other and from rank 1.
            if (i == 1) {
                holder.rankText.setTextColor(context.getResources().getColor(2131100338));
            } else if (i == 2) {
                holder.rankText.setTextColor(context.getResources().getColor(2131100339));
            } else {
                holder.rankText.setTextColor(holder.defaultRankColor);
            }
        }

        final NewsData news = newsList.get(i);

        holder.titleText.setText(news.getTitle());

        // A fresh listener is attached on every bind so that a click opens the news item now shown
        // in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, news.getNewsId(), news.getNewsType()));
                // The analytics event is recorded after the activity start is requested, once per
                // tap.
                MobclickAgent.onEvent(context, "B0803");
            }
        });

        // With ten items, only position 9 hides the divider. The else branch turns it back on for
        // a recycled last row that is reused higher up.
        if (i == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views and its original rank color so that each inflated row is looked
     * up only once.
     */
    class RankedNewsHolder {
        TextView rankText;
        ColorStateList defaultRankColor;
        TextView titleText;
        ImageView crownIcon;
        View divider;
    }
}
