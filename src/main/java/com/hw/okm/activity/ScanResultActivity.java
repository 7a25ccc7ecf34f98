/*
 * Shows the url from a scanned code. For urlType 2 it displays the address with an open button
 * that hands it to WebActivity; for other types it shows an error layout instead. The extras are
 * read in initListeners, and initBehavior uses them to choose which layout is visible.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;

public class ScanResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout resultLayout;
    private TextView resultText;
    private ImageView openButton;
    private LinearLayout errorLayout;

    private int urlType;
    private String url;

    public static Intent newIntent(Context context, int urlType, String url) {
        Intent i = new Intent(context, ScanResultActivity.class);
        i.putExtra("urlType", urlType);
        i.putExtra("url", url);
        return i;
    }

    @Override
    public void initContentView() {
        setContentView(2131558522);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_bar:
            case R.id.title_back:
                finish();
                break;
            case R.id.open_button:
                startActivity(WebActivity.getUrlIntent(this, url));
                // Finishing after starting WebActivity removes this screen from the back stack.
                finish();
                break;
        }
    }

    @Override
    public void initListeners() {
        Intent i = getIntent();
        // A missing urlType defaults to 2, so the result layout is shown.
        urlType = i.getIntExtra("urlType", 2);
        url = i.getStringExtra("url");
    }

    @Override
    public void initData() {
        // openButton is assigned in initBehavior, so that method must have run before this call.
        titleBarLayout.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        resultText = (TextView) findViewById(R.id.result_text);
        openButton = (ImageView) findViewById(R.id.open_button);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);

        // Only type 2 shows the url text. For example, type 3 hides the result layout and shows
        // the error layout, even though a url was passed.
        if (urlType == 2) {
            resultLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            resultText.setText(url);
        } else {
            resultLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
