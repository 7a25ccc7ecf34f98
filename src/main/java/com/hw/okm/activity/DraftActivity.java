/*
 * Lists the locally stored drafts, reopens a tapped draft in the editor that matches it, and
 * offers an edit mode for selecting and deleting several drafts. onResume reloads the drafts from
 * the local DAO and resets the selection each time the screen returns. Selection is held twice:
 * selectionMap (id to checked flag, handed to DraftAdapter) and the selectedDrafts list. Each path
 * that changes one also updates the other, redraws the adapter and refreshes the labels through
 * updateSelectionLabels. The right title text toggles edit mode, which animates the bottom bar and
 * switches the adapter's selection mode that the tap handler checks.
 */
package com.hw.okm.activity;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.DraftAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.DraftData;
import com.hw.okm.utils.TextHelper;
import com.hw.view.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 草稿箱界面
 */
public class DraftActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout bottomBar;
	private DraftAdapter draftAdapter;
	private TextView selectAllView;
	private TextView deleteView;

	private List<DraftData> drafts;
	/**
	 * Checked flag per draft id, passed to DraftAdapter; clearSelection seeds every loaded id with
	 * false, and it must stay in step with selectedDrafts, which drives the labels and the delete.
	 */
	private Map<Integer, Boolean> selectionMap;
	private List<DraftData> selectedDrafts;
	private NoScrollListView listView;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_draft);
	}

	@Override
	public void initData() {
		// Uses the views found in initBehavior, so initBehavior must have run before this.
		titleBarLayout.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		rightText.setOnClickListener(this);
		selectAllView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Outside edit mode, a tap opens the draft in the matching editor and passes the
				// draft id along: a non-blank video path opens a video post, feed type 6 opens the
				// long-form editor, and anything else reopens the photo post.
				if (!draftAdapter.isSelectionMode()) {// 跳转到发表界面
					DraftData draftData = drafts.get(position);
					if (!TextHelper.isBlank(draftData.getVideoPath()) ){//视频草稿
						
						startActivity(SpotPostActivity.createDraftIntent(DraftActivity.this, 
								draftData.getFeedType(), draftData.getTopicId(), draftData.getTopicTitle(), 
								draftData.getVideoPath(), draftData.getId(), draftData.getContent()));
					} else {
						if (draftData.getFeedType() == 6) {
							startActivity(LongActivity.createLongDataIntent(DraftActivity.this,
									draftData.getContent(), draftData.getLongDatas(), draftData.getId()));
						} else {
							startActivity(SpotPostActivity.createPhotoIntent(DraftActivity.this, 
									draftData.getFeedType(), draftData.getTopicId(), draftData.getTopicTitle(), draftData.getSelectPhoto(),
									draftData.getId(), draftData.getContent()));
						}
					}
				} else {
					// Flips the tapped draft's flag and mirrors it into selectedDrafts; the entry
					// must exist, which clearSelection ensures for every draft loaded in onResume,
					// since unboxing a missing entry would throw.
					selectionMap.put(drafts.get(position).getId(), !selectionMap.get(drafts.get(position).getId()));
					if (selectionMap.get(drafts.get(position).getId())) {
						selectedDrafts.add(drafts.get(position));
					} else {
						selectedDrafts.remove(drafts.get(position));
					}
					draftAdapter.notifyDataSetChanged();
					updateSelectionLabels(selectedDrafts.size());
				}
			}
		});

	}

	@Override
	public void initListeners() {
		// Later code only clears and refills these lists, so the references given to the adapter
		// in initBehavior stay the ones in use.
		drafts = new ArrayList<>();
		selectionMap = new HashMap<>();
		selectedDrafts = new ArrayList<>();
	}

	@Override
	public void initBehavior() {
		initTitleBar(1);
		titleText.setText("草稿箱");
		rightText.setText("管理");
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv_draft);
		listView = (NoScrollListView) findViewById(R.id.nslv_draft);
		draftAdapter = new DraftAdapter(this, drafts, selectionMap);
		listView.setAdapter(draftAdapter);

		bottomBar = (LinearLayout) findViewById(R.id.ll_draft_bottom);
		selectAllView = (TextView) findViewById(R.id.tv_draft_bottom_select_all);
		deleteView = (TextView) findViewById(R.id.tv_draft_bottom_delete);

		initEmptyViews();
		showEmptyImage(R.mipmap.empty_no_draft);

	}

	/**
	 * Entering edit mode shows the bottom bar and plays the slide-up animation; leaving hides it
	 * and plays the slide-down one. The adapter's selection mode set here is what the tap handler
	 * and the right button read.
	 */
	public void setEditMode(boolean editMode) {
		if (editMode) {
			rightText.setText("完成");
			bottomBar.setVisibility(View.VISIBLE);
			slideOutBottomBar();
			draftAdapter.setSelectionMode(true);
		} else {
			rightText.setText("编辑");
			bottomBar.setVisibility(View.GONE);
			slideInBottomBar();
			draftAdapter.setSelectionMode(false);
		}
	}

	/**
	 * Resets every loaded draft to unchecked; selectedDrafts is not touched, so callers clear that
	 * list as well.
	 */
	private void clearSelection() {
		selectionMap.clear();
		for (DraftData draftData : drafts) {
			selectionMap.put(draftData.getId(), false);
		}

	}

	private void slideInBottomBar() {
		// Moves the bar from its place down by its own height (Y from 0 to 1.0 of itself) over 200
		// ms; fill-after keeps it at the end position.
		final TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

		translateAnimation.setDuration(200);
		translateAnimation.setFillAfter(true);
		translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		bottomBar.setAnimation(translateAnimation);
		translateAnimation.start();
	}

	private void slideOutBottomBar() {

		// The reverse move: the bar starts one own height below and slides up into place over 200
		// ms.
		final TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

		translateAnimation.setDuration(200);
		translateAnimation.setFillAfter(true);
		translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		bottomBar.setAnimation(translateAnimation);
		translateAnimation.start();
	}

	private void updateSelectionLabels(int selectedCount) {
		// Example: with 3 drafts, 3 selected shows 取消全选 and 删除(3); 1 selected shows 全选 and 删除(1);
		// 0 selected disables delete. With no drafts at all, 0 equals the size, so the cancel
		// label shows.
		if (selectedCount == drafts.size()) {
			selectAllView.setText("取消全选");
		} else {
			selectAllView.setText("全选");
		}
		if (selectedCount == 0) {
			deleteView.setEnabled(false);
			deleteView.setText("删除");
		} else {
			deleteView.setEnabled(true);
			deleteView.setText("删除(" + selectedCount + ")");

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume so drafts saved or posted from the editors are reflected. The
		// selection is then rebuilt from the new ids, because old entries may belong to drafts
		// that are gone.
		drafts.clear();
		drafts.addAll(OkmApplication.getLocalDataDao().getDrafts(this));
		clearSelection();
		selectedDrafts.clear();
		updateSelectionLabels(0);
		draftAdapter.notifyDataSetChanged();
		// With no drafts, the right button is hidden, so edit mode cannot be entered on an empty
		// list.
		if (drafts == null || drafts.size() == 0) {
			rightText.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_draft_bottom_select_all:
			// Works as a toggle: when every draft is already selected it clears all; otherwise it
			// checks all and makes selectedDrafts a full copy of drafts.
			if (selectedDrafts.size() == drafts.size()) {
				clearSelection();
				selectedDrafts.clear();
			} else {
				for (DraftData draftData : drafts) {
					selectionMap.put(draftData.getId(), true);
				}
				selectedDrafts.clear();
				selectedDrafts.addAll(drafts);
			}

			draftAdapter.notifyDataSetChanged();
			updateSelectionLabels(selectedDrafts.size());
			break;
		case R.id.tv_draft_bottom_delete:
			// Deletes first, then leaves edit mode, then redraws the shortened list; the empty
			// state follows if nothing is left.
			deleteSelectedDrafts();
			setEditMode(false);
			draftAdapter.notifyDataSetChanged();
			//没有草稿
			if (drafts == null || drafts.size() == 0){
				rightText.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_right:
			// Leaving edit mode drops any selection first, so re-entering starts with nothing
			// checked.
			if (draftAdapter.isSelectionMode()) {
				selectedDrafts.clear();
				clearSelection();
				updateSelectionLabels(0);
			}
			setEditMode(!draftAdapter.isSelectionMode());
			draftAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	public void deleteSelectedDrafts() {
		// Removes each selected draft from the shown list by id; after a removal, i steps back so
		// the element shifted into slot i is also checked.
		if (null != selectedDrafts && selectedDrafts.size() > 0) {
			if (null != drafts && drafts.size() > 0) {
				for (DraftData temp : selectedDrafts) {
					for (int i = 0; i < drafts.size(); i++) {
						if (temp.getId() == drafts.get(i).getId()) {
							drafts.remove(i);
							i--;
						}
					}
				}
			}
		}

		// Storage deletion reads selectedDrafts before it is cleared below, so these two steps
		// must stay in this order.
		OkmApplication.getLocalDataDao().deleteDrafts(this, selectedDrafts);

		selectedDrafts.clear();
		clearSelection();
		updateSelectionLabels(0);

	}




}
