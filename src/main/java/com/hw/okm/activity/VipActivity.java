/*
 * Lists users in a grid fetched nine at a time, and lets each entry be followed or unfollowed.
 * onDataReady requests the current page, and onMessageReceived replaces the list with the result.
 * Message 401 carries a grid position in arg1. It is stored in pendingPosition, and a follow or
 * unfollow request is sent depending on that user's current state. The reply messages go to two
 * handlers that flip the flag at the stored position and redraw the grid.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.UserListAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same list instance is handed to UserListAdapter, so it is only changed in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<UserData> users;
    private UserListAdapter adapter;

    private GridView gridView;
    private ImageView moreButton;

    /**
     * A value of -1 means no follow change is waiting for a reply. Message 401 sets it, and it is
     * reset only after a successful reply.
     */
    private int pendingPosition = -1;


    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);

        switch (msg.what) {

            case 401:
                pendingPosition = msg.arg1;
                // The direction depends on the current flag: a followed user gets a cancel
                // request, anyone else gets a follow request.
                if (users.get(pendingPosition).isFollow()) {
                    OkmApplication.getApiRequester().cancelFollow(
                            UserSession.getUserInfo().getUserCookie(),
                            users.get(pendingPosition).getUid(),
                            messageHandler);
                } else {
                    OkmApplication.getApiRequester().followUser(
                            UserSession.getUserInfo().getUserCookie(),
                            users.get(pendingPosition).getUid(),
                            messageHandler);
                }
                break;

            // 8279 and 8281 carry a BaseBean reply. 8280 and 8288 pass null, which the handlers
            // report as no network.
            case 8279:
                handleFollowResult((BaseBean)msg.obj);
                break;

            case 8280:
                handleFollowResult(null);
                break;

            case 8281:
                handleUnfollowResult((BaseBean)msg.obj);
                break;

            case 8288:
                handleUnfollowResult(null);
                break;
        }
    }

    @Override
    protected void onDataReady() {
        // Requests the page given by pageNumber with a page size of 9.
        OkmApplication.getApiRequester().fetchVipUsers(UserSession.getUserInfo().getUserCookie(), pageNumber, 9, messageHandler);
    }

    @Override
    protected void onMessageReceived(Message msg) {
        UsersPack pack = (UsersPack)msg.obj;
        // "A00000" is the success code checked throughout this class; any other code becomes a
        // toast through ErrorMessages.
        if ("A00000".equals(pack.getError())) {
            // Each page replaces the grid instead of appending to it. A null or empty list from
            // the server leaves the grid empty.
            users.clear();
            if (pack.getData().getVip() != null && pack.getData().getVip().size() > 0) {
                users.addAll(pack.getData().getVip());
            }
            adapter.notifyDataSetChanged();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout:
                finish();
                break;

            case R.id.more_btn:
                // The page number is advanced before reloading through onBackAction, the same call
                // initData uses for the first load.
                ++pageNumber;
                onBackAction();
                break;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_vip);
    }

    @Override
    public void initData() {
        // moreButton is assigned in initBehavior, so initBehavior must run before initData or this
        // line throws a NullPointerException.
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.title_layout).setOnClickListener(this);
        moreButton.setOnClickListener(this);
        onBackAction();
    }

    @Override
    public void initListeners() {
        // The list is created here because initBehavior passes it to the adapter.
        users = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);

        // 标题
        titleText.setText("名人堂");


        // 显示列表
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new UserListAdapter(this, users, messageHandler);
        gridView.setAdapter(adapter);

        moreButton = (ImageView) findViewById(R.id.more_btn);
    }

    private void handleFollowResult(BaseBean resultPack) {
        if (resultPack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(resultPack.getError())) {
            // A reply with no pending position still redraws the grid but changes no user. On a
            // failure code, pendingPosition keeps its value until the next 401 overwrites it.
            if (pendingPosition != -1) {
                users.get(pendingPosition).setFollow(true);
            }
            adapter.notifyDataSetChanged();
            pendingPosition = -1;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(resultPack.getError(), resultPack.getMsg()));
        }
    }

    private void handleUnfollowResult(BaseBean resultPack) {
        if (resultPack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(resultPack.getError())) {
            // Same as the follow case, but the flag is cleared instead of set.
            if (pendingPosition != -1) {
                users.get(pendingPosition).setFollow(false);
            }
            adapter.notifyDataSetChanged();
            pendingPosition = -1;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(resultPack.getError(), resultPack.getMsg()));
        }
    }
}
