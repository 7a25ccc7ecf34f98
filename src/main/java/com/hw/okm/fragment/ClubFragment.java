/*
 * Lists clubs beside a category sidebar, loading pages of 20 into an auto-paging list.
 * requestClubs sends selectedCategory and pageNum through the handler, and dispatchMessage routes
 * the reply to handleClubPack. That method replaces clubs and categories on page 1 and appends on
 * later pages. Join and quit taps arrive as messages carrying a row position in arg1; the position
 * is kept in pendingPosition until handleJoinResult flips that club's join flag. initView must
 * create both lists before bindViews builds adapters over them.
 */
package com.hw.okm.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.ClubAdapter;
import com.hw.okm.adapter.SelectableTextAdapter;
import com.hw.okm.base.BaseFragment;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.ClubPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.AutoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ClubFragment extends BaseFragment {
	protected ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	private AutoListView autoListView;
	private ListView listView;
	protected LinearLayout errorLayout;
	private LinearLayout emptyLayout;
	/**
	 * The same list object is handed to ClubAdapter, so edits here only show after
	 * clubAdapter.notifyDataSetChanged.
	 */
	private List<ClubData> clubs;
	private List<String> categories;
	private SelectableTextAdapter categoryAdapter;
	private ClubAdapter clubAdapter;
	/**
	 * Incremented before a load-more request and decremented on failure so the next load asks for
	 * the same page. For example, a failed page 3 drops back to 2, and the next onLoad requests 3
	 * again. It never goes below 1.
	 */
	protected int pageNum = 1;
	private String selectedCategory;
	/**
	 * -1 means no join or quit request is waiting for its reply.
	 */
	private int pendingPosition = -1;

	private void requestClubs() {
		OkmApplication.getApiRequester().getClubs(UserSession.getUserInfo().getUserCookie(), selectedCategory, pageNum,
			20, handler);
	}

	private void handleClubPack(ClubPack pack) {
		if (pack == null) {
			showToast("当前无网络，请稍后再试");
			errorLayout.setVisibility(View.VISIBLE);
			if (pageNum > 1) {
				pageNum--;
			}
			autoListView.onLoadComplete();
			return;
		}

		if ("A00000".equals(pack.getError())) {
			// Only a first-page reply resets the data, and the category list is refreshed only
			// then; later pages just append clubs.
			if (pageNum == 1) {
				clubs.clear();

				categories.clear();
				categories.addAll(pack.getData().getCategorys());
				categoryAdapter.notifyDataSetChanged();
			}
			clubs.addAll(pack.getData().getClubs());

			autoListView.setHasMore(pack.getData().isRemaining());
			autoListView.onLoadComplete();
			clubAdapter.notifyDataSetChanged();

			// With no remaining pages, the load-more footer is hidden so no further load is
			// offered.
			if (!pack.getData().isRemaining()) {
				autoListView.getFooter().setVisibility(View.GONE);
			}

			errorLayout.setVisibility(View.GONE);

			// Emptiness is checked after appending, so the empty layout appears only when the
			// accumulated list has no clubs.
			if (clubs == null || clubs.size() == 0) {
				autoListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				autoListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}
		} else {
			//请求失败
			showToast(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
			errorLayout.setVisibility(View.VISIBLE);
			if (pageNum > 1) {
				pageNum--;
			}
			autoListView.onLoadComplete();
		}
		hideLoading();
	}

	private void handleJoinResult(BaseBean baseBean) {
		if (baseBean == null) {
			showToast("当前无网络，请稍后再试");
			return;
		}

		if ("A00000".equals(baseBean.getError())) {
			// The flag is toggled instead of set because join and quit share this handler;
			// pendingPosition is then cleared so a stray reply changes nothing.
			if(pendingPosition!=-1){
				clubs.get(pendingPosition).setJoin(!clubs.get(pendingPosition).isJoin());
				clubAdapter.notifyDataSetChanged();
				pendingPosition=-1;
			}
		} else {
			showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(2131558970, container, false);
		return view;
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row indexes categories directly. The new category restarts at page 1
				// and is highlighted, and only rows 0 and 2 log an analytics event.
				selectedCategory = categories.get(position);
				pageNum = 1;
				requestClubs();
				categoryAdapter.setSelectedIndex(position);
				categoryAdapter.notifyDataSetChanged();
				switch (position){
					case 0:
						MobclickAgent.onEvent(getActivity(),"B0901");
						break;
					case 2:
						MobclickAgent.onEvent(getActivity(),"B0902");
						break;
				}
			}
		});
		autoListView.setOnLoadListener(new AutoListView.OnLoadListener() {

			@Override public void onLoad() {
				// pageNum is raised before the request; handleClubPack lowers it again if the load
				// fails.
				pageNum++;
				requestClubs();
			}
		});
		errorLayout.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				pageNum = 1;
				requestClubs();
				showLoading();
			}
		});

		pageNum = 1;
		requestClubs();
		showLoading();
	}

	@Override public void dispatchMessage(Message msg) {
		switch (msg.what) {

			case 8496:
				handleClubPack((ClubPack) msg.obj);
				break;
			case 8497:
				handleClubPack(null);
				break;
			// Codes 218 and 219 share one path and differ only in the join type sent: 218 sends 1
			// and 219 sends 2. arg1 must be a valid index into clubs.
			case 218:
			case 219:

				// A logged-out user is sent to login, and no position is recorded.
				if (!UserSession.isLoggedIn()) {
					UserSession.startLogin(getActivity());
					return;
				}
				pendingPosition=msg.arg1;
				int joinType;
				if (msg.what == 218) {
					joinType = 1;
				} else {
					joinType = 2;
				}
				OkmApplication.getApiRequester().joinClub(UserSession.getUserInfo().getUserCookie(),
					clubs.get(pendingPosition).getClubId(), joinType, handler);
				break;
			case 8492:
				handleJoinResult((BaseBean) msg.obj);
				break;
			case 8493:
				handleJoinResult(null);
				break;
			default:break;
		}
	}

	/**
	 * The lists are created here and later shared with the adapters in bindViews, so this has to
	 * run first; the sidebar starts on the default category string.
	 */
	@Override public void initView() {
		clubs = new ArrayList<ClubData>();
		categories=new ArrayList<String>();
		selectedCategory = "推荐";
	}

	@Override public void bindViews(View parentView) {
		listView = (ListView) parentView.findViewById(R.id.lv_category);
		categoryAdapter = new SelectableTextAdapter(getActivity(), categories);
		listView.setAdapter(categoryAdapter);
		autoListView = (AutoListView) parentView.findViewById(R.id.lv_club);
		clubAdapter = new ClubAdapter(getActivity(), clubs, handler);
		autoListView.setAdapter(clubAdapter);

		emptyLayout = (LinearLayout) parentView.findViewById(R.id.ll_empty_layout);
		errorLayout = (LinearLayout) parentView.findViewById(R.id.ll_error_layout);
		TextView errorInfoTv = (TextView) parentView.findViewById(R.id.tv_error_info);
		loadingImage = (ImageView) parentView.findViewById(R.id.iv_loading);
	}

	protected void hideLoading() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		if (loadingImage != null) {
			loadingImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns early when the fragment is not attached, so no request or loading view is started.
	 * Otherwise it reloads from page 1 for the current category.
	 */
	public void refresh() {
		if (!isAdded()) {
			return;
		}
		pageNum = 1;
		requestClubs();
		showLoading();
	}

	/**
	 * The drawable is fetched lazily and cast to AnimationDrawable, so the loading image's
	 * drawable must be that type.
	 */
	protected void showLoading() {
		if (loadingImage == null) {
			return;
		}
		loadingImage.setVisibility(View.VISIBLE);
		if (loadingAnimation == null) {
			loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		}
		loadingAnimation.start();
	}


}
