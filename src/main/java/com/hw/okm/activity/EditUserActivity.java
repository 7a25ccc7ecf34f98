/*
 * Edits one text value chosen by editType. The result is saved to the server, returned to the
 * calling screen, or sent as a message to a user. initBehavior uses editType to set the title,
 * hint, length cap and counter, and the watcher added in initData keeps the counter current while
 * typing. Pressing the right button checks the text, disables the button and starts a request. The
 * reply comes back through handleAppMessage to one of three callbacks, which re-enable the button
 * and close the screen on success.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

/**
 * 修改用户信息
 */
public class EditUserActivity extends BaseActivity implements View.OnClickListener {

	private TextView countLabel;
	
	/**
	 * Text captured when the right button was pressed; after a successful update the callbacks
	 * store this value, not the field's current text.
	 */
	private String editedText;
	private String originalContent;
	
	private int editType;
	private EditText inputField;
	/**
	 * Target user for editType 4; newIntent sets no uid extra, so this is 0 unless the caller adds
	 * one.
	 */
	private long userId;
	
	/**
	 * Both extras are read back in initListeners; content pre-fills the field and is what
	 * unchanged input is compared against.
	 */
	public static Intent newIntent(Context context, int editType, String content) {
		Intent intent = new Intent(context, EditUserActivity.class);
		intent.putExtra("editType", editType);
		intent.putExtra("content", content);
		return intent;
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_edit_user);
	}

	/**
	 * Runs first (the base class calls initListeners, initBehavior, then initData): initBehavior
	 * reads editType and the content.
	 */
	@Override
	public void initListeners() {
		editType = getIntent().getIntExtra("editType", 0);
		originalContent = getIntent().getStringExtra("content");
		userId = getIntent().getLongExtra("uid", 0);
	}

	/**
	 * Runs last, once initBehavior has found the views.
	 */
	@Override
	public void initData() {
		titleBarLayout.setOnClickListener(this);
		rightText.setOnClickListener(this);
		inputField.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the counter in step with the caps set in initBehavior: 10, 30, 300 and 200
				// characters for types 0, 1, 2 and 4. Type 3 has no cap and its counter is hidden.
				if (editType == 0) {
					countLabel.setText(s.length() + "/10");
				} else if (editType == 1) {
					countLabel.setText(s.length() + "/30");
				} else if (editType == 2) {
					countLabel.setText(s.length() + "/300");
				} else if (editType == 4) {
					countLabel.setText(s.length() + "/200");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void initBehavior() {
		initTitleBar(1);
		if (editType == 4) {//留言
			rightText.setText("发送");
		} else {//修改信息
			rightText.setText("保存");
		}
		inputField = (EditText) findViewById(R.id.et_edit_user_content);
		countLabel = (TextView) findViewById(R.id.tv_count);
		// Each branch starts the counter from the prefilled content's length, e.g. a 4-character
		// nickname shows 4/10. The watcher cannot set it here because it is only added later in
		// initData.
		if (editType == 0) {
			titleText.setText("修改昵称");
			inputField.setHint(R.string.edit_user_nick_tip);
			inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			countLabel.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(originalContent)) {
				countLabel.setText("0/10");
			} else {
				countLabel.setText(originalContent.length() + "/10");
			}
		} else if (editType == 1) {
			titleText.setText("修改简介");
			inputField.setHint(R.string.edit_user_description_tip);
			inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
			countLabel.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(originalContent)) {
				countLabel.setText("0/30");
			} else {
				countLabel.setText(originalContent.length() + "/30");
			}
		} else if (editType == 2) {
			titleText.setText("修改话题描述");
			inputField.setHint(R.string.edit_topic_description_tip);
			inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
			countLabel.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(originalContent)) {
				countLabel.setText("0/300");
			} else {
				countLabel.setText(originalContent.length() + "/300");
			}
		} else if (editType == 3) {
			titleText.setText("修改认证信息");
			inputField.setHint(R.string.edit_authent_info_tip);
			countLabel.setVisibility(View.GONE);
		} else if (editType == 4) {
			titleText.setText("留言");
			inputField.setHint(R.string.edit_user_meg_tip);
			inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
			countLabel.setVisibility(View.VISIBLE);
			countLabel.setText("0/200");
		}
		
		
		if (!TextUtils.isEmpty(originalContent)) {
			inputField.setText(originalContent);
			// Places the cursor after the prefilled text so typing appends to it.
			inputField.setSelection(inputField.length());
		}
	}

	@Override
	public void handleAppMessage(Message msg) {
		// Each request has a pair of message codes: the first carries the response bean, the
		// second passes null, which the callbacks report as no network.
		if (msg.what == 4101) {
			onNameUpdated((BaseBean) msg.obj);
		} else if (msg.what == 4102) {
			onNameUpdated(null);
		} else if (msg.what == 4105) {
			onDescriptionUpdated((BaseBean) msg.obj);
		} else if (msg.what == 4112) {
			onDescriptionUpdated(null);
		} else if (msg.what == 8364) {
			onMessageSent((BaseBean) msg.obj);
		} else if (msg.what == 8365) {
			onMessageSent(null);
		} 
	}
	
	/**
	 * 发送留言回调
	 */
	private void onMessageSent(BaseBean bean) {
		// Re-enables the button that onClick disabled before the request, whatever the outcome.
		// Only error code A00000 counts as success and closes the screen; any other code shows its
		// error text and keeps the input for another try.
		rightText.setClickable(true);
		if (bean != null) {
			if ("A00000".equals(bean.getError())) {
				showToastMessage("发送成功");
				finish();
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		} else {
			showToastMessage("当前无网络，请稍后再试");
		}
	}
		
	/**
	 * 请求修改昵称回调
	 */
	private void onNameUpdated(BaseBean bean) {
		rightText.setClickable(true);
		if (bean != null) {
			if ("A00000".equals(bean.getError())) {
				showToastMessage("修改成功");
				// On success the new name goes into both the in-memory session and the saved
				// preference, so the two match the server before the screen closes.
				UserSession.getUserInfo().getData().setName(editedText);
				OkmApplication.getPreferences().putString(PrefKeys.userName, editedText);
				finish();
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		} else {
			showToastMessage("当前无网络，请稍后再试");
		}
		
	}
	
	/**
	 * 请求修改简介回调
	 */
	private void onDescriptionUpdated(BaseBean bean) {
		rightText.setClickable(true);
		if (bean != null) {
			if ("A00000".equals(bean.getError())) {
				showToastMessage("修改成功");
				// Same steps as the name callback, applied to the description fields.
				UserSession.getUserInfo().getData().setDescription(editedText);
				OkmApplication.getPreferences().putString(PrefKeys.userDescription, editedText);
				finish();
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		} else {
			showToastMessage("当前无网络，请稍后再试");
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			editedText = inputField.getText().toString();
			// Empty input is rejected, and unchanged input just closes the screen without a
			// request. Otherwise the button is disabled until a callback re-enables it, which
			// blocks repeated sends.
			if (TextUtils.isEmpty(editedText)) {
				showToastMessage("不能为空");
			} else if (editedText.equals(originalContent)) {
				finish();
			} else {
				rightText.setClickable(false);
				if (editType == 0) {
					OkmApplication.getApiRequester().changeName(UserSession.getUserInfo().getUserCookie(), editedText, messageHandler);
				} else if (editType == 1) {
					OkmApplication.getApiRequester().changeDescription(UserSession.getUserInfo().getUserCookie(), editedText, messageHandler);
				} else if (editType == 2) {
					// Type 2 makes no request: the text goes back to the caller under the content
					// key with RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra("content", editedText);
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else if (editType == 3) {
				} else if (editType == 4) {//留言
					OkmApplication.getApiRequester().sendLetter(UserSession.getUserInfo().getUserCookie(), userId, editedText, messageHandler);
				}
			}
			break;
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
		
	}

}
