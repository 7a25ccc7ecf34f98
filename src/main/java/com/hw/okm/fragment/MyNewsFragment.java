/*
 * Shows a tabbed pager of feed lists and builds one child fragment per tab title. The tab for each
 * index is fixed by createFragments: indices 4, 5 and 6 get a NewsTypeFragment that also takes the
 * title, indices 1, 8 and 9 get a TopicTypeFragment, and every other index gets a
 * SpotTypeFragment, each keyed by froms[i]. initView reads position and froms from the arguments
 * before the base class initializes. initData then opens the pager on that position.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hw.okm.R;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseTabVpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的资讯
 */
public class MyNewsFragment extends BaseTabVpFragment {
	
    /**
     * Stores the start tab and the per-tab froms values in the arguments, so they survive fragment
     * re-creation and are read back in initView.
     */
    public static MyNewsFragment newInstance(int position, int[] froms) {
    	MyNewsFragment fragment = new MyNewsFragment();
        Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putIntArray("froms", froms);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public List<Fragment> createFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// froms needs at least as many entries as tab_names, or froms[i] throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < titles.size(); i++) {
			if (i == 4 || i == 5 || i == 6) {
				fragments.add(NewsTypeFragment.newInstance(froms[i], titles.get(i)));
			} else if (i == 1 || i == 8 || i == 9) {
				fragments.add(TopicTypeFragment.newInstance(froms[i]));
			} else {
				fragments.add(SpotTypeFragment.newInstance(froms[i]));
			}
		}
		return fragments;
	}

	@Override
	public List<String> createTitles() {
		return Arrays.asList(getResources().getStringArray(R.array.tab_names));
	}

	private int[] froms;
	
	@Override
	public void onTabSelect(int position) {
	}
	
	@Override
	public void onTabReselect(int position) {
		// Tapping the current tab again scrolls that tab back to the top, but only when its
		// fragment is a BaseListFragment. Other fragment types ignore the tap.
		Fragment fragment = fragments.get(position);
		if(fragment instanceof BaseListFragment) {
			BaseListFragment listFragment = (BaseListFragment) fragment;
			listFragment.scrollToTop();
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Runs after super.initData, so the pager is already set up when it jumps to the requested
		// tab.
		viewPager.setCurrentItem(position);
	}

	@Override
	public void initView() {
		// Both arguments are read before super.initView, so froms and position are set before the
		// base setup runs.
		position = getArguments().getInt("position");
		froms = getArguments().getIntArray("froms");
		super.initView();
	}

	@Override
	public void bindViews(View view) {
		super.bindViews(view);
		// The back button finishes the host activity through onClick.
		view.findViewById(R.id.f_main_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.f_main_back && getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.f_my_news, container, false);
	}
}
