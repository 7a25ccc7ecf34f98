/*
 * Lays news items out two per row: row i shows item 2i on the left and, when it exists, item 2i+1
 * on the right. Each cell gets a rounded cover from the item's first image, an optional
 * live-status badge, a title, and a click that opens the news screen with the item's id, type and
 * status. Rows are recycled through a holder in the view tag, so each cell's cover, badge,
 * visibility and listener are bound again every time. A row maps to two items, and getItem and
 * getItemId return null and 0 rather than an item.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.bumptech.glide.Glide;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class NewsGridAdapter extends BaseAdapter {
    private Context context;
    private List<NewsData> newsList;

    public NewsGridAdapter(Context context, List<NewsData> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    // Two news items per row
    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (newsList == null) {
            return 0;
        }
        int count = 0;
        // An odd size rounds up so the last item gets its own row: 5 items give 5/2+1 = 3 rows,
        // and 4 items give 2.
        if (newsList.size() % 2 == 1) {
            count = newsList.size() / 2 + 1;
        } else {
            count = newsList.size() / 2;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Returns no item, and getItemId returns 0 for every row, because one row shows two news
        // items.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridHolder holder;

        if (convertView == null) {
            // The views for both cells are looked up only once for each inflated row and kept in
            // the holder.
            convertView = LayoutInflater.from(context).inflate(2131558592, null);
            holder = new GridHolder();
            holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.ll_live_special_left);
            holder.leftCover = (ImageView) convertView.findViewById(R.id.iv_live_special_left_image);
            holder.leftLiveBg = (LinearLayout) convertView.findViewById(R.id.ll_live_special_left_status);
            holder.leftLiveIcon = (ImageView) convertView.findViewById(R.id.iv_live_special_left_status_icon);
            holder.leftLiveText = (TextView) convertView.findViewById(2131364939);
            holder.leftTitle = (TextView) convertView.findViewById(2131364940);

            holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.ll_live_special_right);
            holder.rightCover = (ImageView) convertView.findViewById(R.id.iv_live_special_right_image);
            holder.rightLiveBg = (LinearLayout) convertView.findViewById(R.id.ll_live_special_right_status);
            holder.rightLiveIcon = (ImageView) convertView.findViewById(R.id.iv_live_special_right_status_icon);
            holder.rightLiveText = (TextView) convertView.findViewById(2131364944);
            holder.rightTitle = (TextView) convertView.findViewById(2131364945);

            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }

        //左侧
        final NewsData news = newsList.get(i * 2);

        // The left cell is always filled, because 2i is within the list for every row below
        // getCount(). Only the first image is used as the cover, rounded with a value of 4. When
        // there are no images, the cover is cleared.
        if (news.getImages() != null && news.getImages().size() > 0) {
            GlideImageUtils.loadRoundedImageWithOptions(context, news.getImages().get(0), holder.leftCover, 4);
        } else {
            // Clearing the cover stops a pending load and removes the image, so a recycled row
            // does not show the previous item's cover.
            Glide.with(context).clear(holder.leftCover);
        }

        // Live status 0 to 3 picks the badge. Statuses 0 ("预告") and 1 ("直播中") each use their own
        // background. Statuses 2 and 3 share a background and differ only in text. Only status 1
        // shows the animated GIF icon. Other values leave the badge as it was; a null live object
        // hides it.
        holder.leftLiveBg.setVisibility(news.getLive() != null ? View.VISIBLE : View.GONE);
        if (news.getLive() != null) {
            // Case 1 starts a GIF load into the icon on every bind. The other listed cases hide
            // the icon so an animation from a recycled row is not left showing.
            switch (news.getLive().getLiveStatus()) {
                case 0:
                    holder.leftLiveIcon.setVisibility(View.GONE);
                    holder.leftLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_0);
                    holder.leftLiveText.setText("预告");
                    break;
                case 1:
                    holder.leftLiveIcon.setVisibility(View.VISIBLE);
                    // Glide loads the drawable resource as an animated GIF into the icon.
                    Glide.with(context).asGif().load(R.drawable.live_status_icon_gif).into(holder.leftLiveIcon);
                    holder.leftLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_1);
                    holder.leftLiveText.setText("直播中");
                    break;
                case 2:
                    holder.leftLiveIcon.setVisibility(View.GONE);
                    holder.leftLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                    holder.leftLiveText.setText("直播结束");
                    break;
                case 3:
                    holder.leftLiveIcon.setVisibility(View.GONE);
                    holder.leftLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                    holder.leftLiveText.setText("回放");
                    break;
            }
        }

        holder.leftTitle.setText(news.getTitle());

        // The listener captures this bind's left item, so it is replaced on every bind to match
        // the recycled row's new content.
        holder.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BaseShareNewsActivity.createIntentWithStatus(context, news.getNewsId(), news.getNewsType(), news.getStatus()));
            }
        });

        //右侧
        holder.rightContainer.setVisibility(i * 2 + 1 < newsList.size() ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE keeps the empty right half taking up its space in the row. With 5 items, row 2
        // checks index 5, which is not below 5, so the right cell stays hidden and none of its
        // views are bound again.
        if (i * 2 + 1 < newsList.size()) {
            // The right item's index is 2i+1, so row 2 shows item 5 when the list has at least 6
            // items.
            final NewsData rightNews = newsList.get(i * 2 + 1);

            // The same cover rule as the left cell: first image, radius 4, cleared when there are
            // no images.
            if (rightNews.getImages() != null && rightNews.getImages().size() > 0) {
                GlideImageUtils.loadRoundedImageWithOptions(context, rightNews.getImages().get(0), holder.rightCover, 4);
            } else {
                Glide.with(context).clear(holder.rightCover);
            }

            // The badge mapping repeats the left cell's switch, so a change to one side's status
            // handling must be made on both sides.
            holder.rightLiveBg.setVisibility(rightNews.getLive() != null ? View.VISIBLE : View.GONE);
            if (rightNews.getLive() != null) {
                switch (rightNews.getLive().getLiveStatus()) {
                    case 0:
                        holder.rightLiveIcon.setVisibility(View.GONE);
                        holder.rightLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_0);
                        holder.rightLiveText.setText("预告");
                        break;
                    case 1:
                        holder.rightLiveIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).asGif().load(R.drawable.live_status_icon_gif).into(holder.rightLiveIcon);
                        holder.rightLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_1);
                        holder.rightLiveText.setText("直播中");
                        break;
                    case 2:
                        holder.rightLiveIcon.setVisibility(View.GONE);
                        holder.rightLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                        holder.rightLiveText.setText("直播结束");
                        break;
                    case 3:
                        holder.rightLiveIcon.setVisibility(View.GONE);
                        holder.rightLiveBg.setBackgroundResource(R.drawable.frame_live_status_bg_2);
                        holder.rightLiveText.setText("回放");
                        break;
                }
            }

            holder.rightTitle.setText(rightNews.getTitle());

            // This listener is set only when a right item exists, and it opens that item with its
            // id, type and status.
            holder.rightContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(BaseShareNewsActivity.createIntentWithStatus(context, rightNews.getNewsId(), rightNews.getNewsType(), rightNews.getStatus()));
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the views of both cells of one row so they are found only once per inflation.
     */
    class GridHolder {
        LinearLayout leftContainer;
        ImageView leftCover;
        LinearLayout leftLiveBg;
        ImageView leftLiveIcon;
        TextView leftLiveText;
        TextView leftTitle;

        LinearLayout rightContainer;
        ImageView rightCover;
        LinearLayout rightLiveBg;
        ImageView rightLiveIcon;
        TextView rightLiveText;
        TextView rightTitle;
    }
}
