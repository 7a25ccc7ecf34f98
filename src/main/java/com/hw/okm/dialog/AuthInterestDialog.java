/*
 * Shows a full-screen, bottom-anchored list of interest subtitles with one row selected at a time,
 * the selection kept by AuthAssortAdapter. Callers fill the list through setSubTitles or
 * setSubTitlesAndSelect; tapping a row moves the selection, and Confirm sends the selected row's
 * subtitle back to AuthInterestWriteActivity.showInterest. Every button click dismisses first, so
 * Close needs no branch of its own.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.hw.okm.activity.AuthInterestWriteActivity;
import com.hw.okm.adapter.AuthAssortAdapter;
import com.hw.okm.bean.AuthAssortSubData;
import com.hw.okm.utils.DensityUtils;

import java.util.List;

public class AuthInterestDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView closeButton;
    private ListView subTitleList;
    private Button confirmButton;

    private AuthAssortAdapter subTitleAdapter;

    public AuthInterestDialog(@NonNull Context context) {
        super(context, 2131952437);
        this.context = context;

        // 加载自定义布局
        setContentView(2131558862);
        // 设置dialog的宽高为屏幕的宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height both take DensityUtils' screen sizes so the sheet fills the display.
        params.width = DensityUtils.getScreenWidth(context);
        params.height = DensityUtils.getScreenHeight(context);
        getWindow().setAttributes(params);

        // initViews must run first, because bindListeners attaches to the views and adapter it
        // assigns, which are null before.
        initViews();
        bindListeners();

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);
    }

    private void bindListeners() {

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        subTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected returns early and skips a redraw.
                if (position == subTitleAdapter.getSelectedIndex()) {
                    return;
                }

                subTitleAdapter.setSelectedIndex(position);
                subTitleAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initViews() {

        closeButton = findViewById(R.id.btn_close);
        subTitleList = findViewById(R.id.auth_assort_subtitle);
        subTitleAdapter = new AuthAssortAdapter(context);
        subTitleList.setAdapter(subTitleAdapter);

        confirmButton = findViewById(R.id.btn_confirm);

    }

    public void setSubTitles(List<AuthAssortSubData> list) {
        this.subTitleAdapter.setItems(list);
        subTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Selects the first row whose subtitle equals item; if none matches, the adapter keeps
     * whatever selection it had. item must not be null, since equals is called on it.
     */
    public void setSubTitlesAndSelect(List<AuthAssortSubData> list, String item) {
        setSubTitles(list);
        // select
        for (int i = 0; i < list.size(); i++) {
            AuthAssortSubData data = list.get(i);
            if (item.equals(data.getSubTitle())) {
                subTitleAdapter.setSelectedIndex(i);
                subTitleAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();

        // 确定
        if (id == R.id.btn_confirm) {
            if (context instanceof AuthInterestWriteActivity) {
                int idx = subTitleAdapter.getSelectedIndex();
                // Relies on the adapter's selected index being valid for its current items; an
                // empty list or a stale index makes get throw. Hosts other than
                // AuthInterestWriteActivity receive nothing and only see the dismiss.
                String title = subTitleAdapter.getItems().get(idx).getSubTitle();
                // 字段写回去
                ((AuthInterestWriteActivity)context).showInterest(title);
            }
        }

    }

}
