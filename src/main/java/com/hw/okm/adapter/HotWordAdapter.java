/*
 * Lists hot words with an icon, a title, a trailing image and a divider, and reacts to a tap
 * according to mode. With mode 2 a tap opens the related news item; with any other mode, including
 * the default 0, it starts a search for the word's subtitle. The list can come from the
 * constructor or later from setHotWords, and mode from setMode; both are read at bind or tap time,
 * so a change shows on the next redraw or tap.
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
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.HotNewsWordData;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class HotWordAdapter extends BaseAdapter {

    private Context context;
    private List<HotNewsWordData> hotWords;

    // 2 文章, 其他 搜索
    private int mode;

    public HotWordAdapter(Context context) {
        this.context = context;
    }

    public HotWordAdapter(Context context, List<HotNewsWordData> hotWords) {
        this.context = context;
        this.hotWords = hotWords;
    }

    public void setHotWords(List<HotNewsWordData> hotWords) {
        this.hotWords = hotWords;
    }

    public void setMode(int mode) {
        this.mode = mode;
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
        HotWordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_word, null);

            holder = new HotWordViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.titleText = convertView.findViewById(R.id.title);
            holder.postfixImage = convertView.findViewById(R.id.fire);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (HotWordViewHolder) convertView.getTag();
        }

        // Both images are loaded on every bind, so a recycled row always shows the current word's
        // icon and trailing image.
        final HotNewsWordData word = hotWords.get(position);
        GlideImageUtils.loadUrlImageWithFlag(context, word.getIndexImg(), holder.icon, false);
        holder.titleText.setText(word.getTitle());
        GlideImageUtils.loadUrlImageWithFlag(context, word.getPostfixImg(), holder.postfixImage, false);

        // Hides the divider only under the last row: with 4 words, at position 3.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mode is read when the tap happens, so a setMode call made after binding still
                // changes what the tap does.
                if (mode == 2) {
                    context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, word.getNewsId(), word.getNewsType()));
                } else {
                    // The search uses the subtitle, not the title shown in the row.
                    context.startActivity(SearchActivity.createSearchWordIntent(context, word.getSubTitle()));
                }
            }
        });

        return convertView;
    }

    class HotWordViewHolder {
        ImageView icon;
        TextView titleText;
        ImageView postfixImage;
        View divider;
    }
}
