/*
 * Reports whether the app holds a permission, picking the check by platform level. Before Android
 * M it uses the calling-or-self check. From M on it uses the self check, except for the overlay
 * permission, which is answered through Settings.canDrawOverlays.
 */
package com.lannora.dictroid.util;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class PermissionChecker {

    private static final String tag = PermissionChecker.class.getSimpleName();

    private static long lastTime = -1;
	private static AlertDialog dialog = null;

    public static boolean hasPermission(String permission, Context context) {
        return checkPermission(permission, context) == PackageManager.PERMISSION_GRANTED;
    }

	public static int checkPermission(String permission, Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return context.checkCallingOrSelfPermission(permission);
        } else {
			if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
				// The overlay setting is mapped onto the usual GRANTED/DENIED codes, so
				// hasPermission can compare it like any other result.
				return Settings.canDrawOverlays(context) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
			}
			return context.checkSelfPermission(permission);
		}
	}
	
}
