/*
 * Hosts the followed-users list in a FollowFragment under a title bar with back, search and share
 * buttons. On resume it rebuilds that fragment when UserActivity.followState has been set
 * non-zero.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.FollowFragment;

/**
 * 我的关注界面
 */
public class FollowActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ImageView backButton;
	private LinearLayout searchContainer;
	private ImageView shareButton;
	/**
	 * Current list fragment; onResume may replace it, so this tracks the one most recently
	 * committed.
	 */
	private FollowFragment followFragment;
	
	public static Intent newIntent(Context context) {
		return new Intent(context, FollowActivity.class);
	}
	
	@Override
	public void handleMessage2(Message msg) {}

	@Override
	public void initData() {}

	@Override
	public void initListener() {
		backButton.setOnClickListener(this);
		searchContainer.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_follow);
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.iv_follow_back);
		searchContainer = (LinearLayout) findViewById(R.id.ll_search_container);
		shareButton = (ImageView) findViewById(R.id.iv_follow_share);
		// initView must run before onResume, which calls stopRefresh on this instance.
		followFragment = FollowFragment.newInstance();
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.container, followFragment, "FollowFragment").commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_follow_back:
			finish();
			break;
		case R.id.ll_search_container:
			startActivity(SearchActivity.createIntent(FollowActivity.this, 3));
			break;
		case R.id.iv_follow_share:
			startActivity(new Intent(FollowActivity.this, FollowShareActivity.class));
			break;
		default:
			break;
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// The shared flag is reset to 0 first, so each change triggers one rebuild. The old
		// fragment stops refreshing before a fresh instance replaces it under the same tag.
		if(UserActivity.followState != 0){
			UserActivity.followState = 0;
			followFragment.stopRefresh();
			followFragment = FollowFragment.newInstance();
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, followFragment, "FollowFragment").commit();
		}
		
	}

}
