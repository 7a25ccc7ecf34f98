/*
 * Fills a list with two fixed tip rows followed by the user comments, all built from one recycled
 * row layout holding a container, a text view and an image. getCount adds the number of tips to
 * the comment count, and getView treats positions 0 and 1 as the tips and maps every later
 * position to comments.get(position - 2), so the tips set through setTips always take the first
 * two rows. Tip rows get a white background and an inline icon. Comment rows get a green
 * background, text bound by CommentTextHelper and an optional tappable image.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.bean.CommentData;
import com.hw.okm.utils.CenteredImageSpan;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class CommentAdapter2 extends BaseAdapter {

    private Context context;
    private List<CommentData> comments;
    /**
     * Set by setTips as a two-element array; getView reads tips[0] and tips[1] for the first two
     * rows.
     */
    private String[] tips;

    public CommentAdapter2(Context context, List<CommentData> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setTips(String content1, String content2) {
        tips = new String[]{content1, content2};
    }

    @Override
    public int getCount() {
        // tips is either null or the two-element array from setTips, so this adds either 0 or 2
        // rows.
        int tipCount = 0;
        if (tips != null && tips.length > 0) {
            tipCount = tips.length;
        }
        return comments != null ? (comments.size() + tipCount) : tipCount;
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
        CommentViewHolder holder;
        // The three views are looked up once per inflated row and kept in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_comment3, null);

            holder = new CommentViewHolder();
            holder.container = convertView.findViewById(R.id.container);
            holder.contentText = convertView.findViewById(R.id.content);
            holder.imageView = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // Both branches set the background and the image visibility, because a recycled row may
        // come from the other kind of row.
        if (position == 0 || position == 1) {
            holder.container.setBackgroundResource(R.drawable.bg_white_solid_corners_30);

            // The leading "[icon]" text is a six-character placeholder that the image span below
            // draws over, and the space keeps the icon apart from the tip.
            String tip = "[icon] " + tips[position];
            SpannableString span = new SpannableString(tip);

            Drawable drawable;
            if (position == 0) {
                drawable = context.getResources().getDrawable(R.drawable.ic_3_news_comment_ai_1);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ic_3_news_comment_ai_2);
            }

            // Bounds must be set before the drawable goes into an image span, otherwise it has no
            // size to draw at.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan coloredSpan = new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            // Covers indices 0 to 5, exactly the six characters of "[icon]", so the drawable
            // replaces that text and the tip after the space stays visible.
            span.setSpan(coloredSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(span);

            holder.imageView.setVisibility(View.GONE);
        } else {
            // Offset by 2 for the two tip rows: position 2 shows comments.get(0), and position 5
            // shows comments.get(3).
            final CommentData comment = comments.get(position - 2);
            holder.container.setBackgroundResource(R.drawable.bg_green_solid_corners_30);

            CommentTextHelper.bindUserComment(context, holder.contentText, comment);
            // The image shows only when the comment has an image object with a non-blank URL;
            // otherwise it is hidden so a recycled row does not keep an earlier comment's picture.
            if (comment.getImgs() != null && !TextHelper.isBlank(comment.getImgs().getUrl())) {
                holder.imageView.setVisibility(View.VISIBLE);
                GlideImageUtils.loadRoundedImageWithRadius(context, comment.getImgs().getUrl(), holder.imageView, 5);
                // The listener is replaced on every bind, so a tap always opens the URL of the
                // comment now in this row.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the image full screen; the next line casts context to Activity to
                        // set the transition animation, so the adapter must be built with an
                        // Activity context.
                        context.startActivity(ImageActivity.newIntentForUrl(context, comment.getImgs().getUrl()));
                        ((Activity) context).overridePendingTransition(R.anim.activity_open_anim, R.anim.activity_exit_anim);
                    }
                });
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class CommentViewHolder {
        LinearLayout container;
        TextView contentText;
        ImageView imageView;
    }
}
