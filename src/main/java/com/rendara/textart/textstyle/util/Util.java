/*
 * Static helpers for device state: whether the app's accessibility service is enabled, whether the
 * API level is at least LOLLIPOP, dp to px conversion, and whether a network connection is usable.
 * TAG and isDebug are mutable public statics, read here only for log lines.
 */
package com.rendara.textart.textstyle.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class Util {

    public static String TAG = Util.class.getCanonicalName();
    public static boolean isDebug = false;

    public static boolean isAccessibilityEnabled(Context context) {
        Log.d(TAG, "isDebug: " + isDebug);

        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            // Only services with visual feedback are listed, so the app's service is found only if
            // its feedback type includes FEEDBACK_VISUAL. Ids are compared ignoring case.
            List<AccessibilityServiceInfo> runningServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_VISUAL);
            for (AccessibilityServiceInfo service: runningServices) {
                if("com.rendara.textart.textstyle/.service.TextService".equalsIgnoreCase(service.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isActionSetTextEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int dpToPx(int dp) {
        // Uses system display density and truncates: 3 dp at density 2.75 is 8.25, returned as 8;
        // 1 dp at 0.75 gives 0.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNetworkAvailable(Context context){
        Log.d(TAG, "isDebug: " + isDebug);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.isAvailable();
    }
}
