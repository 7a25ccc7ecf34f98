/*
 * Binds a list of NewsData into rows showing the first image and the title, and opens the
 * share-news screen built from the item's id and type when a row is tapped. When the hosting
 * context is a NewsImagesActivity, that activity is finished 300 ms after the launch.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.NewsImagesActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Context context;
    private List<NewsData> newsList;

    public NewsAdapter(Context context, List<NewsData> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(context).inflate(2131558616, null);
            holder.thumbImage = convertView.findViewById(R.id.iv_news_images_other_image);
            holder.titleText = convertView.findViewById(R.id.tv_news_images_other_title);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        final NewsData news = newsList.get(position);
        // Only the first image is shown; a null or empty image list clears the drawable, so a
        // recycled row does not keep the previous item's picture.
        if (news.getImages() != null && news.getImages().size() > 0) {
            GlideImageUtils.loadUrlImageWithFlag(context, news.getImages().get(0), holder.thumbImage,false);
        } else {
            holder.thumbImage.setImageDrawable(null);
        }
        holder.titleText.setText(news.getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, news.getNewsId(), news.getNewsType()));
                if (context instanceof NewsImagesActivity) {
                    // Finishing is deferred by 300 ms through the tapped view's message queue and
                    // runs after startActivity has already been called; the cast to Activity only
                    // runs once the instanceof check has passed.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = (Activity) context;
                            activity.finish();
                        }
                    }, 300);
                }
            }
        });
        return convertView;
    }

    class NewsViewHolder {
        ImageView thumbImage;
        TextView titleText;
    }
}
