/*
 * Hosts a ClubMemberFragment for one club. initData reads the club id and a member type from the
 * intent, and initView titles the page by that type and places the fragment in the container. Type
 * 1 gives the "all club friends" title. Any other value, including the default 0 when the extra is
 * absent, gives the ranking title.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.fragment.ClubMemberFragment;

public class ClubMemberActivity extends BaseShareFragmentActivity implements View.OnClickListener {

	private int memberType;
	private String clubId;

	public static Intent createIntent(Context context, String clubId, int type) {
		Intent intent = new Intent(context, ClubMemberActivity.class);
		intent.putExtra("clubId", clubId);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	public void initListener() {
		titleLeftLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		clubId = getIntent().getStringExtra("clubId");
		// initView reads memberType, so this must run before it.
		memberType = getIntent().getIntExtra("type", 0);

	}

	@Override
	public void setLayout() {
		setContentView(2131558445);
	}

	@Override
	public void handleMessage2(Message msg) {
		super.handleMessage2(msg);
	}

	@Override
	public void initView() {
		initTitleBar(0);
		if (memberType == 1)// 全部成员
			titleView.setText("全部圈友");
		else// 圈友排行榜
			titleView.setText("圈友排行榜");

		// replace swaps out any fragment already in the container, and the same type and club id
		// are passed on to the fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, ClubMemberFragment.newInstance(memberType, clubId), null).commit();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		}
	}

}
