/*
 * Shows a grid of images: drawable resources from resIds, or remote images loaded from the URLs in
 * texts. Whenever resIds is non-null it wins, both for the count and for binding. A tap on any
 * cell sends a Handler message with what 822, groupId in arg1 and the cell position in arg2, so
 * one handler can serve several grids told apart by groupId.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hw.okm.R;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

/**
 * 其他Adapter
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> texts;
    private List<Integer> resIds;
    private int groupId;
    private Handler handler;

    public ImageGridAdapter(Context context, List<String> texts, List<Integer> resIds, int groupId, Handler handler) {
        this.context = context;
        this.texts = texts;
        this.resIds = resIds;
        this.groupId = groupId;
        this.handler = handler;

    }

    @Override
    public int getCount() {
        // resIds comes first; texts is used only when resIds is null, and both null means no
        // cells.
        if (resIds != null) {
            return resIds.size();
        }
        if(texts == null){
            return 0;
        }
        return texts.size();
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
        ImageGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.imagespot_grid_item, null);
            holder = new ImageGridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imagespot_grid_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        // Makes the same choice as getCount, so a position always indexes the list that set the
        // count.
        if(resIds != null){
            holder.image.setImageResource(resIds.get(position));
        } else {
            GlideImageUtils.loadUrlImageSimple(context, texts.get(position), holder.image);
        }
        // The listener covers the whole cell and is made again on each bind, so position matches
        // the current cell.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 822;
                msg.arg1 = groupId;
                msg.arg2 = position;
                handler.sendMessage(msg);
            }
        });
       return convertView;
    }

    class ImageGridViewHolder{
        ImageView image;
    }
}
