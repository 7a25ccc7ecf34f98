// Stand-in for the thjhsoft children-mode module (com.thjhsoft.protocal): the "turn children mode on" dialog.
// Confirm turns the mode on, then tells the callback/listener; cancel only tells them.
package com.thjhsoft.protocal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ChildrenModeDialog extends DialogFragment {
    private Callback callback;
    private Listener listener;

    public static ChildrenModeDialog newInstance(Bundle args) {
        ChildrenModeDialog dialog = new ChildrenModeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("开启青少年模式")
                .setMessage("开启后每次使用不超过40分钟")
                .setPositiveButton("开启", (d, which) -> {
                    ChildrenModeManager.getInstance().setEnabled(true);
                    if (callback != null) callback.onConfirm();
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (callback != null) callback.onCancel();
                    if (listener != null) listener.onCancel();
                })
                .create();
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
