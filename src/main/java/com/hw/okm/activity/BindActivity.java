/*
 * Shows the account-security screen: the bound mobile number in masked form, WeChat and QQ binding
 * toggles, two letter-permission toggles, and entry points to mobile binding, password change,
 * logout and rejection settings. initBehavior looks up the views and fills them from UserSession,
 * and initData attaches listeners to those same fields, so initData needs initBehavior to have run
 * first. User changes to the toggles become API calls through OkmApplication.getApiRequester(),
 * and every reply comes back through messageHandler to handleAppMessage. QQ binding runs through
 * the Tencent SDK and qqListener, and WeChat binding through a SendAuth request with
 * WXEntryActivity told about this activity.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserInfoData;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.dialog.PasswordDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class BindActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout mobileLayout;
	private TextView mobileText;
	private LinearLayout passwordLayout;
	private TextView wechatText;
	private ToggleButton wechatToggle;
	private TextView qqText;
	private ToggleButton qqToggle;
	private ToggleButton friendToggle;
	private ToggleButton publicToggle;
	private LinearLayout rejectLayout;
	private LinearLayout logoutLayout;

	/**
	 * Raw number from the last user info shown. A blank value means no mobile is bound, and that
	 * blocks the logout and password entries.
	 */
	private String mobile;
	/**
	 * Set only when mobile is longer than 7 characters, e.g. "12345678901" gives "123" + "****" +
	 * "8901" = "123****8901". Shorter numbers leave the previous value in place.
	 */
	private String maskedMobile;
	/**
	 * Built on the first password tap and reused afterwards.
	 */
	private PasswordDialog passwordDialog;

	/**
	 * Fetched from OkmApplication the first time startQqLogin runs.
	 */
	private Tencent tencent;
	/**
	 * Gets the outcome of the QQ login started in startQqLogin. Cancel and error call
	 * resetBindToggle(2), where 2 means QQ. Success sends the openid and token to the bind API.
	 */
	private IUiListener qqListener = new IUiListener() {
		@Override
		public void onCancel() {
			resetBindToggle(2);
		}

		@Override
		public void onComplete(Object response) {
			try {
				JSONObject jo = (JSONObject) response;
				String token = jo.getString("access_token");
				String expires = jo.getString("expires_in");
				String openId = jo.getString("openid");
				// The SDK token is stored only when all three values are non-empty, but bindQq
				// below is called either way. A missing key makes getString throw, so the bind
				// call is skipped.
				if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
						&& !TextUtils.isEmpty(openId)) {

					tencent.setAccessToken(token, expires);
					tencent.setOpenId(openId);
				}
				OkmApplication.getApiRequester().bindQq(UserSession.getUserInfo().getUserCookie(),
						openId, token, messageHandler);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(UiError error) {
			resetBindToggle(2);
		}

		@Override
		public void onWarning(int arg0) {
		}
	};

	/**
	 * The data last passed to refreshUserInfoViews. resetBindToggle reads it to decide whether a
	 * toggle should drop back to off.
	 */
	private UserInfoData userInfo;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_bind);
	}

	@Override
	public void initData() {
		titleBarLayout.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		rejectLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);

		wechatToggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton paramCompoundButton,
							boolean paramBoolean) {
						// isPressed() limits this to user taps, so the setChecked calls in
						// refreshUserInfoViews and resetBindToggle start no bind or unbind. In
						// unbindAccount, 1 means WeChat.
						if (paramCompoundButton.isPressed()) {
							if (paramBoolean) {
								startWechatLogin();
							} else {
								unbindAccount(1);
							}
						}
					}
				});

		qqToggle
				.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton paramCompoundButton,
							boolean paramBoolean) {
						if (paramCompoundButton.isPressed()) {
							if (paramBoolean) {
								startQqLogin();
							} else {
								unbindAccount(2);
							}
						}
					}
				});

		friendToggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton paramCompoundButton,
							boolean paramBoolean) {
						if (paramCompoundButton.isPressed()) {
							// The first int picks the setting (1 for friend letters, 2 for public
							// letters), and the second is 1 when checked and 0 when unchecked.
							OkmApplication.getApiRequester().setLetterConfig(UserSession.getUserInfo()
											.getUserCookie(), 1, paramBoolean ? 1 : 0,
									messageHandler);
						}
					}
				});

		publicToggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton paramCompoundButton,
							boolean paramBoolean) {
						if (paramCompoundButton.isPressed() && paramCompoundButton.isPressed()) {
							OkmApplication.getApiRequester().setLetterConfig(UserSession.getUserInfo()
											.getUserCookie(), 2, paramBoolean ? 1 : 0,
									messageHandler);
						}
					}
				});
	}

	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("账号安全");
		// The fields assigned here are read by refreshUserInfoViews at the end and by the
		// listeners in initData.
		mobileLayout = ((LinearLayout) findViewById(R.id.binding_phone_layout));

		mobileText = ((TextView) findViewById(R.id.tv_mobile));
		passwordLayout = ((LinearLayout) findViewById(R.id.binding_pwd_layout));
		wechatText = ((TextView) findViewById(R.id.tv_wechat));
		wechatToggle = ((ToggleButton) findViewById(R.id.tb_wechat));
		qqText = ((TextView) findViewById(R.id.tv_qq));
		qqToggle = ((ToggleButton) findViewById(R.id.tb_qq));
		friendToggle = ((ToggleButton) findViewById(R.id.tg_allow_friend));
		publicToggle = ((ToggleButton) findViewById(R.id.tg_allow_public));
		rejectLayout = ((LinearLayout) findViewById(R.id.rejection_system_layout));
		logoutLayout = ((LinearLayout) findViewById(R.id.binding_mobile_layout));
		refreshUserInfoViews(UserSession.getUserInfo().getData());
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			default:
				return;
			case R.id.ll_title_bar:
			case R.id.rl_title:
				finish();
				return;
			case R.id.binding_mobile_layout:
				// Logout needs a bound mobile. Without one, the user is sent to BindMobileActivity
				// with type 1 instead of LogoutActivity.
				if (TextHelper.isBlank(mobile)) {
					showToastMessage("请先绑定手机号");
					startActivity(BindMobileActivity.createBindIntent(this,
							1, mobile));
					return;

				}
				startActivity(new Intent(this, LogoutActivity.class));
				return;
			case R.id.binding_phone_layout:
				// Request code 101 makes onActivityResult reload these views from UserSession when
				// the result is RESULT_OK.
				startActivityForResult(BindMobileActivity.createBindIntent(
						this, 1, mobile), 101);
				return;
			case R.id.binding_pwd_layout:
				if (TextHelper.isBlank(mobile)) {
					showToastMessage("请先绑定手机号");
					startActivity(BindMobileActivity.createBindIntent(this,
							1, mobile));
					return;
				}
				showPasswordDialog();
				return;
			case R.id.rejection_system_layout:

		}
		startActivity(RejectActivity.newIntent(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ login results are forwarded to the Tencent SDK
		if (requestCode != 11101 && requestCode != 10102) {
			// Non-OK results for codes other than the QQ ones return here, before super is called.
			if (resultCode != RESULT_OK) {
				return;
			}
			if (requestCode == 101) {
				refreshUserInfoViews(UserSession.getUserInfo().getData());
			}
		} else {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume re-reads only the WeChat row from UserSession, so a WeChat binding saved to
		// the session while this screen was paused shows up.
		refreshWechatView(UserSession.getUserInfo().getData());
	}

	/**
	 * 1 clears WeChat and 2 clears QQ in the view and in the session object. The session is saved
	 * back before the server request is sent, so the local state changes without waiting for the
	 * reply.
	 */
	public void unbindAccount(int paramInt) {
		String type = null;
		if (paramInt == 1) {
			wechatText.setText(null);
			UserSession.getUserInfo().getData().setWechat(null);
			type = "wechat";
		} else if (paramInt == 2) {
			qqText.setText(null);
			UserSession.getUserInfo().getData().setQq(null);
			type = "qq";
		}

		UserSession.setUserInfo(UserSession.getUserInfo());
		OkmApplication.getApiRequester().unbindAccount(UserSession.getUserInfo()
				.getUserCookie(), type, messageHandler);
	}

	@Override
	public void handleAppMessage(Message paramMessage) {
		// The codes come in pairs. The first of each pair carries a reply object, and the second
		// passes null, which the handlers show as a no-network toast.
		switch (paramMessage.what) {
			default:
				return;
			case 4125:
				handleUserInfoPack((UserInfoPack) paramMessage.obj);
				return;
			case 4126:
				handleUserInfoPack(null);
				return;
			case 4133:
				handleOperationResult((BaseBean) paramMessage.obj);
				return;
			case 4134:
				handleOperationResult(null);
				return;
			case 8398:
				handleUpdateResult((BaseBean) paramMessage.obj);
				return;
			// 8399 leaves the switch and reaches the call below with null.
			case 8399:
		}
		handleUpdateResult(null);
	}

	/**
	 * Null means no reply. The code "A00000" is treated as success and shows nothing, and any
	 * other code is turned into a message by ErrorMessages.
	 */
	private void handleOperationResult(BaseBean paramBaseBean) {
		if (paramBaseBean == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			String error = paramBaseBean.getError();
			String msg = paramBaseBean.getMsg();
			if (!"A00000".equals(error)) {
				showToastMessage(ErrorMessages.getErrorMessage(error, msg));
			}
		}
	}

	private void handleUpdateResult(BaseBean paramBaseBean) {
		if (paramBaseBean == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			String error = paramBaseBean.getError();
			if (!"A00000".equals(error)) {
				showToastMessage(ErrorMessages.getErrorMessage(error,
						paramBaseBean.getMsg()));
			}
		}
	}

	/**
	 * On "A00000" the pack's data replaces the session user info and the views are rebuilt from
	 * it. On any other code the QQ toggle is reset, and it drops to off only if no QQ account is
	 * recorded.
	 */
	private void handleUserInfoPack(UserInfoPack paramUserInfoPack) {
		if (paramUserInfoPack == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			String error = paramUserInfoPack.getError();
			if ("A00000".equals(error)) {
				UserSession.setUserInfo(paramUserInfoPack.getData());
				showToastResId(R.string.tip_bind_ok);
				refreshUserInfoViews(paramUserInfoPack.getData().getData());
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(error,
						paramUserInfoPack.getMsg()));
				resetBindToggle(2);
			}
		}
	}

	/**
	 * Sets mobile, maskedMobile and userInfo, which later actions read. A blank mobile shows the
	 * bind prompt in the master colour.
	 */
	private void refreshUserInfoViews(UserInfoData paramUserInfoData) {
		this.mobile = paramUserInfoData.getMobile();
		if (TextHelper.isBlank(this.mobile)) {
			this.mobileText.setText(R.string.title_bind);
			this.mobileText.setTextColor(getResources().getColor(
					R.color.master));
		}else{
			if (this.mobile.length() > 7) {
				this.maskedMobile = (this.mobile.substring(0, 3) + "****" + this.mobile
						.substring(7));
			}
			this.mobileText.setText(this.maskedMobile);
			this.mobileText.setTextColor(getResources().getColor(
					R.color.text_gray));
		}

		this.userInfo = paramUserInfoData;
		String wechat = paramUserInfoData.getWechat();
		if (TextHelper.isBlank(wechat)) {
			this.wechatText.setText(null);
			this.wechatToggle.setChecked(false);
		}else{
			this.wechatText.setText(String.format(
					getString(R.string.paragraph_bind_wechat), wechat));
			this.wechatToggle.setChecked(true);
		}

		String qq = paramUserInfoData.getQq();
		if (TextHelper.isBlank(qq)) {
			this.qqText.setText(null);
			this.qqToggle.setChecked(false);
		}else{
			// QQ uses the same format string resource as WeChat.
			this.qqText.setText(String.format(
					getString(R.string.paragraph_bind_wechat), qq));
			this.qqToggle.setChecked(true);
		}


		// The two permission toggles come from UserSession.getUserData(), not from the parameter.
		// Any nonzero value shows as checked.
		UserData userData = UserSession.getUserData();
		int allowFriend = userData.getAllowFriend();
		this.friendToggle.setChecked(allowFriend != 0);
		int allowPublic = userData.getAllowPublic();
		this.publicToggle.setChecked(allowPublic != 0);
	}

	private void refreshWechatView(UserInfoData paramUserInfoData) {
		String str = paramUserInfoData.getWechat();
		if (TextHelper.isBlank(str)) {
			this.wechatText.setText(null);
			this.wechatToggle.setChecked(false);
		}else{
			this.wechatText.setText(String.format(
					getString(R.string.paragraph_bind_wechat), str));
			this.wechatToggle.setChecked(true);
		}
	}

	/**
	 * A toggle is switched off only when userInfo records no account for it. A failed attempt
	 * therefore leaves an existing binding shown as on.
	 */
	private void resetBindToggle(int paramInt) {
		if (paramInt == 1){
			if (userInfo == null || TextHelper.isBlank(userInfo.getWechat()))
				wechatToggle.setChecked(false);
		}else if (paramInt == 2){
			if (userInfo == null || TextHelper.isBlank(userInfo.getQq()))
				qqToggle.setChecked(false);
		}
	}

	private void showPasswordDialog() {
		if (this.passwordDialog == null) {
			this.passwordDialog = new PasswordDialog(this);
			this.passwordDialog
					.setConfirmListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							passwordDialog.dismiss();
							startActivity(PasswordActivity.newIntent(
									BindActivity.this, mobile, maskedMobile));
						}
					});
		}
		// The message is rebuilt on each show because maskedMobile can change after a refresh.
		this.passwordDialog.setMessage(String.format(
				getString(R.string.tip_verify_mobile), maskedMobile));
		this.passwordDialog.show();
	}

	private void startQqLogin() {
		if (tencent == null) {
			tencent = OkmApplication.getTencent();
		}
		// Without a QQ client that supports SSO, only a toast is shown and no login starts.
		if (!tencent.isSupportSSOLogin(this)) {
			showToastResId(R.string.tip_not_install_qq_app);
			return;
		}
		tencent.login(this, "all", qqListener);
	}

	/**
	 * Sends a WeChat auth request with the userinfo scope, then registers this activity with
	 * WXEntryActivity. The request is not sent when the WeChat client is missing.
	 */
	private void startWechatLogin() {
		if (!OkmApplication.getWxApi().isWXAppInstalled()) {
			showToastMessage("请先安装微信客户端");
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "none";
		req.transaction = "getUser";
		OkmApplication.getWxApi().sendReq(req);
		WXEntryActivity.setCurrentActivity(this);
	}

}
