/*
 * Shows the "what is creation" screen. initBehavior offsets the header below the status bar and
 * binds the views. initData requests the bubble data for the user's session cookie, and the result
 * comes back through messageHandler as message 8466 (success) or 8467 (failure). renderBubbles
 * passes successful data to the smooth-scroll layout, while the create button opens
 * CreationPostActivity.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.PrivilegeAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.CreationWhatBubbleBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.widget.CreationSmoothScrollLayout;
import com.umeng.analytics.MobclickAgent;

public class CreationWhatActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout headerLayout;

    /**
     * The grid's adapter is built with only a context and nothing here feeds it the bubble data,
     * which goes to scrollLayout instead.
     */
    private GridView bubbleGrid;
    private PrivilegeAdapter bubbleAdapter;

    private CreationSmoothScrollLayout scrollLayout;
    private TextView createButton;


    private void renderBubbles(CreationWhatBubbleBean creationWhatBubbleBean) {
        // A null bean comes from message 8467 and only shows the "no network" toast.
        if (creationWhatBubbleBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // Only "A00000" counts as success; other codes show the server message, and success with
        // null data leaves the layout as it was.
        if ("A00000".equals(creationWhatBubbleBean.getError())) {
            if (creationWhatBubbleBean.getData() != null) {
                scrollLayout.setData(creationWhatBubbleBean.getData());
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(creationWhatBubbleBean.getError(),
                    creationWhatBubbleBean.getMsg()));
        }

    }

    @Override
    public void initContentView() {
        setContentView(2131558462);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // 8466 carries a CreationWhatBubbleBean in obj, and 8467 stands for a failed request.
        switch (msg.what) {
            case 8466:
                renderBubbles((CreationWhatBubbleBean) msg.obj);
                break;
            case 8467:
                renderBubbles(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_creation_create:
                startActivity(new Intent(this, CreationPostActivity.class));
                MobclickAgent.onEvent(this, "A0701");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        leftIcon.setOnClickListener(this);
        createButton.setOnClickListener(this);

        // createButton must already be bound in initBehavior, or the listener call fails.
        OkmApplication.getApiRequester().getCreationBubbles(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initBehavior() {
        headerLayout = findViewById(R.id.ll_creation_what);
        leftIcon = findViewById(R.id.iv_left);
        int statusHeight = DensityUtils.getStatusBarHeight(this);
        // Same status bar offset as the publish screen; it needs RelativeLayout params on the
        // header.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        headerLayout.setLayoutParams(params);

        bubbleGrid = findViewById(R.id.gv_bubbles);
        bubbleAdapter = new PrivilegeAdapter(this);
        bubbleGrid.setAdapter(bubbleAdapter);

        scrollLayout = findViewById(R.id.sl_creation);
        createButton = findViewById(R.id.tv_creation_create);
    }
}
