// Stand-in for the thjhsoft children-mode module (com.thjhsoft.protocal): the "turn children mode off" dialog.
// Confirm turns the mode off, then tells the callback/listener; cancel only tells them.
package com.thjhsoft.protocal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ChildrenModeCloseDialog extends DialogFragment {
    private Callback callback;
    private Listener listener;

    public static ChildrenModeCloseDialog newInstance() {
        return new ChildrenModeCloseDialog();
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
                .setTitle("关闭青少年模式")
                .setPositiveButton("关闭", (d, which) -> {
                    ChildrenModeManager.getInstance().setEnabled(false);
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
