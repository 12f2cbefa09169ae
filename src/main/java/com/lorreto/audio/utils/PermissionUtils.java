/*
 * Static runtime-permission helpers. hasPermissions checks each permission through hasPermission
 * and stops at the first one not granted. requestPermissions starts the system request, and its
 * outcome comes back in the activity's permission-result callback under the same request code.
 * buildDeniedDialog gives a one-button notice for when the request was refused.
 */
package com.lorreto.audio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lorreto.audio.R;

/**
 * Runtime-permission helpers.
 */
public class PermissionUtils {

    /**
     * Request code of the location permission asked for before the Bluetooth scan.
     */
    public static final int REQUEST_CODE = 3;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every permission is granted, so an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The dialog is only built, not shown, so the caller must call show(). The confirm button has
     * no listener of its own, so a tap simply closes the dialog.
     */
    public static AlertDialog buildDeniedDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("未获得所需权限，无法使用该功能")
                .setPositiveButton(R.string.confirm, null)
                .create();
    }
}
