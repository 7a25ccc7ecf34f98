/*
 * Sends a text feedback entry, optionally with one photo, and offers a service phone number
 * fetched at start. initData requests the phone number. Pressing send checks the text, disables
 * the button, and then either submits directly or uploads the photo first, passing the returned
 * URL into submitFeedback. Server replies arrive through messageHandler in handleAppMessage, which
 * routes them by message code to the result methods. Picking a photo runs through a storage
 * permission request, PhotoChooseActivity and onActivityResult, and setPhotoPath keeps the path,
 * the preview and the remove button in step.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AboutBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.SystemUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SuggestActivity extends BaseActivity implements OnClickListener {

	/**
	 * Value 0 sets the first title and category and value 1 the second. submitFeedback sends the
	 * second category for any value other than 0.
	 */
	private int feedbackType;

	private EditText contentInput;
	private ImageView photoPreview;
	private ImageView removePhotoButton;
	private TextView phoneText;

	private String photoPath;
	private String feedbackContent;

	/**
	 * Stays null if the phone request fails, which makes tapping the phone number do nothing.
	 */
	private String servicePhone;

	public static Intent createIntent(Context context, int suggestType) {
		Intent intent = new Intent(context, SuggestActivity.class);
		intent.putExtra("suggestType", suggestType);
		return intent;
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.suggest_a);
	}

	@Override
	public void initData() {
		titleBarLayout.setOnClickListener(this);
		rightText.setOnClickListener(this);
		photoPreview.setOnClickListener(this);
		removePhotoButton.setOnClickListener(this);
		phoneText.setOnClickListener(this);
		OkmApplication.getApiRequester().contactUs(messageHandler);
	}

	@Override
	public void initListeners() {
		feedbackType = getIntent().getIntExtra("suggestType", 0);
	}

	@Override
	public void initBehavior() {
		initTitleBar(1);
		if (feedbackType == 0) {
			titleText.setText("意见反馈");
		} else if (feedbackType == 1) {
			titleText.setText("网络辟谣");
		}

		rightText.setText("发送");
		contentInput = (EditText) findViewById(R.id.feedback_content_input);
		photoPreview = (ImageView) findViewById(R.id.suggest_photo_preview);
		removePhotoButton = (ImageView) findViewById(R.id.suggest_remove_photo);
		phoneText = (TextView) findViewById(R.id.suggest_phone);
	}

	@Override
	public void handleAppMessage(Message msg) {
		super.handleAppMessage(msg);
		// 8394/8395: feedback submitted or failed; 24598/24599: image upload; 8362/8363: service phone
		if (msg.what == 8394) {
			onSubmitResult((BaseBean) msg.obj);
		} else if (msg.what == 8395) {
			onSubmitResult(null);
		} else if (msg.what == 24598) {
			handleSpotImgResult((SpotImgPack) msg.obj);
		} else if (msg.what == 24599) {
			handleSpotImgResult(null);
		} else if(msg.what == 8362) {
			onPhoneResult((AboutBean)msg.obj);
		} else if(msg.what == 8363) {
			onPhoneResult(null);
		}
	}


	private void onPhoneResult(AboutBean bean) {
		if(bean == null) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		if("A00000".equals(bean.getError())) {
			if(bean.getData()!=null) {
				servicePhone = bean.getData().getTelephone1();
			}
		} else {
			showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
		}
	}

	private void onSubmitResult(BaseBean bean) {
		// The send button is re-enabled on every outcome so the user can retry; only a success
		// result closes the screen.
		rightText.setClickable(true);
		dismissProgress();
		if (bean == null) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		if ("A00000".equals(bean.getError())) {
			showToastResId(R.string.feedback_success_tip);
			finish();
		} else {
			showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
		}
	}

	private void handleSpotImgResult(SpotImgPack pack) {
		// A missing pack, an error code other than "200" or absent data all end in
		// showSubmitFailed, which also clears the upload progress. On success the progress stays
		// up until onSubmitResult dismisses it.
		if (pack == null || !"200".equals(pack.getError()) || pack.getData() == null) {
			showSubmitFailed();
			return;
		}
		submitFeedback(pack.getData().getUrl());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Only the album pick with request code 1002 is handled, and only its first photo is used.
		if (requestCode == 1002) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				List<PhotoModel> list = (ArrayList<PhotoModel>) bundle.getSerializable("key_jump_album");
				if (list != null && list.size() > 0) {
					setPhotoPath(list.get(0).getPath());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_title_bar:
			case R.id.title_bar_layout_left_text:
				finish();
				break;
			case R.id.tv_right:
				feedbackContent = contentInput.getText().toString();
				if (TextHelper.isBlank(feedbackContent)) {
					showToastMessage("内容不能为空");
					return;
				}
				// The button stays disabled until a result arrives, which blocks repeat sends
				// while the request or upload is running.
				rightText.setClickable(false);

				// Without a photo the feedback goes out at once with a null URL. With a photo, the
				// upload reply continues in handleSpotImgResult.
				if (TextHelper.isBlank(photoPath)) {
					submitFeedback(null);
				} else {
					uploadPhoto();
				}
				break;
			case R.id.suggest_photo_preview:
				requestStoragePermission();
				break;
			case R.id.suggest_remove_photo:
				setPhotoPath(null);
				break;
			case R.id.suggest_phone:
				if (!TextHelper.isBlank(servicePhone)) {
					SystemUtils.dialPhone(this, "tel:"+servicePhone);
				}
				break;
			default:
				break;
		}
	}

	private void requestStoragePermission() {
		// permissionCallback17 checks request code 124 again before it opens the album.
		PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback17);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback17);
	}

	private void setPhotoPath(String path) {
		if (TextHelper.isBlank(path)) {
			photoPath = null;
			photoPreview.setImageResource(R.drawable.new_add_h);
			removePhotoButton.setVisibility(View.GONE);
		} else {
			photoPath = path;
			GlideImageUtils.loadUrlImageSimple(this, "file://"+photoPath, photoPreview);
			removePhotoButton.setVisibility(View.VISIBLE);
		}
	}

	private void uploadPhoto() {
		// Progress is shown only on the photo path; submitting without a photo shows none, and
		// onSubmitResult dismisses it in both cases.
		showProgress2("正在上传");
		doUpload();
	}

	private void doUpload() {
		OkmApplication.getApiRequester().uploadIcon(this, UserSession.getUserInfo().getUserCookie(), photoPath, null, messageHandler);
	}

	private void showSubmitFailed() {
		dismissProgress();
		rightText.setClickable(true);
		showToastMessage("提交失败，请重试");
	}

	private void submitFeedback(String photoUrl) {
		OkmApplication.getApiRequester().sendFeedback(UserSession.getUserInfo().getUserCookie(), feedbackType == 0 ? "意见反馈" : "网络辟谣", feedbackContent, photoUrl, messageHandler);
	}

	private PermissionUtils.PermissionCallback permissionCallback17 = new PermissionUtils.PermissionCallback() {
		@Override
		public void onPermissionResult(int requestCode) {
			if (124 == requestCode) {
				// Opens the album with request code 1002, which onActivityResult reads back.
				startActivityForResult(PhotoChooseActivity.createIntent(SuggestActivity.this, null, 1), 1002);
			}
		}
	};


}
