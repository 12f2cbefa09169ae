package com.lorreto.audio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;

/**
 * Dialog helpers shared by several screens.
 */
public class DialogHelper {

    /**
     * Returns true when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLoggedIn(Context context) {
        if (LorretoApplication.getInstance().isLogin()) {
            return true;
        }
        // Outside an Activity, Android needs FLAG_ACTIVITY_NEW_TASK to start an activity, and it
        // is not set here. So context should be an Activity.
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * Tells the user that permName was denied for good and offers the app's settings page.
     */
    public static void showPermissionTip(final Context context, String permName) {
        TipDialog.getInstance()
                .setMessage("缺少" + permName + "权限，请在设置中开启")
                .setCancelText(context.getString(R.string.cancel))
                .setConfirmText("去设置")
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // A "package:" URI with this app's name opens this app's details page,
                        // where the user can grant the permission.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show(context);
    }
}
