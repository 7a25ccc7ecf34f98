/*
 * Lets the user edit a block of text and hand it back to the caller. The starting text arrives
 * under the "content" extra and is placed in the edit field with the cursor at its end. Tapping
 * the right title text returns the field's text under the same key with RESULT_OK.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.utils.TextHelper;

/**
 * 作用：文字编辑
 */
public class LongEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same key is used for the incoming extra and for the returned result, so callers read the
     * edited text back with it.
     */
    private static final String CONTENT = "content";

    private String content; // 文字
    private EditText editText;

    public static Intent newIntent(Context context, String content) {
        Intent intent = new Intent(context, LongEditActivity.class);
        intent.putExtra(CONTENT, content);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558486);
    }

    @Override
    public void handleAppMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes without setResult, so the caller receives the default canceled result.
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_right:
                // An empty field is still returned, as an empty string.
                String input = editText.getText().toString();

                Intent data = new Intent();
                data.putExtra(CONTENT, input);
                setResult(RESULT_OK, data);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        content = getIntent().getStringExtra(CONTENT);
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("\u7f16\u8f91\u6587\u5b57");
        rightText.setText("\u5b8c\u6210");

        editText = (EditText) findViewById(R.id.et_name);
        // Blank or missing content leaves the field empty; otherwise setSelection puts the cursor
        // after the last character.
        if (!TextHelper.isBlank(content)) {
            editText.setText(content);
            editText.setSelection(editText.length());
        }
    }

}
