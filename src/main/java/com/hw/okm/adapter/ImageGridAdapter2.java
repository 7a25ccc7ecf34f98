/*
 * Fills a grid of built-in cover images looked up by resource name, ending with a "more" cell. The
 * style given to the constructor fixes both the cell count and which numbered drawables appear.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.demo.R;

public class ImageGridAdapter2 extends BaseAdapter {

    private Context context;

    private int style;

    public ImageGridAdapter2(Context context, int style) {
        this.context = context;

        this.style = style;
    }

    @Override
    public int getCount() {
        // Style 1 gives 20 numbered covers plus the more cell; any other style gives 10 plus the
        // more cell.
        if (style == 1) {
            return 21;
        } else {
            return 11;
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_image_grid2, null);

            holder = new ImageGridViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }

        // The last cell always shows the more icon, so the numbered covers fill positions 0 to
        // getCount() - 2.
        if (position == getCount() - 1) {
            holder.imageView.setImageResource(R.drawable.ic_write_pic_more);
        } else if (style == 1) {
            // Formats the cover name pattern with position + 1 and resolves it as a drawable in
            // the app package: in style 1, position 0 uses number 1 and position 19 uses number
            // 20.
            int resourceId = context.getResources().getIdentifier(String.format(context.getString(R.string.text_share_cover_image_name), position + 1), "drawable", context.getPackageName());
            holder.imageView.setImageResource(resourceId);
        } else {
            // Other styles start at 21, so position 0 uses number 21 and position 9 uses number
            // 30, following on from style 1's range.
            int resourceId = context.getResources().getIdentifier(String.format(context.getString(R.string.text_share_cover_image_name), position + 21), "drawable", context.getPackageName());
            holder.imageView.setImageResource(resourceId);
        }

        return convertView;
    }

    class ImageGridViewHolder {
        ImageView imageView;
    }
}
