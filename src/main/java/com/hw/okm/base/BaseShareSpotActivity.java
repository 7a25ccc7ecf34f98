/*
 * Reads the feed id from a string feedId extra into pendingId before the base class's onCreate,
 * falling back to a long extra when pendingId is -1. A string that fails to parse leaves pendingId
 * as it was, and any value other than -1 sets fromNotification.
 */
package com.hw.okm.base;

import android.content.Intent;
import android.os.Bundle;

import com.hw.okm.utils.TextHelper;

public abstract class BaseShareSpotActivity extends BaseShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String s = intent.getStringExtra("feedId");
            if (!TextHelper.isBlank(s)) {
                try {
                    pendingId = Long.parseLong(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (pendingId == -1) {
                pendingId = getIntent().getLongExtra("feedId", -1);
            } else {
                fromNotification = true;
            }
        }

        super.onCreate(savedInstanceState);
    }


}
