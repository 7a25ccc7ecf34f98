/*
 * Runs an endless, self-scrolling list of bubbles that ignores touches. setData gives the list to
 * an adapter that reports Integer.MAX_VALUE rows and maps each row back to an item with a modulo,
 * so the list never runs out. setData then posts a message, and the handler answers it by calling
 * scrollStep, which moves 10px and posts the next message, so each step schedules the one after
 * it. The chain keeps going until the view detaches or the handler's weak reference to the layout
 * is cleared.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.R;
import com.hw.okm.bean.CreationWhatBubbleData;
import com.hw.okm.utils.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class CreationSmoothScrollLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private CreationSmoothScrollLayout.ScrollHandler scrollHandler;
    private CreationSmoothScrollLayout.BubbleAdapter adapter;

    public CreationSmoothScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public CreationSmoothScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreationSmoothScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_creation_smooth_scroll, this);
        // The no-argument Handler constructor binds to the looper of the thread running this
        // constructor, so scroll steps run on that thread, normally the UI thread.
        scrollHandler = new CreationSmoothScrollLayout.ScrollHandler(this);
        adapter = new CreationSmoothScrollLayout.BubbleAdapter();
        recyclerView = findViewById(R.id.rclv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Moves 10px and re-posts itself after 50ms, so the list creeps about 200px per second (10px ×
     * 20 steps).
     */
    public void scrollStep() {
        recyclerView.smoothScrollBy(0, 10);
        scrollHandler.sendEmptyMessageDelayed(0, 50);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no child gets the event, so users can
        // neither drag nor tap the list, and the event goes back to the parent.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting chain. Attaching the view again does not restart it; only a later
        // setData with items does.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    public void setData(List<CreationWhatBubbleData> data) {
        adapter.setList(data);
        // The chain starts only for non-empty data. Null or empty data empties the adapter but
        // leaves any running chain untouched.
        if (data != null && data.size() > 0) {       // 设置自动滚动
            // Replaces any running chain so only one chain scrolls at a time.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(0, 50);
        }
    }

    private class BubbleAdapter extends RecyclerView.Adapter<CreationSmoothScrollLayout.BubbleHolder> {
        private List<CreationWhatBubbleData> items;

        public BubbleAdapter() {
        }

        @Override
        public CreationSmoothScrollLayout.BubbleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the item root's layout_* attributes are not applied, and the
            // RecyclerView supplies default layout params instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation_bubble, null);
            return new CreationSmoothScrollLayout.BubbleHolder(view);
        }

        @Override
        public void onBindViewHolder(CreationSmoothScrollLayout.BubbleHolder holder, int position) {
            // Wraps the huge position onto the real list. For example, with 3 items, position 7
            // gives 7 % 3 = 1, the second item. getItemCount is non-zero only when the list has
            // items, so the modulo never divides by zero.
            holder.bindItem(items.get(position % items.size()));
        }

        @Override
        public int getItemCount() {
            // Null and empty lists both give 0 rows. Any non-empty list gives Integer.MAX_VALUE
            // rows, so auto-scrolling never reaches the end.
            return items == null ? 0 : (items.size() > 0 ? Integer.MAX_VALUE : 0);
        }

        public void setList(List<CreationWhatBubbleData> list) {
            // Keeps the caller's list reference itself, so later changes to that list show up on
            // the next bind.
            items = list;
            notifyDataSetChanged();
        }
    }

    class BubbleHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public BubbleHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            name = itemView.findViewById(R.id.tv_name);
        }

        public void bindItem(CreationWhatBubbleData item) {
            // getContext() here is the enclosing layout's context, reached through the inner-class
            // link, not the item view's context.
            GlideImageUtils.loadUrlImageWithOptions(getContext(), item.getIcon(), icon);
            name.setText(item.getName());
        }
    }

    private static class ScrollHandler extends Handler {
        /**
         * A weak reference lets queued messages end without keeping the layout alive. Once it is
         * collected, handleMessage does nothing and the chain stops.
         */
        private WeakReference<CreationSmoothScrollLayout> layoutRef;

        public ScrollHandler(CreationSmoothScrollLayout layout) {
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
}
