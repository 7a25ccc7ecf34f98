/*
 * Shows the logged-in user's contribution statistics for one club and a list of tasks whose taps
 * are turned into navigation. createIntent stores the club id, initListeners reads it back and
 * creates taskList, initBehavior binds the views and builds the adapter over that list, and
 * initData requests the stats. Because the adapter wraps taskList, initListeners has to run before
 * initBehavior. Replies and task taps both arrive as Messages on messageHandler and are dispatched
 * in handleAppMessage.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.TaskAdapter2;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.ClubStatBean;
import com.hw.okm.bean.TaskData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.NoScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人俱乐部统计页面
 */

public class ClubStatActivity extends BaseActivity implements View.OnClickListener {
    private ImageView avatarView; // 头像
    private ImageView vipView; // VIP
    private TextView nameView; // 用户名
    private TextView titleView; // 统计标题
    private TextView monthContributeView; // 本月贡献
    private TextView totalContributeView; // 总贡献

    private NoScrollListView taskListView;
    private TaskAdapter2 taskAdapter;

    /**
     * The adapter holds this list, so showStats refills it in place instead of assigning a new
     * one, which the adapter would never see.
     */
    private List<TaskData> taskList;

    private String clubId;

    /**
     * The "clubId" key must match the one read in initListeners, or the stats request goes out
     * with a null club id.
     */
    public static Intent createIntent(Context context, String clubId) {
        Intent intent = new Intent(context, ClubStatActivity.class);
        intent.putExtra("clubId", clubId);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558456);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // Code 8529 carries a ClubStatBean in obj; 8530 passes null, which showStats reports as a
        // no-network toast.
        if (8529 == msg.what) {
            showStats((ClubStatBean) msg.obj);
            return;
        }

        if (8530 == msg.what) {
            showStats(null);
            return;
        }

        // Task types not listed below, such as 8 or 10, fall through and do nothing; types 12 and
        // 13 also need a TaskData in obj.
        if (101 == msg.what) {
            // arg1 是任务类型
            switch (msg.arg1) {
                case 1:
                    openClubDetail();
                    break;
                case 5:
                case 7:
                    startActivity(SpotPostActivity.createTopicListIntent(this, 4,
                            ClubDetailActivity.getTopicId2(), ClubDetailActivity.getTopicTitle(),
                            ClubDetailActivity.getTopics(), true));
                    break;
                case 9:
                    Intent intent = new Intent(ClubStatActivity.this, ClubDetailActivity.class);
                    // CLEAR_TOP returns to an existing ClubDetailActivity in the back stack and
                    // removes the activities above it, rather than stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 11:
                    // The sign-in request is sent only when launchOrOpenMarket returns true.
                    if (AppUtils.launchOrOpenMarket(this)) {
                        OkmApplication.getApiRequester().signIn(UserSession.getUserInfo().getUserCookie(), "zsb", messageHandler);
                    }
                    break;
                case 6:
                    startActivity(WebActivity.getUrlIntent(this, "https://www.site.example/llhProcess.html"));
                    break;
                case 12:
                    TaskData task = (TaskData) msg.obj;
                    // A fullScreen value of 1 opens the link without a title bar; any other value
                    // opens it in WebActivity.
                    if (task.getFullScreen() == 1) {
                        startActivity(WebNoTitleActivity.getUrlIntent(ClubStatActivity.this, task.getLink()));
                    } else {
                        startActivity(WebActivity.getUrlIntent(ClubStatActivity.this, task.getLink()));
                    }
                    break;
                case 13:
                    TaskData task2 = (TaskData) msg.obj;
                    startActivity(BaseShareNewsActivity.createIntentByLongId(
                            this, task2.getNewsId(), task2.getNewsType()));
                    break;
                case 15:
                    startActivity(FollowActivity.newIntent(ClubStatActivity.this));
                    break;
                case 14:
                    startActivity(new Intent(ClubStatActivity.this, InviteActivity.class));
                    MobclickAgent.onEvent(ClubStatActivity.this, "A0907");
                    break;
                case 2:
                case 3:
                case 4:
                    // Types 2, 3 and 4 all return to MainActivity and pass the type as the
                    // "taskType" extra, so MainActivity can tell them apart.
                    Intent backIntent = new Intent(ClubStatActivity.this, MainActivity.class);
                    backIntent.putExtra("taskType", msg.arg1);
                    backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(backIntent);
                    break;
            }
        }
    }

    /**
     * A null bean means no response. Only the error code "A00000" counts as success, and a success
     * with null data leaves the screen unchanged.
     */
    private void showStats(ClubStatBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(bean.getError())) {
            if (bean.getData() != null) {
                // The club title is filled into a formatted string resource; getClub() and
                // getTaskList() are used without null checks.
                titleView.setText(String.format(getString(2131886632), bean.getData().getClub().getTitle()));
                monthContributeView.setText(bean.getData().getMonthContribute());
                totalContributeView.setText(bean.getData().getTotalContribute());
                // Clear, then addAll, then notify replaces the rows of the shared list, so the
                // adapter redraws with the new tasks.
                taskList.clear();
                taskList.addAll(bean.getData().getTaskList());
                taskAdapter.notifyDataSetChanged();
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the title_layout view is handled; it closes the page.
        switch (v.getId()) {
            case R.id.title_layout:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        // The request uses the clubId read in initListeners and passes messageHandler, so the
        // reply is delivered to that handler.
        OkmApplication.getApiRequester().getClubStat(UserSession.getUserInfo().getUserCookie(), clubId, messageHandler);
    }

    @Override
    public void initListeners() {
        // If the intent has no "clubId" extra, this is null.
        clubId = getIntent().getStringExtra("clubId");
        taskList = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("个人统计");
        avatarView = (ImageView) findViewById(R.id.avatar);
        vipView = (ImageView) findViewById(R.id.vip_view);
        nameView = (TextView) findViewById(R.id.user_name);
        titleView = (TextView) findViewById(R.id.title);
        monthContributeView = (TextView) findViewById(R.id.month_contribute);
        totalContributeView = (TextView) findViewById(R.id.total_contribute);
        taskListView = (NoScrollListView) findViewById(R.id.task_list_view);
        // taskList must already exist here; if it were null, the adapter would have no list to
        // show.
        taskAdapter = new TaskAdapter2(this, taskList, messageHandler);
        taskListView.setAdapter(taskAdapter);

        // The avatar, VIP level and name come from UserSession, not from the stats response, so
        // they appear before the request returns.
        GlideImageUtils.loadUrlImageWithOptions(ClubStatActivity.this,
                UserSession.getUserInfo().getData().getIcon(), avatarView);
        ImageViewUtil.setLevelIcon(this, UserSession.getUserData().getVip(), vipView);
        nameView.setText(UserSession.getUserInfo().getData().getName());
    }

    /**
     * Does the same as task type 9: it returns to ClubDetailActivity with CLEAR_TOP.
     */
    private void openClubDetail() {
        Intent intent = new Intent(ClubStatActivity.this, ClubDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
