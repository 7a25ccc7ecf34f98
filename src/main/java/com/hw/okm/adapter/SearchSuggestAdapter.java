/*
 * Shows suggestion strings, colours the first occurrence of the keyword in each one and hides the
 * divider under the last row. Each row reuses its inflated view through a holder kept in the view
 * tag.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {
    private List<String> items;
    private String keyword;
    private Context context;

    public SearchSuggestAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if(items == null) {
            return 0;
        }
        return items.size();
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
    public View getView(int index, View view, ViewGroup viewGroup) {
        SuggestViewHolder holder;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(2131558663, null);
            holder = new SuggestViewHolder();
            holder.text = view.findViewById(R.id.tv_text);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (SuggestViewHolder)view.getTag();
        }

        // A null or blank keyword leaves every suggestion uncoloured.
        if(TextHelper.isBlank(keyword)) {
            holder.text.setText(items.get(index));
        } else {
            String raw = items.get(index);
            // Finds only the first case-sensitive match. For example, "city centre" with the
            // keyword "c" colours characters 0 to 1.
            int start = raw.indexOf(keyword);
            int end = start + keyword.length();
            if(start != -1) {
                if(end > raw.length()) {
                    end = raw.length();
                }
                SpannableStringBuilder spannable = new SpannableStringBuilder(raw);
                // With the exclusive-inclusive flag, text appended right after the match would
                // take the colour as well.
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131100314)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.text.setText(spannable);
            } else {
                holder.text.setText(raw);
            }
        }
        // The divider is toggled both ways because recycled views may arrive with it hidden.
        if(index == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }


    class SuggestViewHolder {
        TextView text;
        View divider;
    }
}
