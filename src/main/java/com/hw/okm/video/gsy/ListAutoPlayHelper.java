/*
 * Picks a list row's video player to start automatically after scrolling stops. onScroll records a
 * child count, onScrollStateChanged triggers a search on idle unless a floating window is shown,
 * and findPlayerToPlay posts a delayed AutoPlayTask for the first fully visible player that is
 * idle or failed. The task re-checks, when it runs, that the player's vertical center lies between
 * minTop and maxBottom.
 */
package com.hw.okm.video.gsy;

import android.graphics.Rect;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ListView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class ListAutoPlayHelper {

    private int playerViewId;

    private int visibleCount = 0;

    // minTop and maxBottom are both relative to the top of Screen
    private int minTop;
    private int maxBottom;

    /**
     * Bound to the looper of the thread that constructs the helper, so tasks run there; construct
     * it on a thread that has a looper.
     */
    private Handler handler = new Handler();

    /**
     * At most one task is queued; a new search removes it before posting another.
     */
    private AutoPlayTask pendingTask;

    /**
     * minTop and maxBottom are both relative to the top of Screen
     */
    public ListAutoPlayHelper(int playerViewId, int minTop, int maxBottom) {
        this.playerViewId = playerViewId;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
    }

    /**
     * Stores the number of children searched for a player.
     */
    public void onScroll(ListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount is stored; getChildAt returns null past the last child, which the loop in
        // findPlayerToPlay checks.
        visibleCount = totalItemCount;
    }

    public void onScrollStateChanged(ListView listView, int scrollState) {
        if (!FloatPlayerHelper.isFloatNotShown()) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            findPlayerToPlay(listView);
        }
    }

    void findPlayerToPlay(ListView listView) {
        if (listView == null) {
            return;
        }
        // find the first fully visible player
        GSYBaseVideoPlayer gsyBaseVideoPlayer = null;
        boolean needPlay = false;
        for (int i = 0; i < visibleCount; i++) {
            if (listView.getChildAt(i) != null && listView.getChildAt(i).findViewById(playerViewId) != null) {
                GSYBaseVideoPlayer candidate = (GSYBaseVideoPlayer) listView.getChildAt(i).findViewById(playerViewId);
                Rect rect = new Rect();
                candidate.getLocalVisibleRect(rect);
                int height = candidate.getHeight();
                // Fully visible means no clipping: for a 300-pixel player whose top 50 pixels are
                // scrolled off, rect.top is 50, so it is skipped.
                if (rect.top == 0 && rect.bottom == height) {
                    gsyBaseVideoPlayer = candidate;
                    // only a player that has not started or has failed is auto-played
                    if (gsyBaseVideoPlayer.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL ||
                            gsyBaseVideoPlayer.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                        needPlay = true;
                    }
                    // The search stops at the first fully visible player even when it is already
                    // playing, in which case nothing is scheduled.
                    break;
                }
            }
        }

        if (gsyBaseVideoPlayer == null || !needPlay) {// we do nothing
            return;
        } else {
            if (pendingTask != null) {
                GSYBaseVideoPlayer oldPlayer = pendingTask.player;
                handler.removeCallbacks(pendingTask);
                pendingTask = null;

                if (oldPlayer == gsyBaseVideoPlayer) {// The same gsyBaseVideoPlayer is pending
                    return;
                }
            }

            pendingTask = new AutoPlayTask(gsyBaseVideoPlayer);
            // After 400 ms the task measures the player again rather than relying on this search's
            // result.
            handler.postDelayed(pendingTask, 400);
        }
    }

    private class AutoPlayTask implements Runnable {

        GSYBaseVideoPlayer player;

        public AutoPlayTask(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            if (player != null) {
                // Both locations are relative to the top of Screen
                int[] ls = new int[2];
                player.getLocationOnScreen(ls);
                int height = player.getHeight();
                int locationY = ls[1];

                // Example: top at 500 on screen and height 300 give a center of 650, which plays
                // only if minTop <= 650 <= maxBottom.
                int centerLine = locationY + height / 2;
                if (centerLine >= minTop && centerLine <= maxBottom) {
                    // A play tag of exactly notAutoPlay opts the player out even when it is in
                    // range.
                    if (player.getPlayTag() != null && player.getPlayTag().equals("notAutoPlay")) {
                        return;
                    }
                    this.player.startPlayLogic();
                }
            }
        }
    }
}
