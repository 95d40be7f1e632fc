/*
 * Callback for a permission request's outcome, keyed by request code: granted, denied, rationale
 * needed, or a result with a list of permission strings.
 */
package com.valberia.utils;

import java.util.ArrayList;

public interface PermissionResultCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);

    void onPermissionRationale(int requestCode);

    void onPermissionsResult(int requestCode, ArrayList<String> perm);
}
