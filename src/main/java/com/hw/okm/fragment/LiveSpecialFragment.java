/*
 * Builds a live-topics list whose scrolling header holds three optional sections (preview,
 * broadcast, essence) above a grid of the full topic list. bindViews creates the header and its
 * three adapters. requestData asks the API for a page of 20, and handleData fills the header on
 * pull-refresh and appends the full list on every page. The preview adapter and the handler
 * together drive a subscribe flow: message 161 records a preview row in pendingPosition and calls
 * subscribeNews, and the reply, message 8440 or 8441, reaches handleSubscribeResult, which marks
 * that row subscribed.
 */
package com.hw.okm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.adapter.NewsGridAdapter;
import com.hw.okm.adapter.NewsReserveAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.LiveSpecialBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.dialog.PushDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.NoScrollListView;

import java.util.List;

public class LiveSpecialFragment extends BaseListFragment<NewsData> {

    /**
     * Inflated header view holding all three sections; it is created once in bindViews and added
     * to listView as a header.
     */
    private View rootView2;
    private LinearLayout previewContainer;
    private NoScrollListView previewList;
    private NewsReserveAdapter previewAdapter;
    private LinearLayout broadcastContainer;
    private ImageView headerImage;
    private NoScrollListView broadcastList;
    private NewsFeedAdapter broadcastAdapter;
    private LinearLayout essenceContainer;
    private NoScrollListView essenceList;
    private NewsFeedAdapter essenceAdapter;
    /**
     * Preview rows from the latest pull-refresh; subscribe requests index into this list, so it
     * stays null until the first refresh returns data.
     */
    private List<NewsData> previewData;
    /**
     * Index into previewData of the subscribe request in flight; -1 means none, so a success reply
     * with no pending row updates nothing.
     */
    private int pendingPosition = -1;

    /**
     * Stores position and catalog name in the arguments bundle; nothing in this class reads them
     * back.
     */
    public static LiveSpecialFragment newInstance(int position, String catalogName) {
        LiveSpecialFragment subFragment = new LiveSpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", catalogName);
        subFragment.setArguments(bundle);
        return subFragment;
    }

    @Override
    public void dispatchMessage(Message message) {
        // The base handling runs first, then the codes below are handled here.
        super.dispatchMessage(message);
        switch (message.what){
            // arg1 must be a valid index into previewData; it is kept in pendingPosition so the
            // reply can find the row again.
            case 161:
                if (previewData == null)
                    return;
                else{
                    pendingPosition = message.arg1;
                    OkmApplication.getApiRequester().subscribeNews(UserSession.getUserInfo().getUserCookie(), previewData.get(pendingPosition).getNewsId(), handler);
                }
                break;
            // 8440 carries the server's BaseBean; 8441 goes through the same path with null, which
            // shows the network toast.
            case 8440:
                handleSubscribeResult((BaseBean) message.obj);
                break;
            case 8441:
                handleSubscribeResult(null);
                break;
        }
    }

    /**
     * Any exception from the notification check is swallowed and reported as disabled, so the push
     * prompt is shown rather than skipped.
     */
    private boolean isNotificationEnabled(Context context) {

        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }



