/*
 * Shows the about screen: the app version, links to complaint, feedback and report pages, and two
 * dial buttons whose numbers come from a contact request. initBehavior binds the views and writes
 * the version label. initData registers the click handlers and sends the contact request with
 * messageHandler. handleAppMessage passes the reply to showAboutData, which fills telephone1 and
 * telephone2; until a successful reply both numbers stay null and the dial buttons do nothing. A
 * long press on the logo switches between two API hosts and stores the choice in preferences.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AboutBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.SystemUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView logoImage;
    private TextView versionText;
    private ImageView telephone1Button;
    private ImageView telephone2Button;
    private TextView complainText;
    private TextView suggestText;
    private TextView reportText;

    /**
     * Filled only by a successful contact reply and null until then, which turns the dial cases in
     * onClick into no-ops.
     */
    private String telephone1;
    private String telephone2;

    /**
     * 显示关于我们信息
     */
    private void showAboutData(AboutBean aboutBean) {
        // A null bean is how handleAppMessage reports a failed request, so a failure and a null
        // reply both show the same no-network toast and leave the stored numbers unchanged.
        if (aboutBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // Only the code A00000 counts as success. Any other code, null included, becomes a user
        // message built by ErrorMessages from the code and the server's msg. On success with no
        // data, the numbers keep whatever values they had before.
        if ("A00000".equals(aboutBean.getError())) {
            //加载成功
            if (aboutBean.getData() != null) {
                telephone1 = aboutBean.getData().getTelephone1();
                telephone2 = aboutBean.getData().getTelephone2();
            }
        } else {
            //加载失败
            String errorMsg = ErrorMessages.getErrorMessage(aboutBean.getError(), aboutBean.getMsg());
            showToastMessage(errorMsg);
        }
    }

    @Override
    public void initContentView() {
        setContentView(2131558429);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // One message code carries an AboutBean in obj; the other is sent down the null path so it
        // shows the no-network toast. Any other code is ignored.
        switch (msg.what) {
            case 8362:
                showAboutData((AboutBean) msg.obj);
                break;
            case 8363:
                showAboutData(null);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_bar:
            case R.id.item_back:
                //返回
                finish();
                break;

            case R.id.item_complain:
                //投诉
                startActivity(WebActivity.getUrlIntent(this, "https://www.newsapp.example/complain.html"));
                break;

            case R.id.item_suggest:
                //反馈
                startActivity(SuggestActivity.createIntent(this, 1));
                break;

            case R.id.item_report:
                //举报
                startActivity(WebActivity.getUrlIntent(this, "https://www.newsapp.example/reportCore.html"));
                break;

            // Each dial button is skipped while its number is still null, for example when the
            // contact request has not returned yet or has failed.
            case R.id.item_phone1:
                //拨打电话1
                if (telephone1 != null) {
                    SystemUtils.dialPhone(this, "tel:" + telephone1);
                }
                break;

            case R.id.item_phone2:
                //拨打电话2
                if (telephone2 != null) {
                    SystemUtils.dialPhone(this, "tel:" + telephone2);
                }
                break;
        }
    }

    @Override
    public void initData() {
        // The view fields used here are assigned only in initBehavior, so initBehavior has to run
        // before initData or these calls reach null views.
        titleBarLayout.setOnClickListener(this);
        telephone1Button.setOnClickListener(this);
        telephone2Button.setOnClickListener(this);
        complainText.setOnClickListener(this);
        suggestText.setOnClickListener(this);
        reportText.setOnClickListener(this);

        //调试模式切换开关
        logoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The switch follows the stored preference, not AppConfig.isDebug. Each
                // branch updates the API host, the in-memory flag and the preference together so
                // the three stay in step.
                if (OkmApplication.getPreferences().getBoolean(PrefKeys.debug)) {
                    //切换至正式模式
                    ApiConfig.apiHost = ApiConfig.apiBaseUrl;
                    AppConfig.isDebug = false;
                    showToastMessage("已切换为正式模式");
                    OkmApplication.getPreferences().putBoolean(PrefKeys.debug, false);
                } else {
                    //切换至调试模式
                    ApiConfig.apiHost = ApiConfig.sapiBaseUrl;
                    AppConfig.isDebug = true;
                    showToastMessage("已切换为调试模式");
                    OkmApplication.getPreferences().putBoolean(PrefKeys.debug, true);
                }
                // Returning true consumes the long press so the switch is not followed by an
                // ordinary click.
                return true;
            }
        });
        // The request is sent after the listeners are set. Its reply arrives later through
        // handleAppMessage, so a dial tap before then does nothing.
        OkmApplication.getApiRequester().contactUs(messageHandler);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("关于我们");

        logoImage = findViewById(R.id.item_logo);
        versionText = findViewById(R.id.item_version);
        telephone1Button = findViewById(R.id.item_phone1);
        telephone2Button = findViewById(R.id.item_phone2);
        complainText = findViewById(R.id.item_complain);
        suggestText = findViewById(R.id.item_suggest);
        reportText = findViewById(R.id.item_report);

        versionText.setText("示例新闻V" + AppUtils.getVersionName(this));
    }

    /**
     * Left empty because every listener is registered in initData.
     */
    @Override
    public void initListeners() {

    }
}
