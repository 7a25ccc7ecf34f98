/*
 * Shows a paged list of topic feed items, without pull-to-refresh, for the topic title passed in
 * the arguments. initView reads the title before base setup runs. fetchData requests one page and
 * delivers the reply through handler. handleResponse appends the feeds to the shared items list
 * and passes the outcome to handleResult.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.SpotPairAdapter;
import com.hw.okm.base.BaseListNoRefreshFragment;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.utils.UserSession;

public class VideoTopicFragment extends BaseListNoRefreshFragment<SpotData> {

    /**
     * Stores page under "position" and the title under "name"; only "name" is read back in this
     * class.
     */
    public static VideoTopicFragment newInstance(int page, String pageTitle) {
        VideoTopicFragment fragment = new VideoTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", page);
        bundle.putString("name", pageTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void fetchData() {
        // Requests 20 feeds for page number page of the topic named by pageTitle; the reply is
        // posted to handler and read in handleResponse.
        OkmApplication.getApiRequester().getTopicFeeds(
                UserSession.getUserInfo().getUserCookie(),
                pageTitle,
                1,
                page,
                20,
                handler);
    }

    @Override
    protected void handleResponse(Message msg) {
        SpotPack pack = (SpotPack) msg.obj;
        // Each missing level counts as empty: a null pack, null data, a null feed list or a list
        // of zero feeds.
        boolean empty = pack == null || pack.getData() == null || pack.getData().getFeeds() == null || pack.getData().getFeeds().size() == 0;
        boolean hasMore = false;
        if (pack != null && pack.getData() != null && pack.getData().getFeeds() != null) {
            // Feeds are appended rather than replacing items, so pages accumulate; with no feed
            // list, hasMore stays false.
            items.addAll(pack.getData().getFeeds());
            hasMore = pack.getData().isRemaining();
        }
        ((SpotPairAdapter) adapter).setSourceType(page);
        // A null pack passes both a null error and a null message.
        handleResult(pack == null ? null : pack.getError(), pack != null ? pack.getMsg() : null, empty, hasMore);
    }

    @Override
    protected void initViews() {
        final SpotPairAdapter adapter = new SpotPairAdapter(getContext(), items, pageTitle);
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        pageTitle = getArguments().getString("name");
        // pageTitle is set before super.initView so it is already filled in if the base setup uses
        // it.
        super.initView();
    }
}
