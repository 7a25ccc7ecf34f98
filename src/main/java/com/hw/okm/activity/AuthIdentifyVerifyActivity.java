/*
 * Lets the user confirm the name and ID number recognized from the card front, then submits them
 * with the rest of both cards' recognized data. The two IdCardBeans arrive as serializable extras
 * under idCardBean1 (front) and idCardBean2 (back), set by createIntentWithCards. The name and
 * number fields are prefilled from the front card, but the submitted values come from whatever the
 * fields hold. The submit reply arrives as 8344 or 8345 and either opens AuthStatusActivity or
 * shows an error toast.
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

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.IdCardBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

/**
 * 填写用户真实姓名及身份证号
 */
public class AuthIdentifyVerifyActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameEdit;
	private ImageView nameClearButton;
	private EditText numberEdit;
	private ImageView numberClearButton;
	private Button submitButton;
	private IdCardBean frontIdCard;
	private IdCardBean backIdCard;

	/**
	 * 通过该方法将该Activity启动，而不直接使用intent启动
	 *
	 * @param context 上下文Activity
	 * @param frontIdCard 正面数据
	 * @param backIdCard 背面数据
	 */
	public static Intent createIntentWithCards(Context context, IdCardBean frontIdCard, IdCardBean backIdCard) {
		Intent intent = new Intent(context, AuthIdentifyVerifyActivity.class);
		// These keys must match the ones read in initListeners, which reads the beans back with
		// getSerializableExtra.
		intent.putExtra("idCardBean1", frontIdCard);
		intent.putExtra("idCardBean2", backIdCard);
		return intent;
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_auth_identify_verify);
	}

	@Override
	public void initListeners() {
		// Reads both cards here. initBehavior dereferences frontIdCard, so it relies on this
		// having run first with a non-null front card in the intent.
		Intent intent = getIntent();
		if (intent != null) {
			frontIdCard = (IdCardBean) intent.getSerializableExtra("idCardBean1");
			backIdCard = (IdCardBean) intent.getSerializableExtra("idCardBean2");
		}
	}
	
	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("身份验证");
		nameEdit = findViewById(R.id.et_auth_identify_verify_name);
		nameClearButton = findViewById(R.id.iv_auth_identify_verify_name_clear);
		numberEdit = findViewById(R.id.et_auth_identify_verify_number);
		numberClearButton = findViewById(R.id.iv_auth_identify_verify_number_clear);
		submitButton = findViewById(R.id.btn_auth_identify_verify_submit);
		// Prefill only; onClick sends the field contents as they are at submit time.
		nameEdit.setText(frontIdCard.getName());
		numberEdit.setText(frontIdCard.getNum());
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
				// Shows the clear button only while TextHelper.isBlank reports the text as not
				// blank; the number watcher below does the same for its own field.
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
		// 8345 passes null, so handleSubmitResult shows the no-network toast.
		case 8344:
			BaseBean submitObject = (BaseBean) msg.obj;
			handleSubmitResult(submitObject);
			break;
		case 8345:
			handleSubmitResult(null);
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
				// 非空检查后调用提交API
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
				// Only the name and number come from the fields. Address, birth, nationality, sex
				// and the front URL come from the front card; the start and end dates, issue and
				// back URL come from the back card. Both cards must be non-null here.
				OkmApplication.getApiRequester().postIdentityInfo(UserSession.getUserInfo().getUserCookie(), name, number,
						frontIdCard.getAddress(), frontIdCard.getBirth(), frontIdCard.getNationality(),
						frontIdCard.getSex(), backIdCard.getStart_date(), backIdCard.getEnd_date(),
						backIdCard.getIssue(), frontIdCard.getUrl(), backIdCard.getUrl(), messageHandler);
				
				break;
		}
	}

	private void handleSubmitResult(BaseBean result) {
		if (result == null) {
			showToastMessage("当前无网络，请稍后再试");
			return;
		}
		// A00000 opens AuthStatusActivity and does not finish this screen. Any other code is
		// turned into toast text by ErrorMessages from the error code and the server message.
		if ("A00000".equals(result.getError())) {
			Intent intent = AuthStatusActivity.createIntent(this, 0, 0);
			startActivity(intent);
		} else {
			showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
		}
	}
}
