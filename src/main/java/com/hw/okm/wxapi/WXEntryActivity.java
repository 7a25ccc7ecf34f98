/*
 * Receives WeChat SDK callbacks for sharing and sign-in, then sends server replies back to the
 * screen that started the flow. onCreate passes the launch intent to the app's shared IWXAPI,
 * which calls onReq or onResp. onResp branches on the transaction tag: "webShare" reports a
 * successful share to the server, and "getUser" sends the auth code to either a login or a bind
 * request. Server replies come back through handleAppMessage to handleLoginResult or
 * handleBaseResult, which show feedback and close the activity. Other screens register themselves
 * through setCurrentActivity before the flow; that static field decides which path runs and is
 * cleared in onDestroy.
 */
package com.hw.okm.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.BindActivity;
import com.hw.okm.activity.BindMobileActivity;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.GoodsData;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * This field is static, so it outlives each instance of this activity. It holds whichever
     * screen called setCurrentActivity last until it is cleared after a successful share or in
     * onDestroy.
     */
    private static Activity currentActivity;

    private void handleLoginResult(UserInfoPack pack) {
        // Null comes from codes 4104 and 4122 in handleAppMessage and is reported as having no
        // network.
        if (pack == null) {
            showToastMessage("当前无网络，请稍后再试");
            finish();
            return;
        } else {
            if ("A00000".equals(pack.getError())) {
                if (pack.getData() == null) {
                    showToastMessage("用户授权失败");
                } else if (pack.getData().getData() == null) {
                    startActivity(BindMobileActivity.createThirdPartyBindIntent(WXEntryActivity.this, 3, pack.getData().getOpenid(),
                            pack.getData().getWxopenid(), pack.getData().getName(), pack.getData().getIcon(), pack.getData().getThirdType()));
                } else {
                    UserSession.setUserInfo(pack.getData());
                    // Only a LoginActivity gets RESULT_OK and is closed; a BindActivity only gets
                    // a toast, and any other screen gets nothing beyond the stored session.
                    if (currentActivity instanceof LoginActivity) {
                        showToastResId(R.string.tip_logined);
                        if (currentActivity != null) {
                            currentActivity.setResult(RESULT_OK);       // 登录界面要返回成功状态
                            currentActivity.finish();
                        }
                    } else if (currentActivity instanceof BindActivity){
                        showToastResId(R.string.tip_third_party_bound);
                    }
                }
            } else {
                showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
            }
        }
        // Also runs after the bind screen is started or an error toast is shown, so this activity
        // closes on every non-null path.
        finish();
    }

    /**
     * Shows a dialog only on success: the plain share tip for a blank message, otherwise the
     * message. The activity finishes when that dialog closes; null or error shows nothing and
     * finishes at once.
     */
    private void handleBaseResult(BaseBean bean) {
        if (bean != null) {
            // Only "A00000" counts as success here, the same code handleLoginResult checks.
            if ("A00000".equals(bean.getError())) {
                TipDialog dialog;
                if (TextHelper.isBlank(bean.getMsg())) {
                    dialog = TipDialog.make(this, R.drawable.ic_success_red, R.string.tip_share, 0);
                } else {
                    dialog = TipDialog.make(this, bean.getMsg(), R.drawable.ic_envelop_red, R.string.tip_preview, 0);
                }
                // Closing waits for the dialog to be dismissed; finishing right away would take
                // the dialog down with it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                });
                dialog.show();
                return;
            }
        }
        finish();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void launchAdMiniProgram(Context context, AdData data) {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.getWxUsername();
        req.path = data.getWxPath();
        req.miniprogramType = 0;
        mWxApi.sendReq(req);
    }

    public static void launchGoodsMiniProgram(Context context, GoodsData data) {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.getWxUsername();
        req.path = data.getWxPath();
        req.miniprogramType = 0;
        mWxApi.sendReq(req);
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleAppMessage(Message msg) {
        // Codes 4103 and 4121 carry a UserInfoPack in obj. Codes 4104 and 4122 pass null, which
        // the login handler treats as a network failure. Codes 32775 and 32776 do the same for
        // BaseBean through the share handler.
        if (msg.what == 4103) {
            handleLoginResult((UserInfoPack) msg.obj);
        } else if (msg.what == 4104) {
            handleLoginResult(null);
        } else if (msg.what == 4121) {
            handleLoginResult((UserInfoPack) msg.obj);
        } else if (msg.what == 4122) {
            handleLoginResult(null);
        } else if (msg.what == 32775) {
            handleBaseResult((BaseBean) msg.obj);
        } else if (msg.what == 32776) {
            handleBaseResult(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already false when the base class's onCreate
        // runs.
        slideBackEnabled = false;
        super.onCreate(savedInstanceState);
        // Hands the launch intent to the SDK, which calls back into onReq or onResp on this
        // activity.
        OkmApplication.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the screen it held is not kept in memory after this
        // activity is gone.
        currentActivity = null;
    }

    @Override
    public void initBehavior() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that WeChat starts are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if("webShare".equals(resp.transaction)) {
            // True only when a share report went to the server. In that case the activity stays
            // open until handleBaseResult finishes it.
            boolean reported = false;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (UserSession.isLoggedIn()) {
                        if (currentActivity instanceof BaseShareActivity) {
                            OkmApplication.getApiRequester().shareNews(UserSession.getUserInfo().getUserCookie(),
                                    ((BaseShareActivity) currentActivity).getShareUrl(), messageHandler);
                        } else if (currentActivity instanceof BaseShareFragmentActivity) {
                            OkmApplication.getApiRequester().shareNews(UserSession.getUserInfo().getUserCookie(),
                                    ((BaseShareFragmentActivity) currentActivity).getShareUrl(), messageHandler);
                        } else if (currentActivity instanceof BaseShareAppCompatActivity) {
                            OkmApplication.getApiRequester().shareNews(UserSession.getUserInfo().getUserCookie(),
                                    ((BaseShareAppCompatActivity) currentActivity).getShareUrl(), messageHandler);
                        }
                        // A logged-in user whose current screen is none of the three share bases
                        // sends no report, so the activity closes below.
                        reported = currentActivity instanceof BaseShareActivity
                                || currentActivity instanceof BaseShareFragmentActivity
                                || currentActivity instanceof BaseShareAppCompatActivity;
                    } else {
                        TipDialog.make(this, R.drawable.ic_success_red, R.string.tip_share, 0).show();
                    }
                    // The share URL has already been read by this point, and handleBaseResult does
                    // not use currentActivity.
                    currentActivity = null;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    TipDialog.make(this, R.drawable.ic_error_red, R.string.tip_share_auth, 0).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    TipDialog.make(this, R.drawable.ic_error_red, R.string.tip_share_user_cancelled, 0).show();
                    break;
                default:
                    // Unlisted error codes show the same success tip as a logged-out success.
                    TipDialog.make(this, R.drawable.ic_success_red, R.string.tip_share, 0).show();
                    break;
            }
            if (!reported) {
                finish();
            }
        } else if ("getUser".equals(resp.transaction)) {        // 用于微信授权返回
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    // The "getUser" tag belongs to the auth request, so this reply is treated as a
                    // SendAuth.Resp that carries the one-time code.
                    String code = ((SendAuth.Resp) resp).code;
                    // LoginActivity is checked first, so it takes the login path even if it is
                    // also a BaseActivity. Any other BaseActivity binds WeChat to the session
                    // user's cookie.
                    if (currentActivity instanceof LoginActivity) {
                        // 调用服务器授权接口
                        OkmApplication.getApiRequester().loginWechat(code, messageHandler);
                    } else if (currentActivity instanceof BaseActivity){
                        // 调用服务器绑定接口
                        OkmApplication.getApiRequester().bindWechat(UserSession.getUserInfo().getUserCookie(), code, messageHandler);
                    }
                    // The activity is not closed here; handleLoginResult closes it when the server
                    // replies.
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showToastMessage("用户拒绝授权");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToastMessage("用户取消授权");
                    finish();
                    break;
                default:
                    showToastMessage("用户授权失败");
                    finish();
                    break;
            }
        } else {
            // Replies with another or no transaction tag, such as the mini program launches, only
            // close the page.
            finish();
        }
    }
}
