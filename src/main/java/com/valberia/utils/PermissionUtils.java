package com.valberia.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions on behalf of an activity that is also the PermissionResultCallback,
 * and turns the answer, which the activity forwards, into that callback's calls.
 */
public class PermissionUtils {
    private final Activity activity;
    private final PermissionResultCallback callback;
    private String dialogContent;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
        this.callback = (PermissionResultCallback) activity;
    }

    /**
     * Asks for those of the permissions not yet granted; with none left it asks nothing and reports
     * nothing (callers check again from their callbacks).
     */
    public void checkPermission(ArrayList<String> permissions, String dialogContent, int requestCode) {
        this.dialogContent = dialogContent;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * All granted: onPermissionGranted. Some refused that may be explained: dialogContent is shown,
     * and OK asks again while Cancel gives onPermissionRationale. Otherwise some granted gives
     * onPermissionsResult with the granted ones, none onPermissionDenied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> explain = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                granted.add(permissions[i]);
            else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]))
                explain.add(permissions[i]);
        }
        if (permissions.length > 0 && granted.size() == permissions.length) {
            callback.onPermissionGranted(requestCode);
        } else if (!explain.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(dialogContent)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, explain.toArray(new String[0]), requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                            callback.onPermissionRationale(requestCode))
                    .show();
        } else if (!granted.isEmpty()) {
            callback.onPermissionsResult(requestCode, granted);
        } else {
            callback.onPermissionDenied(requestCode);
        }
    }
}
