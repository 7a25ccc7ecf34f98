/*
 * Reads a user id from a string uid extra into pendingId, falling back to a long extra when
 * pendingId is -1, and copies the name extra into pendingUrl before the base class's onCreate. An
 * unparsable string leaves pendingId unchanged, and any value other than -1 sets fromMain.
 */
package com.hw.okm.base;

import android.content.Intent;
import android.os.Bundle;

import com.hw.okm.utils.TextHelper;

public abstract class BaseShareUserActivity extends BaseShareAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String s = intent.getStringExtra("uid");
            if (!TextHelper.isBlank(s)) {
                try {
                    pendingId = Long.parseLong(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (pendingId == -1) {
                pendingId = getIntent().getLongExtra("uid", -1);
            } else {
                fromMain = true;
            }
        }

        pendingUrl = getIntent().getStringExtra("name");

        super.onCreate(savedInstanceState);
    }

}
