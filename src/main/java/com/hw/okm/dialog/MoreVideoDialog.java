/*
 * A full-width bottom action sheet for a video. Its share and copy entries are routed to the
 * hosting activity, and its collect and praise entries are reported to the caller's Handler as
 * message codes 156 and 155. Every tap first dismisses the sheet. The forward, collect and praise
 * entries then check login and open the login flow instead when no user is logged in. Callers set
 * the two toggle rows with setLikeState and setFollowState, which only change the row's icon,
 * label and color.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.UserSession;

public class MoreVideoDialog extends Dialog implements View.OnClickListener {

    /**
     * onClick casts this to one of three base share activity types. The dialog must therefore be
     * built with the hosting activity itself. With any other context, the share and copy entries
     * match no branch and do nothing.
     */
    private Context context;
    /**
     * Receives only the codes 156 (collect) and 155 (praise). The dialog never changes its own
     * like or follow rows after sending them, so the caller has to call the setters.
     */
    private Handler handler;

    private LinearLayout layoutShareFriends;
    private LinearLayout layoutShareMoments;
    private LinearLayout layoutEdit;
    private LinearLayout layoutDelete;
    private LinearLayout layoutSetTop;
    private LinearLayout layoutLike;
    private ImageView iconLike;
    private TextView textLike;
    private LinearLayout layoutRecommend;
    private ImageView iconFollow;
    private TextView textFollow;
    private TextView textCancel;

    public MoreVideoDialog(Context context, Handler handler) {
        super(context, 2131952437);
        // The layout must be set before findViews, because findViewById searches the content view
        // and would return null otherwise.
        setContentView(2131558893);
        setCanceledOnTouchOutside(true);

        this.context = context;
        this.handler = handler;

        // The views must be found before bindClickListeners runs, or registering the listeners
        // hits null fields.
        findViews();
        bindClickListeners();

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sets the window width to the full screen width so that, with bottom gravity, the sheet
        // spans the screen edge to edge.
        lp.width = DensityUtils.getScreenWidth(context);
        this.getWindow().setAttributes(lp);

        this.getWindow().setGravity(Gravity.BOTTOM);// 在底部显示
        this.getWindow().setWindowAnimations(2131952436);// 添加动画
    }

    private void bindClickListeners() {
        layoutShareFriends.setOnClickListener(this);
        layoutShareMoments.setOnClickListener(this);
        layoutEdit.setOnClickListener(this);
        layoutDelete.setOnClickListener(this);
        layoutSetTop.setOnClickListener(this);
        layoutLike.setOnClickListener(this);
        layoutRecommend.setOnClickListener(this);
        // The cancel text has no case in onClick, so a tap on it does only the unconditional
        // dismiss.
        textCancel.setOnClickListener(this);
    }

    /**
     * The field names do not follow the ids. layoutEdit is ll_share_wechat, layoutDelete is
     * ll_share_qq, layoutSetTop is ll_share_copy, layoutLike is ll_more_collect and
     * layoutRecommend is ll_more_praise. onClick switches on the ids.
     */
    private void findViews() {
        layoutShareFriends = findViewById(R.id.ll_share_forward);
        layoutShareMoments = findViewById(R.id.ll_share_moments);
        layoutEdit = findViewById(R.id.ll_share_wechat);
        layoutDelete = findViewById(R.id.ll_share_qq);
        layoutSetTop = findViewById(R.id.ll_share_copy);
        layoutLike = findViewById(R.id.ll_more_collect);
        iconLike = findViewById(R.id.iv_more_collect);
        textLike = findViewById(2131364995);
        layoutRecommend = findViewById(R.id.ll_more_praise);
        iconFollow = findViewById(R.id.iv_more_praise);
        textFollow = findViewById(2131364997);
        textCancel = findViewById(2131364994);
    }

    /**
     * true shows the alternate icon and label in R.color.master, and false shows the other pair in
     * the scenekit black color. It can be called before or while the sheet is showing.
     */
    public void setLikeState(boolean isLiked) {
        if (isLiked) {
            iconLike.setImageResource(2131231834);
            textLike.setText(2131887107);
            textLike.setTextColor(context.getResources().getColor(R.color.master));
        } else {
            iconLike.setImageResource(2131231833);
            textLike.setText(2131887106);
            textLike.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }
    }

    /**
     * Mirrors setLikeState for the praise row (iconFollow, textFollow), with the same master and
     * black color choice.
     */
    public void setFollowState(boolean isFollowed) {
        if (isFollowed) {
            iconFollow.setImageResource(2131231838);
            textFollow.setText(2131887110);
            textFollow.setTextColor(context.getResources().getColor(R.color.master));
        } else {
            iconFollow.setImageResource(2131231837);
            textFollow.setText(2131887109);
            textFollow.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing happens before the switch, so the sheet also closes when a tap ends in the
        // login flow.
        dismiss();

        switch (v.getId()) {
            case R.id.ll_share_forward:
                // If no user is logged in, startLogin runs and return skips the forward.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // Each base class names the forward action differently. If the context matches
                // none of the three, the tap only dismisses.
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).openForward();
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).forwardNews();
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).openForward();
                }
                break;
            case R.id.ll_share_moments:
                // Calls the same share methods as the ll_share_wechat case, with argument 1 here
                // and 0 there.
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).shareLinkToWeChat(1);
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).shareWebToWeChat(1);
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareWebpageToWechat(1);
                }
                break;
            case R.id.ll_share_wechat:
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).shareLinkToWeChat(0);
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).shareWebToWeChat(0);
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareWebpageToWechat(0);
                }
                break;
            case R.id.ll_share_qq:
                // No login check here, and none for moments, wechat or copy.
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).shareLinkToQq();
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).shareToQQFriend();
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareLinkToQq();
                }
                break;
            case R.id.ll_share_copy:
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).copyShareLink();
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).copyLink();
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).copyShareLink();
                }
                break;
            case R.id.ll_more_collect:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // The handler must treat 156 as the collect action. The like row stays as it was
                // until setLikeState is called again.
                handler.sendEmptyMessage(156);
                break;
            case R.id.ll_more_praise:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // Code 155 is sent for the praise row, and the follow row changes only through
                // setFollowState.
                handler.sendEmptyMessage(155);
                break;
        }
    }
}
