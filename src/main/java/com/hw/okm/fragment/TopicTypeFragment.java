/*
 * Topics the signed-in user started, fetched 20 at a time for that user's uid and merged into
 * dataList by handleData. The adapter reports a tap on join as message 908, which opens the post
 * page for that topic without removing it from the list.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.adapter.TopicFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.utils.UserSession;

/**
 * 我的作品中的话题页：列出自己发起的话题，点“参与”在该话题下发布。
 */
public class TopicTypeFragment extends BaseListFragment<TopicData> {

    public static TopicTypeFragment newInstance(int type) {
        TopicTypeFragment fragment = new TopicTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // 908: 点击话题的参与，arg1 为位置
        if (msg.what == 908) {
            // Unlike the later-join page, the topic stays in the list; arg1 must be a valid row or
            // get throws.
            TopicData topic = dataList.get(msg.arg1);
            startActivity(SpotPostActivity.createTopicIntent(getActivity(), 4, topic.getTopicId(), topic.getTitle()));
        }
    }

    @Override
    protected void requestData() {
        showEmptyImage(R.mipmap.empty_image);
        OkmApplication.getApiRequester().fetchUserTopics(UserSession.getUserInfo().getUserCookie(),
                UserSession.getUserInfo().getUid(), null, page, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        TopicPack pack = (TopicPack) msg.obj;
        // Emptiness is judged on this response alone, before older pages are cleared.
        boolean isEmptyData = pack == null || pack.getData() == null || pack.getData().getTopics() == null
                || pack.getData().getTopics().size() == 0;
        // A pull refresh replaces the list; loading more appends.
        if (isPullRefresh) {
            dataList.clear();
        }
        boolean remaining = false;
        if (pack != null && pack.getData() != null && pack.getData().getTopics() != null) {
            dataList.addAll(pack.getData().getTopics());
            // remaining stays false when the response has no topics, which stops further paging.
            remaining = pack.getData().isRemaining();
        }
        handleResponse(pack == null ? null : pack.getError(), pack == null ? null : pack.getMsg(), isEmptyData, remaining);
    }

    @Override
    protected void initAdapter() {
        adapter = new TopicFeedAdapter(getActivity(), dataList, handler);
        listView.setAdapter(adapter);
    }
}
