/*
 * Shows the user's gold balance and exchange rate, and lists either exchange records or withdrawal
 * records in one ListView. initBehavior binds the views and adapter, then initData wires the
 * clicks and sends a single getExchange request whose reply arrives through handleAppMessage. A
 * successful reply is stored in exchangeData, which selectTab reads whenever a tab is clicked, so
 * switching tabs only swaps the adapter's list and never fetches again.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.MoneyRecordAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.ExchangeBean;
import com.hw.okm.bean.ExchangeData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

/**
 * 金币兑换：金币余额、兑换比例，兑换记录与提现记录两个列表。
 */
public class MoneyExchangeActivity extends BaseActivity implements View.OnClickListener {
    private TextView goldText;
    private TextView rateText;
    private TextView exchangeTab;
    private TextView withdrawTab;
    private MoneyRecordAdapter adapter;
    /**
     * Data from the last successful reply; while it is null, tab clicks only change which tab is
     * selected.
     */
    private ExchangeData exchangeData;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_money_exchange);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // Code 8368 carries the parsed reply, while 8369 is passed on as null, which shows the
        // no-network toast.
        if (msg.what == 8368) {
            handleExchangeResult((ExchangeBean) msg.obj);
        } else if (msg.what == 8369) {
            handleExchangeResult(null);
        }
    }

    private void handleExchangeResult(ExchangeBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            exchangeData = bean.getData();
            // A success reply without data leaves the balance, rate and list as they were.
            if (exchangeData == null) {
                return;
            }
            goldText.setText(String.valueOf(exchangeData.getGold()));
            // For example, rate 100 and min 500 give "兑换比例 100，满500金币可兑换".
            rateText.setText("兑换比例 " + exchangeData.getRate() + "，满" + exchangeData.getMin() + "金币可兑换");
            // Each new reply resets the view to the exchange tab and fills the list from list1.
            selectTab(exchangeTab);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * 兑换记录为 list1，提现记录为 list2。
     */
    private void selectTab(TextView tab) {
        exchangeTab.setSelected(tab == exchangeTab);
        withdrawTab.setSelected(tab == withdrawTab);
        if (exchangeData != null) {
            // One adapter serves both tabs; only its record list is swapped before it redraws.
            adapter.setRecords(tab == exchangeTab ? exchangeData.getList1() : exchangeData.getList2());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.tv_tab_exchange:
                selectTab(exchangeTab);
                break;
            case R.id.tv_tab_withdraw:
                selectTab(withdrawTab);
                break;
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("金币兑换");
        goldText = findViewById(R.id.tv_gold);
        rateText = findViewById(R.id.tv_rate);
        exchangeTab = findViewById(R.id.tv_tab_exchange);
        withdrawTab = findViewById(R.id.tv_tab_withdraw);
        ListView listView = findViewById(R.id.list_view);
        adapter = new MoneyRecordAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        exchangeTab.setOnClickListener(this);
        withdrawTab.setOnClickListener(this);
        // The response goes to messageHandler and is handled in handleAppMessage.
        OkmApplication.getApiRequester().getExchange(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }
}
