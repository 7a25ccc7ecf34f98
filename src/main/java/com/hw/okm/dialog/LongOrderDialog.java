/*
 * Bottom sheet for choosing between two order modes, 0 and 1, each shown as a row with text, an
 * icon and a check image. The mode passed in is kept in orderType and drawn by updateOptionState.
 * Tapping a row dismisses the sheet. Only if the row's mode differs from orderType does it store
 * the new mode, redraw, and post message 102 with arg1 set to that mode. Tapping the row that is
 * already selected, or tapping cancel, only dismisses, so the Handler hears only real changes.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.utils.DensityUtils;

public class LongOrderDialog extends Dialog {

    /**
     * Used only to look up text colors in updateOptionState.
     */
    private Context context;           // 上下文对象
    /**
     * Holds the mode last chosen. updateOptionState draws any value other than 0 as mode 1.
     */
    private int orderType;            // 排序方式：0或1
    
    // 第一个选项组件
    private LinearLayout optionZeroLayout;
    private TextView optionZeroText;
    private ImageView optionZeroIcon;
    private ImageView optionZeroCheck;

    // 第二个选项组件
    private LinearLayout optionOneLayout;
    private TextView optionOneText;
    private ImageView optionOneIcon;
    private ImageView optionOneCheck;

    // 构造方法 - 初始化排序选择对话框
    public LongOrderDialog(Context context, int orderType, Handler handler) {
        super(context, 2131952437);
        setContentView(2131558890);
        
        // 设置对话框宽度为屏幕宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        
        // Both fields must be assigned before updateOptionState runs below, since that method
        // reads context for its colors.
        this.context = context;
        this.orderType = orderType;
        
        // 初始化UI组件
        optionZeroLayout = findViewById(R.id.ll_long_order_up);
        optionZeroText = findViewById(2131364975);
        optionZeroIcon = findViewById(R.id.iv_long_order_up);
        optionZeroCheck = findViewById(R.id.iv_long_order_up_check);
        optionOneLayout = findViewById(R.id.ll_long_order_down);
        optionOneText = findViewById(2131364974);
        optionOneIcon = findViewById(R.id.iv_long_order_down);
        optionOneCheck = findViewById(R.id.iv_long_order_down_check);
        
        // 根据当前排序方式更新UI状态
        updateOptionState(this.orderType);
        
        // 第一个选项点击事件 - 选择排序方式0
        optionZeroLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Compares against the field, not the constructor argument, so it reflects the
                // latest choice if the same dialog is shown again.
                if (LongOrderDialog.this.orderType != 0){
                    LongOrderDialog.this.orderType = 0;           // 更新排序方式
                    updateOptionState(LongOrderDialog.this.orderType);     // 重新渲染UI
                    
                    // 发送消息通知排序方式改变
                    Message message = new Message();
                    // what 102 marks an order change and arg1 carries the new mode, e.g. 0 after
                    // switching from 1.
                    message.what = 102;
                    message.arg1 = LongOrderDialog.this.orderType;
                    handler.sendMessage(message);
                }
            }
        });
        
        // 第二个选项点击事件 - 选择排序方式1
        optionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Mirror of the first row: from orderType 0, a tap stores 1, redraws and posts 102
                // with arg1 set to 1.
                if (LongOrderDialog.this.orderType != 1){
                    LongOrderDialog.this.orderType = 1;           // 更新排序方式
                    updateOptionState(LongOrderDialog.this.orderType);     // 重新渲染UI
                    
                    // 发送消息通知排序方式改变
                    Message message = new Message();
                    message.what = 102;
                    message.arg1 = LongOrderDialog.this.orderType;
                    handler.sendMessage(message);
                }
            }
        });
        
        // 取消按钮点击事件
        TextView cancelButton = findViewById(2131364973);
        // Cancel never posts a message and leaves orderType unchanged.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();      // 直接关闭对话框
            }
        });
        
        // 设置对话框在底部显示
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);      // 设置进入退出动画
    }
    
    // 根据选项状态更新UI显示
    private void updateOptionState(int orderType){
        // Exactly one row gets the highlight color and the selected images. The else branch covers
        // 1 and also any other value, e.g. 2 highlights the second row.
        if (orderType == 0){
            // 选中第一个选项时的UI状态
            optionZeroText.setTextColor(context.getResources().getColor(R.color.master));
            optionZeroIcon.setImageResource(2131231803);     // 选中状态图标
            optionZeroCheck.setImageResource(2131231799);     // 选中状态图标
            
            // 未选中状态的样式
            optionOneText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            optionOneIcon.setImageResource(2131231804);     // 未选中状态图标
            optionOneCheck.setImageResource(2131231802);     // 未选中状态图标
        }else {
            // 选中第二个选项时，第一个选项为未选中样式
            optionZeroText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
            optionZeroIcon.setImageResource(2131231804);     // 未选中状态图标
            optionZeroCheck.setImageResource(2131231802);     // 未选中状态图标
            
            // 第二个选项为选中样式
            optionOneText.setTextColor(context.getResources().getColor(R.color.master));
            optionOneIcon.setImageResource(2131231803);     // 选中状态图标
            optionOneCheck.setImageResource(2131231799);     // 选中状态图标
        }
    }

}
