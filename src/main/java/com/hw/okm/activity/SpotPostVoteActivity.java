/*
 * Collects a vote's title, two to four options and a duration in days, and hands them back to the
 * caller as a SpotPostVoteData result. createIntent passes a source flag and optional earlier
 * data, and initListeners reads them. initBehavior builds two option rows and, when data was
 * passed, refills the title, rows and duration. Each text change and each row add or delete runs
 * through refreshOptionState and updateSubmitState, which keep the delete icons, the add row and
 * the submit button's enabled state in step with the rows. Submitting walks the rows in order and
 * returns the non-blank ones together with durationDays.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SpotPostVoteActivity extends BaseActivity implements OnClickListener {


    private LinearLayout addOptionView;
    private LinearLayout durationView;
    private TextView durationText;
    private TextView submitButton;

    /**
     * Source flag from the intent: 1 hides the title field and drops the title from the submit
     * check, while any other value requires a title.
     */
    private int voteFrom;
    private SpotPostVoteData voteData;
    /**
     * Title sent on submit. The title watcher updates it on every edit, and it is preset from
     * voteData only when voteFrom is 0, so it stays null if nothing sets it.
     */
    private String title;

    private EditText titleEdit;
    private LinearLayout optionContainer;

    private OptionsPickerView durationPicker;
    private List<String> durationOptions;
    /**
     * Vote length in days sent on submit. The 360 default matches the last picker position, and
     * loaded data or a picker choice replaces it.
     */
    private int durationDays = 360;

    /**
     * initListeners reads both extras back under the same keys; spotPostVoteData may be null for a
     * fresh vote.
     */
    public static Intent createIntent(Context context, int from, SpotPostVoteData spotPostVoteData) {
        Intent intent = new Intent(context, SpotPostVoteActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("spotPostVoteData", spotPostVoteData);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.spot_post_vote_a);
    }

    @Override
    public void initListeners() {
        voteFrom = getIntent().getIntExtra("from", 0);
        voteData = (SpotPostVoteData) getIntent().getSerializableExtra("spotPostVoteData");
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("发起投票");
        titleEdit = (EditText) findViewById(R.id.act_spot_post_vote_title_edit);
        optionContainer = (LinearLayout) findViewById(R.id.act_spot_post_option_container);
        addOptionView = (LinearLayout) findViewById(R.id.act_spot_post_add_option);
        // Two rows are created first because updateSubmitState and the refill below read rows 0
        // and 1 directly.
        addOptionItem();
        addOptionItem();
        durationView = (LinearLayout) findViewById(R.id.act_spot_post_vote_duration);
        durationText = (TextView) findViewById(R.id.act_spot_post_vote_duration_text);
        submitButton = (TextView) findViewById(R.id.act_spot_post_vote_submit_btn);

        if (voteFrom == 1) {
            titleEdit.setVisibility(View.GONE);
        }
        if (voteData != null) {
            if (voteFrom == 0) {
                title = voteData.getTitle();
            }
            titleEdit.setText(voteData.getTitle());
            // Loaded data must hold at least two items, since the first two are read here without
            // a size check.
            getOptionEditText(0).setText(voteData.getSpotPostVoteItems().get(0).getItemTitle());
            getOptionEditText(1).setText(voteData.getSpotPostVoteItems().get(1).getItemTitle());
            updateSubmitState();

            // Only sizes 3 and 4 add rows, so a list of any other size shows only its first two
            // items.
            if (voteData.getSpotPostVoteItems().size() == 3) {
                addOptionItem();
                getOptionEditText(2).setText(voteData.getSpotPostVoteItems().get(2).getItemTitle());
            } else if (voteData.getSpotPostVoteItems().size() == 4) {
                addOptionItem();
                getOptionEditText(2).setText(voteData.getSpotPostVoteItems().get(2).getItemTitle());
                addOptionItem();
                getOptionEditText(3).setText(voteData.getSpotPostVoteItems().get(3).getItemTitle());
            }

            if (voteData.getSpotPostVoteItems().size() == 4) {
                addOptionView.setVisibility(View.GONE);
            } else {
                addOptionView.setVisibility(View.VISIBLE);
            }

            // The stored day count is kept as it is for submit, even a value that no picker
            // position matches.
            durationDays = voteData.getDurationDay();
            TextHelper.setVoteDuration(durationText, durationDays);
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        addOptionView.setOnClickListener(this);
        durationView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                title = s.toString();
                // Re-evaluates the submit button on each edit, since the title is one of its
                // conditions.
                updateSubmitState();
            }
        });
    }

    /**
     * Inflates one option row, wires its own watcher and delete handler, appends it and re-applies
     * the row-count rules. The delete handler captures this particular row, so it removes itself
     * whatever its position has become.
     */
    private void addOptionItem() {
        final View itemView = LayoutInflater.from(this).inflate(R.layout.spot_post_vote_option_item_v, null);
        EditText optionText = (EditText) itemView.findViewById(R.id.spot_post_vote_option_item_title);
        ImageView delView = (ImageView) itemView.findViewById(R.id.spot_post_vote_option_item_del);
        optionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        delView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optionContainer.removeView(itemView);
                // After a removal the remaining rows shift up, so whichever rows are now at index
                // 0 and 1 decide the submit state.
                refreshOptionState();
                updateSubmitState();
            }
        });

        optionContainer.addView(itemView);
        refreshOptionState();
    }

    /**
     * Keeps the UI between two and four rows. Delete icons show only when more than two rows
     * exist, so deleting never drops below the two rows that getOptionEditText(0) and (1) rely on,
     * and the add row hides at exactly four. For example, with three rows every delete icon shows;
     * deleting one leaves two and hides them all.
     */
    private void refreshOptionState() {
        if (optionContainer.getChildCount() > 2) {
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                ImageView delView = (ImageView) optionContainer.getChildAt(i).findViewById(R.id.spot_post_vote_option_item_del);
                delView.setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                ImageView delView = (ImageView) optionContainer.getChildAt(i).findViewById(R.id.spot_post_vote_option_item_del);
                delView.setVisibility(View.GONE);
            }
        }
        if (optionContainer.getChildCount() == 4) {
            addOptionView.setVisibility(View.GONE);
        } else {
            addOptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first two rows count toward enabling submit, so rows three and four are optional. A
     * value counts as filled when TextHelper.isBlank rejects it.
     */
    private void updateSubmitState() {
        String option1 = getOptionEditText(0).getText().toString();
        String option2 = getOptionEditText(1).getText().toString();
        if (voteFrom == 1) {
            if (isNotEmpty(option1) && isNotEmpty(option2)) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } else {
            if (isNotEmpty(title) && isNotEmpty(option1) && isNotEmpty(option2)) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Position must be below the current child count, because getChildAt returns null past the
     * end.
     */
    private EditText getOptionEditText(int position) {
        return (EditText) optionContainer.getChildAt(position).findViewById(R.id.spot_post_vote_option_item_title);
    }

    private boolean isNotEmpty(String string) {
        return !TextHelper.isBlank(string);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_layout_left_text:
                finish();
                break;
            case R.id.act_spot_post_add_option:
                addOptionItem();
                // The new row is the last child, so focus moves into it for immediate typing.
                getOptionEditText(optionContainer.getChildCount() - 1).requestFocus();
                break;

            case R.id.act_spot_post_vote_duration:
                hideSoftInput();
                showDurationPicker();
                break;
            case R.id.act_spot_post_vote_submit_btn:
                List<SpotPostVoteItem> spotPostVoteItems = new ArrayList<>();
                // Blank rows are skipped, but each kept item keeps its row number i + 1. Rows "A",
                // blank and "C" therefore yield items 1 and 3.
                for (int i = 0; i < optionContainer.getChildCount(); i++) {
                    EditText editText = getOptionEditText(i);
                    String optionTitle = editText.getText().toString();
                    if (!TextHelper.isBlank(optionTitle)) {
                        spotPostVoteItems.add(new SpotPostVoteItem(i + 1, optionTitle));
                    }
                }
                SpotPostVoteData spotPostVoteData = new SpotPostVoteData(2, title, spotPostVoteItems, durationDays);
                Intent intent = new Intent();
                // Returned under the same key createIntent uses, so the caller can pass the result
                // back in to reopen the form already filled.
                intent.putExtra("spotPostVoteData", spotPostVoteData);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }


    private void showDurationPicker() {
        // The picker is built once and then reused. Its starting position comes from durationDays
        // only at that first build; later opens keep whatever position the wheel was left at.
        if (durationPicker == null) {
            durationOptions = Arrays.asList(getResources().getStringArray(R.array.vote_duration_options));
            // picker positions 0..3 map to 7, 30, 180 and 360 days
            OptionsPickerBuilder optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    switch (options1) {
                        case 0:
                            durationDays = 7;
                            break;
                        case 1:
                            durationDays = 30;
                            break;
                        case 2:
                            durationDays = 180;
                            break;
                        case 3:
                            durationDays = 360;
                            break;
                    }
                    TextHelper.setVoteDuration(durationText, durationDays);
                }
            });
            optionsPickerView.setLayoutRes(R.layout.select_time, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);

                    // Cancel only dismisses, so no selection is delivered and durationDays keeps
                    // its value.
                    tvCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            durationPicker.dismiss();
                        }
                    });
                    tvFinish.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData delivers the current wheel position to the select
                            // listener above before the dialog closes.
                            durationPicker.returnData();
                            durationPicker.dismiss();
                        }
                    });
                }
            });
            optionsPickerView.setContentTextSize(18);
            optionsPickerView.setItemVisibleCount(7);
            optionsPickerView.setLineSpacingMultiplier(2.5f);
            durationPicker = optionsPickerView.build();

            durationPicker.setPicker(durationOptions);
            // Maps the current day count back to a position: 7 gives 0, 30 gives 1, 180 gives 2,
            // and any other value, including 360, falls to 3.
            int defaultSel = durationDays == 7 ? 0 : durationDays == 30 ? 1 : durationDays == 180 ? 2 : 3;
            durationPicker.setSelectOptions(defaultSel, 0, 0);
        }
        durationPicker.show();
    }
}
