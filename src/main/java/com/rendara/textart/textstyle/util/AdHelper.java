/*
 * Shows a StartApp ad and forwards back presses to StartApp. Both do nothing for a null context or
 * while DebugConfig.DEBUG is true. A shown ad is limited by the one-minute gap in
 * PrefsUtil.shouldShowAds.
 */
package com.rendara.textart.textstyle.util;

import android.content.Context;

import com.rendara.textart.textstyle.DebugConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class AdHelper {

    public static boolean isAdDisabled() {
        return DebugConfig.DEBUG;
    }

    public static void showAdIfDue(Context context) {
        if (context == null) return;

        if (isAdDisabled()) return;

        if (PrefsUtil.shouldShowAds(context)) {
            boolean adShown = StartAppAd.showAd(context);
            // Only a shown ad restarts the gap; a failed attempt leaves the next call due.
            if (adShown) {
                PrefsUtil.setLastAdShowTime(context, System.currentTimeMillis());
            }
        }
    }

    public static void onBackPressed(Context context) {
        if (context == null) return;

        if (isAdDisabled()) return;
        StartAppAd.onBackPressed(context);
    }
}
