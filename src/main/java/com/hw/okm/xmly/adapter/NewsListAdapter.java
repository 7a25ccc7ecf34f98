/*
 * Renders NewsDetailData rows with cover, title, optional subtitle and tag, a view-count string
 * and a track count. When listStyle is 1, each row also has a check image whose state comes from a
 * selection map shared with the caller. selectedMap is held by reference, so the caller toggles
 * entries in it and then refreshes the list, while selectionMode decides whether the checks are
 * visible. getView also gives the first and last rows wider outer padding and restores the
 * layout's own padding on all other rows, reading that padding once per inflated row.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;

import java.util.List;
import java.util.Map;

/**
 * 新闻列表适配器
 */

public class NewsListAdapter extends BaseAdapter {

    private Context context;
    private List<NewsDetailData> newsList;
    /**
     * Keyed by news id; in listStyle 1 every shown id needs an entry, because a missing key gives
     * null and the value is unboxed into setSelected.
     */
    private Map<Long, Boolean> selectedMap;
    /**
     * Only the value 1 turns on the check-image handling; for other values the check image is left
     * as inflated.
     */
    private int listStyle;
    /**
     * Defaults to false, so check images stay hidden until selection mode is switched on.
     */
    private boolean selectionMode;

    public NewsListAdapter(Context context, List<NewsDetailData> newsList, Map<Long, Boolean> selectedMap, int listStyle) {
        this.context = context;
        this.newsList = newsList;
        this.selectedMap = selectedMap;
        this.listStyle = listStyle;
    }

    public boolean getSelectionMode() {
        return this.selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getCount() {
        return (newsList == null) ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        NewsListViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_news_list, null);
            vh = new NewsListViewHolder();
            vh.containerLayout = convertView.findViewById(R.id.container);
            // The padding from the layout is recorded at inflation, before any setPadding, so a
            // recycled view that was once first or last can be restored when it becomes a middle
            // row.
            vh.defaultPaddingLeft = vh.containerLayout.getPaddingLeft();
            vh.defaultPaddingTop = vh.containerLayout.getPaddingTop();
            vh.defaultPaddingRight = vh.containerLayout.getPaddingRight();
            vh.defaultPaddingBottom = vh.containerLayout.getPaddingBottom();
            //选择框
            vh.checkImage = convertView.findViewById(R.id.news_check);
            //封面图片
            vh.coverImage = convertView.findViewById(R.id.news_cover);
            //新闻标题
            vh.titleText = convertView.findViewById(R.id.news_title);
            //新闻简介
            vh.subTitleText = convertView.findViewById(R.id.news_sub_title);
            //新闻标签
            vh.tagsText = convertView.findViewById(R.id.news_tag);
            //播放量
            vh.playCountText = convertView.findViewById(R.id.news_play_count);
            //新闻集数
            vh.trackCountText = convertView.findViewById(R.id.news_track_count);
            //ConvertView持有VH
            convertView.setTag(vh);
        } else {
            vh = (NewsListViewHolder) convertView.getTag();
        }
        //选择框
        final NewsDetailData newsData = newsList.get(position);
        if(listStyle == 1) {
            // The selected state is applied even while the check is hidden, so turning selection
            // mode on shows the current choices at once.
            vh.checkImage.setSelected(selectedMap.get(newsData.getNewsId()));
            if(selectionMode) {
                vh.checkImage.setVisibility(View.VISIBLE);
            } else {
                vh.checkImage.setVisibility(View.GONE);
            }
        }
        //封面图片
        GlideImageUtils.loadRoundedImageWithRadius(context, newsData.getHeadImage(), vh.coverImage, 10);
        //新闻标题
        vh.titleText.setText(newsData.getTitle());
        //新闻简介
        if(!TextHelper.isBlank(newsData.getSubTitle())) {
            // Visibility is set in both branches so recycled rows do not keep the previous item's
            // subtitle state.
            vh.subTitleText.setVisibility(View.VISIBLE);
            vh.subTitleText.setText(newsData.getSubTitle());
        } else {
            vh.subTitleText.setVisibility(View.GONE);
        }
        //新闻标签
        if(!TextHelper.isBlank(newsData.getTags())) {
            vh.tagsText.setVisibility(View.VISIBLE);
            // Only the first comma-separated tag is shown, e.g. "finance,daily" displays
            // "finance".
            vh.tagsText.setText(newsData.getTags().split(",")[0]);
        } else {
            vh.tagsText.setVisibility(View.GONE);
        }
        //播放量
        vh.playCountText.setText(newsData.getVcStr());
        //新闻集数
        vh.trackCountText.setText(newsData.getTrackCount() + "集");
        //Padding
        if (position == 0) {
            // The first row gets 15dp on top and both sides and 7dp below, and the last row
            // mirrors this. In a one-item list, position 0 is both first and last, and this branch
            // wins, so the bottom padding is 7dp.
            vh.containerLayout.setPadding(DensityUtils.dpToPx(context, 15f),
                    DensityUtils.dpToPx(context, 15f),
                    DensityUtils.dpToPx(context, 15f),
                    DensityUtils.dpToPx(context, 7f));
        } else if (position == getCount() - 1) {
            vh.containerLayout.setPadding(DensityUtils.dpToPx(context, 15f),
                    DensityUtils.dpToPx(context,7f),
                    DensityUtils.dpToPx(context, 15f),
                    DensityUtils.dpToPx(context, 15f));
        } else {
            // Middle rows go back to the recorded layout padding, undoing any first-row or
            // last-row padding carried by a recycled view.
            vh.containerLayout.setPadding(vh.defaultPaddingLeft, vh.defaultPaddingTop,
                    vh.defaultPaddingRight, vh.defaultPaddingBottom);
        }
        return convertView;
    }

    class NewsListViewHolder {
        RelativeLayout containerLayout;
        int defaultPaddingLeft;
        int defaultPaddingTop;
        int defaultPaddingRight;
        int defaultPaddingBottom;
        ImageView checkImage;
        ImageView coverImage;
        TextView titleText;
        TextView subTitleText;
        TextView tagsText;
        TextView playCountText;
        TextView trackCountText;
    }
}
