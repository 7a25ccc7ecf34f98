/*
 * An explanation dialog for refused permissions. It chooses its message from the first permission
 * in the array, closes on cancel, and offers a button that opens this app's system details
 * settings page.
 */
package com.hw.okm.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

public class PermissionRefuseDialog extends Dialog {

    private TextView textMessage;
    private TextView textCancel;
    private TextView textSettings;

    public PermissionRefuseDialog(Context context, String[] permissions) {
        super(context, 2131951862);
        setContentView(2131558897);

        textMessage = findViewById(2131364859);
        textCancel = findViewById(2131364858);
        textSettings = findViewById(2131364860);

        // Only permissions[0] decides the text. Both storage permissions share one message. A null
        // or empty array and any unlisted permission fall back to the same default string
        // resource.
        if (permissions != null && permissions.length > 0) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    textMessage.setText(2131887225);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    textMessage.setText(2131887229);
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    textMessage.setText(2131887228);
                    break;
                case Manifest.permission.READ_CONTACTS:
                    textMessage.setText(2131887226);
                    break;
                default:
                    textMessage.setText(2131887227);
                    break;
            }
        } else {
            textMessage.setText(2131887227);
        }

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRefuseDialog.this.dismiss();
            }
        });

        // The settings button builds an ACTION_APPLICATION_DETAILS_SETTINGS intent with a
        // "package" URI for this app. context is the constructor parameter captured by the
        // listener. The dialog is not dismissed, so it is still showing when the user comes back.
        textSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
    }
}
