/*
 * Shows dialogs that tell the user a permission is unavailable and offer to open this app's
 * settings page. Both dialogs open the settings screen with startActivityForResult, so requestCode
 * comes back to the activity's onActivityResult, where the permission can be checked again.
 */
package com.zt.niy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.sdk.base.framework.utils.app.AppUtils;
import com.zt.niy.R;

public final class PermissionDialogs {

    /**
     * 权限申请失败对话框
     */
    public static void showPermissionDeniedDialog(final Activity activity, final int requestCode) {
        // 没权限，取消时退出Activity
        new AlertDialog.Builder(activity, R.style.dialog_permission)
                .setTitle("权限不可用")
                .setMessage("您可以在应用设置-权限管理中允许使用所需权限，以获得更好的使用体验")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Uri.fromParts builds a "package:" URI for the app's package name, which the
                    // details settings action uses to choose the app's page.
                    intent.setData(Uri.fromParts("package", AppUtils.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton("取消", (dialog, which) -> activity.finish())
                .setCancelable(false)
                .show();
    }

    /**
     * Unlike showPermissionDeniedDialog, which cannot be cancelled and finishes the activity on
     * cancel, this dialog names the permission, can be cancelled, and only dismisses itself.
     */
    public static void showPermissionSettingsDialog(final Activity activity, final String permission, final int requestCode) {
        new AlertDialog.Builder(activity, R.style.dialog_permission)
                .setTitle("权限不可用")
                .setMessage("您可以在应用设置-权限管理中允许使用" + permission + "权限，以获得更好的使用体验")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", AppUtils.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }
}
