/*
 * Hosts the settings layout with an up arrow in the action bar. Unless ads are turned off, it
 * wires a banner that is told to show only once an ad has been received. Leaving by the up arrow
 * or the back key runs AdHelper.onBackPressed before the normal back handling.
 */
package com.rendara.textart.textstyle.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.util.AdHelper;
import com.rendara.textart.textstyle.util.DebugLog;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (!AdHelper.isAdDisabled()) {
            // show ad banner
            Banner3D banner = findViewById(R.id.startAppBanner);
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    DebugLog.logError("onReceiveAd");
                    // showBanner is called only here; a failed load just logs.
                    banner.showBanner();
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    DebugLog.logError("onFailedToReceiveAd");
                }

                @Override
                public void onClick(View view) {
                    DebugLog.logError("onClick");
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // super.onBackPressed is called directly, not this.onBackPressed, so AdHelper runs
            // once per up tap rather than twice.
            AdHelper.onBackPressed(this);

            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        AdHelper.onBackPressed(this);

        super.onBackPressed();
    }
}
