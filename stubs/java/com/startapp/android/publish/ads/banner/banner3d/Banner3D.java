// Stand-in for the StartApp ad SDK: serves no ad; showAd answers false unless a test called
// StartAppAd.setShowAdsForTest(true), and a banner reports that it received none.
package com.startapp.android.publish.ads.banner.banner3d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

public class Banner3D extends FrameLayout {

    public Banner3D(Context context) {
        super(context);
    }

    public Banner3D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever received: the listener is told so on the main thread. */
    public void setBannerListener(final BannerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(Banner3D.this);
            }
        });
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
