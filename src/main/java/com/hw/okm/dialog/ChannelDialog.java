/*
 * Moves channels between two drag grids: the caller's channel list shown in mineGrid and the
 * unselected list shown in otherGrid. A tap in edit mode snapshots the cell into an ImageView and
 * adds the channel, hidden, to the target adapter. After a short delay it reads the target cell's
 * window position and flies the snapshot there with animateItem. When the flight ends, the hidden
 * item is revealed and the source adapter drops the item at the position stored with
 * setRemovePosition. The animating flags block further taps until then, and the title text toggles
 * edit mode.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.ChannelData;
import com.hw.okm.drag.DragGrid;
import com.hw.okm.drag.MineChannelAdapter;
import com.hw.okm.drag.OtherChannelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * channelList is the same list object given to mineAdapter, so moves edit it in place;
     * selectedList is a separate list refilled from it on each show().
     */
    private List<ChannelData> channelList, selectedList;
    private Context context;

    private TextView titleText, hintText;
    private DragGrid mineGrid, otherGrid;
    private MineChannelAdapter mineAdapter;
    private OtherChannelAdapter otherAdapter;

    /**
     * 是否正在动画
     */
    private boolean animating;
    /**
     * Static, so a flight in any ChannelDialog instance blocks taps in all of them; it is set and
     * cleared together with animating.
     */
    public static boolean isAnimating;

    /**
     * Reuses the existing list when there is one, so holders of selectedList see the refresh;
     * addAll copies element references, not the ChannelData objects.
     */
    private void copyChannels() {
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        } else {
            selectedList.clear();
        }
        selectedList.addAll(channelList);
    }

    /**
     * Adds view to parent and positions it through LinearLayout margins equal to location, given
     * as {x, y} window coordinates; the margins assume a LinearLayout parent such as the overlay
     * from createOverlayLayout.
     */
    private View addFloatingView(ViewGroup parent, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        parent.addView(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Builds a full-size LinearLayout on top of the decor view so the flying snapshot is drawn
     * above both grids; onAnimationEnd removes it again.
     */
    private ViewGroup createOverlayLayout() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        decorView.addView(animLayout);
        return animLayout;
    }

    /**
     * Rebuilds the drawing cache so the bitmap shows the cell as it looks now, turns caching off
     * again, and shows the bitmap in a new ImageView that can be moved without touching the grid
     * cell.
     */
    private ImageView captureView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(context);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * Flies the snapshot itemView from startLocation to endLocation over 300 ms in a fresh
     * overlay. grid is the source grid: on its isDraggable() branch the item is revealed in
     * otherAdapter and removed from mineAdapter, otherwise the reverse. position feeds the grids'
     * moveItems on the next frame.
     */
    private void animateItem(final View itemView, int[] startLocation, int[]
            endLocation, final int position, final ChannelData channel, final DragGrid grid) {

        int[] top = new int[2];
        itemView.getLocationInWindow(top);
        final ViewGroup layout = createOverlayLayout();
        addFloatingView(layout, itemView, top);

        // TranslateAnimation takes fromX, toX, fromY, toY, so the two arrays are interleaved; a
        // start of (40, 900) and an end of (40, 300) slides the snapshot 600 px up.
        TranslateAnimation anim = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        anim.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        // fillAfter is false, so the snapshot does not stay at the end point; it is removed with
        // the overlay anyway.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(anim);
        itemView.startAnimation(animationSet);

        // The listener is attached after startAnimation but before the next frame runs the
        // animation, so onAnimationStart still fires and sets both flags.
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                animating = true;
                isAnimating = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Order matters: the overlay goes first, then the hidden item appears in the target
            // grid, then removeItem drops the item from the source at the position the caller
            // stored, and only then are new taps allowed.
            public void onAnimationEnd(Animation animation) {
                layout.removeView(itemView);
                ((ViewGroup) getWindow().getDecorView()).removeView(layout);
                if (grid.isDraggable()) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    mineAdapter.removeItem();
                } else {
                    mineAdapter.setVisible(true);
                    mineAdapter.notifyDataSetChanged();
                    otherAdapter.removeItem();
                }
                animating = false;
                isAnimating = false;
            }
        });

        // A one-shot pre-draw listener: it removes itself so it runs once, hands the positions to
        // the grids' moveItems before the next frame, and returns false to cancel that draw pass
        // so the frame is redrawn with the new arrangement.
        if (grid.isDraggable()) {
            ViewTreeObserver viewTreeObserver = mineGrid.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                public boolean onPreDraw() {
                    viewTreeObserver.removeOnPreDrawListener(this);
                    mineGrid.moveItems(position, mineAdapter.getCount());
                    otherGrid.moveItems(otherAdapter.getCount() - 1, 0);
                    return false;
                }
            });
        } else {
            ViewTreeObserver viewTreeObserver = otherGrid.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                public boolean onPreDraw() {
                    viewTreeObserver.removeOnPreDrawListener(this);
                    otherGrid.moveItems(position, otherAdapter.getCount());
                    return false;
                }
            });
        }

    }

    /**
     * Leaves edit mode: the title offers 编辑 to enter it again, and a tap on a mine item then opens
     * that channel instead of moving it.
     */
    private void showEditMode() {
        titleText.setText("编辑");
        hintText.setText("点击进入频道");
        mineAdapter.setEditMode(false);
    }

    /**
     * Enters edit mode: the title offers 完成 to leave it, and taps on mine items move them to the
     * other grid.
     */
    public void showDoneMode() {
        titleText.setText("完成");
        hintText.setText("拖拽可以排序");
        mineAdapter.setEditMode(true);
    }

    public void refreshAdapters() {
        mineAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The title text toggles between the two modes; the cancel image only dismisses, and the
        // lists keep whatever moves were made.
        switch (v.getId()) {
            case R.id.channel_title_right_txt:
                if (mineAdapter.isEditMode()) {
                    showEditMode();
                } else {
                    showDoneMode();
                }
                break;
            case R.id.channel_title_cancel_img:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final ImageView imageView;
        final int[] startLocation = new int[2];
        final TextView name;
        switch (parent.getId()) {
            case R.id.channel_mine_grid:
                if (!mineAdapter.isEditMode()) {
                    dismiss();
                    mineAdapter.selectChannel(position);
                } else {
                    // Either flag blocks a second move, since both adapters may still hold a
                    // hidden item and a pending remove position until onAnimationEnd.
                    if (animating || isAnimating) {
                        return;
                    }
                    // 前两个频道固定，不可移动
                    if (position < 2) {
                        return;
                    }
                    imageView = captureView(view);
                    if (imageView != null) {
                        name = view.findViewById(R.id.channel_item_name_txt);
                        name.getLocationInWindow(startLocation);
                        final ChannelData ChannelData = ((MineChannelAdapter) parent.getAdapter()).getItem(position);
                        // The channel is added hidden so the target grid already has a cell for
                        // it; onAnimationEnd or the catch block below makes it visible.
                        otherAdapter.setVisible(false);
                        otherAdapter.addItem(ChannelData);
                        // The 50 ms delay lets the item just added to the other adapter reach
                        // layout before the target cell's window position is read. If that fails,
                        // such as on a missing child, the move is finished without a flight.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    // The flight ends at the first child of otherGrid; a missing
                                    // child throws and lands in the catch block.
                                    otherGrid.getChildAt(0).getLocationInWindow(endLocation);
                                    animateItem(imageView, startLocation, endLocation, position,
                                            ChannelData, mineGrid);
                                    // Storing the remove position after animateItem is enough,
                                    // because removeItem runs only when the animation ends.
                                    mineAdapter.setRemovePosition(position);
                                } catch (Exception localException) {
                                    Log.e("ChannelDialog", "channel move failed", localException);
                                    otherAdapter.setVisible(true);
                                    otherAdapter.notifyDataSetChanged();
                                    mineAdapter.setRemovePosition(position);
                                    mineAdapter.removeItem();
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            case R.id.channel_other_grid:
                // Unlike the mine grid, this path has no edit-mode check and no fixed positions,
                // so any tap on an unselected channel moves it to the mine grid.
                if (animating || isAnimating) {
                    return;
                }
                imageView = captureView(view);
                if (imageView != null) {
                    name = view.findViewById(R.id.channel_item_name_txt);
                    name.getLocationInWindow(startLocation);
                    final ChannelData ChannelData = ((OtherChannelAdapter) parent.getAdapter()).getItem(position);
                    mineAdapter.setVisible(false);
                    mineAdapter.addItem(ChannelData);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // Targets the last laid-out cell of mineGrid: with first visible 0
                                // and last visible 9 it reads child 9, where the item just added
                                // appears when the grid is not scrolled past it.
                                View view = mineGrid.getChildAt(mineGrid.getLastVisiblePosition() - mineGrid.getFirstVisiblePosition());
                                int[] endLocation = new int[2];
                                view.getLocationInWindow(endLocation);
                                animateItem(imageView, startLocation, endLocation, position, ChannelData, otherGrid);
                                otherAdapter.setRemovePosition(position);
                            } catch (Exception localException) {
                                Log.e("ChannelDialog", "channel move failed", localException);
                                mineAdapter.setVisible(true);
                                mineAdapter.notifyDataSetChanged();
                                otherAdapter.setRemovePosition(position);
                                otherAdapter.removeItem();
                            }
                        }
                    }, 50L);
                }
                break;
        }
    }

    /**
     * The copy is taken on each show, after super.show(), so it reflects moves made during earlier
     * showings.
     */
    @Override
    public void show() {
        super.show();
        copyChannels();
    }

    /**
     * The grids work on the lists themselves: "mine" is the page's channel list (a tap sends 105 with
     * the position to handler), "other" the unselected channels.
     */
    public ChannelDialog(Context context, List<ChannelData> channelList, List<ChannelData> otherList, Handler handler) {
        super(context, R.style.ShareDialogTheme);
        setContentView(R.layout.dialog_channel);
        this.context = context;
        this.channelList = channelList;
        titleText = findViewById(R.id.channel_title_right_txt);
        hintText = findViewById(R.id.channel_hint_txt);
        mineGrid = findViewById(R.id.channel_mine_grid);
        otherGrid = findViewById(R.id.channel_other_grid);
        mineAdapter = new MineChannelAdapter(context, channelList, handler);
        otherAdapter = new OtherChannelAdapter(context, otherList);
        mineGrid.setAdapter(mineAdapter);
        otherGrid.setAdapter(otherAdapter);
        // Both grids share this listener; onItemClick tells them apart by the parent's id.
        mineGrid.setOnItemClickListener(this);
        otherGrid.setOnItemClickListener(this);
        titleText.setOnClickListener(this);
        findViewById(R.id.channel_title_cancel_img).setOnClickListener(this);
    }

    protected ChannelDialog() {
        super(null);
    }
}
