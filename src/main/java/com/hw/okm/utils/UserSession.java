/*
 * Holds the signed-in user's data and info as static caches loaded lazily from the application
 * object. It also reports login state and starts the login screen. The setters update the cache
 * and persist through the application in the same call, so later getters return the new object
 * without reloading. Login state is read from the stored uid and cookie preferences, not from the
 * cached objects.
 */
package com.hw.okm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.hw.okm.OkmApplication;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.config.PrefKeys;

public class UserSession {

    private static UserData userData;
    private static UserInfoBean userInfo;

    public static UserData getUserData() {
        // Loads from the application only while the cache is null; once filled, the cached object
        // is returned without rereading.
        if (userData == null) {
            userData = OkmApplication.getInstance().getUserData();
        }
        return userData;
    }

    public static UserInfoBean getUserInfo() {
        if (userInfo == null) {
            userInfo = OkmApplication.getInstance().getUserInfo();
        }
        return userInfo;
    }

    public static boolean isLoggedIn() {
        // Logged in requires both a non-zero stored uid and a non-empty stored cookie.
        return OkmApplication.getPreferences().getLong(PrefKeys.userUid) != 0 && !TextUtils.isEmpty(OkmApplication.getPreferences().getString(PrefKeys.userCookie));
    }

    public static void logout() {
        // Works on the cached userInfo, loading it through getUserInfo when the field is still empty.
        UserInfoBean info = getUserInfo();
        if (info != null) {
            // The cached object itself is changed, so later getUserInfo calls return it with uid
            // -1 and no cookie; userData is left as it is.
            info.setUid(-1L);
            info.setUserCookie(null);
        }
        OkmApplication.getInstance().clearLogin();
    }

    public static void setUserData(UserData data) {
        userData = data;
        OkmApplication.getInstance().saveUserData(data);
    }

    public static void setUserInfo(UserInfoBean info) {
        userInfo = info;
        OkmApplication.getInstance().saveUserInfo(info);
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // REORDER_TO_FRONT brings an existing login screen to the front instead of starting a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void startLoginForResult(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The result comes back to this activity's onActivityResult with code 1015, the same code
        // the fragment variant uses.
        activity.startActivityForResult(intent, 1015);
    }

    public static void startLoginForFragmentResult(Activity activity, Fragment fragment) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivityForResult(intent, 1015);
    }
}