    private void handleSubscribeResult(BaseBean result){
        if (result == null)
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        else{
            // Only an error field equal to "A00000" takes this branch; any other code is mapped to
            // a message through ErrorMessages.
            if ("A00000".equals(result.getError())){
                showToast(result.getMsg());
                if (pendingPosition != -1){
                    // Marks the row subscribed locally and redraws it, so the list updates without
                    // fetching again.
                    previewData.get(pendingPosition).getLive().setSubscribe(1);
                    previewAdapter.notifyDataSetChanged();
                    // After a successful subscribe, PushDialog is shown only when the app's
                    // notifications are off.
                    if (!isNotificationEnabled(getActivity())){
                        new PushDialog(getActivity()).show();
                    }
                    // Reset so a repeated reply cannot mark the same row a second time.
                    pendingPosition = -1;
                }
            }else
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    @Override
    protected void requestData() {
        // The empty-state image is set before the request, so it is ready if the reply turns out
        // empty.
        showEmptyImage(R.mipmap.icon_qjt_s2m_status_live);
        OkmApplication.getApiRequester().getLiveTopics(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
    }

    @Override
    protected void handleData(Message message) {
        LiveSpecialBean result = (LiveSpecialBean) message.obj;


        // The response counts as an error whenever the full list is missing or empty, even if
        // preview, broadcast or essence came back with items.
        boolean isError = (result == null || result.getData() == null || result.getData().getFull() == null || result.getData().getFull().size() == 0);

        boolean hasMore = false;

        if (result != null && result.getData() != null) {

            // Header sections and the old rows are replaced only on pull-refresh; later pages just
            // append. For example, a refresh with 2 preview items, no broadcast, 3 essence items
            // and 20 full items shows preview and essence, hides broadcast, and lists 20 rows.
            if (isPullRefresh) {
                dataList.clear();
                previewData = result.getData().getPreview();
                if (previewData != null && previewData.size() > 0){
                    previewContainer.setVisibility(View.VISIBLE);
                    previewList.setVisibility(View.VISIBLE);
                    previewAdapter.setNewsList(previewData);
                    previewAdapter.notifyDataSetChanged();
                }else{
                    previewContainer.setVisibility(View.GONE);
                    previewList.setVisibility(View.GONE);
                }

                List<NewsData> broadcast = result.getData().getBroadcast();

                // Each section hides both its container and its list when it has no items, so an
                // empty section takes up no space in the header.
                if (broadcast != null && broadcast.size() > 0){
                    broadcastContainer.setVisibility(View.VISIBLE);
                    broadcastList.setVisibility(View.VISIBLE);
                    broadcastAdapter.setNewsList(result.getData().getBroadcast());
                    broadcastAdapter.notifyDataSetChanged();
                }else{
                    broadcastContainer.setVisibility(View.GONE);
                    broadcastList.setVisibility(View.GONE);
                }

                List<NewsData> essence = result.getData().getEssence();
                if (essence != null && essence.size() > 0){
                    essenceContainer.setVisibility(View.VISIBLE);
                    essenceList.setVisibility(View.VISIBLE);
                    essenceAdapter.setNewsList(result.getData().getEssence());
                    essenceAdapter.notifyDataSetChanged();
                }else{
                    essenceContainer.setVisibility(View.GONE);
                    essenceList.setVisibility(View.GONE);
                }
            }

            if (result.getData().getFull() != null) {
                dataList.addAll(result.getData().getFull());
            }
            // isRemaining decides whether handleResponse allows loading another page.
            hasMore = result.getData().isRemaining();
        }

        // With a null result, null code and message are passed on together with isError true.
        String errCode = (result == null) ? null : result.getError();
        String errMsg = (result == null) ? null : result.getMsg();
        handleResponse(errCode, errMsg, isError, hasMore);
    }

    @Override
    protected void initAdapter() {
        // The grid adapter shares dataList, so handleData's clear and addAll changes are what it
        // shows.
        adapter = new NewsGridAdapter(getActivity(), dataList);
        listView.setAdapter((NewsGridAdapter) adapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Inflated with no parent because the view is attached later through addHeaderView.
        rootView2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head_load, null);
        previewContainer = rootView2.findViewById(R.id.ll_preview);
        previewList = rootView2.findViewById(R.id.lv_preview);
        // The preview and essence adapters get the fragment's handler; the broadcast adapter is
        // built without it.
        previewAdapter = new NewsReserveAdapter(getActivity(), handler);
        previewList.setAdapter(previewAdapter);

        broadcastContainer = rootView2.findViewById(R.id.ll_broadcast);
        headerImage = rootView2.findViewById(R.id.iv_header);
        // Plays a bundled GIF resource in the header image through Glide.
        Glide.with(getActivity()).asGif().load(R.mipmap.icon_online_exclusive_broadcast_header_placeholder).into(headerImage);
        broadcastList = rootView2.findViewById(R.id.lv_broadcast);
        broadcastAdapter = new NewsFeedAdapter(getActivity());
        broadcastAdapter.setDisplayModes(true, true);
        broadcastList.setAdapter(broadcastAdapter);

        essenceContainer = rootView2.findViewById(R.id.ll_essence);
        essenceList = rootView2.findViewById(R.id.lv_essence);
        essenceAdapter = new NewsFeedAdapter(getActivity(), handler);
        essenceAdapter.setDisplayModes(true, false);
        essenceList.setAdapter(essenceAdapter);

        // Runs after super.bindViews and after every header field is set, so the header is
        // complete when it is attached above the grid rows.
        listView.addHeaderView(rootView2);
    }
}
