/*
 * Shows a full-screen club sign-in card with four daily rows and a date line. bindSignData fills
 * the rows from the first four entries of a list and always sets the date text, and both the
 * confirm text and the close image just dismiss it.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hw.okm.R;
import com.hw.okm.bean.ClubSignData;

import java.util.List;

/**
 * 俱乐部签到弹窗
 */
public class ClubSignDialog extends Dialog implements View.OnClickListener {

    /**
     * Rows 0 to 3 each have a status icon, a title and an income text; only rows 0 to 2 have a
     * background view that can be highlighted.
     */
    private ImageView closeIcon, statusIcon0, statusIcon1, statusIcon2, statusIcon3;
    private TextView dateText, confirmText, titleText0, incomeText0,
            titleText1, incomeText1, titleText2, incomeText2,
            titleText3, incomeText3;
    private View dayBackground0, dayBackground1, dayBackground2;
    private Context context;

    public ClubSignDialog(@NonNull Context context) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        setContentView(R.layout.dialog_club_sign);
        LinearLayout signBackLin = findViewById(R.id.sign_content_lin);
        TextView textView = findViewById(R.id.sign_title_txt2);
        dateText = findViewById(R.id.sign_title_date_txt);
        confirmText = findViewById(R.id.sign_confirm_txt);
        closeIcon = findViewById(R.id.sign_close_img);
        statusIcon0 = findViewById(R.id.sign_daily_img0);
        titleText0 = findViewById(R.id.sign_daily_title_txt0);
        incomeText0 = findViewById(R.id.sign_daily_income_txt0);
        statusIcon1 = findViewById(R.id.sign_daily_img1);
        titleText1 = findViewById(R.id.sign_daily_title_txt1);
        incomeText1 = findViewById(R.id.sign_daily_income_txt1);
        statusIcon2 = findViewById(R.id.sign_daily_img2);
        titleText2 = findViewById(R.id.sign_daily_title_txt2);
        incomeText2 = findViewById(R.id.sign_daily_income_txt2);
        statusIcon3 = findViewById(R.id.sign_daily_img3);
        titleText3 = findViewById(R.id.sign_daily_title_txt3);
        incomeText3 = findViewById(R.id.sign_daily_income_txt3);

        dayBackground0 = findViewById(R.id.sign_item_colour_lay0);
        dayBackground1 = findViewById(R.id.sign_item_colour_lay1);
        dayBackground2 = findViewById(R.id.sign_item_colour_lay2);

        confirmText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    /**
     * 绑定前四天的签到数据和日期
     *
     * @param list   签到数据
     * @param income 未使用
     * @param date   签到日期
     */
    public void bindSignData(List<ClubSignData> list, String income, String date) {
        // Rows are filled only when the list has at least four entries; a null list or one with
        // three leaves every row as the layout or an earlier bind left it, and entries past the
        // fourth are ignored.
        if (list != null && list.size() > 3) {
            ClubSignData signData0 = list.get(0);

            // A signed day gets the success icon and the highlight colour; an unsigned day changes
            // only the icon, so its background is not reset here.
            if (signData0.isStatus()) {
                statusIcon0.setImageResource(R.drawable.ic_sign_success);
                dayBackground0.setBackgroundResource(R.color.sign_item_colour);
            } else statusIcon0.setImageResource(R.drawable.ic_sign_fail);

            titleText0.setText(signData0.getTitle());
            incomeText0.setText(signData0.getIncome());

            ClubSignData signData1 = list.get(1);

            if (signData1.isStatus()) {
                statusIcon1.setImageResource(R.drawable.ic_sign_success);
                dayBackground1.setBackgroundResource(R.color.sign_item_colour);
            } else statusIcon1.setImageResource(R.drawable.ic_sign_fail);

            titleText1.setText(signData1.getTitle());
            incomeText1.setText(signData1.getIncome());

            ClubSignData signData2 = list.get(2);

            if (signData2.isStatus()) {
                statusIcon2.setImageResource(R.drawable.ic_sign_success);
                dayBackground2.setBackgroundResource(R.color.sign_item_colour);
            } else statusIcon2.setImageResource(R.drawable.ic_sign_fail);

            titleText2.setText(signData2.getTitle());
            incomeText2.setText(signData2.getIncome());

            ClubSignData signData3 = list.get(3);
            // The fourth row has no background view, so only its icon reflects the status.
            if (signData3.isStatus()) statusIcon3.setImageResource(R.drawable.ic_sign_success);
            else statusIcon3.setImageResource(R.drawable.ic_sign_fail);

            titleText3.setText(signData3.getTitle());
            incomeText3.setText(signData3.getIncome());
        }
        // Runs even when the rows were skipped; the date fills the placeholder of the
        // club_sign_for_income string, formatted with the default locale.
        dateText.setText(String.format(context.getString(R.string.club_sign_for_income), date));
    }

    @Override
    public void onClick(View v) {
        // Confirm and close share one branch, so confirming sends no result back and only
        // dismisses.
        switch (v.getId()) {
            case R.id.sign_close_img:
            case R.id.sign_confirm_txt:
                dismiss();
                break;
        }
    }
}
