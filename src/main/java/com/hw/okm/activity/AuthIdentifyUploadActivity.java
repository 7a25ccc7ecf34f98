/*
 * Collects both sides of an ID card for identity verification. Each side is captured with the
 * ID-card camera or picked from the gallery, uploaded, and then sent for recognition; the
 * recognized data is forwarded to AuthIdentifyVerifyActivity. The field cardSide (1 for the front,
 * 2 for the back) is set when a side's button is tapped. Every later step reads it to choose which
 * path, URL, card and views to touch, so it must not change while one side is in flight. Replies
 * arrive through handleAppMessage, upload first and recognition second, and submit is enabled only
 * once both sides hold a recognized card.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.IdCardBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.dialog.PhotoDialog;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.UserSession;
import com.wildma.idcardcamera.camera.IDCardCamera;

/**
 * 上传身份证
 */
public class AuthIdentifyUploadActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView frontCardButton;
	private RelativeLayout frontPreviewLayout;
	private ImageView frontPreview;
	private ImageView frontRetakeButton;
	private ImageView frontStatusIcon;
	private ImageView backCardButton;
	private RelativeLayout backPreviewLayout;
	private ImageView backPreview;
	private ImageView backRetakeButton;
	private ImageView backStatusIcon;
	private Button submitButton;
	private TextView agreementText;
	private PhotoDialog photoDialog;
	
	/**
	 * Set by onClick just before the photo dialog opens and read by every later step of that
	 * side's flow: picking, uploading, storing the URL and updating the views.
	 */
	private int cardSide;
	
	// 拍照或从相册选择图片的路径
	private String frontImagePath;
	private String backImagePath;
	
	// 图片上传后返回的地址
	private String frontImageUrl;
	/**
	 * Filled from the upload reply and copied into the matching IdCardBean once recognition
	 * succeeds, so the next screen receives the server URL rather than the local file path.
	 */
	private String backImageUrl;
	
	/**
	 * 识别返回的身份证信息
	 */
	private IdCardBean frontIdCard;
	/**
	 * Null until that side is recognized successfully, and set back to null when a later attempt
	 * for that side fails.
	 */
	private IdCardBean backIdCard;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_auth_identity_upload);
	}

	@Override
	public void initListeners() {
		
	}
	
	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("上传身份证");
		frontCardButton= findViewById(R.id.btn_auth_upload_front);
		frontPreviewLayout = findViewById(R.id.rl_auth_upload_front_preview);
		frontPreview = findViewById(R.id.iv_auth_upload_front_preview);
		frontRetakeButton = findViewById(R.id.btn_auth_upload_front_retake);
		frontStatusIcon = findViewById(R.id.iv_auth_upload_front_status);
		backCardButton = findViewById(R.id.btn_auth_upload_back);
		backPreviewLayout = findViewById(R.id.rl_auth_upload_back_preview);
		backPreview = findViewById(R.id.iv_auth_upload_back_preview);
		backRetakeButton = findViewById(R.id.btn_auth_upload_back_retake);
		backStatusIcon = findViewById(R.id.iv_auth_upload_back_status);
		submitButton = findViewById(R.id.btn_auth_upload_submit);
		agreementText = findViewById(R.id.tv_auth_agreement);
	}

	@Override
	public void initData() {
		titleBarLayout.setOnClickListener(this);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		frontCardButton.setOnClickListener(this);
		backCardButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	@Override
	public void handleAppMessage(Message msg) {
		super.handleAppMessage(msg);
		// Upload replies go to handleSpotImgResult, which starts recognition, and recognition
		// replies go to updateCardView; each failure code passes null so the callee's failure
		// branch runs.
		switch (msg.what) {
		case 24598:
			SpotImgPack img = (SpotImgPack) msg.obj;
			handleSpotImgResult(img);
			break;
		case 24599:
			handleSpotImgResult(null);
			break;
		case 28677:
			IdCardBean card = (IdCardBean) msg.obj;
			updateCardView(card);
			break;
		case 28678:
			updateCardView(null);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// camera返回图片地址
		if (resultCode == 17) {
			String path = IDCardCamera.getImagePath(data);
			if (!TextUtils.isEmpty(path)) {
				if (requestCode == 1) {
					frontImagePath = path;
				} else if (requestCode == 2) {
					backImagePath = path;
				}
				startVerifying();
			}
		}
		// 从相册返回图片
		if (resultCode != RESULT_OK) {
			return;
		}
		// Gallery picks use request code 1002 from openGallery and, unlike camera results, take
		// the side from cardSide.
		switch (requestCode) {
			case 1002:
				final String imgPath = FileUtils.getFilePathFromUri(this, data.getData());
				if (cardSide == 1) {
					frontImagePath = imgPath;
				} else if (cardSide == 2) {
					backImagePath = imgPath;
				}
				startVerifying();
				break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_bar_back:
				finish();
				break;
			case R.id.btn_auth_upload_front:
			case R.id.btn_auth_upload_front_retake:
				cardSide = 1;
				showPhotoDialog();
				break;
			case R.id.btn_auth_upload_back:
			case R.id.btn_auth_upload_back_retake:
				cardSide = 2;
				showPhotoDialog();
				break;
			case R.id.btn_auth_upload_submit:
				// Passes whatever the two card fields hold; this code enables submit only when
				// both are non-null.
				startActivity(AuthIdentifyVerifyActivity.createIntentWithCards(this, frontIdCard, backIdCard));
				break;
			case R.id.tv_auth_agreement:
				Intent agreementIntent = WebActivity.getUrlIntent(this, "https://www.company.example/agreement.html");
				startActivity(agreementIntent);
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// The same callback is given to requestPermission in showPhotoDialog, so the result is
		// routed by request code to openGallery (124) or launchIdCamera (126).
		PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback5);
	}
	
	private PermissionUtils.PermissionCallback permissionCallback5 = new PermissionUtils.PermissionCallback() {
		@Override
		public void onPermissionResult(int requestCode) {
			switch (requestCode) {
				case 124:
					openGallery();
					break;
				case 126:
					launchIdCamera();
					break;
			}
		}
	};

	/**
	 * 处理图片上传的返回结果
	 *
	 * @param img
	 */
	private void handleSpotImgResult(SpotImgPack img) {
		// Success needs a non-null pack, the error string "200" and non-null data. On success the
		// progress dialog stays up until updateCardView dismisses it after recognition; on failure
		// showUploadFailed dismisses it.
		if (img != null && "200".equals(img.getError()) && img.getData() != null) {
			if (cardSide == 1) {
				frontImageUrl = img.getData().getUrl();
			} else if (cardSide == 2) {
				backImageUrl = img.getData().getUrl();
			}
			// Recognition is given the server URL rather than the local file, together with the
			// current cardSide.
			OkmApplication.getApiRequester().recognizeIdCard(this,
					cardSide, img.getData().getUrl(), messageHandler);
		} else {
			showUploadFailed();
		}
	}
	
	/**
	 * 启动身份证拍照
	 */
	private void launchIdCamera() {
		if (cardSide == 1) {
			IDCardCamera.create(this).openCamera(1);
		} else if (cardSide == 2) {
			IDCardCamera.create(this).openCamera(2);
		}
	}

	/**
	 * 打开相册
	 */
	private void openGallery() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);// 打开相册
		intent.setType("image/*");
		// 1002 is the request code onActivityResult matches for gallery picks.
		startActivityForResult(intent, 1002);
	}
	
	/**
	 * 识别结果返回后更新卡片显示
	 * @param card
	 */
	private void updateCardView(IdCardBean card) {
		dismissProgress();
		if (cardSide == 1) {
			frontPreviewLayout.setVisibility(View.VISIBLE);
			GlideImageUtils.loadRoundedImageWithRadius(this, "file://" + frontImagePath, frontPreview, 10);
			// 此时点击图片不再提供行为操作
			frontCardButton.setOnClickListener(null);
			// From here on, the side can be chosen again only through the retake button, which
			// sets the same cardSide as the card button did.
			frontRetakeButton.setOnClickListener(this);
		} else if (cardSide == 2) {
			backPreviewLayout.setVisibility(View.VISIBLE);
			GlideImageUtils.loadRoundedImageWithRadius(this, "file://" + backImagePath, backPreview, 10);
			// 此时点击图片不再提供行为操作
			backCardButton.setOnClickListener(null);
			backRetakeButton.setOnClickListener(this);
		}
		
		// Failure clears that side's card, so submit stays disabled until both sides succeed
		// again. A non-null card that is not successful counts as a failure.
		if (card == null || !card.isSuccess()) {
			if (cardSide == 1) {
				frontStatusIcon.setImageResource(R.drawable.auth_failed);
				frontIdCard = null;
			} else if (cardSide == 2) {
				backStatusIcon.setImageResource(R.drawable.auth_failed);
				backIdCard = null;
			}
			// 识别失败时禁用下一步按钮
			submitButton.setEnabled(false);
		} else if (card.isSuccess()) {
			// 根据卡面显示识别成功图标并保存识别结果
			if (cardSide == 1) {
				frontStatusIcon.setImageResource(R.drawable.auth_success);
				frontIdCard = card;
				frontIdCard.setUrl(frontImageUrl);
			} else if (cardSide == 2) {
				backStatusIcon.setImageResource(R.drawable.auth_success);
				backIdCard = card;
				backIdCard.setUrl(backImageUrl);
			}
			// 当两张身份证照片都识别成功时启用下一步按钮
			if (frontIdCard != null && backIdCard != null) {
				submitButton.setEnabled(true);
			}
		}
	}
	
	/**
	 * 显示选择图片方式的对话框
	 */
	private void showPhotoDialog() {
		// Built once and reused for both sides; the listeners do not capture a side, because the
		// camera and gallery steps read cardSide when they run.
		if (photoDialog == null) {
			photoDialog = new PhotoDialog(this);
			// Camera option: asks for CAMERA with request code 126, which permissionCallback5 maps
			// to launchIdCamera.
			photoDialog.setSecondListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PermissionUtils.requestPermission(AuthIdentifyUploadActivity.this, Manifest.permission.CAMERA, 126, permissionCallback5);
					photoDialog.dismiss();
				}
			});
			// Gallery option: asks for READ_EXTERNAL_STORAGE with request code 124, which
			// permissionCallback5 maps to openGallery.
			photoDialog.setFirstListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PermissionUtils.requestPermission(AuthIdentifyUploadActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback5);
					photoDialog.dismiss();
				}
			});
		}
		
		photoDialog.show();
	}

	/**
	 * 上传提交失败时，显示toast并关闭进度条
	 */
	private void showUploadFailed() {
		dismissProgress();
		showToastMessage("提交失败，请重试");
	}
	
	/**
	 * 提交身份证图片进行验证，显示加载圈
	 */
	private void startVerifying() {
			showProgress2("验证中，请稍后");
			// Not cancelable, so the dialog stays until showUploadFailed or updateCardView
			// dismisses it.
			progressDialog.setCancelable(false);
			submitIdCardImage();
	}

	private void submitIdCardImage() {
		// Uploads the local path of the side in cardSide; any value other than 1 sends the back
		// path. The reply comes back as an upload message to handleAppMessage.
		OkmApplication.getApiRequester().uploadIcon(this, UserSession.getUserInfo().getUserCookie(),
				cardSide == 1 ? frontImagePath : backImagePath, null, messageHandler);
	}
}
