/*
 * Shows a club's profile page: cover, title, counts, description, rules, the author, and two
 * horizontal user strips. initBehavior binds the views and adapters, initListeners reads the club
 * id from the launching intent, and initData wires clicks and requests the detail through the
 * shared messageHandler. The reply comes back in handleAppMessage, which hands a ClubDetailBean,
 * or null on failure, to showClubDetail. clubData keeps the last successful payload so that
 * onClick can open the author's page.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.ClubInfoManagerAdapter;
import com.hw.okm.adapter.ClubInfoUserAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.ClubDetailBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.view.expandtv.ExpandTextView;

public class ClubInfoActivity extends BaseActivity implements View.OnClickListener {

	private String clubId;

	private ImageView coverImage;
	private TextView titleText5, statsText, remarkText;
	private ExpandTextView ruleText;
	private LinearLayout authorLayout;
	private ImageView authorIcon, authorVip, authorWidget;
	private TextView authorName;
	private RecyclerView managerList;
	private ClubInfoManagerAdapter managerAdapter;
	private LinearLayout memberLayout;
	private RecyclerView userList;
	private ClubInfoUserAdapter userAdapter;

	/**
	 * Holds the last payload accepted by showClubDetail; it stays null until a successful reply,
	 * and onClick checks for that before opening the author page.
	 */
	private ClubData clubData;

	/**
	 * The id goes under the "clubId" extra, which initListeners reads back, so the two keys must
	 * match.
	 */
	public static Intent createIntent(Context context, String clubId) {
		Intent intent = new Intent(context, ClubInfoActivity.class);
		intent.putExtra("clubId", clubId);
		return intent;
	}

	@Override
	public void initContentView() {
		setContentView(2131558453);
	}

	@Override
	public void handleAppMessage(Message msg) {
		// 8500 carries a ClubDetailBean in msg.obj; 8501 is passed on as null, so showClubDetail
		// shows the no-network toast.
		if (msg.what == 8500) {// 请求数据成功
			showClubDetail((ClubDetailBean) msg.obj);
		} else if (msg.what == 8501) {// 请求数据失败
			showClubDetail(null);
		}
	}

	/**
	 * Renders only when the error code equals "A00000"; any other code is turned into a toast
	 * through ErrorMessages, and a null bean shows the no-network toast.
	 */
	private void showClubDetail(ClubDetailBean clubDetail) {
		if (null == clubDetail) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		if ("A00000".equals(clubDetail.getError())) {
			clubData = clubDetail.getData();
			// A successful reply without data leaves the page as it was.
			if(null != clubData){
				GlideImageUtils.loadRoundedImage(this, clubData.getThumbnail(), coverImage,10);
				titleText5.setText(clubData.getTitle());// 标题
				// Joins the two counts with a middle dot: a feed count of 12 and a join count of
				// 340 give "12·340".
				statsText.setText(clubData.getFeedCount() + "·" + clubData.getJoinCount());// 统计
				remarkText.setText(clubData.getRemark());// 简介
				ruleText.setCloseText(clubData.getClubRule());// 规则

				// Without an author user, the author row keeps whatever it showed before, and
				// onClick ignores taps on it.
				if (null != clubData.getAuthorUser()) {
					UserData authorData = clubData.getAuthorUser();
					GlideImageUtils.loadUrlImageWithOptions(this, authorData.getIcon(), authorIcon);// 图像
					ImageViewUtil.setLevelIcon(this, authorData.getVip(), authorVip);
					ImageViewUtil.loadImageOrGone(this, authorData.getWidget(), authorWidget);
					authorName.setText(authorData.getName());// 名字
				}

				// The adapters are only handed new lists, so notifyDataSetChanged is needed for
				// the strips to redraw.
				managerAdapter.setUsers(clubData.getUserList());
				managerAdapter.notifyDataSetChanged();
				userAdapter.setUsers(clubData.getCluesList());
				userAdapter.notifyDataSetChanged();
			}
		}
		else {
			showToastMessage(ErrorMessages.getErrorMessage(clubDetail.getError(), clubDetail.getMsg()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.club_author_layout:
			// clubData is null until the detail arrives, so a tap before then does nothing.
			if (null != clubData && null != clubData.getAuthorUser()) {
				startActivity(UserActivity.newIntent(this, clubData.getAuthorUser().getUid()));
			}
			break;
		case R.id.club_member_layout:
			// Type 1 makes ClubMemberActivity title the page as the full member list rather than
			// the ranking.
			startActivity(ClubMemberActivity.createIntent(this, clubId, 1));
			break;
		}
	}

	@Override
	public void initData() {
		// Each of these views reports to onClick, which only acts on the ids it lists; other ids
		// fall through the switch.
		titleBarLayout.setOnClickListener(this);
		authorLayout.setOnClickListener(this);
		memberLayout.setOnClickListener(this);

		// Uses clubId, so initListeners must have run before this; the reply is delivered to
		// handleAppMessage.
		OkmApplication.getApiRequester().getClubDetail(UserSession.getUserInfo().getUserCookie(), clubId, messageHandler);

	}

	@Override
	public void initListeners() {
		clubId = getIntent().getStringExtra("clubId");
	}

	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("圈子资料");

		coverImage = (ImageView) findViewById(R.id.iv_cover);
		titleText5 = findViewById(R.id.tv_title);
		statsText = findViewById(R.id.tv_stats);
		remarkText = findViewById(R.id.tv_remark);
		ruleText = findViewById(R.id.et_rule);

		authorLayout = findViewById(R.id.club_author_layout);
		authorIcon = findViewById(R.id.author_icon_img);
		authorVip = findViewById(R.id.author_vip_img);
		authorWidget = findViewById(R.id.author_widget_img);
		authorName = findViewById(R.id.author_name_text);

		managerList = findViewById(R.id.manager_list);
		// Both strips scroll horizontally, each with its own layout manager.
		LinearLayoutManager managerLayout = new LinearLayoutManager(this);
		managerLayout.setOrientation(RecyclerView.HORIZONTAL);
		managerList.setLayoutManager(managerLayout);
		managerAdapter = new ClubInfoManagerAdapter(this);
		managerList.setAdapter(managerAdapter);

		memberLayout = findViewById(R.id.club_member_layout);
		userList = findViewById(R.id.user_list);
		LinearLayoutManager userLayout = new LinearLayoutManager(this);
		userLayout.setOrientation(RecyclerView.HORIZONTAL);
		userList.setLayoutManager(userLayout);
		userAdapter = new ClubInfoUserAdapter(this);
		userList.setAdapter(userAdapter);

	}

}
