/*
 * Runs a paged list screen whose loads start from a pull, a tap on the empty view or scrolling to
 * the end, and all of them go through requestData to the subclass's fetchData. Replies come back
 * as handler messages: dispatchMessage stops the spinner for a fixed set of reply codes and either
 * shows the empty state and tip or passes the message to handleResponse, then closes the refresh
 * header. The fields page, refreshing and isTipEnable carry the state between the listeners, the
 * handler and finishRefresh. The tip banner is shown by showTip and slid away by a delayed handler
 * message. Action dialogs are created on first use and then reused.
 */
package com.hw.okm.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.dialog.MoreVideoDialog;
import com.hw.okm.dialog.MyReleaseDialog;
import com.hw.okm.dialog.ReportAdDialog;
import com.hw.okm.dialog.ReportDialog;
import com.hw.okm.dialog.ReportNewsDialog;
import com.hw.okm.utils.DensityUtils;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;
import com.hw.view.view.AutoListView3;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list screen with pull-to-refresh, paging, an empty view, a loading spinner and a tip
 * banner. Subclasses find their own views in initViews, fetch in fetchData and apply results in
 * handleResponse. View fields can be null when the layout lacks them, hence the checks.
 */
public abstract class BaseListFragmentCoordin<T> extends BaseFragment {

    protected PullToRefreshLayout refreshLayout;
    protected AutoListView3 listView;
    protected LinearLayout emptyView;
    protected TextView emptyText;
    protected ImageView progressView;
    protected TextView tipView;
    /**
     * Taken from progressView's drawable on the first startLoading call and reused after that.
     */
    private AnimationDrawable loadingAnimation;
    private ImageView emptyImage;

    protected List<T> items = new ArrayList<T>();
    protected BaseAdapter adapter;
    /**
     * When true, initData turns on the layout's auto refresh and starts the spinner if the list is
     * still empty, so it must be set before initData runs.
     */
    public boolean autoRefresh = true;
    /**
     * Lets the status listener hide the tip only once per pull; it is set again once the status
     * drops to zero or below.
     */
    protected boolean isTipEnable = true;
    /**
     * Set to true when the empty view is tapped, just before the automatic refresh starts.
     */
    protected boolean reloadRequested;
    /**
     * Page number starting at 1; a pull refresh resets it to 1 and each load-more adds one before
     * fetching.
     */
    protected int page = 1;
    /**
     * True only from the start of a pull refresh until finishRefresh, so replies to load-more
     * requests never close the refresh header.
     */
    protected boolean refreshing;
    protected int lastState = -1;
    private MoreVideoDialog moreVideoDialog;
    private MyReleaseDialog myReleaseDialog;
    private ReportAdDialog reportAdDialog;
    private ReportDialog reportDialog;
    private ReportNewsDialog reportNewsDialog;

