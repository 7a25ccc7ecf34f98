/*
 * Shows the signed-in user's club check-in page: a user header, check-in income, total count, four
 * day slots and a rules page in a WebView. initBehavior binds the views and loads the user's icon,
 * level and name, initListeners reads the club id, and initData wires clicks and requests the
 * check-in data. handleAppMessage passes the ClubSignPack reply, or null on failure, to
 * showSignData, which fills the slots and loads the rules URL.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.ClubSignBean;
import com.hw.okm.bean.ClubSignData;
import com.hw.okm.bean.ClubSignPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;

import java.util.List;

public class ClubSignActivity extends BaseActivity implements View.OnClickListener {

	private String clubId;

	private ImageView userIcon, userVip;
	private TextView userName, incomeText;
	private LinearLayout signButton;
	private TextView totalSignText;
	private ImageView sign1Icon;
	private TextView sign1Title, sign1Income;
	private ImageView sign2Icon;
	private TextView sign2Title, sign2Income;
	private ImageView sign3Icon;
	private TextView sign3Title, sign3Income;
	private ImageView sign4Icon;
	private TextView sign4Title, sign4Income;
	private View day1Background, day2Background, day3Background;
	private WebView ruleWebView;

	@Override
	public void initContentView() {
		setContentView(2131558455);
	}

	@Override
	public void handleAppMessage(Message msg) {
		// 8527 carries a ClubSignPack in msg.obj; 8528 is passed on as null, which shows the
		// no-network toast.
		if (msg.what == 8527) {// 请求数据成功
			showSignData((ClubSignPack) msg.obj);
		} else if (msg.what == 8528) {// 请求数据失败
			showSignData(null);
		}
	}

	/**
	 * Only error code "A00000" fills the page; other codes become a toast, and a reply without
	 * data changes nothing.
	 */
	private void showSignData(ClubSignPack clubSignPack) {
		if (null == clubSignPack) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		if ("A00000".equals(clubSignPack.getError())) {
			if (null != clubSignPack.getData()) {
				ClubSignBean clubSignBean = clubSignPack.getData();
				// The income is inserted into a resource format string before display.
				incomeText.setText(String.format(getString(2131886631), clubSignBean.getIncome()));// 签到收入
				totalSignText.setText(clubSignBean.getTotalSign());// 累计签到数

				List<ClubSignData> signDatas = clubSignBean.getClubSignList();
				// The four slots need at least four entries; with three or fewer they keep their
				// layout defaults while the rules page still loads. Entries past the fourth are
				// ignored.
				if (null != signDatas && signDatas.size() > 3) {
					ClubSignData clubSignData1 = signDatas.get(0);// 第1天签到
					// A true status swaps in the checked icon and recolours the day's background.
					// A false status only sets the other icon, so the background is never reset
					// here.
					if (clubSignData1.isStatus()) {
						sign1Icon.setImageResource(2131231245);
						day1Background.setBackgroundResource(2131099928);
					} else {
						sign1Icon.setImageResource(2131231244);
					}
					sign1Title.setText(clubSignData1.getTitle());
					sign1Income.setText(clubSignData1.getIncome());

					ClubSignData clubSignData2 = signDatas.get(1);// 第2天签到
					if (clubSignData2.isStatus()) {
						sign2Icon.setImageResource(2131231245);
						day2Background.setBackgroundResource(2131099928);
					} else {
						sign2Icon.setImageResource(2131231244);
					}
					sign2Title.setText(clubSignData2.getTitle());
					sign2Income.setText(clubSignData2.getIncome());

					ClubSignData clubSignData3 = signDatas.get(2);// 第3天签到
					if (clubSignData3.isStatus()) {
						sign3Icon.setImageResource(2131231245);
						day3Background.setBackgroundResource(2131099928);
					} else {
						sign3Icon.setImageResource(2131231244);
					}
					sign3Title.setText(clubSignData3.getTitle());
					sign3Income.setText(clubSignData3.getIncome());

					// Day 4 has no background view, so only its icon reflects the status.
					ClubSignData clubSignData4 = signDatas.get(3);// 第4天签到
					if (clubSignData4.isStatus()) {
						sign4Icon.setImageResource(2131231245);
					} else {
						sign4Icon.setImageResource(2131231244);
					}
					sign4Title.setText(clubSignData4.getTitle());
					sign4Income.setText(clubSignData4.getIncome());
				}

				// Runs whether or not the day slots were filled.
				ruleWebView.loadUrl(clubSignBean.getRuleUrl());

			}
		} else {
			showToastMessage(ErrorMessages.getErrorMessage(clubSignPack.getError(), clubSignPack.getMsg()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		// The button opens TaskActivity; no check-in request is sent from this page.
		case R.id.sign_btn:
			startActivity(new Intent(this, TaskActivity.class));
			break;
		}
	}

	@Override
	public void initData() {
		// Clicks on these views reach onClick, which only reacts to the iv_left and sign_btn ids.
		titleBarLayout.setOnClickListener(this);
		signButton.setOnClickListener(this);

		// Uses clubId, so initListeners must have run before this; the reply arrives in
		// handleAppMessage.
		OkmApplication.getApiRequester().getClubSign(UserSession.getUserInfo().getUserCookie(), clubId, messageHandler);

	}

	@Override
	public void initListeners() {
		clubId = getIntent().getStringExtra("clubId");
	}

	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("圈子打卡");

		userIcon = findViewById(R.id.user_icon);
		userVip = findViewById(R.id.user_vip);
		userName = findViewById(R.id.user_name);
		incomeText = findViewById(R.id.sign_income);
		signButton = findViewById(R.id.sign_btn);
		totalSignText = findViewById(R.id.total_sign);
		sign1Icon = findViewById(R.id.sign_icon_1);
		sign1Title = findViewById(R.id.sign_title_1);
		sign1Income = findViewById(R.id.sign_income_1);
		sign2Icon = findViewById(R.id.sign_icon_2);
		sign2Title = findViewById(R.id.sign_title_2);
		sign2Income = findViewById(R.id.sign_income_2);
		sign3Icon = findViewById(R.id.sign_icon_3);
		sign3Title = findViewById(R.id.sign_title_3);
		sign3Income = findViewById(R.id.sign_income_3);
		sign4Icon = findViewById(R.id.sign_icon_4);
		sign4Title = findViewById(R.id.sign_title_4);
		sign4Income = findViewById(R.id.sign_income_4);

		day1Background = findViewById(R.id.day_1_bg);
		day2Background = findViewById(R.id.day_2_bg);
		day3Background = findViewById(R.id.day_3_bg);

		ruleWebView = findViewById(R.id.wv);

		// Requires session user info, since getData() is dereferenced for both the icon and the
		// name.
		GlideImageUtils.loadUrlImageWithOptions(this, UserSession.getUserInfo().getData().getIcon(), userIcon);
		ImageViewUtil.setLevelIcon(this, UserSession.getUserData().getVip(), userVip);
		userName.setText(UserSession.getUserInfo().getData().getName());

	}
}
