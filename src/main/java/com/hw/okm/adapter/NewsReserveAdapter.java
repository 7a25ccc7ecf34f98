/*
 * Lists upcoming news items, each with a cover, title, start time and a reserve button. The list
 * is supplied after construction through setNewsList. Tapping the button needs a logged-in
 * session. When the user is logged in, the button switches to its reserved look at once, and a
 * message with what 161 and the row position in arg1 is posted to the Handler. Tapping elsewhere
 * in the row opens the news screen by id and type.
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
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;

import java.util.List;

public class NewsReserveAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    private List<NewsData> newsList;

    /**
     * Starts with no list, so getCount returns 0 until setNewsList is called.
     */
    public NewsReserveAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Keeps the caller's list reference. Every later getCount and getView call reads that list.
     */
    public void setNewsList(List<NewsData> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        if (newsList == null) {
            return 0;
        }
        return newsList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null, and getItemId returns 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ReserveHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558594, null);
            holder = new ReserveHolder();
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_live_special_preview_image);
            holder.titleText = (TextView) convertView.findViewById(2131364943);
            holder.startTimeText = (TextView) convertView.findViewById(2131364942);
            holder.reserveButton = (TextView) convertView.findViewById(2131364941);
            convertView.setTag(holder);
        } else {
            holder = (ReserveHolder) convertView.getTag();
        }

        final NewsData data = newsList.get(i);

        // The cover is the first image, rounded with radius 4. It is left empty when images are null
        // or empty.
        holder.coverImage.setImageDrawable(null);
        // The drawable is cleared just before this check, so a recycled row shows no cover when
        // this item has no image.
        if (data.getImages() != null) {
            if (data.getImages().size() > 0) {
                GlideImageUtils.loadRoundedImageWithRadius(context, data.getImages().get(0), holder.coverImage, 4);
            }
        }

        holder.titleText.setText(data.getTitle());

        // With a null live object, the start time is blanked so a recycled row does not keep the
        // previous item's time.
        if (data.getLive() != null) {
            holder.startTimeText.setText(data.getLive().getStartTime());

            // Only a subscribe value of exactly 1 shows the disabled reserved state. Any other
            // value, and a null live object, show the enabled reserve button.
            if (data.getLive().getSubscribe() == 1) {
                holder.reserveButton.setText("已预约");
                holder.reserveButton.setTextColor(context.getResources().getColor(2131099876));
                holder.reserveButton.setBackgroundResource(2131231598);
                // A disabled button does not fire its click listener, so an item that is already
                // reserved cannot be sent again from this row.
                holder.reserveButton.setEnabled(false);
            } else {
                holder.reserveButton.setText("预约");
                holder.reserveButton.setTextColor(context.getResources().getColor(R.color.master));
                holder.reserveButton.setBackgroundResource(2131231597);
                holder.reserveButton.setEnabled(true);
            }
        } else {
            holder.startTimeText.setText("");
            holder.reserveButton.setText("预约");
            holder.reserveButton.setTextColor(context.getResources().getColor(R.color.master));
            holder.reserveButton.setBackgroundResource(2131231597);
            holder.reserveButton.setEnabled(true);
        }

        holder.reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a session, the login screen starts and nothing else changes, so the
                // button stays enabled for the next tap.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // The button changes to the reserved look before the message is sent. It is set
                // again from the item's subscribe value the next time the row is bound.
                Message message = handler.obtainMessage();
                holder.reserveButton.setText("已预约");
                holder.reserveButton.setTextColor(context.getResources().getColor(2131099876));
                holder.reserveButton.setBackgroundResource(2131231598);
                holder.reserveButton.setEnabled(false);
                // arg1 holds the position, which is the index into the list passed to setNewsList.
                message.arg1 = i;
                message.what = 161;
                handler.sendMessage(message);
            }
        });

        // A row click opens the item by its id and type only, unlike the grid adapter, which also
        // passes status.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, data.getNewsId(), data.getNewsType()));
            }
        });

        return convertView;
    }

    class ReserveHolder {
        ImageView coverImage;
        TextView titleText;
        TextView startTimeText;
        TextView reserveButton;
    }
}