    @Override
    public void initData() {

        // A tap starts a refresh through the layout, which calls PullToRefreshListener and so
        // resets page to 1, rather than calling fetchData directly.
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reloadRequested = true;
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
            }
        });

        if (autoRefresh && refreshLayout != null)
            refreshLayout.setAutoRefresh(true);

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new PullToRefreshListener());
        }
        // Load-more bumps page before requesting, so fetchData sees the next page. page goes back
        // to 1 only on a pull refresh.
        listView.setOnLoadListener(new AutoListView3.OnLoadListener() {

            @Override
            public void onLoad() {
                page++;
                requestData();
            }
        });

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshStatusListener(new PullToRefreshLayout.OnRefreshStatusListener() {

                @Override
                public void onStatusChanged(int status) {
                    // A positive status while the tip is enabled hides the banner, cancels its
                    // pending slide-out and shows the time that finishRefresh stored under the
                    // same runtime class name.
                    if (status > 0 && isTipEnable) {
                        isTipEnable = false;

                        if (tipView != null){
                            tipView.setVisibility(View.GONE);
                            handler.removeMessages(20482);
                        }
                        refreshLayout.setRefreshTime(getStoredValue(BaseListFragmentCoordin.this.getClass().getName()));

                    } else if (status <= 0) {
                        isTipEnable = true;
                    }
                    // Subclasses receive every status, including those that skip the tip logic.
                    onRefreshStatusChanged(status);
                }
            });
        }

        // The spinner only covers a first load with nothing to show; dispatchMessage stops it when
        // a reply code arrives.
        if (autoRefresh && items != null && items.isEmpty()) {
            startLoading();
        }
    }


    /**
     * Empty hook that subclasses override to react to pull states.
     */
    protected void onRefreshStatusChanged(int status) {
    }


    @Override
    public void initView() {

        // Items are only replaced when null, so entries kept by the fragment instance across view
        // recreation stay in the list.
        if (items == null)
            items = new ArrayList<T>();
    }


    @Override
    public void bindViews(View rootView) {

        // Each lookup can return null if the layout lacks that id; initViews runs afterwards so
        // subclasses can use these fields and add their own.
        refreshLayout = rootView.findViewById(R.id.list_refresh);
        listView = rootView.findViewById(R.id.list_container);
        emptyView = rootView.findViewById(R.id.no_list_container);
        emptyImage = rootView.findViewById(R.id.no_list_img);
        emptyText = rootView.findViewById(R.id.no_list_text);
        progressView = rootView.findViewById(R.id.progress);
        tipView = rootView.findViewById(R.id.tip);
        initViews();
    }


    protected abstract void initViews();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558963, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void dispatchMessage(Message msg) {

        switch (msg.what) {
            // Slides the tip up by animating its top margin from 0 to minus 30 dp over 500 ms; at
            // a density of 3 it ends at -90 px. showTip resets the margin to 0.
            case 20482:
                // Slide the tip up out of sight
                if (tipView != null) {
                    ValueAnimator animator = ValueAnimator.ofInt(0, DensityUtils.dpToPx(getActivity(), 30.0F));
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int offset = (Integer) animation.getAnimatedValue();
                            ((LinearLayout.LayoutParams) tipView.getLayoutParams()).setMargins(0, -offset, 0, 0);
                            tipView.requestLayout();
                        }
                    });
                    animator.setDuration(500L);
                    animator.start();
                }
                break;

            // All of these reply codes follow one path. A null payload with no items shows the
            // empty state in place of the refresh layout; with items it shows the -1 tip, or a
            // fixed toast when the tip cannot be shown. Either way the refresh closes with result
            // 1, while a non-null payload goes to handleResponse and closes with 0.
            case 8193:
            case 8194:
            case 8209:
            case 8210:
            case 8228:
            case 8229:
            case 8232:
            case 8233:
            case 8240:
            case 8241:
            case 8246:
            case 8247:
            case 8248:
            case 8249:
            case 8256:
            case 8257:
            case 8258:
            case 8259:
            case 8260:
            case 8261:
            case 8293:
            case 8294:
            case 8319:
            case 8320:
            case 8321:
            case 8322:
            case 8327:
            case 8329:
            case 8352:
            case 8353:
            case 8366:
            case 8367:
            case 8378:
            case 8379:
            case 8380:
            case 8381:
            case 8384:
            case 8385:
            case 8396:
            case 8397:
            case 8412:
            case 8413:
            case 8414:
            case 8415:
            case 8420:
            case 8421:
            case 8422:
            case 8423:
            case 8456:
            case 8457:
            case 8468:
            case 8469:
            case 8470:
            case 8471:
            case 8472:
            case 8473:
            case 8478:
            case 8479:
            case 8498:
            case 8499:
            case 8502:
            case 8503:
            case 8515:
            case 8516:
            case 12299:
            case 12300:
            case 36875:
            case 36876:

                stopLoading();
                if (msg.obj == null) {
                    if (items == null || items.size() == 0) {
                        // Only the image and text are skipped while the fragment is detached; the
                        // empty view is still made visible.
                        if (isAdded())
                            showEmptyState();
                        emptyView.setVisibility(View.VISIBLE);
                        if (refreshLayout != null) refreshLayout.setVisibility(View.GONE);
                    } else {
                        if (!showTip(-1))
                            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                    // Has no effect unless a pull refresh set refreshing.
                    finishRefresh(1);
                } else {
                    handleResponse(msg);
                    finishRefresh(0);
                }
                break;

            default:
                break;
        }
    }

    private void showEmptyState() {
        // Sets the default image and shows the default text, whereas showEmpty(resId) swaps the
        // image and hides the text.
        emptyImage.setImageResource(2131232054);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(2131887211);
    }

    protected abstract void fetchData();

    protected abstract void handleResponse(Message msg);


    /**
     * Accepts positions from 0 to size minus 1: with 3 items, position 2 removes the last one and
     * position 3 returns false. The adapter is not notified here.
     */
    protected boolean removeItem(int position) {
        if (items != null && (items.size() - 1) >= position && position >= 0) {
            items.remove(position);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pull refreshes, load-more and subclasses all fetch through this method, so an override can
     * add work around every fetch.
     */
    protected void requestData() {

        fetchData();
    }


    protected void stopLoading() {
        if (loadingAnimation != null){
            loadingAnimation.stop();
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }


    public void scrollToTop() {

        if (listView == null) {
            return;
        }
        listView.setSelection(0);
    }

    /**
     * Closes the header with the given result and records the visit time under the runtime class
     * name, which the status listener reads on the next pull. It does nothing when no pull refresh
     * is in progress.
     */
    protected void finishRefresh(int result) {
        if (refreshing) {
            refreshing = false;
            if (refreshLayout != null) {
                refreshLayout.refreshFinish(result);
                saveLastVisitTime(getClass().getName());
            }
        }
    }


    /**
     * Starts an automatic refresh, scrolling to the top first if asked, but only when the layout
     * has refreshing enabled.
     */
    public void stopRefreshing(boolean scrollToTop) {
        if (scrollToTop) scrollToTop();
        if (refreshLayout != null && refreshLayout.isRefreshEnabled()) {
            refreshLayout.autoRefresh();
        }
    }


    protected void showEmpty(int resId) {
        emptyImage.setImageResource(resId);
        emptyText.setVisibility(View.GONE);
    }


    /**
     * Does nothing if the layout has no progress view; the cast requires its drawable to be an
     * AnimationDrawable.
     */
    protected void startLoading() {

        if (progressView == null) return;
        progressView.setVisibility(View.VISIBLE);

        if (loadingAnimation == null)
            loadingAnimation = (AnimationDrawable) progressView.getDrawable();
        loadingAnimation.start();
    }



    /**
     * Each dialog is built once with this fragment's handler and reused; the state is set again
     * before every show.
     */
    protected void showMoreVideoDialog(boolean isFocus, boolean isPraise) {
        if (moreVideoDialog == null) {
            moreVideoDialog = new MoreVideoDialog(getActivity(), handler);
        }
        moreVideoDialog.setLikeState(isPraise);
        moreVideoDialog.setFollowState(isFocus);
        moreVideoDialog.show();
    }


    protected void showMyReleaseDialog(boolean hasCollect, boolean hasDelete, boolean hasMove) {
        if (myReleaseDialog == null) {
            myReleaseDialog = new MyReleaseDialog(getActivity(), handler);
        }
        myReleaseDialog.setOptions(hasCollect, hasDelete, hasMove);
        myReleaseDialog.show();
    }

    protected void showReportAdDialog() {
        if (reportAdDialog == null) {
            reportAdDialog = new ReportAdDialog(getActivity(), handler);
        }
        reportAdDialog.show();
    }

    protected void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(getActivity(), handler);
        }
        reportDialog.show();
    }

    protected void showReportNewsDialog() {
        if (reportNewsDialog == null) {
            reportNewsDialog = new ReportNewsDialog(getActivity(), handler);
        }
        reportNewsDialog.show();
    }

    private class PullToRefreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // refreshing is set before the fetch so the reply's finishRefresh closes the header,
            // and page goes back to 1 so the first page is loaded again.
            refreshing = true;
            page = 1;
            requestData();
        }
    }

    /**
     * Returns false when the fragment is detached or has no tip view, so callers can fall back to
     * a toast. A total of -1 and a total of 0 each pick their own fixed text, and any other value
     * is put into a format string, for example 12. The top margin is reset to 0 to undo an earlier
     * slide-out.
     */
    protected boolean showTip(int total) {
        if (isAdded() && tipView != null) {
            tipView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            tipView.requestLayout();
            tipView.setBackgroundColor(getResources().getColor(2131100393));
            tipView.setTextColor(getResources().getColor(2131100394));
            if (total == -1) {
                tipView.setText(2131887286);
            } else if (total == 0) {
                tipView.setText(2131887285);
            } else {
                tipView.setText(String.format(getString(2131887284), total));
            }
            // A pending slide-out is cancelled first so that every new tip stays visible for the
            // full 2 seconds.
            handler.removeMessages(20482);
            handler.sendEmptyMessageDelayed(20482, 2000L);
            return true;
        }
        return false;
    }


}
