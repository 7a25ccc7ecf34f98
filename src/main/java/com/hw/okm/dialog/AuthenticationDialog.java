/*
 * Shows a prompt, as a DialogFragment, asking the user to complete real-name verification. Close
 * and give-up only dismiss it; the send button dismisses it and then starts
 * AuthIdentifyVerify1Activity through startVerifyActivity, which subclasses can override because
 * it is protected.
 */
package com.hw.okm.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aliyun.demo.R;
import com.hw.okm.activity.AuthIdentifyVerify1Activity;

public class AuthenticationDialog extends DialogFragment  {

    public AuthenticationDialog() {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    /**
     * Uses the public no-argument constructor, which the fragment manager also calls when it
     * recreates the dialog; the argument Bundle starts empty.
     */
    public static AuthenticationDialog newInstance() {
        AuthenticationDialog fragment = new AuthenticationDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getActivity returns null once the fragment is detached, so this only works while the
     * fragment is attached, as it is when called from the button handler.
     */
    protected void startVerifyActivity() {
        Intent intent = AuthIdentifyVerify1Activity.createIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before the dialog is built in onCreateDialog, which is why it sits
        // in onCreate; STYLE_NO_TITLE drops the window title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131952449);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the DialogFragment places the returned view
        // into its dialog itself.
        View view = inflater.inflate(2131558864, container, false);

        ImageView close = view.findViewById(R.id.btn_dialog_hide);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView giveUpBtn = (TextView) view.findViewById(R.id.tv_give_up);
        giveUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationDialog.this.dismiss();
            }
        });
        TextView goBtn = (TextView) view.findViewById(R.id.tv_send_auth);
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationDialog.this.dismiss();
                // 去实名认证页
                AuthenticationDialog.this.startVerifyActivity();
            }
        });


        return view;
    }

    /**
     * These overrides only forward to super and add no behavior.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
