/*
 * Wallet "more" menu with two entries. Each click dismisses the popup and then starts either
 * MoneyExchangeActivity or the help page built by WebActivity.getUrlIntent. Intents start from the
 * stored context without FLAG_ACTIVITY_NEW_TASK, so that context needs to be an Activity.
 */
package com.hw.okm.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hw.okm.R;
import com.hw.okm.activity.MoneyExchangeActivity;
import com.hw.okm.activity.WebActivity;

/**
 * 钱包页右上角“更多”：兑换记录、常见问题。
 */
public class MorePopup extends PopupWindow implements View.OnClickListener {
    private Context context;

    public MorePopup(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_more, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        view.findViewById(R.id.tv_more_exchange).setOnClickListener(this);
        view.findViewById(R.id.tv_more_help).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_more_exchange) {
            context.startActivity(new Intent(context, MoneyExchangeActivity.class));
        } else {
            context.startActivity(WebActivity.getUrlIntent(context, "https://www.app-portal.example/help/"));
        }
    }
}
