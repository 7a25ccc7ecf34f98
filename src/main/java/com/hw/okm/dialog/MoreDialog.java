/*
 * Bottom sheet of share and action buttons whose labels and actions depend on an int mode fixed at
 * construction. initViews binds the views and adjusts labels by mode, and bindClickListeners
 * routes all nine clickable views to onClick. setFavorite and setReward let the caller paint the
 * collect and follow states afterward. Every click dismisses first, then either calls a method on
 * the hosting Context when it is one of the checked base activity types, or posts an empty message
 * to the Handler. Login is checked before forward, collect and the follow/reward button.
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
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseAppCompatActivity;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.qiniu.VideoDetailActivity;

public class MoreDialog extends Dialog implements View.OnClickListener{


    private LinearLayout firstActionLayout;      // 第一个操作按钮布局（转发）
    private LinearLayout secondActionLayout;     // 第二个操作按钮布局（微信分享，参数1）
    private LinearLayout thirdActionLayout;     // 第三个操作按钮布局（微信分享，参数0）
    private LinearLayout fourthActionLayout;     // 第四个操作按钮布局（QQ分享）
    private LinearLayout fifthActionLayout;     // 第五个操作按钮布局（复制链接）
    private LinearLayout sixthActionLayout;     // 第六个操作按钮布局（收藏）
    private ImageView favoriteIcon;                 // 收藏图标 - 用于显示收藏状态
    private TextView favoriteText;                  // 收藏文字 - 用于显示收藏状态
    /**
     * In every mode except 3 this button shows follow state through setReward; mode 4 hides it.
     */
    private LinearLayout rewardLayout;     // 打赏功能布局 - 模式3时为打赏
    private ImageView rewardIcon;                   // 打赏图标 - 用于显示打赏状态
    private TextView rewardText;                    // 打赏文字 - 用于显示打赏状态
    private LinearLayout downloadLayout;     // 下载/编辑/举报功能布局
    private ImageView downloadIcon;                 // 下载图标 - 用于下载功能
    private TextView downloadText;                  // 下载功能文字
    private TextView cancelView;                         // 取消按钮，关闭对话框
    /**
     * Receives message 103 for the expand button in modes 1, 2 and 3, and message 105 for the
     * reward button in mode 3.
     */
    private Handler handler;         // 消息处理器，用于与Activity通信
    /**
     * For the share buttons to act, this must be one of the base activity types checked in
     * onClick; any other Context makes those clicks only dismiss.
     */
    private Context context;           // 上下文环境，用于Activity间交互
    /**
     * Has no setter and is only assigned in the constructor, so the labels drawn by initViews
     * always match what onClick and setReward do.
     */
    private int mode;               // 显示模式，决定各按钮的显示内容

    // 构造方法：根据不同模式初始化不同的操作按钮
    public MoreDialog(Context context, Handler mHandler, int mode) {
        super(context, 2131952437);
        setContentView(2131558893);
        setCanceledOnTouchOutside(true);   // 允许触摸外部关闭对话框
        this.context = context;
        this.handler = mHandler;
        this.mode = mode;
        // mode is assigned before initViews, which reads it. initViews must also run before
        // bindClickListeners, because the listeners are set on the fields it fills.
        initViews();       // 初始化UI组件
        bindClickListeners();     // 绑定点击事件
        // 设置对话框宽度为屏幕宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(context); // 获取屏幕宽度
        getWindow().setAttributes(params);

        // 设置对话框显示动画和位置
        getWindow().setGravity(Gravity.BOTTOM);    // 底部显示
        getWindow().setWindowAnimations(2131952436);
    }

    // 绑定所有UI控件的点击事件
    private void bindClickListeners() {
        // 各按钮点击事件绑定
        firstActionLayout.setOnClickListener(this);
        secondActionLayout.setOnClickListener(this);
        thirdActionLayout.setOnClickListener(this);
        fourthActionLayout.setOnClickListener(this);
        fifthActionLayout.setOnClickListener(this);
        sixthActionLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    // 初始化对话框中的所有UI组件，并根据模式调整显示
    private void initViews() {
        // 初始化各按钮组件
        firstActionLayout = findViewById(R.id.ll_share_forward);
        secondActionLayout = findViewById(R.id.ll_share_moments);
        thirdActionLayout = findViewById(R.id.ll_share_wechat);
        fourthActionLayout = findViewById(R.id.ll_share_qq);
        fifthActionLayout = findViewById(R.id.ll_share_copy);
        sixthActionLayout = findViewById(R.id.ll_more_collect);
        favoriteIcon = findViewById(R.id.iv_more_collect);
        favoriteText = findViewById(2131364995);
        rewardLayout = findViewById(R.id.ll_more_praise);
        rewardIcon = findViewById(R.id.iv_more_praise);
        rewardText = findViewById(2131364997);
        downloadLayout = findViewById(R.id.ll_more_expand);
        downloadIcon = findViewById(R.id.iv_more_expand);
        downloadText = findViewById(2131364996);
        // Made visible up front because every mode uses this button, only with a different icon
        // and label.
        downloadLayout.setVisibility(View.VISIBLE);     // 默认显示下载按钮


        // Modes 1 and 3 label the expand button download, and mode 3 also relabels the reward
        // button. Mode 2 labels it edit. Mode 4 hides forward and reward and then falls into
        // default.
        switch (mode) {
            case 1:
            case 3:
                downloadIcon.setImageResource(2131231835);
                downloadText.setText("下载");
                if (mode == 3) {
                    rewardIcon.setImageResource(2131231839);
                    rewardText.setText("打赏");
                }
                break;
            case 2:
                downloadIcon.setImageResource(2131231836);
                downloadText.setText("编辑");
                break;
            case 4:
                // 模式4隐藏转发和打赏按钮，其余同默认模式
                firstActionLayout.setVisibility(View.GONE);
                rewardLayout.setVisibility(View.GONE);
            // Reached by fall-through from case 4 and by any unlisted mode, e.g. 0 or 7, all of
            // which label the button report.
            default:  // 默认模式
                downloadIcon.setImageResource(2131232229);
                downloadText.setText("举报");
                break;
        }
        // Looked up after the switch; bindClickListeners runs only after initViews returns, so the
        // view is set before it gets its listener.
        cancelView = findViewById(2131364994);

    }

    /**
     * 设置收藏状态
     * @param isFavorite true-已收藏, false-未收藏
     */
    public void setFavorite(boolean isFavorite){
        // Switches the icon, the label string resource, and the color between master and black;
        // e.g. true paints all three in the collected state.
        if (isFavorite) {
            // 已收藏状态
            favoriteIcon.setImageResource(2131231834);
            favoriteText.setText(2131887107);
            favoriteText.setTextColor(context.getResources().getColor(R.color.master));
        } else {
            // 未收藏状态
            favoriteIcon.setImageResource(2131231833);
            favoriteText.setText(2131887106);
            favoriteText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }
    }

    /**
     * 设置打赏按钮位置的状态，模式3时不改变
     * @param isFollow true-已关注, false-未关注
     */
    public void setReward(boolean isFollow){
        // In mode 3 this button was turned into reward by initViews, so follow state is ignored
        // there.
        if (mode != 3){
            if (isFollow) {
                // 已关注状态
                rewardIcon.setImageResource(2131231838);
                rewardText.setText(2131887110);
                rewardText.setTextColor(context.getResources().getColor(R.color.master));
            } else {
                // 未关注状态
                rewardIcon.setImageResource(2131231837);
                rewardText.setText(2131887109);
                rewardText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            }
        }
    }

    /**
     * 点击事件处理方法
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Dismissing before the switch means the sheet also closes on the early returns that
        // redirect to login.
        dismiss();      // 点击后自动关闭对话框
        switch (v.getId()){
            case R.id.ll_share_forward:
                // 第一个按钮点击事件：转发功能
                if (!UserSession.isLoggedIn()){
                    UserSession.startLogin(context);
                    return;
                }
                // Checks the base types in a fixed order and calls only the first match; a Context
                // of none of these types does nothing beyond the dismiss.
                if (context instanceof BaseShareActivity){
                    ((BaseShareActivity)context).openForward();
                }else  if (context instanceof BaseShareFragmentActivity){
                    ((BaseShareFragmentActivity)context).forwardNews();
                }
                else  if (context instanceof BaseShareAppCompatActivity){
                    ((BaseShareAppCompatActivity)context).openForward();
                }
                break;
            // Same three-way dispatch as forward but with no login check. The argument 1 is passed
            // straight through, and the next case passes 0.
            case R.id.ll_share_moments:
                // 第二个按钮点击事件：微信分享（参数1）
                if (context instanceof BaseShareActivity){
                    ((BaseShareActivity)context).shareLinkToWeChat(1);
                }else if (context instanceof BaseShareFragmentActivity){
                    ((BaseShareFragmentActivity)context).shareWebToWeChat(1);
                }
                else  if (context instanceof BaseShareAppCompatActivity){
                    ((BaseShareAppCompatActivity)context).shareWebpageToWechat(1);
                }
                break;
            case R.id.ll_share_wechat:
                // 第三个按钮点击事件：微信分享（参数0）
                if (context instanceof BaseShareActivity){
                    ((BaseShareActivity)context).shareLinkToWeChat(0);
                }else if (context instanceof BaseShareFragmentActivity){
                    ((BaseShareFragmentActivity)context).shareWebToWeChat(0);
                }
                else  if (context instanceof BaseShareAppCompatActivity){
                    ((BaseShareAppCompatActivity)context).shareWebpageToWechat(0);
                }
                break;
            case R.id.ll_share_qq:
                // 第四个按钮点击事件：QQ分享功能
                if (context instanceof BaseShareActivity){
                    ((BaseShareActivity)context).shareLinkToQq();
                }else if (context instanceof BaseShareFragmentActivity){
                    ((BaseShareFragmentActivity)context).shareToQQFriend();
                }
                else  if (context instanceof BaseShareAppCompatActivity){
                    ((BaseShareAppCompatActivity)context).shareLinkToQq();
                }
                break;
            case R.id.ll_share_copy:
                // 第五个按钮点击事件：复制链接功能
                if (context instanceof BaseShareActivity){
                    ((BaseShareActivity)context).copyShareLink();
                }else if (context instanceof BaseShareFragmentActivity){
                    ((BaseShareFragmentActivity)context).copyLink();
                }
                else  if (context instanceof BaseShareAppCompatActivity){
                    ((BaseShareAppCompatActivity)context).copyShareLink();
                }
                break;
            case R.id.ll_more_collect:
                // 第六个按钮点击事件：收藏/取消收藏功能
                if (!UserSession.isLoggedIn()){
                    UserSession.startLogin(context);
                    return;
                }

                // BaseShareActivity hosts toggle collect and BaseShareAppCompatActivity hosts
                // toggle like; any other host only sees the dismiss.
                if (context instanceof BaseShareActivity){
                    ((BaseShareActivity)context).toggleCollect();
                }else  if (context instanceof BaseShareAppCompatActivity){
                    ((BaseShareAppCompatActivity)context).toggleLike();
                }
                break;
            // Modes 1, 2 and 3 all post the same 103 and the message carries no mode, so the
            // receiver cannot tell download from edit by the message alone. Every other mode opens
            // the report dialog with true on BaseActivity or BaseAppCompatActivity hosts.
            case R.id.ll_more_expand:
                // 下载/编辑/举报按钮点击事件
                if (mode == 1) {
                    handler.sendEmptyMessage(103);      // 下载
                } else if (mode == 2) {
                    handler.sendEmptyMessage(103);      // 编辑
                } else if (mode == 3){
                    handler.sendEmptyMessage(103);      // 下载
                } else {
                    if (context instanceof BaseActivity){
                        ((BaseActivity)context).showReportDialog(true);
                    }else if (context instanceof BaseAppCompatActivity){
                        ((BaseAppCompatActivity)context).showReportDialogFor(true);
                    }
                }
                break;
            case R.id.ll_more_praise:
                // 关注/打赏按钮点击事件
                if (!UserSession.isLoggedIn()){
                    UserSession.startLogin(context);
                    return;
                }
                // Outside mode 3 this calls the host's toggle method. In mode 3 it posts 105, but
                // only when the host is a VideoDetailActivity.
                if (mode != 3){
                    if (context instanceof BaseShareActivity){
                        ((BaseShareActivity)context).toggleLike();
                    }else  if (context instanceof BaseShareAppCompatActivity){
                        ((BaseShareAppCompatActivity)context).toggleFollow();
                    }
                }else {
                    if (context instanceof VideoDetailActivity){
                        handler.sendEmptyMessage(105);
                    }
                }
                break;
            // Cancel needs no action because dismiss already ran above the switch.
            case 2131364994:
                // 取消按钮点击事件：仅关闭对话框
                break;
        }
    }

}
