/*
 * Lists trending news entries with an icon and a title, and opens the news screen for the entry
 * tapped. The list comes from setHotWords after construction; until then getCount is 0 and no row
 * is built. All rows share one layout, and the divider under the last row is hidden.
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
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.HotNewsWordData;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class HotNewsAdapter extends BaseAdapter {

    private Context context;
    private List<HotNewsWordData> hotWords;

    public HotNewsAdapter(Context context) {
        this.context = context;
    }

    public void setHotWords(List<HotNewsWordData> hotWords) {
        this.hotWords = hotWords;
    }

    @Override
    public int getCount() {
        return hotWords == null ? 0 : hotWords.size();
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
        HotNewsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_news, null);

            holder = new HotNewsViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.titleText = convertView.findViewById(R.id.title);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (HotNewsViewHolder) convertView.getTag();
        }

        // Reads the list set by setHotWords at bind time, so a new list shows once the list view
        // redraws.
        final HotNewsWordData word = hotWords.get(position);
        GlideImageUtils.loadUrlImageWithFlag(context, word.getIndexImg(), holder.icon, false);
        holder.titleText.setText(word.getTitle());

        // getCount() - 1 is the last row, so a list of 5 hides the divider only at position 4; the
        // else branch restores it on a recycled view.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Replaced on every bind so the tap uses the word now bound to this row, not the one the
        // recycled view first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The news screen is chosen from the entry's id and its news type.
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, word.getNewsId(), word.getNewsType()));
            }
        });

        return convertView;
    }

    class HotNewsViewHolder {
        ImageView icon;
        TextView titleText;
        View divider;
    }
}
