/*
 * Wraps Android runtime permission checks and requests and turns the system's answers into a
 * single callback code. Callers request either through requestPermissions, which asks for every
 * missing permission at once, or through requestPermission, which asks for one permission after a
 * confirmation dialog. The activity's onRequestPermissionsResult must then be forwarded here.
 * Codes 100 and 128 are judged by handlePermissionResults, and any other code is treated as a
 * single-permission answer. The callback receives the original code on success or the codes 123,
 * -2 or -3 in particular denial cases; the remaining denials show a PermissionRefuseDialog.
 */
package com.hw.okm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hw.okm.activity.LocationActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.PermissionRefuseDialog;

import java.util.ArrayList;

public class PermissionUtils {

    /**
     * Receives either the request code that was satisfied or a substitute code chosen by the
     * result handling below.
     */
    public interface PermissionCallback {
        void onPermissionResult(int requestCode);
    }

    public static boolean hasPermission(Activity activity, String permission) {
        // A RuntimeException from the check is logged and counted as not granted.
        boolean granted = false;
        try {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return granted;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        // If every permission is already granted, the callback fires at once with requestCode;
        // otherwise the answer arrives later through onRequestPermissionsResult.
        requestMissingPermissions(activity, permissions, requestCode, callback);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode, PermissionCallback callback) {
        showRationaleAndRequest(activity, permission, requestCode, callback);
    }

    /**
     * An empty array gives true.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Results for the multi-permission requests (codes 100 and 128)
    private static void handlePermissionResults(Activity activity, int requestCode, String[] permissions,
                                                 int[] grantResults, PermissionCallback callback) {
        // With no results nothing is reported: the callback is not called and no dialog is shown.
        if (activity == null || grantResults.length == 0) return;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();

        // permissions and grantResults are read in parallel by index, so they must have the same
        // length.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }

        // Order matters here. If everything is granted, the caller gets requestCode. If fine
        // location was granted, it gets 123 even though others were denied; for example, fine
        // location granted with camera denied gives 123. Code 100 from SplashActivity gives -2.
        // Anything else shows the refuse dialog.
        if (denied.size() == 0) {
            callback.onPermissionResult(requestCode);
        } else if (granted.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            callback.onPermissionResult(123);
        } else if (requestCode == 100 && activity instanceof SplashActivity) {
            callback.onPermissionResult(-2);
        } else {
            new PermissionRefuseDialog(activity, permissions).show();
        }
    }

    public static void requestMissingPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();

        for (String permission : permissions) {
            // result starts at 0, which equals PERMISSION_GRANTED, so a permission whose check
            // throws is treated as granted and is not requested.
            int result = 0;
            try {
                result = ContextCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }

        if (missing.size() > 0) {
            // Only the missing permissions are requested, and the callback is not called on this
            // path.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        } else {
            callback.onPermissionResult(requestCode);
        }
    }

    // Explains why the permission is needed before asking the system for it
    private static void showRationaleAndRequest(final Activity activity, final String permission, final int requestCode, PermissionCallback callback) {
        if (activity == null) return;

        // Unlike requestMissingPermissions, a check that throws here abandons the request without
        // calling back.
        int result = 0;
        try {
            result = ContextCompat.checkSelfPermission(activity, permission);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }

        if (result != PackageManager.PERMISSION_GRANTED) {
            String message;
            // The dialog text is chosen by permission, with a generic message for anything not
            // listed.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                message = "接下来要获取存储权限，用于读取图片、视频和存储操作";
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                message = "接下来要获取定位权限，用于根据位置信息提供周边资讯";
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                message = "接下来要获取摄像头权限，用于发布信息时拍照，扫一扫操作";
            } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                message = "接下来要获取通讯录权限，用于通讯录来关联推荐用户";
            } else if (Manifest.permission.WRITE_CALENDAR.equals(permission)) {
                message = "接下来要获取日历权限，用于直播或活动的预约提醒";
            } else {
                message = "接下来的操作需要这些权限，请注意";
            }

            final CustomDialog permissionDialog = new CustomDialog(activity);
            permissionDialog.setTitle(message);
            // Cancel only closes the dialog; the callback is never told.
            permissionDialog.setLeftButton("取消", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.setRightButton("确定", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                    // The system prompt starts only after the user confirms, and its answer
                    // returns through onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }
            });
            permissionDialog.show();
        } else {
            // When the permission is already granted, no dialog appears and the callback gets
            // requestCode at once.
            callback.onPermissionResult(requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                   @NonNull String[] permissions, @NonNull int[] grantResults,
                                                   PermissionCallback callback) {
        if (activity == null) return;

        // Any code other than 100 or 128 counts as granted only when exactly one result is present
        // and it is granted.
        if (requestCode == 100 || requestCode == 128) {
            handlePermissionResults(activity, requestCode, permissions, grantResults, callback);
        } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionResult(requestCode);
        } else if ((activity instanceof MainActivity || activity instanceof LocationActivity)
                && requestCode == 123) {
            // Refused location permission is reported to the location screens instead of showing a dialog
            callback.onPermissionResult(-3);
        } else {
            // The dialog receives the full permissions array that came back with the result.
            new PermissionRefuseDialog(activity, permissions).show();
        }
    }
}
