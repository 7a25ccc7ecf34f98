/*
 * Binds hot search words to list rows and hands taps to the owning screen through a Handler
 * instead of acting on them itself. Each tap posts a message with what set to 98 and the word's
 * subtitle as obj, then records an analytics event through the Umeng agent. Rows are recycled via
 * a holder stored in the view tag, so the divider, text and click target are reset on every bind.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.HotNewsWordData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HotWordAdapter2 extends BaseAdapter {
    private Context context;
    private List<HotNewsWordData> hotWordList;
    /**
     * Must be non-null before any row is tapped, because the click listener sends to it with no
     * check.
     */
    private Handler handler;

    public HotWordAdapter2(Context context, List<HotNewsWordData> hotWordList, Handler handler) {
        this.context = context;
        this.hotWordList = hotWordList;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        if (hotWordList == null) {
            return 0;
        }
        return hotWordList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotWordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotWordHolder holder;

        if (convertView == null) {
            holder = new HotWordHolder();
            convertView = LayoutInflater.from(context).inflate(2131558661, null);
            holder.divider = convertView.findViewById(R.id.v_search_history_divider);
            holder.wordText = (TextView) convertView.findViewById(R.id.tv_search_history_content);
            convertView.setTag(holder);
        } else {
            holder = (HotWordHolder) convertView.getTag();
        }

        final HotNewsWordData hotWord = hotWordList.get(position);

        // Only odd positions show the divider. Positions 1, 3 and 5 show it and 0, 2 and 4 hide
        // it, so every second row has one.
        if (position % 2 == 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        holder.wordText.setText(hotWord.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 98;
                // The handler gets the subtitle, not the title shown in the row.
                message.obj = hotWord.getSubTitle();
                handler.sendMessage(message);
                // The analytics event is recorded after the message is queued, once per tap.
                MobclickAgent.onEvent(context, "B0802");
            }
        });

        return convertView;
    }

    class HotWordHolder {
        View divider;
        TextView wordText;
    }
}
