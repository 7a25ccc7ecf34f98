// Stand-in for the thjhsoft children-mode module (com.thjhsoft.protocal): shown when the usage time is up;
// "exit" tells the listener to leave the app, "close children mode" turns the mode off and tells the listener.
package com.thjhsoft.protocal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ChildrenModeTimeoutDialog extends DialogFragment {
    private ChildrenModeTimeoutListener timeoutListener;

    public static ChildrenModeTimeoutDialog newInstance() {
        return new ChildrenModeTimeoutDialog();
    }

    public void setTimeoutListener(ChildrenModeTimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("使用时间已到")
                .setPositiveButton("退出应用", (d, which) -> {
                    if (timeoutListener != null) timeoutListener.onExitApp();
                })
                .setNegativeButton("关闭青少年模式", (d, which) -> {
                    ChildrenModeManager.getInstance().setEnabled(false);
                    if (timeoutListener != null) timeoutListener.onCloseChildrenMode();
                })
                .create();
    }

    public interface ChildrenModeTimeoutListener {
        void onExitApp();

        void onCloseChildrenMode();
    }
}
