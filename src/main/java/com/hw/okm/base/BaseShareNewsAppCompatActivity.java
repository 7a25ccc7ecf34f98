/*
 * Reads launch extras into base fields before the base class's onCreate: isN, status (default 1),
 * isComment and utmUid, plus a content id. The id comes from a string newsId extra or, when that
 * is missing, blank or not a number, from a long newsId extra. A parsed string id sets fromMain
 * unless isN is set, and either flag disables slide-back.
 */
package com.hw.okm.base;

import android.content.Intent;
import android.os.Bundle;

import com.hw.okm.utils.TextHelper;

public abstract class BaseShareNewsAppCompatActivity extends BaseShareAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fromPush = getIntent().getBooleanExtra("isN", false);
        defaultMode = getIntent().getIntExtra("status", 1);
        liked = getIntent().getBooleanExtra("isComment", false);

        Intent intent = getIntent();
        if (intent != null) {
            String s = intent.getStringExtra("newsId");
            if (!TextHelper.isBlank(s)) {
                try {
                    contentId = Long.parseLong(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    contentId = -1;
                }
            } else {
                contentId = -1;
            }

            if (contentId == -1) {
                contentId = intent.getLongExtra("newsId", -1);
            } else {
                if (!fromPush) {
                    fromMain = true;
                }
            }
            commentText = intent.getStringExtra("utmUid");
        }

        if (fromPush || fromMain) {
            slideBackEnabled = false;
        }

        super.onCreate(savedInstanceState);
    }
}
