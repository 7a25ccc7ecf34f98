/*
 * Binds news items with a live broadcast into a quick-adapter row. Each row shows a rounded cover
 * from the first image, a fixed launcher icon as the origin badge, and the title and source. A
 * status icon is picked from the live status. The row layout id is supplied by the caller through
 * the constructor.
 */
package com.hw.okm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hw.okm.R;
import com.hw.okm.bean.NewsData;
import com.hw.okm.utils.GlideImageUtils;

public class LiSceneLivingAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    public LiSceneLivingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsData news) {
        // Only the first image is used as the cover. When images is null or empty, the cover is not
        // loaded.
        if(news.getImages() != null && news.getImages().size() > 0){
            GlideImageUtils.loadRoundedImageNoCheck(getContext(), news.getImages().get(0) ,(ImageView) holder.getView(R.id.item_image) , 10);
        }

        // The origin badge is always the app launcher drawable, whatever the item's source.
        GlideImageUtils.loadResourceImageSimple(getContext(),R.drawable.ic_launcher,(ImageView) holder.getView(R.id.item_live_origin));

        holder.setText(R.id.item_title,news.getTitle())
                .setText(R.id.item_relate,news.getSource());

        // Items without live data stop here, after title and source are set, and get no status
        // icon from this call.
        if (news.getLive() == null){
            return;
        }

        // Values outside 0 to 3 match no case and leave item_status as it was.
        switch (news.getLive().getLiveStatus()) {
            case 0:
                // 预告
                GlideImageUtils.loadResourceImageSimple(getContext(), R.drawable.live_status_icon_0, (ImageView) holder.getView(R.id.item_status));
                break;
            case 1:
                // 直播中
                GlideImageUtils.loadGifLooped(getContext(), R.drawable.live_status_icon_gif, (ImageView) holder.getView(R.id.item_status));
                break;
            case 2:
            case 3:
                // 直播结束、回放
                GlideImageUtils.loadResourceImageSimple(getContext(), R.drawable.live_status_icon_2, (ImageView) holder.getView(R.id.item_status));
                break;
        }

    }
}
