/*
 * Shows a club's contribution ranking with two tabs, this month and all time. initBehavior binds
 * the views and fills the bottom bar with the signed-in user's icon and name, initListeners reads
 * the club id, and initData wires clicks and fires the first request through onBackAction.
 * handleAppMessage passes the ClubRankBean reply, or null on failure, to showRank. showRank clears
 * the podium and list, then fills the top three slots and the list below them. Switching tabs
 * updates selectedTab and requests again, so each reply is drawn under the tab chosen last.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.ClubRankAdapter2;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.ClubRankBean;
import com.hw.okm.bean.ClubRankData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.view.view.NoScrollListView;

import java.util.ArrayList;

public class ClubRankActivity extends BaseActivity implements View.OnClickListener {

	private String clubId;
	/**
	 * 1 selects the all-time tab and 0 the monthly one; starting at 1 makes the first request ask
	 * for all-time data.
	 */
	private int selectedTab = 1;// 当前选择标签

	private RelativeLayout headerLayout;
	private LinearLayout monthTab;
	private TextView monthTabText;
	private View monthIndicator;
	private LinearLayout allTab;
	private TextView allTabText;
	private View allIndicator;
	private TextView rankTipText;
	private RelativeLayout statLayout;
	private LinearLayout top1Layout;
	private ImageView top1Icon, top1Vip;
	private TextView top1Name;
	private LinearLayout top2Layout;
	private ImageView top2Icon, top2Vip;
	private TextView top2Name;
	private LinearLayout top3Layout;
	private ImageView top3Icon, top3Vip;
	private TextView top3Name;
	private TextView top1Contribute, top1Feed, top1Sign, top1Comment;
	private TextView top2Contribute, top2Feed, top2Sign, top2Comment;
	private TextView top3Contribute, top3Feed, top3Sign, top3Comment;
	private NoScrollListView rankList;
	private ClubRankAdapter2 rankAdapter;
	private LinearLayout myRankLayout;
	private TextView myRankIndex;
	private ImageView myIcon, myVip, myWidget;
	private TextView myName, myDetailText;
	private TextView myContribute;

	public static Intent createIntent(Context context, String clubId) {
		Intent intent = new Intent(context, ClubRankActivity.class);
		intent.putExtra("clubId", clubId);
		return intent;
	}

	@Override
	public void initContentView() {
		setContentView(2131558454);
	}

	@Override
	public void handleAppMessage(Message msg) {
		super.handleAppMessage(msg);
		// Calls super first. 8498 then delivers a ClubRankBean in msg.obj, and 8499 is passed on
		// as null for the no-network toast.
		if (msg.what == 8498) {// 请求数据成功
			showRank((ClubRankBean) msg.obj);
		} else if (msg.what == 8499) {// 请求数据失败
			showRank(null);
		}
	}

	/**
	 * Only error code "A00000" redraws; other codes become a toast and leave the previous content
	 * on screen.
	 */
	private void showRank(ClubRankBean clubRankBean) {
		if (null == clubRankBean) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		if ("A00000".equals(clubRankBean.getError())) {
			// Clearing first means a reply with fewer entries cannot leave the previous tab's
			// users, counts or click targets behind.
			clearRank();
			// Empty or missing data leaves the podium and the list empty and the my-rank bar as it was.
			if (null != clubRankBean.getData() && clubRankBean.getData().size() > 0) {
				// The podium needs at least three entries; with one or two, the podium and the
				// list stay empty. Each of the first three entries must carry a
				// user, because getUser() is dereferenced.
				if (clubRankBean.getData().size() > 2) {
					// The final copies are captured by the click listeners below, so each slot
					// opens the profile of the user it shows.
					final ClubRankData rank0 = clubRankBean.getData().get(0);// 排名第一
					GlideImageUtils.loadUrlImageWithOptions(this, rank0.getUser().getIcon(), top1Icon);// 图像
					ImageViewUtil.setLevelIcon(this, rank0.getUser().getVip(), top1Vip);
					top1Name.setText(rank0.getUser().getName());// 名字
					top1Layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(UserActivity.newIntent(ClubRankActivity.this, rank0.getUser().getUid()));// 跳转用户主页
						}
					});
					// Contribute goes through String.valueOf, and the three counts get fixed
					// labels (nearby, check-ins, comments): a sign count of 7 shows as "签到7".
					top1Contribute.setText(String.valueOf(rank0.getContribute()));// 贡献值
					top1Feed.setText("身边" + rank0.getFeed());// 动态
					top1Sign.setText("签到" + rank0.getSign());// 签到
					top1Comment.setText("评论" + rank0.getComment());// 评论

					final ClubRankData rank1 = clubRankBean.getData().get(1);// 排名第二
					GlideImageUtils.loadUrlImageWithOptions(this, rank1.getUser().getIcon(), top2Icon);// 图像
					ImageViewUtil.setLevelIcon(this, rank1.getUser().getVip(), top2Vip);
					top2Name.setText(rank1.getUser().getName());// 名字
					top2Layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(UserActivity.newIntent(ClubRankActivity.this, rank1.getUser().getUid()));// 跳转用户主页
						}
					});
					top2Contribute.setText(String.valueOf(rank1.getContribute()));// 贡献值
					top2Feed.setText("身边" + rank1.getFeed());// 动态
					top2Sign.setText("签到" + rank1.getSign());// 签到
					top2Comment.setText("评论" + rank1.getComment());// 评论

					final ClubRankData rank2 = clubRankBean.getData().get(2);// 排名第三
					GlideImageUtils.loadUrlImageWithOptions(this, rank2.getUser().getIcon(), top3Icon);// 图像
					ImageViewUtil.setLevelIcon(this, rank2.getUser().getVip(), top3Vip);
					top3Name.setText(rank2.getUser().getName());// 名字
					top3Layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(UserActivity.newIntent(ClubRankActivity.this, rank2.getUser().getUid()));// 跳转用户主页
						}
					});
					top3Contribute.setText(String.valueOf(rank2.getContribute()));// 贡献值
					top3Feed.setText("身边" + rank2.getFeed());// 动态
					top3Sign.setText("签到" + rank2.getSign());// 签到
					top3Comment.setText("评论" + rank2.getComment());// 评论

					// Entries from index 3 onward fill the list. With 3 entries the list is empty;
					// with 10 it shows the seven entries at indexes 3 to 9. subList is a view
					// backed by the reply's list.
					rankAdapter.setRanks(clubRankBean.getData().subList(3, clubRankBean.getData().size()));
					rankAdapter.notifyDataSetChanged();
				}

				// The personal bar is only updated when the reply has entries, and it is shown
				// only when feed, sign and comment are all non-blank.
				ClubRankData myRank = clubRankBean.getCurrentData();// 我的排行
				if (null != myRank && !TextHelper.isBlank(myRank.getFeed()) && !TextHelper.isBlank(myRank.getSign()) && !TextHelper.isBlank(myRank.getComment())) {
					myRankLayout.setVisibility(View.VISIBLE);
					// An index of 0 is shown as "--"; an index of 5 shows as "5".
					myRankIndex.setText(myRank.getIndex() == 0 ? "--" : String.valueOf(myRank.getIndex()));
					// The resource format string receives feed, sign and comment in that order.
					myDetailText.setText(String.format(getString(2131886630), myRank.getFeed(), myRank.getSign(), myRank.getComment()));
					myContribute.setText(String.valueOf(myRank.getContribute()));
				} else {
					myRankLayout.setVisibility(View.GONE);
					// Hiding the bar also removes all padding from the rank list.
					rankList.setPadding(0, 0, 0, 0);
				}
			}
		} else {
			showToastMessage(ErrorMessages.getErrorMessage(clubRankBean.getError(), clubRankBean.getMsg()));
		}
	}

	/**
	 * Empties the three podium slots (images, texts and click listeners) and the list, but leaves
	 * the personal bar untouched.
	 */
	private void clearRank() {
		ImageView[] images = {top1Icon, top1Vip, top2Icon, top2Vip, top3Icon, top3Vip};
		for (ImageView image : images) {
			image.setImageDrawable(null);
		}
		TextView[] texts = {top1Name, top1Contribute, top1Feed, top1Sign, top1Comment, top2Name, top2Contribute, top2Feed,
				top2Sign, top2Comment, top3Name, top3Contribute, top3Feed, top3Sign, top3Comment};
		for (TextView text : texts) {
			text.setText("");
		}
		top1Layout.setOnClickListener(null);
		top2Layout.setOnClickListener(null);
		top3Layout.setOnClickListener(null);
		rankAdapter.setRanks(new ArrayList<ClubRankData>());
		rankAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onBackAction() {
		// Re-requests the ranking for the current tab: selectedTab 1 (all time) sends type 0, and
		// selectedTab 0 (this month) sends type 1. It needs clubId and session user info, since
		// getUserInfo() is dereferenced.
		OkmApplication.getApiRequester().getClubRanking(UserSession.getUserInfo().getUserCookie(), clubId, selectedTab == 1 ? 0 : 1, messageHandler);// 需要根据当前Tab选择传入type
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.rl_month_tab:
			// Returning early when the tab is already selected avoids a duplicate request.
			if (selectedTab == 0)
				return;
			// The chosen tab gets white text and a visible indicator. The other tab takes the
			// alternate colour and an invisible indicator, which still keeps its space.
			monthTabText.setTextColor(getResources().getColor(R.color.white));
			monthIndicator.setVisibility(View.VISIBLE);
			allTabText.setTextColor(getResources().getColor(2131099856));
			allIndicator.setVisibility(View.INVISIBLE);
			rankTipText.setText("以下为本月贡献值");
			// selectedTab must change before onBackAction, so the request carries the new tab's
			// type.
			selectedTab = 0;

			onBackAction();

			break;
		case R.id.rl_all_tab:
			if (selectedTab == 1)
				return;
			monthTabText.setTextColor(getResources().getColor(2131099856));
			monthIndicator.setVisibility(View.INVISIBLE);
			allTabText.setTextColor(getResources().getColor(R.color.white));
			allIndicator.setVisibility(View.VISIBLE);
			rankTipText.setText("以下为全部贡献值");
			selectedTab = 1;

			onBackAction();

			break;
		case R.id.rl_stat:
			// Viewing the statistics requires login; otherwise the login flow starts and the stats
			// page is not opened.
			if (!UserSession.isLoggedIn()) {
				UserSession.startLogin(this);
				return;
			}
			startActivity(ClubStatActivity.createIntent(this, clubId));
			break;
		case R.id.rl_my_rank:
			// Opens the signed-in user's own profile from the personal bar.
			startActivity(UserActivity.newIntent(this, UserSession.getUserInfo().getUid()));
			break;
		}
	}

	@Override
	public void initData() {
		// All five views are bound in initBehavior, and each one reports to onClick.
		leftIcon.setOnClickListener(this);
		monthTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
		statLayout.setOnClickListener(this);
		myRankLayout.setOnClickListener(this);

		// clubId must already be set by initListeners when this first request goes out.
		onBackAction();// 需要根据当前Tab选择传入type

	}

	@Override
	public void initListeners() {
		clubId = getIntent().getStringExtra("clubId");
	}

	@Override
	public void initBehavior() {
		headerLayout = findViewById(R.id.header_layout);
		// leftIcon is assigned here and initData attaches the click listener to it, so this must
		// run first.
		leftIcon = (ImageView) findViewById(R.id.iv_left);

		// Pushes the header down by the status bar height: a 63 px bar gives a 63 px top margin.
		// The cast needs the header's parent to be a LinearLayout.
		int statusBarHeight = DensityUtils.getStatusBarHeight(this);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
		lp.setMargins(0, statusBarHeight, 0, 0);
		headerLayout.setLayoutParams(lp);

		monthTab = findViewById(R.id.rl_month_tab);
		monthTabText = findViewById(R.id.tv_month_tab);
		monthIndicator = findViewById(R.id.month_indicator);
		allTab = findViewById(R.id.rl_all_tab);
		allTabText = findViewById(R.id.tv_all_tab);
		allIndicator = findViewById(R.id.all_indicator);
		rankTipText = findViewById(R.id.tv_rank_tip);

		statLayout = findViewById(R.id.rl_stat);
		top1Layout = findViewById(R.id.user1_layout);
		top1Icon = findViewById(R.id.icon1_img);
		top1Vip = findViewById(R.id.vip1_img);
		top1Name = findViewById(R.id.name1_text);
		top2Layout = findViewById(R.id.user2_layout);
		top2Icon = findViewById(R.id.icon2_img);
		top2Vip = findViewById(R.id.vip2_img);
		top2Name = findViewById(R.id.name2_text);
		top3Layout = findViewById(R.id.user3_layout);
		top3Icon = findViewById(R.id.icon3_img);
		top3Vip = findViewById(R.id.vip3_img);
		top3Name = findViewById(R.id.name3_text);
		top1Contribute = findViewById(R.id.contribute1);
		top1Feed = findViewById(R.id.feed1);
		top1Sign = findViewById(R.id.sign1);
		top1Comment = findViewById(R.id.comment1);
		top2Contribute = findViewById(R.id.contribute2);
		top2Feed = findViewById(R.id.feed2);
		top2Sign = findViewById(R.id.sign2);
		top2Comment = findViewById(R.id.comment2);
		top3Contribute = findViewById(R.id.contribute3);
		top3Feed = findViewById(R.id.feed3);
		top3Sign = findViewById(R.id.sign3);
		top3Comment = findViewById(R.id.comment3);
		rankList = findViewById(R.id.rank_list);
		rankAdapter = new ClubRankAdapter2(this);
		rankList.setAdapter(rankAdapter);
		myRankLayout = findViewById(R.id.rl_my_rank);
		myRankIndex = findViewById(R.id.my_index_text);
		RelativeLayout myInfoLayout = findViewById(R.id.my_info_layout);
		myIcon = findViewById(R.id.my_icon_img);
		myVip = findViewById(R.id.my_vip_img);
		myWidget = findViewById(R.id.my_widget_img);
		myName = findViewById(R.id.my_name_text);
		myDetailText = findViewById(R.id.my_detailt_text);
		myContribute = findViewById(R.id.contribute0);

		// Fills the personal bar from the session, so user info must be present. The rank number,
		// details and contribution arrive later in showRank.
		GlideImageUtils.loadUrlImageWithOptions(this, UserSession.getUserInfo().getData().getIcon(), myIcon);// 图像
		ImageViewUtil.setLevelIcon(this, UserSession.getUserData().getVip(), myVip);
		ImageViewUtil.loadImageOrGone(this, UserSession.getUserData().getWidget(), myWidget);
		myName.setText(UserSession.getUserInfo().getData().getName());// 名字

	}

}
