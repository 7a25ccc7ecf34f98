/*
 * A full-screen bottom dialog that lists system avatars through HeadAdapter, which receives this
 * dialog, and returns the chosen URL to MyCenterActivity. setHeadData sets up per-icon check flags
 * before handing the list to the adapter. setSelectedHead stores the pick and enables the confirm
 * button. A click on either the close image or confirm dismisses the dialog, but only confirm
 * forwards the selection.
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

import com.hw.okm.R;
import com.hw.okm.activity.MyCenterActivity;
import com.hw.okm.adapter.HeadAdapter;
import com.hw.okm.bean.HeadData;
import com.hw.okm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HeadSystemDialog extends Dialog implements View.OnClickListener {
    /**
     * Used as the target of the confirm callback; the callback is made only when this context is a
     * MyCenterActivity.
     */
    private Context context;
    private ImageView headImage;
    private ListView headList;
    private HeadAdapter headAdapter;
    private Button confirmButton;
    /**
     * Stays null until setSelectedHead is called.
     */
    private String selectedHead;

    public HeadSystemDialog(@NonNull Context context) {
        super(context, 2131952437);
        this.context = context;
        setContentView(2131558880);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        lp.height = DensityUtils.getScreenHeight(context);
        getWindow().setAttributes(lp);//设置大小
        initViews();

        bindListeners();

        getWindow().setGravity(Gravity.BOTTOM);//完成底部显示
        getWindow().setWindowAnimations(2131952436);
    }

    private void bindListeners() {
        headImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        headList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void initViews() {
        headImage = findViewById(R.id.iv_dialog_head_system_close);
        headList = findViewById(2131363817);
        headAdapter = new HeadAdapter(context, this);
        headList.setAdapter(headAdapter);
        confirmButton = findViewById(R.id.btn_dialog_head_system_submit);
    }

    /**
     * For each group, builds a list of false flags with one entry per icon URL, so three icons
     * give [false, false, false] and nothing starts checked. It changes the passed HeadData
     * objects in place, then hands that same list to the adapter.
     */
    public void setHeadData(List<HeadData> data) {
        for (HeadData headData : data) {
            List<Boolean> checks = new ArrayList<>();
            for (String s : headData.getIcon()) {
                checks.add(false);
            }
            headData.setChecks(checks);
        }
        headAdapter.setHeads(data);
        headAdapter.notifyDataSetChanged();
    }

    /**
     * Enables confirm and records the URL that confirm will forward.
     */
    public void setSelectedHead(String iconUrl) {
        selectedHead = iconUrl;
        confirmButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        // Passes "system" as the source tag together with selectedHead, which is null if
        // setSelectedHead was never called. For any other context type, confirm only closes the
        // dialog.
        if (v.getId() == R.id.btn_dialog_head_system_submit) {
            if (context instanceof MyCenterActivity) {
                ((MyCenterActivity) context).updateAvatarUrl("system", selectedHead);
            }
        }
    }
}
