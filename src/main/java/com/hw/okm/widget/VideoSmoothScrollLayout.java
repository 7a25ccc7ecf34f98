/*
 * Shows an endless, self-scrolling, touch-ignoring list of video pop items. It works the same way
 * as the bubble list: the adapter reports Integer.MAX_VALUE rows and maps each back with a modulo,
 * and a weakly held handler calls scrollStep, which scrolls 10px and posts the next step 50ms
 * later. Items whose type is 1 use the user row layout, with an avatar, level badge, name and
 * remark; all other types use an icon-only row. Only adapter position 0 shows a top divider.
 */
package com.hw.okm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.R;
import com.hw.okm.bean.VideoDetailPopData;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.UserSession;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoSmoothScrollLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private ScrollHandler scrollHandler;
    private PopAdapter adapter;

    public VideoSmoothScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoSmoothScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSmoothScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_smooth_scroll, this);
        scrollHandler = new ScrollHandler(this);
        adapter = new PopAdapter();
        recyclerView = findViewById(R.id.rclv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void scrollToTop() {
        // Jumps to row 0 without animation. It leaves the scroll chain running, so creeping
        // resumes from the top.
        recyclerView.scrollToPosition(0);
    }

    /**
     * 10px every 50ms, and each call re-posts itself.
     */
    public void scrollStep() {
        recyclerView.smoothScrollBy(0, 10);
        // Moves 10px every 50ms, about 200px per second.
        scrollHandler.sendEmptyMessageDelayed(0, 50);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHandler.removeCallbacksAndMessages(null);
    }

    public void setData(List<VideoDetailPopData> data) {
        adapter.setList(data);
        // Each call with non-empty data replaces any running chain with a single new one.
        if (data != null && data.size() > 0) {       // 设置自动滚动
            // Clears only what = 0 messages, which is the only code this class posts. This keeps a
            // second chain from starting alongside the first.
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessageDelayed(0, 50);
        }
    }

    private static class ScrollHandler extends Handler {
        private WeakReference<VideoSmoothScrollLayout> layoutRef;

        public ScrollHandler(VideoSmoothScrollLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (layoutRef.get() != null) {
                layoutRef.get().scrollStep();
            }
        }
    }

    private class PopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<VideoDetailPopData> items;

        public PopAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // Item type 1 maps to view type 0, the user row; any other type maps to view type 1,
            // the recommend row. This runs only while getItemCount is non-zero, so items is
            // non-null and non-empty here.
            if (items.get(position % items.size()).getType() == 1) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only 0 or 1, so one branch always assigns the holder.
            RecyclerView.ViewHolder holder = null;
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_pop_2, null);
                // The layout is inflated with a null parent, so the item root's layout_*
                // attributes are not applied.
                holder = new UserHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_pop_recommend, null);
                holder = new RecommendHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Works out the type again from the same position, so the cast always matches the
            // holder that onCreateViewHolder built for that type.
            int type = getItemViewType(position);
            if (type == 0) {
                ((UserHolder) holder).bindItem(items.get(position % items.size()), position);
            } else if (type == 1) {
                ((RecommendHolder) holder).bindItem(items.get(position % items.size()), position);
            }
        }

        @Override
        public int getItemCount() {
            // Null and empty lists both give 0 rows; any items give an effectively endless list.
            return items == null ? 0 : (items.size() > 0 ? Integer.MAX_VALUE : 0);
        }

        public void setList(List<VideoDetailPopData> list) {
            items = list;
            notifyDataSetChanged();
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        View topDivider;
        LinearLayout container;
        ImageView avatar, vipBadge;
        TextView name, remark;

        public UserHolder(View itemView) {
            super(itemView);
            topDivider = itemView.findViewById(R.id.divider_top);
            container = itemView.findViewById(R.id.container);
            avatar = itemView.findViewById(R.id.img_avatar);
            vipBadge = itemView.findViewById(R.id.img_vip);
            name = itemView.findViewById(R.id.tv_pop_name);
            remark = itemView.findViewById(R.id.tv_remark);
        }

        public void bindItem(VideoDetailPopData item, int position) {
            // Checks the adapter position, not the item index, so only the very first row shows
            // the divider. With 3 items, position 3 shows item 0 again with the divider hidden.
            if (position == 0) {
                topDivider.setVisibility(View.VISIBLE);
            } else {
                topDivider.setVisibility(View.GONE);
            }
            // Rows posted by the signed-in user get their own background; all other rows get the
            // default one.
            if (item.getUid() == UserSession.getUserInfo().getUid()) {
                container.setBackgroundResource(R.drawable.bg_my_danmu);
            } else {
                container.setBackgroundResource(R.drawable.bg_danmu);
            }
            GlideImageUtils.loadUrlImageWithOptions(getContext(), item.getIcon(), avatar);
            // The VIP badge image is chosen from the item's vip value.
            ImageViewUtil.setLevelIcon(getContext(), item.getVip(), vipBadge);
            name.setText(item.getName());
            // Sets the remark through CommentTextHelper rather than a plain setText.
            CommentTextHelper.bindEmojiText(getContext(), remark, item.getRemark());
        }
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView icon;

        public RecommendHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider_recommend_top);
            icon = itemView.findViewById(R.id.iv_icon);
        }

        public void bindItem(VideoDetailPopData item, int position) {
            if (position == 0) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            GlideImageUtils.loadUrlImageWithOptions(getContext(), item.getIcon(), icon);
        }
    }
}
