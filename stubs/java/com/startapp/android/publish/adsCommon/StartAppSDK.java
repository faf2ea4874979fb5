// Stand-in for the StartApp ad SDK: serves no ad; showAd answers false unless a test called
// StartAppAd.setShowAdsForTest(true), and a banner reports that it received none.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * Empty here; the StartApp SDK's init registers the app ID and starts loading ads.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
