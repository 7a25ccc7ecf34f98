/*
 * Bottom sheet that lists templates sideways in a RecyclerView backed by LongTemplateAdapter. The
 * caller's current template arrives as a number counted from 1 and is marked as selected. Tapping
 * an item dismisses the sheet, marks that item, refreshes the list and posts message 101 with the
 * tapped position in arg1. Cancel only dismisses.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.adapter.LongTemplateAdapter;
import com.hw.okm.utils.DensityUtils;

import java.util.List;

public class LongTemplateDialog extends Dialog {
    /**
     * Kept as a field so the item click listener and refreshTemplates can reach it.
     */
    private LongTemplateAdapter templateAdapter;      // 模板适配器 - 绑定模板数据到RecyclerView
    private RecyclerView templateList;       // 模板列表 - 水平显示可选模板

    // 构造方法 - 接收模板数据和选中位置等信息
    public LongTemplateDialog(Context context, List<Integer> templates, int myTemplate, Handler handler) {
        super(context, 2131952437);     // 使用自定义样式
        setContentView(2131558892);

        // 设置对话框宽度为屏幕宽度 - 适配屏幕大小
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = DensityUtils.getScreenWidth(context);     // 适配屏幕宽度
        getWindow().setAttributes(windowParams);

        // 初始化模板列表组件并配置RecyclerView
        templateList = findViewById(2131364278);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the templates scroll sideways instead of stacking.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);     // 水平布局
        templateList.setLayoutManager(layoutManager);     // 设置布局管理器
        templateAdapter = new LongTemplateAdapter(context, templates);     // 创建模板适配器
        templateList.setAdapter(templateAdapter);     // 绑定适配器
        // myTemplate counts from 1 while adapter positions count from 0, e.g. myTemplate 3 selects
        // position 2.
        templateAdapter.setSelectedPosition(myTemplate - 1);     // 设置当前选中模板

        // 模板项点击事件监听器 - 处理模板选择逻辑
        templateAdapter.setOnItemClickListener(new LongTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                dismiss();      // 点击后关闭对话框
                templateAdapter.setSelectedPosition(pos);     // 更新选中位置
                templateAdapter.notifyDataSetChanged();     // 刷新列表显示
                Message message = new Message();
                message.what = 101;
                // arg1 is the adapter position counted from 0, not the number counted from 1 that
                // the constructor took; e.g. tapping the first item sends 0.
                message.arg1 = pos;
                handler.sendMessage(message);     // 发送消息给调用者
            }
        });

        // 取消按钮点击事件 - 用户取消模板选择
        TextView cancelButton = findViewById(2131364981);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();      // 点击取消时关闭对话框
            }
        });

        // 设置对话框在底部显示并带有动画
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);
    }

    // 刷新模板列表 - 当模板数据发生变化时调用
    public void refreshTemplates() {
        // This only re-renders through the adapter; the templates list given to the constructor
        // stays the adapter's data.
        templateAdapter.notifyDataSetChanged();     // 通知适配器数据发生变化
    }

}
