/*
 * Provides a base for fragments showing one paged list with pull-to-refresh, load-more, an empty
 * placeholder, a loading animation and a sliding tip bar. initData wires the widgets: a pull
 * refresh resets page to 1 and a load-more increments it, and both call loadData, which calls the
 * subclass's requestData. Results return as messages to dispatchMessage. It ignores any what value
 * outside its list and hides the loading image. It then either hands the message to handleData or,
 * when obj is null, shows a failure tip or the empty state, after which finishLoad ends a pending
 * pull refresh. handleResponse and handleResponseSimple then set empty-or-list visibility and
 * load-more state from the response code.
 */
package com.hw.okm.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.CreationActivity;
import com.hw.okm.dialog.CommonBottomDialog;
import com.hw.okm.dialog.MoreVideoDialog;
import com.hw.okm.dialog.MyReleaseDialog;
import com.hw.okm.dialog.ReportAdDialog;
import com.hw.okm.dialog.ReportDialog;
import com.hw.okm.dialog.ReportNewsDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.UserSession;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;
import com.hw.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示列表的界面基类
 * 该基类包含标准的下拉刷新、列表、无数据提示图像、
 * Loading 图像和操作提示行的基本控件，并实现了上述
 * 控件的显示、隐藏，包括操作提示行的定时隐藏。
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * Static, so these values are shared by every instance of every subclass.
     */
    protected static boolean firstStaticFlag;
    protected static boolean secondStaticFlag;

    /**
     * Subclasses fill this list in handleData. Its size decides between the empty placeholder and
     * a failure tip, and whether a refresh counts as empty.
     */
    protected List<T> dataList = new ArrayList<T>();
    protected BaseAdapter adapter;

    // 控件
    protected PullToRefreshLayout pullToRefreshLayout;
    protected AutoListView listView;
    protected LinearLayout emptyLayout;
    protected TextView tipText;
    // 是否要自动刷新，默认为 true
    public boolean autoRefresh = true;
    // 是否由下拉刷新触发
    protected boolean isPullRefresh;
    // 判断是否是手动触发刷新
    protected boolean isManualRefresh;

    protected int pendingIndex = -1;
    // loading 动画
    protected ImageView loadingImage;
    /**
     * Taken from loadingImage's drawable the first time showLoading runs, then reused.
     */
    private AnimationDrawable loadingAnimation;

    // 无数据文本
    protected TextView emptyText;
    // 无数据图像
    private ImageView emptyImage;

    /**
     * 1-based page number. A pull refresh resets it to 1, and each load-more increments it before
     * requesting.
     */
    protected int page = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void bindViews(View view) {
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);
        listView = (AutoListView) view.findViewById(R.id.listView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyImage = (ImageView) view.findViewById(R.id.iv_empty);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
        // 初始化适配器
        initAdapter();
    }

    //初始化适配器，必须实现的方法
    protected abstract void initAdapter();

    //加载Data数据
    protected void loadData() {
        // Single entry point for both refresh and load-more. Subclasses may override it to add
        // work before requestData.
        requestData();
    }


    // 加载数据，必须实现的方法，在该类中调用
    protected abstract void requestData();

    /**
     * Receives only result messages whose obj is non-null. It is expected to update dataList and
     * report the outcome, for example through handleResponse.
     */
    protected abstract void handleData(Message msg);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void dispatchMessage(Message msg) {
        int what = msg.what;
        // Message 20482 is the one showTip and showCountTip schedule two seconds after showing the
        // tip. It slides the tip bar out instead of hiding it at once.
        if (what == 20482) {
            // 隐藏操作提示栏
            if (tipText != null) {
                // At a density of 3 this gives 90 px. The top margin then animates from 0 to -90
                // over 500 ms, pulling the 30 dp bar up out of view.
                int yTranslation = DensityUtils.dpToPx(getActivity(), 30f);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, yTranslation);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int margin = (int) animation.getAnimatedValue();
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) tipText.getLayoutParams();
                        layoutParams.setMargins(0, -margin, 0, 0);
                        tipText.requestLayout();
                    }
                });
                valueAnimator.setDuration(500);
                valueAnimator.start();
            }
            return;
        }

        // 只处理列表数据请求的结果消息
        switch (what) {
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
                break;
            default:
                return;
        }

        // The loading image is hidden for both outcomes before the result is examined.
        dismissLoading();
        // A null obj means the request produced no result.
        if (msg.obj == null) {
            if (dataList != null && dataList.size() != 0) {
                // When data is already shown, the list stays and a failure tip appears. A toast is
                // used only when the tip cannot be shown because the fragment is not added or
                // tipText is null.
                if (!showCountTip(-1)) {
                    showToast("当前无网络，请稍后再试");
                }
            } else {
                // With no data, the placeholder is shown and the refresh layout is hidden. Tapping
                // emptyLayout then starts a new refresh.
                if (isAdded()) {
                    showEmptyState();
                }
                emptyLayout.setVisibility(View.VISIBLE);
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.setVisibility(View.GONE);
                }
            }
            // Passes 1 to refreshFinish on the failure path and 0 after handleData.
            finishLoad(1);
        } else {
            handleData(msg);
            finishLoad(0);
        }
    }

    /**
     * Rejects any index outside 0 to size-1. For size 3, indices 3 and -1 return false. The
     * adapter is not notified, so the caller must refresh the list.
     */
    protected boolean removeItem(int index) {
        if (dataList == null) {
            return false;
        }
        if (index > dataList.size() - 1 || index < 0) {
            //防止下标越界,直接返回,从而避免程序崩溃
            return false;
        }
        dataList.remove(index);
        return true;
    }

    /**
     * 关闭 Loading 加载
     */
    protected void dismissLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * 自动滚动到列表顶部
     */
    public void scrollToTop() {
        // listView is null until bindViews has run.
        if (listView == null) {
            return;
        }

        listView.setSelection(0);
    }

    /**
     * 加载数据结束
     */
    protected void finishLoad(int result) {
        // Only pull-to-refresh loads are finished here, and the flag is cleared first so a later
        // load-more result is not treated as a refresh. The visit time is stored under the class
        // name, the same key onStatusChanged reads back as the refresh time.
        if (this.isPullRefresh) {
            isPullRefresh = false;

            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.refreshFinish(result);

                saveLastVisitTime(getClass().getName());
            }
        }
    }

    /**
     * Scrolls to the top, then starts a refresh, but only when refreshing is enabled on the
     * layout.
     */
    public void stopRefresh() {
        scrollToTop();
        if (pullToRefreshLayout != null && pullToRefreshLayout.isRefreshEnabled()) {
            pullToRefreshLayout.autoRefresh();
        }
    }

    /**
     * Same as stopRefresh, but the scroll to top happens only when sroll is true.
     */
    public void stopRefreshAndScroll(boolean sroll) {
        if (sroll) {
            scrollToTop();
        }
        if (pullToRefreshLayout != null && pullToRefreshLayout.isRefreshEnabled()) {
            pullToRefreshLayout.autoRefresh();
        }
    }

    /**
     * 显示无数据状态图标
     */
    private void showEmptyState() {
        // Restores the default empty image and text. A click listener set earlier by
        // showErrorState stays on emptyText.
        emptyImage.setImageResource(R.drawable.list_empty);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.label_no_data);
    }

    /**
     * 显示指定图标
     *
     * @param res
     */
    protected void showEmptyImage(int res) {
        // Shows only the image, hiding the text.
        emptyImage.setImageResource(res);
        emptyText.setVisibility(View.GONE);
    }

    // 显示错误信息
    protected void showErrorState(int res, final int messageRes) {
        emptyImage.setImageResource(res);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(messageRes);
        // messageRes decides what a tap does: reload calls onEmptyClick on a BaseFragmentActivity
        // host, create-now opens CreationActivity, and login starts login. Any other resource
        // makes the tap do nothing.
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageRes == R.string.label_reload) {
                    if (getActivity() instanceof BaseFragmentActivity) {
                        ((BaseFragmentActivity) getActivity()).onEmptyClick();
                    }
                } else if (messageRes == R.string.label_createnow) {
                    startActivity(new Intent(getActivity(), CreationActivity.class));
                }else if (messageRes == R.string.label_login) {
                    UserSession.startLogin(getActivity());
                }
            }
        });
    }

    protected CommonBottomDialog bottomDialog;

    protected void showBottomDialog(View.OnClickListener listener) {
        // A new dialog is built on every call and replaces bottomDialog. The cancel listener reads
        // the field when clicked, so it dismisses the latest dialog.
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_tip, null);
        bottomDialog = new CommonBottomDialog(getActivity(), contentView);
        // The caller's listener handles delete and must dismiss the dialog itself.
        contentView.findViewById(R.id.tv_delete).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    /**
     * 显示 Loading 加载动画
     */
    protected void showLoading() {
        // Does nothing before bindViews has found the loading image.
        if(loadingImage == null){
            return;
        }
        loadingImage.setVisibility(View.VISIBLE);
        if (loadingAnimation == null) {
            // The iv_loading drawable must be an AnimationDrawable, or this cast throws.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        loadingAnimation.start();
    }

    //弹出更多视频对话框
    private MoreVideoDialog moreVideoDialog;
    protected void showMoreVideoDialog(boolean isLike, boolean isFollow) {
        // Each dialog is created once and given the handler so its choices come back as messages.
        // Its state is set again before every show.
        if(moreVideoDialog == null){
            moreVideoDialog = new MoreVideoDialog(getActivity(), handler);
        }
        moreVideoDialog.setFollowState(isFollow);
        moreVideoDialog.setLikeState(isLike);
        moreVideoDialog.show();
    }

    private MyReleaseDialog myReleaseDialog;
    protected void showMyReleaseDialog(boolean isPublic, boolean isCanRelease, boolean isTop) {
        if(myReleaseDialog == null){
            myReleaseDialog = new MyReleaseDialog(getActivity(), handler);
        }
        myReleaseDialog.setOptions(isPublic, isCanRelease, isTop);
        myReleaseDialog.show();
    }

    private ReportAdDialog reportAdDialog;

    protected void showReportAdDialog() {
        if(reportAdDialog == null){
            reportAdDialog = new ReportAdDialog(getActivity(), handler);
        }
        reportAdDialog.show();
    }

    private ReportDialog reportDialog;
    protected void showReportDialog() {
        if(reportDialog == null){
            reportDialog = new ReportDialog(getActivity(), handler);
        }
        reportDialog.show();
    }

    private ReportNewsDialog reportNewsDialog;
    protected void showReportNewsDialog() {
        if(reportNewsDialog == null){
            reportNewsDialog = new ReportNewsDialog(getActivity(), handler);
        }
        reportNewsDialog.show();
    }

    /**
     * 显示操作提示行，2 秒钟后隐藏
     *
     * @param newItemCount 新记录的条目数量
     */
    protected void showTip(long newItemCount) {
        // getResources needs an attached fragment, so nothing is done when it is not added.
        if (!isAdded()) {
            return;
        }

        tipText.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) tipText.getLayoutParams();
        // Resetting the margin to 0 undoes the negative margin left by the previous slide-out.
        layoutParams.setMargins(0, 0, 0, 0);
        tipText.requestLayout();

        // A positive count uses the new-record colours and text. Zero or a negative count uses the
        // no-record style.
        if (newItemCount > 0) {
            tipText.setBackgroundColor(getResources().getColor(R.color.bg_new_record));
            tipText.setTextColor(getResources().getColor(R.color.text_new_record));
            tipText.setText(R.string.tip_new_record);
        } else {
            tipText.setBackgroundColor(getResources().getColor(R.color.bg_no_record));
            tipText.setTextColor(getResources().getColor(R.color.text_no_record));
            tipText.setText(R.string.tip_no_record);
        }

        // Removing the pending hide first restarts the two-second timer, so a repeated tip is not
        // hidden early.
        handler.removeMessages(20482);
        handler.sendEmptyMessageDelayed(20482, 2000);
    }

    /**
     * count -1 shows the failure text, 0 the empty text, and any other value is formatted into the
     * success text, so 5 gives the success message with 5. It returns false when the tip cannot be
     * shown, which lets dispatchMessage fall back to a toast.
     */
    protected boolean showCountTip(int count) {
        if (!isAdded() || tipText == null) {
            return false;
        }

        tipText.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) tipText.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        tipText.requestLayout();

        tipText.setBackgroundColor(getResources().getColor(R.color.bg_new_record));
        tipText.setTextColor(getResources().getColor(R.color.text_new_record));
        if (count == -1) {
            tipText.setText(R.string.label_get_data_failure);
        } else if (count == 0) {
            tipText.setText(R.string.label_get_data_empty);
        } else {
            tipText.setText(String.format(getString(R.string.label_get_data_success), count));
        }

        handler.removeMessages(20482);
        handler.sendEmptyMessageDelayed(20482, 2000);

        return true;
    }

    /**
     * dataList must already be updated when this runs, because emptiness is read from its size.
     * For response A00000, an empty refreshed list shows the placeholder. A refresh that has data
     * shows the list plus the not-updated toast, and a load-more shows the list. The footer and
     * adapter are then updated.
     */
    protected void handleResponse(String response, String msg, boolean isRefresh, boolean hasMore) {
        if ("A00000".equals(response)) {
            if (isRefresh) {
                if (dataList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    showToastRes(R.string.toast_list_not_update);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            // The footer learns whether another page exists and leaves its loading state; then the
            // adapter redraws.
            listView.setHasMore(hasMore);
            listView.onLoadComplete();
            adapter.notifyDataSetChanged();
        } else {
            // On failure only an empty refresh switches to the placeholder. Existing rows stay
            // visible and the error text is shown as a toast.
            if (isRefresh) {
                if (dataList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }
            showToast(ErrorMessages.getErrorMessage(response, msg));

            // 登录失效时跳转登录
            if ("A00001".equals(response)) {
                UserSession.startLogin(getActivity());
                listView.setHasMore(true);
                listView.onLoadComplete();
            }
        }
    }

    /**
     * Differs from handleResponse in two ways: it never calls notifyDataSetChanged, so the caller
     * must, and on failure it only shows the error toast, leaving views and footer as they were.
     */
    protected void handleResponseSimple(String response, String msg, boolean isRefresh, boolean hasMore, boolean needClear) {
        if ("A00000".equals(response)) {
            if (isRefresh) {
                if (dataList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    showToastRes(R.string.toast_list_not_update);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            listView.setHasMore(hasMore);
            listView.onLoadComplete();
        } else {

            showToast(ErrorMessages.getErrorMessage(response, msg));
        }
    }

    // 下拉开始时是否需要隐藏操作提示并更新刷新时间
    protected boolean tipEable = true;

    /**
     * Called on every refresh status change with the current position. The default does nothing.
     */
    protected void onRefreshStatus(int position) {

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
    public void initData() {
        // Tapping the empty area marks the refresh as manual and starts it through the refresh
        // layout.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isManualRefresh = true;
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.autoRefresh();
                }
            }
        });
        // autoRefresh must be set before initData runs for this to take effect.
        if (autoRefresh && pullToRefreshLayout != null) {
            pullToRefreshLayout.setAutoRefresh(true);
        }

        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // Setting this lets finishLoad end the refresh animation when the result
                    // arrives.
                    isPullRefresh = true;
                    //重设加载的数据时从第一页开始
                    page = 1;
                    loadData();
                }
            });
        }

        listView.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoad() {
                // The page is incremented before the request, so after the first page the next
                // call asks for page 2.
                page++;
                loadData();
            }
        });

        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setOnRefreshStatusListener(new PullToRefreshLayout.OnRefreshStatusListener() {
                @Override
                public void onStatusChanged(int position) {
                    // On the first positive position of a pull, the tip is hidden, its scheduled
                    // hide is cancelled and the stored refresh time is shown. The latch reopens
                    // once the position returns to 0 or below.
                    if (position > 0 && tipEable) {
                        tipEable = false;
                        if (tipText != null) {
                            tipText.setVisibility(View.GONE);
                            handler.removeMessages(20482);
                        }
                        // Keyed by the class name, the same key finishLoad uses to save the visit
                        // time.
                        pullToRefreshLayout.setRefreshTime(getStoredValue(BaseListFragment.this.getClass().getName()));
                    } else if (position <= 0){
                        tipEable = true;
                    }
                    onRefreshStatus(position);
                }
            });
        }

        // The loading animation appears only for an initial automatic load while the list is still
        // empty.
        if (autoRefresh && dataList != null && dataList.isEmpty()) {
            showLoading();
        }
    }

    @Override
    public void initView() {
        // Recreates the list if a subclass has set it to null, so later size checks have a list to
        // read.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
    }
}
