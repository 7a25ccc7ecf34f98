/*
 * Lays out SpotData items two per row: the left cell takes an even index and the right cell the
 * next odd one, and the right cell is hidden when no spot is left for it. Each cell shows a video
 * cover, the user's avatar and level badge, the name, the like count and emoji-aware content text,
 * plus a progress bar while the feed ID is 0. Tapping a cell whose status is 1 opens
 * VideoDetailActivity with the spots from that one to the end of the list; any other status shows
 * a failure tip.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.okm.R;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.SpotData;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.video.qiniu.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SpotPairAdapter extends BaseAdapter {

    private Context context;

    private List<SpotData> spots;

    /**
     * Passed to VideoDetailActivity only when the context is a TopicDetailActivity, together with
     * topicTag. It stays 0 until setSourceType is called.
     */
    private int sourceType;

    /**
     * Null when the two-argument constructor is used.
     */
    private String topicTag;
    public SpotPairAdapter(Context context, List<SpotData> spots) {
        this.context = context;
        this.spots = spots;
    }

    public SpotPairAdapter(Context context, List<SpotData> spots, String topicTag) {
        this.context = context;
        this.spots = spots;
        this.topicTag = topicTag;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    // Each row shows two spots side by side
    @Override
    public int getCount() {
        if (spots == null) {
            return 0;
        }
        // Rounds up. For example, 5 spots need 3 rows (5/2 + 1), and the last row holds only a
        // left cell; 4 spots need exactly 2 rows.
        if (spots.size() % 2 == 1) {
            return spots.size() /2 + 1;
        }
        return spots.size() /2;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on every call and convertView is not reused, so every
        // view starts from the layout's defaults. For example, a spot with no video keeps whatever
        // cover the layout defines.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_spot_pair, null);
        final SpotPairViewHolder spotPairViewHolder = new SpotPairViewHolder();
        spotPairViewHolder.leftRow = (RelativeLayout) view.findViewById(R.id.item_list_spot_paired_left_row);
        spotPairViewHolder.leftCover = (ImageView) view.findViewById(R.id.item_list_spot_paired_left_cover);
        spotPairViewHolder.leftAvatar = (ImageView) view.findViewById(R.id.item_list_spot_paired_left_avatar);
        spotPairViewHolder.leftVip = (ImageView) view.findViewById(R.id.item_list_spot_paired_left_vip_badge);
        spotPairViewHolder.leftName = (TextView) view.findViewById(R.id.item_list_spot_paired_left_name);
        spotPairViewHolder.leftUpCount = (TextView) view.findViewById(R.id.item_list_spot_paired_left_flag);
        spotPairViewHolder.leftContent = (TextView) view.findViewById(R.id.item_list_spot_paired_left_content);
        spotPairViewHolder.leftProgress = (ProgressBar) view.findViewById(R.id.item_list_spot_paired_left_progress);
        spotPairViewHolder.leftDivider = view.findViewById(R.id.item_list_spot_paired_left_divider);
        spotPairViewHolder.rightRow = (RelativeLayout) view.findViewById(R.id.item_list_spot_paired_right_row);
        spotPairViewHolder.rightCover = (ImageView) view.findViewById(R.id.item_list_spot_paired_right_cover);
        spotPairViewHolder.rightAvatar = (ImageView) view.findViewById(R.id.item_list_spot_paired_right_avatar);
        spotPairViewHolder.rightVip = (ImageView) view.findViewById(R.id.item_list_spot_paired_right_vip_badge);
        spotPairViewHolder.rightName = (TextView) view.findViewById(R.id.item_list_spot_paired_right_name);
        spotPairViewHolder.rightUpCount = (TextView) view.findViewById(R.id.item_list_spot_paired_right_flag);
        spotPairViewHolder.rightContent = (TextView) view.findViewById(R.id.item_list_spot_paired_right_content);
        spotPairViewHolder.rightProgress = (ProgressBar) view.findViewById(R.id.item_list_spot_paired_right_progress);
        spotPairViewHolder.divider = view.findViewById(R.id.item_list_spot_paired_divider);

        // The row at position p shows spots 2p and 2p+1, and getCount keeps 2p in range. For
        // example, row 2 of 5 spots uses index 4.
        int itemId = position*2;
            final SpotData spot = spots.get(itemId);
            // Without a video the cover load is skipped. The user, however, must be non-null,
            // because its icon, level and name are read unconditionally.
            if (spot.getVideo() != null) {
                GlideImageUtils.loadUrlImageSimple(context, spot.getVideo().getCoverUrl(), spotPairViewHolder.leftCover);
            }
            GlideImageUtils.loadUrlImageWithOptions(context, spot.getUser().getIcon(), spotPairViewHolder.leftAvatar);
            ImageViewUtil.setLevelIcon(context, spot.getUser().getVip(),spotPairViewHolder.leftVip);
            spotPairViewHolder.leftName.setText(spot.getUser().getName());
            // The like count is shown with the suffix 赞 appended.
            spotPairViewHolder.leftUpCount.setText(spot.getUpCount() + "赞");
            CommentTextHelper.bindEmojiText(context, spotPairViewHolder.leftContent, spot.getContent());

            // A feed ID of 0 shows this cell's progress bar; any other value hides it.
            if (spot.getFeedId() == 0) {
                spotPairViewHolder.leftProgress.setVisibility(View.VISIBLE);
            } else {
                spotPairViewHolder.leftProgress.setVisibility(View.GONE);
            }
            spotPairViewHolder.leftRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 1 is the only value that opens playback; every other value shows the
                    // video_process_fail tip instead.
                    if (spot.getStatus() != 1) {
                        TipDialog.make(context, R.string.video_process_fail, Toast.LENGTH_SHORT).show();
                    } else {
                        // The detail screen receives the spots from the clicked one to the end of
                        // the list and starts at index 0, which is the clicked spot. Example: with
                        // 5 spots, tapping the left cell of row 1 passes spots 2, 3 and 4.
                        List<SpotData> list = new ArrayList<>();
                        for (int i = position * 2; i < spots.size(); i++) {
                            list.add(spots.get(i));
                        }
                        // Only a TopicDetailActivity host passes the topic tag and source type
                        // along. The transition call after either branch casts the context to
                        // Activity, so any other context type throws ClassCastException on tap.
                        if (context instanceof TopicDetailActivity) {
                            context.startActivity(
                                    VideoDetailActivity.intentForListWithTopic(
                                            context, list, 0, topicTag, sourceType));
                        } else {
                            context.startActivity(
                                    VideoDetailActivity.intentForList(context, list, 0));
                        }
                        ((Activity) context).overridePendingTransition(R.anim.movie_fade_in, R.anim.movie_fade_out);
                    }
                }
            });

            // A right cell exists only when index 2p+1 is in range. Otherwise the right cell and
            // the left divider are made INVISIBLE rather than GONE, so they keep their layout
            // space.
            if (itemId + 1 < spots.size()) {
                spotPairViewHolder.rightRow.setVisibility(View.VISIBLE);
                spotPairViewHolder.leftDivider.setVisibility(View.VISIBLE);
                final SpotData spot2 = spots.get(itemId + 1);

                if (spot2.getVideo() != null) {
                    GlideImageUtils.loadUrlImageSimple(context, spot2.getVideo().getCoverUrl(), spotPairViewHolder.rightCover);
                }
                GlideImageUtils.loadUrlImageWithOptions(context, spot2.getUser().getIcon(), spotPairViewHolder.rightAvatar);
                ImageViewUtil.setLevelIcon(context, spot2.getUser().getVip(),spotPairViewHolder.rightVip);
                spotPairViewHolder.rightName.setText(spot2.getUser().getName());
                spotPairViewHolder.rightUpCount.setText(spot2.getUpCount() + "赞");
                CommentTextHelper.bindEmojiText(context, spotPairViewHolder.rightContent, spot2.getContent());
                if (spot2.getFeedId() == 0) {
                    spotPairViewHolder.rightProgress.setVisibility(View.VISIBLE);
                } else {
                    spotPairViewHolder.rightProgress.setVisibility(View.GONE);
                }
                spotPairViewHolder.rightRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (spot2.getStatus() != 1) {
                            TipDialog.make(context, R.string.video_process_fail, Toast.LENGTH_SHORT).show();
                        } else {
                            List<SpotData> list = new ArrayList<>();
                            // The right cell's list starts one later, at 2p+1. With 5 spots,
                            // tapping the right cell of row 1 passes spots 3 and 4.
                            for (int i = position * 2 + 1; i < spots.size(); i++) {
                                list.add(spots.get(i));
                            }
                            if (context instanceof TopicDetailActivity) {
                                context.startActivity(
                                        VideoDetailActivity.intentForListWithTopic(
                                                context, list, 0, topicTag, sourceType));
                            } else {
                                context.startActivity(
                                        VideoDetailActivity.intentForList(context, list, 0));
                            }
                            ((Activity) context).overridePendingTransition(R.anim.movie_fade_in, R.anim.movie_fade_out);
                        }
                    }
                });
            } else {
                spotPairViewHolder.rightRow.setVisibility(View.INVISIBLE);
                spotPairViewHolder.leftDivider.setVisibility(View.INVISIBLE);
            }
            // The divider below the row is hidden only on the last row.
            if (position == getCount() - 1) {
                spotPairViewHolder.divider.setVisibility(View.GONE);
            } else {
                spotPairViewHolder.divider.setVisibility(View.VISIBLE);
            }
        return view;
    }

    /**
     * Holds direct references to both cells' views. It is never stored in a tag, because each call
     * builds a new row.
     */
    class SpotPairViewHolder {
        RelativeLayout leftRow;
        ImageView leftCover;
        ImageView leftAvatar;
        ImageView leftVip;
        TextView leftName;
        TextView leftUpCount;
        TextView leftContent;
        ProgressBar leftProgress;
        View leftDivider;
        RelativeLayout rightRow;
        ImageView rightCover;
        ImageView rightAvatar;
        ImageView rightVip;
        TextView rightName;
        TextView rightUpCount;
        TextView rightContent;
        ProgressBar rightProgress;
        View divider;
    }
}
