/*
 * Maps a content type number to the Intent that opens the matching detail screen, and reads the
 * extras those Intents carry back into base fields before the base class initializes. Types 4, 8,
 * 11, 14, 21, 27 and 29 go to dedicated screen factories that receive only the id. Every other
 * type gets a plain Intent for one of the news screens, and only that path carries the extra
 * values each factory adds. onCreate accepts the id either as a string extra, written by
 * createIntentByStringId, or as a long extra, written by the other factories.
 */
package com.hw.okm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.InviteActivity;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.NewsImagesActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.NewsLiveActivity;
import com.hw.okm.activity.NewsSpecialActivity;
import com.hw.okm.activity.NewsVideoActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;

public abstract class BaseShareNewsActivity extends BaseShareActivity {

    /**
     * String-id variant that also carries utmUid; for type 21 the text goes through Long.valueOf,
     * so a non-numeric id throws NumberFormatException, and for type 29 the id is ignored.
     */
    public static Intent createIntentByStringId(Context packageContext, String newsId, int newsType, String utmUid) {
        if (newsType == 4) {
            return SpotDetailActivity.intentForFeedWithUtm(packageContext, newsId, false, utmUid);
        } else if (newsType == 8) {
            return TopicDetailActivity.createSkipIntent(packageContext, String.valueOf(newsId), false);
        } else if (newsType == 11) {
            return NewsLinkActivity.createIntentByStringId(packageContext, newsId);
        } else if (newsType == 14) {
            return UserActivity.newIntentByStringUid(packageContext, newsId, false);
        } else if (newsType == 21) {
            return XmlyAlbumDetailActivity.createIntent(packageContext, Long.valueOf(newsId));
        } else if (newsType == 27) {
            return ClubDetailActivity.newIntent(packageContext, String.valueOf(newsId));
        } else if (newsType == 29) {
            return InviteActivity.newIntent(packageContext);
        } else {
            // Fallback for generic types: 2 goes to NewsImagesActivity, 3 to NewsLinkActivity, 6
            // to NewsVideoActivity, 9 to NewsSpecialActivity, 15 and 26 to NewsLiveActivity, and
            // any other number, unknown ones included, to NewsDetailActivity.
            Intent intent = new Intent();
            if (newsType == 2) {
                intent.setClass(packageContext, NewsImagesActivity.class);
            } else if (newsType == 3) {
                intent.setClass(packageContext, NewsLinkActivity.class);
            } else if (newsType == 6) {
                intent.setClass(packageContext, NewsVideoActivity.class);
            } else if (newsType == 9) {
                intent.setClass(packageContext, NewsSpecialActivity.class);
            } else if (newsType == 15 || newsType == 26) {
                intent.setClass(packageContext, NewsLiveActivity.class);
            } else {
                intent.setClass(packageContext, NewsDetailActivity.class);
            }
            // The id is stored as a String here; onCreate parses it and sets fromNotification
            // unless isN is true.
            intent.putExtra("newsId", newsId);
            intent.putExtra("utmUid", utmUid);
            return intent;
        }
    }

    /**
     * Long-id variant: the same type mapping, with the id stored as a long extra and no other
     * extras.
     */
    public static Intent createIntentByLongId(Context packageContext, long newsId, int newsType) {
        if (newsType == 4) {
            return SpotDetailActivity.intentForFeed(packageContext, newsId, false);
        } else if (newsType == 8) {
            return TopicDetailActivity.createSkipIntent(packageContext, String.valueOf(newsId), false);
        } else if (newsType == 11) {
            return NewsLinkActivity.createIntentById(packageContext, newsId);
        } else if (newsType == 14) {
            return UserActivity.newIntent(packageContext, newsId);
        } else if (newsType == 21) {
            return XmlyAlbumDetailActivity.createIntent(packageContext, newsId);
        } else if (newsType == 27) {
            return ClubDetailActivity.newIntent(packageContext, String.valueOf(newsId));
        } else if (newsType == 29) {
            return InviteActivity.newIntent(packageContext);
        } else {
            Intent intent = new Intent();
            if (newsType == 2) {
                intent.setClass(packageContext, NewsImagesActivity.class);
            } else if (newsType == 3) {
                intent.setClass(packageContext, NewsLinkActivity.class);
            } else if (newsType == 6) {
                intent.setClass(packageContext, NewsVideoActivity.class);
            } else if (newsType == 9) {
                intent.setClass(packageContext, NewsSpecialActivity.class);
            } else if (newsType == 15 || newsType == 26) {
                intent.setClass(packageContext, NewsLiveActivity.class);
            } else {
                intent.setClass(packageContext, NewsDetailActivity.class);
            }
            intent.putExtra("newsId", newsId);
            return intent;
        }
    }

