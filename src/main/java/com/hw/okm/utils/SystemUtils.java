/*
 * Device helpers that look for an su binary in common system directories, decide whether the app
 * may post notifications, and open the SMS and dialer apps through intents. The notification check
 * first consults NotificationManager importance on Android O and later. It then queries
 * AppOpsManager through reflection and reports false whenever that query fails.
 */
package com.hw.okm.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemUtils {

    public static boolean isDeviceRooted() {
        // A file named su in any of these directories counts as rooted; an exception while
        // checking counts as not rooted.
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        // On Android O and later, IMPORTANCE_NONE means notifications are blocked and settles the
        // answer; otherwise the app-ops check still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        int uid;
        String pkg;

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        pkg = context.getApplicationContext().getPackageName();
        uid = appInfo.uid;

        // checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached through reflection
        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // For a static field the argument to get is ignored, so any object can be passed.
            int value = ((Integer) opPostNotificationValue.get(Integer.class)).intValue();
            // Only the mode MODE_ALLOWED counts as enabled; every other mode gives false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, Integer.valueOf(value),
                    Integer.valueOf(uid), pkg)).intValue() == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the reflective lookup or call throws, so such a failure reads as
        // disabled.
        return false;
    }

    public static void sendSms(Context context, String phone, String body) {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        if (!TextHelper.isBlank(phone)) {
            // The number and text travel as the address and sms_body extras, and each is added
            // only when it is not blank.
            intent.putExtra("address", phone);
        }
        if (!TextHelper.isBlank(body)) {
            intent.putExtra("sms_body", body);
        }

        intent.setType("vnd.android-dir/mms-sms");
        context.startActivity(intent);
    }

    public static void dialPhone(Context context, String phone) {
        // The string is parsed as given, so it must already be a full URI such as tel: followed by
        // the number; ACTION_DIAL opens the dialer without placing the call.
        Uri uri = Uri.parse(phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }
}
