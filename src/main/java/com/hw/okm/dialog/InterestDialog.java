/*
 * Shows interests in a non-scrolling grid through an InterestAdapter built from the list passed to
 * the constructor. Confirm posts message 101, with no data attached, to the caller's Handler and
 * then closes the dialog.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hw.okm.adapter.InterestAdapter;
import com.hw.okm.bean.InterestData;
import com.hw.view.view.NoScrollGridView;

import java.util.List;

public class InterestDialog extends Dialog implements View.OnClickListener {
    private Handler handler;

    private NoScrollGridView interestGrid;
    private InterestAdapter interestAdapter;
    private TextView confirmButton;

    public InterestDialog(@NonNull Context context, List<InterestData> interestDatas, Handler handler) {
        super(context, 2131951862);
        setContentView(2131558882);

        this.handler = handler;
        interestGrid = (NoScrollGridView)findViewById(2131362543);
        interestAdapter = new InterestAdapter(context, interestDatas);
        interestGrid.setAdapter(interestAdapter);
        confirmButton = findViewById(2131364912);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id is handled; any other click leaves the dialog open.
        if (v.getId() == 2131364912) {
            handler.sendEmptyMessage(101);
            this.dismiss();
        }
    }
}
