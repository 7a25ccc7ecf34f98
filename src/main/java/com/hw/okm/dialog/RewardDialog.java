/*
 * Reward picker with two modes, a grid of six preset amounts and a free-text amount field,
 * switched by toggling which of two layouts is visible. Preset taps and selectRandomAmount both go
 * through selectAmountIndex, which keeps exactly one preset selected and remembers its index. On
 * confirm the visible layout decides the source: the preset index is turned into an amount by
 * amountForIndex, otherwise the typed text is parsed. The amount goes to the Handler as message
 * code 804 in arg1, then the dialog closes.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hw.okm.R;

import java.util.Random;

public class RewardDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton;
    private LinearLayout pickerLayout;
    /**
     * Order matters: the array index is what selectedIndex stores and what amountForIndex maps, so
     * index 3 must stay the view whose amount is 20.
     */
    private TextView[] amountViews;
    private TextView customEntry;
    private LinearLayout customLayout;
    private EditText customInput;
    private TextView backButton;
    private TextView confirmButton;

    private Handler handler;

    /**
     * -1 means no preset chosen yet; amountForIndex maps it to 0 through its default branch.
     */
    private int selectedIndex = -1;

    public RewardDialog(@NonNull Context context, Handler handler) {
        super(context, R.style.normalDialog);
        this.handler = handler;
        setContentView(R.layout.dialog_reward);

        closeButton = findViewById(R.id.close_button);
        pickerLayout = findViewById(R.id.reward_picker);
        amountViews = new TextView[6];
        amountViews[0] = findViewById(R.id.reward_two);
        amountViews[1] = findViewById(R.id.reward_five);
        amountViews[2] = findViewById(R.id.reward_ten);
        amountViews[3] = findViewById(R.id.reward_twenty);
        amountViews[4] = findViewById(R.id.reward_twenty_five);
        amountViews[5] = findViewById(R.id.reward_thirty);
        customEntry = findViewById(R.id.custom_view);
        customLayout = findViewById(R.id.input_custom_layout);
        customInput = findViewById(R.id.reward_input);
        backButton = findViewById(R.id.reward_back);
        confirmButton = findViewById(R.id.reward_confirm);

        closeButton.setOnClickListener(this);
        customEntry.setOnClickListener(this);
        for (TextView amountView : amountViews) {
            amountView.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void selectAmountIndex(int index) {
        // Repeating the current index skips the loop, since the selected states already match.
        if (selectedIndex == index) {
            return;
        }
        for (int i = 0; i < amountViews.length; i++) {
            if (i == index) {
                amountViews[i].setSelected(true);
            } else {
                amountViews[i].setSelected(false);
            }
        }
        selectedIndex = index;
    }

    public void selectRandomAmount() {
        Random random = new Random();
        // nextInt(6) yields 0 to 5, one value for each entry in amountViews.
        int index = random.nextInt(6);
        selectAmountIndex(index);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                dismiss();
                break;
            case R.id.reward_two:
                selectAmountIndex(0);
                break;
            case R.id.reward_five:
                selectAmountIndex(1);
                break;
            case R.id.reward_ten:
                selectAmountIndex(2);
                break;
            case R.id.reward_twenty:
                selectAmountIndex(3);
                break;
            case R.id.reward_twenty_five:
                selectAmountIndex(4);
                break;
            case R.id.reward_thirty:
                selectAmountIndex(5);
                break;
            case R.id.custom_view:
                pickerLayout.setVisibility(View.GONE);
                customLayout.setVisibility(View.VISIBLE);
                // Focus is enabled and requested so the field is active right after the switch;
                // the preset selection is left as it was in case the user goes back.
                customInput.setFocusable(true);
                customInput.setFocusableInTouchMode(true);
                customInput.requestFocus();
                break;
            case R.id.reward_back:
                pickerLayout.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.GONE);
                break;
            case R.id.reward_confirm:
                Message message = new Message();
                message.what = 804;
                int amount = 0;
                // Visibility of the picker, not selectedIndex, chooses the source: after Back the
                // preset amount is used even if text was typed, and in custom mode the text is
                // used even if a preset is highlighted.
                if (pickerLayout.getVisibility() == View.VISIBLE) {
                    amount = amountForIndex(selectedIndex);
                } else {
                    // Empty or non-numeric text, or a number beyond int range, throws and leaves
                    // amount at 0, so the Handler receives 0 rather than an error.
                    try {
                        amount = Integer.parseInt(customInput.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                message.arg1 = amount;
                handler.sendMessage(message);
                dismiss();
                break;
        }
    }

    /**
     * Maps a preset index to its amount, for example 2 gives 10 and 4 gives 25; any index outside
     * 0 to 5, including the unselected -1, gives 0.
     */
    private int amountForIndex(int index) {
        switch (index) {
            case 0:
                return 2;
            case 1:
                return 5;
            case 2:
                return 10;
            case 3:
                return 20;
            case 4:
                return 25;
            case 5:
                return 30;
            default:
                return 0;
        }
    }
}