    /**
     * Same mapping, adding status for the generic news screens; onCreate reads it into sceneType
     * with a default of 1, and the dedicated screens never receive it.
     */
    public static Intent createIntentWithStatus(Context packageContext, long newsId, int newsType, int status) {
        if (newsType == 4) {
            return SpotDetailActivity.intentForFeed(packageContext, newsId, false);
        } else if (newsType == 8) {
            return TopicDetailActivity.createSkipIntent(packageContext, String.valueOf(newsId), false);
        } else if (newsType == 11) {
            return NewsLinkActivity.createIntentById(packageContext, newsId);
        } else if (newsType == 14) {
            return UserActivity.newIntent(packageContext, newsId);
        } else if (newsType == 21) {
            return XmlyAlbumDetailActivity.createIntent(packageContext, Long.valueOf(newsId));
        } else if (newsType == 27) {
            return ClubDetailActivity.newIntent(packageContext, String.valueOf(newsId));
        } else if (newsType == 29) {
            return InviteActivity.newIntent(packageContext);
        } else {
            Intent intent = new Intent();
            if (newsType == 2) {
                intent.setClass(packageContext, NewsImagesActivity.class);
            } else if (newsType == 3) {
                intent.setClass(packageContext, NewsLinkActivity.class);
            } else if (newsType == 6) {
                intent.setClass(packageContext, NewsVideoActivity.class);
            } else if (newsType == 9) {
                intent.setClass(packageContext, NewsSpecialActivity.class);
            } else if (newsType == 15 || newsType == 26) {
                intent.setClass(packageContext, NewsLiveActivity.class);
            } else {
                intent.setClass(packageContext, NewsDetailActivity.class);
            }
            intent.putExtra("newsId", newsId);
            intent.putExtra("status", status);
            return intent;
        }
    }

    /**
     * Same mapping, adding both status and isComment, again only for the generic news screens.
     */
    public static Intent createIntentWithStatusAndComment(Context packageContext, long newsId, int newsType, int status, boolean isComment) {
        if (newsType == 4) {
            return SpotDetailActivity.intentForFeed(packageContext, newsId, false);
        } else if (newsType == 8) {
            return TopicDetailActivity.createSkipIntent(packageContext, String.valueOf(newsId), false);
        } else if (newsType == 11) {
            return NewsLinkActivity.createIntentById(packageContext, newsId);
        } else if (newsType == 14) {
            return UserActivity.newIntent(packageContext, newsId);
        } else if (newsType == 21) {
            return XmlyAlbumDetailActivity.createIntent(packageContext, Long.valueOf(newsId));
        } else if (newsType == 27) {
            return ClubDetailActivity.newIntent(packageContext, String.valueOf(newsId));
        } else if (newsType == 29) {
            return InviteActivity.newIntent(packageContext);
        } else {
            Intent intent = new Intent();
            if (newsType == 2) {
                intent.setClass(packageContext, NewsImagesActivity.class);
            } else if (newsType == 3) {
                intent.setClass(packageContext, NewsLinkActivity.class);
            } else if (newsType == 6) {
                intent.setClass(packageContext, NewsVideoActivity.class);
            } else if (newsType == 9) {
                intent.setClass(packageContext, NewsSpecialActivity.class);
            } else if (newsType == 15 || newsType == 26) {
                intent.setClass(packageContext, NewsLiveActivity.class);
            } else {
                intent.setClass(packageContext, NewsDetailActivity.class);
            }
            intent.putExtra("newsId", newsId);
            intent.putExtra("status", status);
            intent.putExtra("isComment", isComment);
            return intent;
        }
    }

