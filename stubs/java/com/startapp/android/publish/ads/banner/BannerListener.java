// Stand-in for the StartApp ad SDK: serves no ad; showAd answers false unless a test called
// StartAppAd.setShowAdsForTest(true), and a banner reports that it received none.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {

    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
