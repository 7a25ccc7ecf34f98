/*
 * Offers two ways to tell friends about the app: one row shares by SMS and the other sends a link
 * through WeChat, using the share texts set in initData.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareActivity;

public class FollowShareActivity extends BaseShareActivity implements View.OnClickListener {

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_folow_share);
	}

	@Override
	public void handleAppMessage(Message msg) {}

	private LinearLayout inviteLayout;
	private LinearLayout shareLayout;
	
	@Override
	public void initData() {
		setShareText(getString(R.string.activity_share_range), getString(R.string.inviting_friend_title),
				getString(R.string.share_web_single_text));
		// The views are found in initBehavior, which runs after initListeners.
		titleBarLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// The ll_wechat row, held in shareLayout, triggers the SMS share; the ll_wechat_friends
		// row, held in inviteLayout, sends the WeChat link.
		case R.id.ll_wechat:
			shareToSms();
			break;
		case R.id.ll_wechat_friends:
			shareLinkToWeChat(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void initListeners() {
	}


	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("告诉好友");
		inviteLayout = (LinearLayout) findViewById(R.id.ll_wechat_friends);
		shareLayout = (LinearLayout) findViewById(R.id.ll_wechat);
	}

}
