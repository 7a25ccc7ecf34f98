/*
 * Favourites page: a HistoryTypeFragment opened with position 0, the same view as the first
 * history tab.
 */
package com.hw.okm.fragment;

import android.os.Bundle;

/**
 * 我的收藏：即收藏记录页（HistoryTypeFragment 的 position 0）。
 */
public class MyCollectFragment extends HistoryTypeFragment {

    public static MyCollectFragment newInstance() {
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        fragment.setArguments(bundle);
        return fragment;
    }
}
