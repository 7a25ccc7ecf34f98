package com.hw.okm.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseTabVpFragment;
import com.hw.okm.config.PrefKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通知fragment
 */
public class NoticeFragment extends BaseTabVpFragment {

	/**
	 * Clears the badge of the chosen tab and zeroes its stored unread count. Indices follow
	 * createFragments: 1 praise, 2 follow, 3 letter, 4 mention; tab 0's count is zeroed in
	 * initData instead.
	 */
	private void updateTabStats(int position) {
		tabLayout.showMsg(position, 0);

		switch (position) {
			case 1:
				OkmApplication.getPreferences().putInt(PrefKeys.unreadPraise, 0);
				break;
			case 2:
				OkmApplication.getPreferences().putInt(PrefKeys.unreadFollow, 0);
				break;
			case 3:
				OkmApplication.getPreferences().putInt(PrefKeys.unreadLetter, 0);
				break;
			case 4:
				OkmApplication.getPreferences().putInt(PrefKeys.unreadMention, 0);
				break;
			default:
				break;
		}
	}

	public static NoticeFragment newInstance() {
		NoticeFragment fragment = new NoticeFragment();

		return fragment;
	}

	@Override
	public List<Fragment> createFragments() {
		// This order must match the titles array and the unread keys used in updateTabStats and
		// onResume.
		List<Fragment> fragments = new ArrayList<Fragment>();

		fragments.add(MsgCommentFragment.newInstance());
		fragments.add(MsgPraiseFragment.newInstance());
		fragments.add(MsgFollowFragment.newInstance());
		fragments.add(MsgLetterFragment.newInstance());
		fragments.add(MsgMentionFragment.newInstance());

		return fragments;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public List<String> createTitles() {
		return Arrays.asList(getResources().getStringArray(R.array.notice_tabs));
	}

	@Override
	public void onTabReselect(int position) {
		Fragment fragment = fragments.get(position);
		if (fragment instanceof BaseListFragment) {
			((BaseListFragment) fragment).scrollToTop();
		}
	}

	@Override
	public void onTabSelect(int position){

	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_tab_viewpager_with_margin, container, false);
	}

	@Override
	public void initData() {
		super.initData();
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Runs on tab clicks; the page listener below covers swipes, so the count is
				// cleared either way.
				updateTabStats(position);

				switch (position) {
					case 1:
						MobclickAgent.onEvent(getActivity(), "E0901");
						break;
					case 2:
						MobclickAgent.onEvent(getActivity(), "E0902");
						break;
					case 3:
						MobclickAgent.onEvent(getActivity(), "E0903");
						break;
					case 5:
						MobclickAgent.onEvent(getActivity(), "E0904");
						break;
					default:
						break;
				}
			}

			@Override
			public void onTabReselect(int position) {
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateTabStats(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// The screen opens on tab 0, so its badge and stored count are cleared at once.
		tabLayout.showMsg(0, 0);
		OkmApplication.getPreferences().putInt(PrefKeys.unreadComment, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the stored counts so the badges show what arrived while the screen was away.
		tabLayout.showMsg(0, OkmApplication.getPreferences().getInt(PrefKeys.unreadComment));
		tabLayout.showMsg(1, OkmApplication.getPreferences().getInt(PrefKeys.unreadPraise));
		tabLayout.showMsg(2, OkmApplication.getPreferences().getInt(PrefKeys.unreadFollow));
		tabLayout.showMsg(3, OkmApplication.getPreferences().getInt(PrefKeys.unreadLetter));
		tabLayout.showMsg(4, OkmApplication.getPreferences().getInt(PrefKeys.unreadMention));
	}
}
