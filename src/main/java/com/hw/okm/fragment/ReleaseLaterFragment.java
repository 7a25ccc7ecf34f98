/*
 * Page of topics saved to join later. requestData fetches them 20 at a time and handleData merges
 * each page into dataList. The adapter reports a tap on join as message 908, which takes the topic
 * out of the list, increases deletedCount, sends the join request and opens the post page for that
 * topic.
 */
package com.hw.okm.fragment;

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
 * 稍后参与的话题。点“参与”即在该话题下发布，并把它移出稍后参与（计入删除数）。
 */
public class ReleaseLaterFragment extends BaseListFragment<TopicData> {
    // 移出稍后参与的话题数，返回发布页时用来修正计数
    private int deletedCount;

    public static ReleaseLaterFragment newInstance() {
        return new ReleaseLaterFragment();
    }

    public int getDeletedCount() {
        return deletedCount;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // arg1 is the tapped row and must be a valid index into dataList, or remove throws.
        if (msg.what == 908) {
            // The topic is removed and the list redrawn locally before the request is sent, so the
            // row disappears at once.
            TopicData topic = dataList.remove(msg.arg1);
            adapter.notifyDataSetChanged();
            deletedCount++;
            // type 1: 参与该话题
            OkmApplication.getApiRequester().getTopicSlide(UserSession.getUserInfo().getUserCookie(), topic.getTopicId(), 1, handler);
            startActivity(SpotPostActivity.createTopicIntent(getActivity(), 4, topic.getTopicId(), topic.getTitle()));
        }
    }

    @Override
    protected void requestData() {
        showEmptyImage(R.mipmap.empty_image);
        OkmApplication.getApiRequester().getTopicList(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        TopicPack pack = (TopicPack) msg.obj;
        // Emptiness is judged on this response alone, before any earlier pages are cleared or
        // kept.
        boolean isEmptyData = pack == null || pack.getData() == null || pack.getData().getTopics() == null
                || pack.getData().getTopics().size() == 0;
        // A pull refresh replaces the list; loading more appends the next page.
        if (isPullRefresh) {
            dataList.clear();
        }
        boolean remaining = false;
        if (pack != null && pack.getData() != null && pack.getData().getTopics() != null) {
            dataList.addAll(pack.getData().getTopics());
            // remaining tells the base list whether another page can be loaded; it stays false
            // when the response has no topics.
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
