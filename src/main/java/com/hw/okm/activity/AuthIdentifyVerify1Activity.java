/*
 * Runs a two-round real-name check with face verification. Submit sends the typed name and ID
 * number, plus the ZIMFacade meta info, to verifyFace. A successful reply carries a certify ID
 * that starts ZIMFacade face verification. When the SDK reports code 1000, verifyFace is called
 * again with only that ID, and the second reply closes the screen on success or shows its message
 * otherwise. Each field's clear button is shown only while the field holds non-blank text.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.ALiVerifyBean;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.util.HashMap;

public class AuthIdentifyVerify1Activity extends BaseActivity implements View.OnClickListener {
	private EditText nameEdit;
	private ImageView nameClearButton;
	private EditText numberEdit;
	private ImageView numberClearButton;
	private Button submitButton;

	/**
	 * 通过该方法将该Activity启动，而不直接使用intent启动
	 *
	 * @param context        上下文Activity
	 */
	public static Intent createIntent(Context context) {
		// Carries no extras; the user types the name and number on this screen.
		Intent intent = new Intent(context, AuthIdentifyVerify1Activity.class);
		return intent;
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_auth_identify_verify_1);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("实名认证");
		nameEdit = findViewById(R.id.et_auth_identify_verify_name);
		nameClearButton = findViewById(R.id.iv_auth_identify_verify_name_clear);
		numberEdit = findViewById(R.id.et_auth_identify_verify_number);
		numberClearButton = findViewById(R.id.iv_auth_identify_verify_number_clear);
		submitButton = findViewById(R.id.btn_auth_identify_verify_submit);
	}

	@Override
	public void initData() {
		titleBarLayout.setOnClickListener(this);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		nameClearButton.setOnClickListener(this);
		numberClearButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Hides the clear button while TextHelper.isBlank reports the text blank. Clearing
				// through setText(null) comes back through this watcher, so the button hides
				// itself after use.
				if (TextHelper.isBlank(s.toString())) {
					nameClearButton.setVisibility(View.GONE);
				} else {
					nameClearButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		numberEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextHelper.isBlank(s.toString())) {
					numberClearButton.setVisibility(View.GONE);
				} else {
					numberClearButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@Override
	public void handleAppMessage(Message msg) {
		super.handleAppMessage(msg);
		switch (msg.what) {
		// 36871 and 36873 carry the first and second server results; 36872 and 36874 pass null so
		// the no-network toast shows.
		case 36871:
			ALiVerifyBean initVerifyBean = (ALiVerifyBean) msg.obj;
			startFaceVerify(initVerifyBean);
			break;
		case 36872:
			startFaceVerify(null);
			break;
		case 36873:
			ALiVerifyBean submitVerifyBean = (ALiVerifyBean) msg.obj;
			handleVerifyResult(submitVerifyBean);
			break;
		case 36874:
			handleVerifyResult(null);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_bar_back:
				finish();
				break;
			case R.id.iv_auth_identify_verify_name_clear:
				nameEdit.setText(null);
				break;
			case R.id.iv_auth_identify_verify_number_clear:
				numberEdit.setText(null);
				break;
			case R.id.btn_auth_identify_verify_submit:
				// 非空检查后请求人脸认证
				String name = nameEdit.getText().toString();
				if (TextHelper.isBlank(name)) {
					showToastMessage("姓名不能为空");
					return;
				}
				String number = numberEdit.getText().toString();
				if (TextHelper.isBlank(number)) {
					showToastMessage("身份证号不能为空");
					return;
				}
				// First round: the certify ID is null, and this device's SDK meta info goes along
				// with the name and number. The reply arrives as 36871 or 36872.
				String metaInfo = ZIMFacade.getMetaInfos(this);
				OkmApplication.getApiRequester().verifyFace(UserSession.getUserInfo().getUserCookie(), null, name, number, metaInfo, messageHandler);
				break;
		}
	}

	/**
	 * 启动人脸识别
	 *
	 * @param verifyBean  将API结果传递给SDK
	 */
	private void startFaceVerify(final ALiVerifyBean verifyBean) {
		if (verifyBean == null) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		// The literal A00000 is treated as success. Any other code shows the server message only
		// when it is non-blank, and otherwise shows nothing.
		if ("A00000".equals(verifyBean.getError())) {
			// Passed to verify as an empty map.
			HashMap<String, String> verifyMap = new HashMap<>();
			// 开始人脸识别认证
			ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
			zimFacade.verify(verifyBean.getData().getCertifyId(),
					true,
					verifyMap,
					new ZIMCallback() {
						/**
						 * 人脸识别认证完成后的回调
						 */
						@Override
						public boolean response(ZIMResponse response) {
							// Only SDK code 1000 counts as a pass. The second verifyFace call
							// carries just the certify ID, with name, number and meta info null,
							// and its reply arrives as 36873 or 36874.
							if (response != null && 1000 == response.code) {
								// 通知业务接口，人脸认证完毕
								OkmApplication.getApiRequester().verifyFace(UserSession.getUserInfo().getUserCookie(), verifyBean.getData().getCertifyId(), null, null, null, messageHandler);
							} else {
								showToastMessage("认证失败\ncode: " + response.code + "\nreason: " + response.reason);
							}
							return true;
						}
					});
		} else {
			if (!TextHelper.isBlank(verifyBean.getMsg())) {
				showToastMessage(verifyBean.getMsg());
			}
		}
	}

	private void handleVerifyResult(ALiVerifyBean verifyResultBean) {
		if (verifyResultBean == null) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		// On success the server message is shown, even if blank, and the screen closes; on failure
		// it is shown only when it is non-blank.
		if ("A00000".equals(verifyResultBean.getError())) {
			showToastMessage(verifyResultBean.getMsg());
			finish();
		} else if (!TextHelper.isBlank(verifyResultBean.getMsg())) {
			showToastMessage(verifyResultBean.getMsg());
		}
	}
}
