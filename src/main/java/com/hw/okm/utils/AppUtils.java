/*
 * Collects app-level helpers: cache size and clearing over the internal cache dir and the external
 * files dir, a device id kept in preferences, version info read from PackageManager, and routing
 * to the "com.hw.oe" package. The routing methods first ask isAppInstalled. If the package is
 * present they hand off to launchApp or openWallet. Otherwise they call openMarket, which itself
 * falls back to openQqDownloadPage when no store activity can be started.
 */
package com.hw.okm.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.hw.okm.OkmApplication;
import com.hw.okm.config.PrefKeys;

import java.util.UUID;

public class AppUtils {

    /**
     * Returns true only when PackageManager resolves the package name; a blank name returns false
     * without a lookup, and NameNotFoundException is printed and leaves packageInfo null, so it
     * also yields false.
     */
    private static boolean isAppInstalled( Context context, String uri ) {
        if (TextHelper.isBlank(uri)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 清除app缓存
     */
    public static void clearCache( Context context ) {
        FileUtils.deleteFiles(context.getCacheDir());
        // The external files dir is cleared only when the storage state is MEDIA_MOUNTED;
        // otherwise only the internal cache dir is emptied.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteFiles(context.getExternalFilesDir(null));
        }
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId( Context context ) {
        // Resolution order is the stored preference, then ANDROID_ID, then a random UUID; a
        // non-blank stored value returns at once without touching Settings.
        String deviceId = OkmApplication.getPreferences().getString(PrefKeys.deviceId);
        if (!TextHelper.isBlank(deviceId)) {
            return deviceId;
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
        }
        // Writing the result back means a UUID created on the first call is reused on later calls
        // instead of changing each time.
        OkmApplication.getPreferences().putString(PrefKeys.deviceId, deviceId);
        return deviceId;
    }


    /**
     * 获取app缓存大小
     */
    public static String getCacheSize( Context context ) throws Exception {
        // Sums the byte sizes of both folders before formatting, so the returned string covers
        // internal and, when mounted, external storage together.
        long fileSize = FileUtils.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize += FileUtils.getFolderSize(context.getExternalFilesDir(null));
        }
        return FileUtils.formatFileSize(fileSize);
    }

    /**
     * 获取程序版本号
     */
    public static int getVersionCode( Context context ) {
        // Both a null context and a failed package lookup give 0, so callers cannot tell these
        // apart from a real version code.
        if (context == null) {
            return 0;
        }
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkgInfo == null ? 0 : pkgInfo.versionCode;
    }

    /**
     * 获取程序版本名称
     */
    public static String getVersionName( Context context ) {
        if (context == null) {
            return "";
        }
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            String version = pkgInfo == null ? "" : pkgInfo.versionName;
            // Storing the version name under appVersion is a side effect of every successful call;
            // on NameNotFoundException nothing is stored and "" is returned.
            OkmApplication.getPreferences().putString(PrefKeys.appVersion, version);
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Silently does nothing when the package has no launch intent; this path passes newsId "2",
     * while openWallet's fallback passes "1".
     */
    private static void launchApp( Context context, String packageName ) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return;
        }
        launchIntent.putExtra("newsId", "2");
        context.startActivity(launchIntent);
    }

    /**
     * Tries the custom-scheme ACTION_VIEW first; any exception from startActivity, such as no
     * activity handling the scheme, falls back to the package's launch intent, the only place
     * packageName is used here.
     */
    private static void openWallet( Context context, String packageName ) {
        try {
            Uri uri = Uri.parse("oe://wallet");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                return;
            }
            launchIntent.putExtra("newsId", "1");
            context.startActivity(launchIntent);
        }

    }

    private static void openMarket( Context context, String packageName ) {
        try {
            String url = "market://details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The web fallback page is fixed and ignores packageName.
            openQqDownloadPage(context);
        }
    }

    private static void openQqDownloadPage( Context context ) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.hw.oe"));
        context.startActivity(intent);
    }

    /**
     * The return value tells the caller which route ran: true after launching the app, false after
     * sending the user to the store.
     */
    public static boolean launchOrOpenMarket( Context context ) {
        if (isAppInstalled(context, "com.hw.oe")) {
            launchApp(context, "com.hw.oe");
            return true;
        } else {
            openMarket(context, "com.hw.oe");
            return false;
        }
    }

    /**
     * Same installation check as launchOrOpenMarket, but an installed app is opened through the
     * deep link route and nothing is returned.
     */
    public static void openApp( Context context ) {
        if (isAppInstalled(context, "com.hw.oe")) {
            openWallet(context, "com.hw.oe");
        } else {
            openMarket(context, "com.hw.oe");
        }
    }
}
