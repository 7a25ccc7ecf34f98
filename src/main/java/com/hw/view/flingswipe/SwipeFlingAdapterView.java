/*
 * Card views are built in onMeasure from the adapter whenever dataChanged has been set by the
 * adapter's observer or by setAdapter. At most four cards are built, and the rebuild is skipped
 * while a drag is running. Touches are taken from the children only once a horizontal move passes
 * the touch slop. The top card then follows the finger and reports progress through onScroll. On
 * release it either exits past a quarter of the width or snaps back through requestLayout, which
 * lets onLayout reset its transforms. A release without any drag counts as a click on item 0.
 */
package com.hw.view.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards from an adapter; item 0 lies on top. The top card follows the finger and leaves
 * to the left or right when let go far enough (or through swipeLeft/swipeRight). Each exit tells
 * the FlingListener onRemoveFirst, which should drop item 0 from the adapter, then the exit side
 * with the item, then how many items remain.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface FlingListener {
        void onRemoveFirst();

        void onLeftExit(Object dataObject);

        void onRightExit(Object dataObject);

        void onItemsRemaining(int itemsInAdapter);

        /**
         * @param scrollProgressPercent -1 (fully left) to 1 (fully right)
         * @param direction             below 0 left, otherwise right
         */
        void onScroll(float scrollProgressPercent, float direction);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    /**
     * Only this many cards are built at once; later items get no view until earlier ones leave.
     */
    private static final int MAX_VISIBLE = 4;

    private Adapter adapter;
    private FlingListener flingListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts true so the first measure builds the stack; any adapter change sets it again.
     */
    private boolean dataChanged = true;
    /**
     * View of item 0, the only card that moves and takes clicks. It is null when the adapter is
     * empty or unset.
     */
    private View topCard;
    private float downX, downY;
    /**
     * Set by the first move handled here. While it is true, onMeasure keeps the current views and
     * onLayout leaves the top card's transforms alone.
     */
    private boolean dragging;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Drops the old observer, so changes in a replaced adapter no longer trigger rebuilds.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    /**
     * Left empty because the stack always shows from item 0.
     */
    @Override
    public void setSelection(int position) {
    }

    public void swipeLeft() {
        exit(false);
    }

    public void swipeRight() {
        exit(true);
    }

    private void exit(boolean right) {
        if (adapter == null || adapter.getCount() == 0 || flingListener == null) {
            return;
        }
        // Read before onRemoveFirst, since once the listener drops item 0 that index points at the
        // next card.
        Object item = adapter.getItem(0);
        flingListener.onRemoveFirst();
        if (right) {
            flingListener.onRightExit(item);
        } else {
            flingListener.onLeftExit(item);
        }
        // Counted after onRemoveFirst, so it reflects the removal only if the listener removed the
        // item from the adapter synchronously.
        flingListener.onItemsRemaining(adapter.getCount());
    }

    private void fillCards() {
        // Every rebuild discards all cards and inflates new ones, since getView gets no
        // convertView.
        removeAllViewsInLayout();
        topCard = null;
        // For example, 10 items give 4 cards, added for indices 3, 2, 1, 0.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_VISIBLE);
        // Added from the bottom card up, so item 0 is drawn last, on top.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                // Cards without layout params fill the width and wrap their height.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Passing -1 appends, so the child order runs from bottom card to top card.
            addViewInLayout(card, -1, lp, true);
            if (i == 0) {
                topCard = card;
            }
        }
        dataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While dragging, the dragged card is not replaced even if the data changed. The rebuild
        // waits for the requestLayout after release.
        if (dataChanged && !dragging) {
            fillCards();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidth = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            // Cards with wrap or match height are measured at their own height.
            int childHeight = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, childHeight);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The height is the tallest card plus vertical padding, limited by the parent's spec.
        setMeasuredDimension(width, resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childLeft = (width - child.getMeasuredWidth()) / 2;
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            // Cards further down the stack are pushed down and shrunk a little.
            int depth = count - 1 - i;
            // Child 0 is the bottom card: with 4 cards it gets depth 3, sits 24dp lower and scales
            // to 0.88, while the top card has depth 0. During a drag the top card is skipped, so
            // it stays where the finger put it.
            if (child != topCard || !dragging) {
                child.setTranslationY(depth * 8 * getResources().getDisplayMetrics().density);
                child.setScaleX(1f - depth * 0.04f);
                child.setTranslationX(0);
                child.setRotation(0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topCard == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because a child that takes ACTION_DOWN keeps the event from
                // reaching onTouchEvent.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only a horizontal move beyond the slop takes the gesture from the card's
                // children; vertical moves stay with them.
                return Math.abs(ev.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null) {
            return false;
        }
        // Distance from the down point, used by every branch below.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                topCard.setTranslationX(dx);
                topCard.setTranslationY(event.getY() - downY);
                // The tilt grows with distance, so a move of half the width tilts the card 7.5
                // degrees.
                topCard.setRotation(dx / getWidth() * 15);
                if (flingListener != null) {
                    // Progress is dx over half the width, clamped to -1..1; for example, width
                    // 1000 and dx -250 give -0.5. The direction argument is the raw dx.
                    flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f))), dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                // An exit needs a real drag past a quarter of the width, for example more than 250
                // px in a 1000 px view.
                if (wasDragging && Math.abs(dx) > getWidth() / 4f) {
                    exit(dx > 0);
                } else {
                    if (flingListener != null) {
                        // Reports the card as back at rest.
                        flingListener.onScroll(0, 0);
                    }
                    // A touch that never moved counts as a click on the top card; a cancel never
                    // does.
                    if (!wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP
                            && onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
                        onItemClickListener.onItemClicked(event, topCard, adapter.getItem(0));
                    }
                }
                // Lets onLayout reset the top card's transforms now that dragging is false, and
                // lets onMeasure rebuild the stack if the data changed.
                requestLayout();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
