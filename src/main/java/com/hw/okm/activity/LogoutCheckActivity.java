/*
 * Checks whether the signed-in account may be closed before letting the user go on to
 * verification. On setup it asks the API for the account's check result and passes messageHandler,
 * so the reply comes back through handleAppMessage. handleCheckResult then shows one of two
 * states: the list of blocking causes with submit disabled, or the no-cause layout with submit
 * enabled. Submitting opens a confirmation dialog showing the masked mobile number. Confirming
 * starts VerificationActivity with the cause taken from the launch intent.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.LogoutCheckAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.LogoutCheckData;
import com.hw.okm.bean.LogoutCheckPack;
import com.hw.okm.dialog.LogoutDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：注销检查
 */
public class LogoutCheckActivity extends BaseActivity implements View.OnClickListener {
    // 注销原因
    private static final String CAUSE = "cause";

    /**
     * Cause code read from the launch extra, defaulting to 4 when the extra is absent, and
     * forwarded unchanged to VerificationActivity.
     */
    private int cause;
    /**
     * maskedMobile is only set when the number is longer than seven characters; otherwise it stays
     * null.
     */
    private String mobile, maskedMobile;
    /**
     * Backing list shared with causeAdapter; it is refilled in place so the adapter keeps seeing
     * the same instance.
     */
    private List<LogoutCheckData> causeList;

    // 无限制原因
    private LinearLayout emptyLayout2;
    // 限制原因列表
    private LinearLayout causeListLayout;
    private NoScrollListView causeListView;
    private LogoutCheckAdapter causeAdapter;
    // 提交
    private Button submitButton;

    private LogoutDialog logoutDialog;

    /**
     * The cause int travels under the CAUSE extra key and is read back in initListeners.
     */
    public static Intent newIntent(Context context, int cause) {
        Intent intent = new Intent(context, LogoutCheckActivity.class);
        intent.putExtra(CAUSE, cause);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558484);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // 4141 carries a LogoutCheckPack in obj; 4142 is handled as a failed request and passes
        // null, so the fixed network toast is shown.
        switch (msg.what) {
            case 4141:
                handleCheckResult((LogoutCheckPack) msg.obj);
                break;
            case 4142:
                handleCheckResult(null);
                break;
            default:
                break;
        }
    }

    private void handleCheckResult(LogoutCheckPack pack) {
        // A missing pack and a pack without data both fall through to the fixed network toast.
        if (pack != null && pack.getData() != null) {
            if ("A00000".equals(pack.getError())) {
                // The submit button only becomes visible after a successful check, whatever the
                // cause list holds.
                submitButton.setVisibility(View.VISIBLE);
                if (pack.getData().getCauseList() != null && pack.getData().getCauseList().size() != 0) {
                    emptyLayout2.setVisibility(View.GONE);
                    causeListLayout.setVisibility(View.VISIBLE);
                    // Any listed cause blocks the closure, so submit stays visible but disabled.
                    submitButton.setEnabled(false);
                    // Clear then addAll rather than reassigning, because the adapter holds a
                    // reference to this list; notifyDataSetChanged then redraws the rows.
                    causeList.clear();
                    causeList.addAll(pack.getData().getCauseList());
                    causeAdapter.notifyDataSetChanged();
                } else {
                    emptyLayout2.setVisibility(View.VISIBLE);
                    causeListLayout.setVisibility(View.GONE);
                    submitButton.setEnabled(true);
                }
            } else {
                // A non-success code is mapped through ErrorMessages together with the server
                // message; the layouts are left as they were.
                showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
            }
        } else {
            showToastMessage("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the title bar or on the back button closes the screen.
            case R.id.ll_title_bar:
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_submit:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        // The dialog and its confirm listener are created once and reused; only the message is
        // rebuilt on each show, from a string resource formatted with maskedMobile.
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(this);
            logoutDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                    // 跳转到验证页面
                    startActivity(VerificationActivity.newIntent(LogoutCheckActivity.this, 4,
                            UserSession.getUserInfo().getData().getMobile(), cause));
                }
            });
        }

        logoutDialog.setMessage(String.format(LogoutCheckActivity.this.getString(2131886592), maskedMobile));
        logoutDialog.show();
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        // Relies on titleBarLayout and submitButton already being set up; the reply returns
        // through messageHandler as message 4141 or 4142.
        OkmApplication.getApiRequester().checkAccount(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }

    @Override
    public void initListeners() {
        cause = getIntent().getIntExtra(CAUSE, 4);
        mobile = UserSession.getUserInfo().getData().getMobile();
        // Example: "12345678901" has length 11, so substring(0, 3) gives "123" and substring(7)
        // gives "8901", which yields "123****8901".
        if (mobile.length() > 7) {
            maskedMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        causeList = new ArrayList<LogoutCheckData>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("\u6ce8\u9500\u68c0\u67e5");

        // 无限制原因
        emptyLayout2 = (LinearLayout) findViewById(R.id.layout_empty2);
        // 限制原因列表
        causeListLayout = (LinearLayout) findViewById(R.id.layout_event_count);
        causeListView = (NoScrollListView) findViewById(R.id.lv_event_count);
        // The adapter is built over causeList, so causeList must already exist when this runs.
        causeAdapter = new LogoutCheckAdapter(this, causeList);
        causeListView.setAdapter(causeAdapter);
        // 提交
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

}
