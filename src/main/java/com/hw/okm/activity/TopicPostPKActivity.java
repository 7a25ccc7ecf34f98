/*
 * Edits a two-option PK made of two text fields, a duration chosen from a picker, and a publish
 * button that is enabled only while both options are non-blank. When started with existing
 * SpotPostVoteData, the fields and duration are prefilled. Publish packs the options as items 1
 * and 2 with the chosen days into a new SpotPostVoteData and returns it under the same extra key
 * with RESULT_OK.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.SpotPostVoteData;
import com.hw.okm.bean.SpotPostVoteItem;
import com.hw.okm.utils.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicPostPKActivity extends BaseActivity implements View.OnClickListener {

    private SpotPostVoteData spotPostVoteData;
    private EditText option1;
    private EditText option2;
    private LinearLayout llPkDuration;
    private TextView txtPkDuration;
    private TextView txtPkPublish;

    private OptionsPickerView pvOptions;
    private List<String> duration;
    /**
     * Duration in days. It defaults to 360, the value of picker row 3, and is replaced by a
     * prefilled value or a picker selection.
     */
    private int pollDurationDays = 360;

    /**
     * These mirror the field texts so updateSubmitState and publish can use them without reading
     * the views.
     */
    private String optionTxt1;
    private String optionTxt2;

    @Override
    public void initContentView() {
        setContentView(R.layout.ac_poll_pk);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("发起PK");
        option1 = (EditText) findViewById(R.id.et_poll_option_1);
        option2 = (EditText) findViewById(R.id.et_poll_option_2);
        llPkDuration = (LinearLayout) findViewById(R.id.ll_pk_duration);
        txtPkDuration = (TextView) findViewById(R.id.tv_pk_duration);
        txtPkPublish = (TextView) findViewById(R.id.tv_pk_publish);

        // Null when creating a new PK. Prefill reads items 0 and 1 and the stored days, and it
        // needs spotPostVoteData already read from the intent by initListeners.
        if (null != spotPostVoteData){
            optionTxt1 = spotPostVoteData.getSpotPostVoteItems().get(0).getItemTitle();
            optionTxt2 = spotPostVoteData.getSpotPostVoteItems().get(1).getItemTitle();
            updateSubmitState();
            option1.setText(spotPostVoteData.getSpotPostVoteItems().get(0).getItemTitle());
            option2.setText(spotPostVoteData.getSpotPostVoteItems().get(1).getItemTitle());
            pollDurationDays = spotPostVoteData.getDurationDay();
            TextHelper.setPkDuration(txtPkDuration, spotPostVoteData.getDurationDay());
        }
    }

    @Override
    public void initListeners() {
        // If the extra is absent, the field stays null and the form opens empty.
        spotPostVoteData = (SpotPostVoteData) getIntent().getSerializableExtra("spotPostVoteData");
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        llPkDuration.setOnClickListener(this);
        txtPkPublish.setOnClickListener(this);
        option1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refreshes the cached text and re-evaluates whether publish is enabled.
                optionTxt1 = s.toString();
                updateSubmitState();
            }
        });

        option2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                optionTxt2 = s.toString();
                updateSubmitState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case 2131363412:
                finish();
                break;
            case R.id.tv_pk_publish:
                List<SpotPostVoteItem> voteItems = new ArrayList<>();
                voteItems.add(new SpotPostVoteItem(1, optionTxt1));
                voteItems.add(new SpotPostVoteItem(2, optionTxt2));
                // The options come from the cached texts, which the watchers keep current, so the
                // result always holds exactly two items.
                SpotPostVoteData data = new SpotPostVoteData(1, voteItems, pollDurationDays);
                Intent intent = new Intent();
                intent.putExtra("spotPostVoteData", data);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_pk_duration:
                hideSoftInput();
                showDurationPicker();
                break;
        }
    }

    private void showDurationPicker() {
        if (pvOptions == null) {
            // The picker is built only on the first call and is reused afterwards, so it keeps the
            // last wheel position.
            duration = Arrays.asList(getResources().getStringArray(R.array.pk_time_desc));
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    switch (options1) {
                        // Maps the selected row to days: row 0 gives 7, row 1 gives 30, row 2
                        // gives 180 and row 3 gives 360. Any other row keeps the previous value.
                        case 0:
                            pollDurationDays = 7;
                            break;
                        case 1:
                            pollDurationDays = 30;
                            break;
                        case 2:
                            pollDurationDays = 180;
                            break;
                        case 3:
                            pollDurationDays = 360;
                            break;
                    }
                    TextHelper.setPkDuration(txtPkDuration, pollDurationDays);
                }
            });
            builder.setLayoutRes(R.layout.picker_pk_duration, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    final TextView tvOK = (TextView) v.findViewById(R.id.tv_ok);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes without calling returnData, so the select listener
                            // does not run and the duration is unchanged.
                            pvOptions.dismiss();
                        }
                    });
                    tvOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData delivers the current wheel position to the select
                            // listener above before the picker closes.
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    });
                }
            });

            builder.setContentTextSize(18);
            builder.setItemVisibleCount(7);
            builder.setLineSpacingMultiplier(2.5f);

            pvOptions = builder.build();
            pvOptions.setPicker(duration);
            // The wheel starts at row 3, the 360-day row, which matches the field default.
            pvOptions.setSelectOptions(3, 0, 0);
        }
        pvOptions.show();
    }

    private static boolean isNotEmpty(String str) {
        return !TextHelper.isBlank(str);
    }

    /**
     * Publish is enabled only when TextHelper.isBlank reports neither cached option as blank.
     */
    private void updateSubmitState() {
        if (isNotEmpty(optionTxt1) && isNotEmpty(optionTxt2)) {
            txtPkPublish.setEnabled(true);
        } else {
            txtPkPublish.setEnabled(false);
        }
    }

    /**
     * Passing null opens an empty form; otherwise initBehavior prefills the form from this data.
     */
    public static Intent createIntent(Context context, SpotPostVoteData spotPostVoteData) {
        Intent i = new Intent(context, TopicPostPKActivity.class);
        i.putExtra("spotPostVoteData", spotPostVoteData);
        return i;
    }
}
