// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): builds the player's notification (a bare one here).
package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.app.Notification;
import android.content.Context;

public class XmNotificationCreater {
    private static XmNotificationCreater instance;

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) {
            instance = new XmNotificationCreater();
        }
        return instance;
    }

    public Notification initNotification(Context context, Class<?> target) {
        return new Notification();
    }
}
