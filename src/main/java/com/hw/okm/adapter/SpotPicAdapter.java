/*
 * Shows spot pictures as rounded images, with a text label over long images and GIFs. The
 * two-argument constructor leaves limitMode at 0, which shows every picture. limitMode 1 shows at
 * most the first three pictures.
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
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageUtils;

import java.util.List;

public class SpotPicAdapter extends BaseAdapter{
    private Context context;
    private List<SpotPicData> pics;
    /**
     * Only the value 1 caps the count; any other value shows the full list.
     */
    private int limitMode;

    public SpotPicAdapter(Context context, List<SpotPicData> pics) {
        this.context = context;
        this.pics = pics;
    }

    public SpotPicAdapter(Context context, List<SpotPicData> pics, int limitMode) {
        this.context = context;
        this.pics = pics;
        this.limitMode = limitMode;
    }

    @Override
    public int getCount() {
        if(null == pics) {
            return 0;
        }
        // Example: five pictures in mode 1 give 3 rows, and two pictures give 2.
        if(limitMode == 1 && pics.size() > 3) {
            return 3;
        } else {
            return pics.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the SpotPicData itself; position must be within the list.
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpotPicHolder holder;
        // Standard holder reuse: inflate once and cache the views in the tag.
        if(null == convertView) {
            holder = new SpotPicHolder();
            convertView = LayoutInflater.from(context).inflate(2131558673, null);
            holder.imageView = (ImageView) convertView.findViewById(2131363084);
            holder.tipView = (TextView) convertView.findViewById(R.id.tv_spot_image_mark);
            convertView.setTag(holder);
        } else {
            holder = (SpotPicHolder) convertView.getTag();
        }

        // Long images load the small URL and always show the label. Other images load the full URL
        // and show the label only for GIFs.
        if(ImageUtils.isLongImageSize(pics.get(position).getSize())) {
            GlideImageUtils.loadRoundedImage(context, pics.get(position).getSmallUrl(), holder.imageView, 5);
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(2131887073);
        } else {
            String picUrl = pics.get(position).getUrl();
            GlideImageUtils.loadRoundedImage(context, picUrl, holder.imageView, 5);
            if(ImageUtils.isGifFile(picUrl)) {
                holder.tipView.setVisibility(View.VISIBLE);
                holder.tipView.setText(2131886968);
            } else {
                // Hidden explicitly, because a recycled view may still show the label from a long
                // or GIF row.
                holder.tipView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
    
    class SpotPicHolder {
        ImageView imageView;
        TextView tipView;
    }
}