    /**
     * Same mapping for launches from outside the current task: the generic Intent gets
     * FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP and isN, which onCreate turns into
     * fromPush, while dedicated-screen Intents get neither.
     */
    public static Intent createClearTaskIntent(Context packageContext, long newsId, int newsType, boolean fromOtherApp) {
        if (newsType == 4) {
            return SpotDetailActivity.intentForFeed(packageContext, newsId, false);
        } else if (newsType == 8) {
            return TopicDetailActivity.createSkipIntent(packageContext, String.valueOf(newsId), false);
        } else if (newsType == 11) {
            return NewsLinkActivity.createIntentById(packageContext, newsId);
        } else if (newsType == 14) {
            return UserActivity.newIntent(packageContext, newsId);
        } else if (newsType == 21) {
            return XmlyAlbumDetailActivity.createIntent(packageContext, Long.valueOf(newsId));
        } else if (newsType == 27) {
            return ClubDetailActivity.newIntent(packageContext, String.valueOf(newsId));
        } else if (newsType == 29) {
            return InviteActivity.newIntent(packageContext);
        } else {
            Intent intent = new Intent();
            if (newsType == 2) {
                intent.setClass(packageContext, NewsImagesActivity.class);
            } else if (newsType == 3) {
                intent.setClass(packageContext, NewsLinkActivity.class);
            } else if (newsType == 6) {
                intent.setClass(packageContext, NewsVideoActivity.class);
            } else if (newsType == 9) {
                intent.setClass(packageContext, NewsSpecialActivity.class);
            } else if (newsType == 15 || newsType == 26) {
                intent.setClass(packageContext, NewsLiveActivity.class);
            } else {
                intent.setClass(packageContext, NewsDetailActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("newsId", newsId);
            intent.putExtra("isN", fromOtherApp);
            return intent;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every field is filled before super.onCreate, so the values are already in place when the
        // base class's onCreate runs.
        Intent intent = getIntent();
        if (intent != null) {
            fromPush = intent.getBooleanExtra("isN", false);
            sceneType = intent.getIntExtra("status", 1);
            isNewsShare = getIntent().getBooleanExtra("isComment", false);

            // A feedId extra takes precedence; newsId is consulted only when feedId is absent.
            if (intent.hasExtra("feedId")) {
                // A Bundle returns null when a long extra is read as a String, so a long feedId
                // takes the blank branch and is then read with getLongExtra below.
                String fId = intent.getStringExtra("feedId");
                if (!TextHelper.isBlank(fId)) {
                    try {
                        pendingId = Long.parseLong(fId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        pendingId = -1;
                    }
                } else {
                    pendingId = -1;
                }
                // -1 marks a missing, blank or unparsable string id, and the long extra is tried
                // next; if that is absent too, the id stays -1. A parsed string id instead marks
                // the launch fromNotification, unless isN came with it.
                if (pendingId == -1) {
                    pendingId = intent.getLongExtra("feedId", -1);
                } else {
                    if(!fromPush) {
                        fromNotification = true;
                    }
                }
            } else if (intent.hasExtra("newsId")){
                String nId = intent.getStringExtra("newsId");
                if (!TextHelper.isBlank(nId)) {
                    try {
                        targetId = Long.parseLong(nId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        targetId = -1;
                    }
                } else {
                    targetId = -1;
                }

                // Example: createIntentByStringId with "123" gives targetId 123 and
                // fromNotification true, while createClearTaskIntent with 123 and fromOtherApp
                // true gives 123 through the long extra and fromPush true.
                if (targetId == -1) {
                    targetId = intent.getLongExtra("newsId", -1);
                } else {
                    if(!fromPush) {
                        fromNotification = true;
                    }
                }

                // utmUid is read only on the newsId path and stays null unless
                // createIntentByStringId supplied it.
                sourceTag = intent.getStringExtra("utmUid");
            }
        }

        // Launches from push, or with a parsed string id, disable slide-back.
        if(fromPush || fromNotification) {
            slideBackEnabled = false;
        }

        super.onCreate(savedInstanceState);
    }

}
