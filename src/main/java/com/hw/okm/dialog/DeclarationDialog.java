/*
 * Bottom-anchored, full-width picker with six option rows and four choice labels that reports the
 * selection to a caller-supplied Handler. A click on a row or a choice updates selectedOption or
 * selectedChoice. Every change then goes through updateTextColors, which repaints all labels from
 * those two strings. Confirm dismisses the dialog and, if an option was picked, posts message 824
 * whose obj is either the option alone or the option and choice joined by "&". setSelection lets
 * the caller preload both strings.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.volc.vod.scenekit.R;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.TextHelper;

public class DeclarationDialog extends Dialog implements View.OnClickListener {
    private LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5,
            optionLayout6;
    /**
     * updateTextColors treats the twelve option labels in pairs: each odd-numbered label is
     * compared with selectedOption, and its even-numbered neighbour is highlighted along with it.
     */
    private TextView optionText1, optionText2, optionText3, optionText4, optionText5, optionText6,
            optionText7, optionText8, optionText9, optionText10, optionText11, optionText12;
    private TextView choiceText1, choiceText2, choiceText3, choiceText4;
    private TextView cancelButton, confirmButton;

    /**
     * Receives the confirm message, so it must be non-null whenever confirm is pressed with an
     * option selected.
     */
    private Handler handler;
    /**
     * Holds the text of the clicked row's first child; it stays null until a row is clicked or
     * setSelection supplies a value.
     */
    private String selectedOption;
    /**
     * Holds the text of the chosen statement; it becomes an empty string when the same choice is
     * clicked again.
     */
    private String selectedChoice;

    public DeclarationDialog(Context context, Handler handler) {
        super(context, 2131952437);
        this.handler = handler;
        setContentView(2131558875);
        // Stretches the window to the full screen width before the content is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(lp);

        optionLayout1 = findViewById(2131363379);
        optionLayout2 = findViewById(2131363380);
        optionLayout3 = findViewById(2131363381);
        optionLayout4 = findViewById(2131363382);
        optionLayout5 = findViewById(2131363383);
        optionLayout6 = findViewById(2131363384);

        optionText1 = findViewById(2131364824);
        optionText2 = findViewById(2131364825);
        optionText3 = findViewById(2131364826);
        optionText4 = findViewById(2131364827);
        optionText5 = findViewById(2131364828);
        optionText6 = findViewById(2131364829);
        optionText7 = findViewById(2131364830);
        optionText8 = findViewById(2131364831);
        optionText9 = findViewById(2131364832);
        optionText10 = findViewById(2131364833);
        optionText11 = findViewById(2131364834);
        optionText12 = findViewById(2131364835);

        choiceText1 = findViewById(R.id.tv_statement_1);
        choiceText2 = findViewById(R.id.tv_statement_2);
        choiceText3 = findViewById(R.id.tv_statement_3);
        choiceText4 = findViewById(R.id.tv_statement_4);

        cancelButton = findViewById(2131364836);
        confirmButton = findViewById(2131364837);

        optionLayout1.setOnClickListener(this);
        optionLayout2.setOnClickListener(this);
        optionLayout3.setOnClickListener(this);
        optionLayout4.setOnClickListener(this);
        optionLayout5.setOnClickListener(this);
        optionLayout6.setOnClickListener(this);
        choiceText1.setOnClickListener(this);
        choiceText2.setOnClickListener(this);
        choiceText3.setOnClickListener(this);
        choiceText4.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Anchors the sheet to the bottom of the screen with its own enter and exit animation.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);
    }

    /**
     * Resets every label to its default colour first: odd option labels and all choices turn
     * black, and even option labels take a second colour. It then highlights at most one option
     * pair and one choice whose text equals the stored selection. The else-if chains stop at the
     * first match, so if two labels share the same text only the earlier one is highlighted. A
     * null selection matches nothing and leaves all labels at their defaults.
     */
    private void updateTextColors() {
        optionText1.setTextColor(getContext().getResources().getColor(R.color.black));
        optionText2.setTextColor(getContext().getResources().getColor(2131100059));
        optionText3.setTextColor(getContext().getResources().getColor(R.color.black));
        optionText4.setTextColor(getContext().getResources().getColor(2131100059));
        optionText5.setTextColor(getContext().getResources().getColor(R.color.black));
        optionText6.setTextColor(getContext().getResources().getColor(2131100059));
        optionText7.setTextColor(getContext().getResources().getColor(R.color.black));
        optionText8.setTextColor(getContext().getResources().getColor(2131100059));
        optionText9.setTextColor(getContext().getResources().getColor(R.color.black));
        optionText10.setTextColor(getContext().getResources().getColor(2131100059));
        optionText11.setTextColor(getContext().getResources().getColor(R.color.black));
        optionText12.setTextColor(getContext().getResources().getColor(2131100059));
        choiceText1.setTextColor(getContext().getResources().getColor(R.color.black));
        choiceText2.setTextColor(getContext().getResources().getColor(R.color.black));
        choiceText3.setTextColor(getContext().getResources().getColor(R.color.black));
        choiceText4.setTextColor(getContext().getResources().getColor(R.color.black));
        // Matching uses the first label of each pair. For example, if optionText3 reads the same
        // as selectedOption, both optionText3 and optionText4 take the master colour.
        if (optionText1.getText().toString().equals(selectedOption)) {
            optionText1.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
            optionText2.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (optionText3.getText().toString().equals(selectedOption)) {
            optionText3.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
            optionText4.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (optionText5.getText().toString().equals(selectedOption)) {
            optionText5.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
            optionText6.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (optionText7.getText().toString().equals(selectedOption)) {
            optionText7.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
            optionText8.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (optionText9.getText().toString().equals(selectedOption)) {
            optionText9.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
            optionText10.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (optionText11.getText().toString().equals(selectedOption)) {
            optionText11.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
            optionText12.setTextColor(
                    getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        // The choice highlight is computed independently of the option, so any combination of the
        // two can be shown.
        if (choiceText1.getText().toString().equals(selectedChoice)) {
            choiceText1.setTextColor(getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (choiceText2.getText().toString().equals(selectedChoice)) {
            choiceText2.setTextColor(getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (choiceText3.getText().toString().equals(selectedChoice)) {
            choiceText3.setTextColor(getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
        else if (choiceText4.getText().toString().equals(selectedChoice)) {
            choiceText4.setTextColor(getContext().getResources().getColor(com.aliyun.demo.R.color.master));
        }
    }

    /**
     * Overwrites both selections without checking them. A value that matches no label is still
     * kept and sent on confirm, but nothing is highlighted for it.
     */
    public void setSelection(String option, String choice) {
        this.selectedOption = option;
        this.selectedChoice = choice;

        updateTextColors();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case 2131363379:
            case 2131363380:
            case 2131363381:
            case 2131363382:
            case 2131363383:
            case 2131363384:
                // The casts require every option row to be a LinearLayout whose first child is a
                // TextView. That label text becomes the selection, so a row is identified by its
                // text, not by its id.
                LinearLayout layout = (LinearLayout) v;
                TextView textView = (TextView) layout.getChildAt(0);
                selectedOption = textView.getText().toString();
                updateTextColors();
                break;
            case R.id.tv_statement_1:
            case R.id.tv_statement_2:
            case R.id.tv_statement_3:
            case R.id.tv_statement_4:
                // clicking the already selected choice clears it
                String choiceText = ((TextView) v).getText().toString();
                if (choiceText.equals(selectedChoice)) {
                    selectedChoice = "";
                }
                else {
                    // Picking a different choice replaces the previous one, so only one choice is
                    // held at a time.
                    selectedChoice = choiceText;
                }
                updateTextColors();
                break;
            // Cancel only dismisses. The selections stay in their fields, so showing the same
            // instance again keeps them.
            case 2131364836:
                dismiss();
                break;
            case 2131364837:
                // The dialog closes before the message is built, so it closes even when nothing is
                // sent.
                dismiss();
                // Without an option row there is no selection to send.
                if (selectedOption == null) {
                    break;
                }
                Message message = handler.obtainMessage();
                // The caller's Handler tells this result apart from others by the what code 824.
                message.what = 824;
                // For example, option "A" with choice "B" gives obj "A&B", and with a cleared
                // choice obj is just "A".
                if (TextHelper.isBlank(selectedChoice)) {
                    message.obj = selectedOption;
                }
                else {
                    message.obj = selectedOption + "&" + selectedChoice;
                }
                handler.sendMessage(message);
                break;
            default:
                break;
        }
    }
}
