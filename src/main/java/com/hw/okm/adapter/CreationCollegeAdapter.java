/*
 * Binds a row of news cards, each a rounded cover image and a title. A tap opens the item through
 * BaseShareNewsActivity, passing the news id, type and status, and records a Umeng analytics
 * event. The list is passed in the constructor and has no setter, so the caller changes that same
 * list and notifies the adapter.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.R;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CreationCollegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes later are seen on the next bind.
     */
    private List<NewsData> newsList;

    public CreationCollegeAdapter(Context context, List<NewsData> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty row instead of failing.
        return newsList == null ? 0 : newsList.size();
    }

    class CollegeViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;

        private CollegeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.college_image);
            titleView = itemView.findViewById(R.id.college_title);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        CollegeViewHolder collegeViewHolder = (CollegeViewHolder) holder;

        // Margins are written on every bind because recycled views keep their old ones. Outer
        // edges get 25dp and inner sides 4dp, so neighbouring cards sit 8dp apart. For example,
        // with three items: position 0 has 25 left and 4 right, position 1 has 4 and 4, and
        // position 2 has 4 left and 25 right. A single item has 25 left and only 4 right.
        if (position == 0) {
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) collegeViewHolder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 25), 0, DensityUtils.dpToPx(context, 4), 0);
            collegeViewHolder.itemView.setLayoutParams(lp);
        } else if(position == newsList.size() - 1){
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) collegeViewHolder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 25), 0);
            collegeViewHolder.itemView.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) collegeViewHolder.itemView.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            collegeViewHolder.itemView.setLayoutParams(lp);
        }

        final NewsData news = newsList.get(position);

        GlideImageUtils.loadRoundedImageWithRadius(context, news.getIcon(), collegeViewHolder.imageView, 10);
        collegeViewHolder.titleView.setText(news.getTitle());

        // news is final, so each listener opens the item bound in this call. The analytics event
        // is sent after the activity start is requested.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BaseShareNewsActivity.createIntentWithStatus(context, news.getNewsId(), news.getNewsType(), news.getStatus()));
                MobclickAgent.onEvent(context, "A0706");
            }
        });
    }

    /**
     * There is only one view type, so every card is inflated from the same layout and the cast in
     * onBindViewHolder always matches.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_creation_college_item, parent, false);
        return new CollegeViewHolder(view);
    }
}
