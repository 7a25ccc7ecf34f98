// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView:
// a bottom dialog with the builder's custom layout above a one-column NumberPicker.
// returnData() calls the select listener with the chosen item.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker picker;
    private View customView;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (options.layoutRes != 0) {
            customView = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(customView);
            if (options.customListener != null) {
                options.customListener.customLayout(customView);
            }
        }
        picker = new NumberPicker(options.context);
        picker.setWrapSelectorWheel(false);
        root.addView(picker, new LinearLayout.LayoutParams(-1, -2));
        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
    }

    /**
     * Only the first column is set here and option2 and option3 are ignored, unlike
     * Android-PickerView, which selects all three columns.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        picker.setValue(option1);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (options.selectListener != null) {
            options.selectListener.onOptionsSelect(picker.getValue(), 0, 0, customView);
        }
    }
}
