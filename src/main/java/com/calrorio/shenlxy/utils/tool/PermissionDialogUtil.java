package com.calrorio.shenlxy.utils.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permissions with a purpose statement shown before the system asks, the text for the
 * "denied" dialog of each request code (getMapValue), and the way to the app's settings.
 */
public class PermissionDialogUtil {

    /** Request code of the storage permission; onRequestPermissionsResult receives it. */
    public static final int REQUEST_CODE_STORAGE = 1001;

    private static final Map<Integer, String> DENIED_MESSAGES = new HashMap<>();

    static {
        DENIED_MESSAGES.put(REQUEST_CODE_STORAGE,
                "存储权限已被拒绝，无法保存文件。如需使用该功能，请前往设置开启存储权限");
    }

    private PermissionDialogUtil() {
    }

    /**
     * Makes sure the app may write to shared storage.
     *
     * @param purpose why the app asks, shown to the user before the system dialog
     * @return 1 if the permission is already held (or the system has no such permission to grant,
     * API 33 and up); 0 if it is not held yet: the purpose is shown and, when the user goes on, the
     * system dialog asks, and the answer arrives in the activity's onRequestPermissionsResult with
     * REQUEST_CODE_STORAGE. The caller then lets the user repeat the action.
     */
    public static int requestStoragePermission(final Activity activity, String purpose) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return 1;
        }
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return 1;
        }
        new AlertDialog.Builder(activity)
                .setMessage(purpose)
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_STORAGE))
                .show();
        return 0;
    }

    /** The text of the "permission denied, go to settings" dialog for a request code. */
    public static String getMapValue(int requestCode) {
        String message = DENIED_MESSAGES.get(requestCode);
        return message != null ? message : "所需权限已被拒绝，请前往设置开启相应权限";
    }

    /** Opens this app's page in the system settings. */
    public static void goToAppSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        start(activity, intent);
    }

    /** Opens this app's notification settings (the app's settings page before API 26). */
    public static void goToAppSettingNotice(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            start(activity, intent);
        } else {
            goToAppSetting(activity);
        }
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Some systems have no per-app page; the general settings are the closest place.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
