/*
 * Starts the analytics kit, fades in the icon, name and loading text one after another, preloads
 * the interstitial, then posts SplashDelayTask to run 3000 ms later.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.ReportingKit;

import app.core.KitStarter;

import app.common.ui.ads.support.FullscreenActivity;
import app.common.ui.ads.support.SplashDelayTask;
import app.common.ui.ads.support.AdManager;

public class Activity_Splash extends FullscreenActivity {

    public ImageView iconImage;
    public TextView appNameText;
    public TextView loadingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first in onCreate; Activity_Home logs its events only when KitStarter reports this
        // start.
        KitStarter.start(this,
                new ReportingKit());

        setContentView(R.layout.activity_splash);

        iconImage = findViewById(R.id.splash_iv_icon);
        appNameText = findViewById(R.id.splash_tv_appName);
        loadingText = findViewById(R.id.splash_tv_loading);

        // The fades are staggered: icon from 0 to 800 ms, name from 1000 to 2000 ms, loading text
        // from 2000 to 3000 ms. The last one ends when the 3000 ms task is due.
        iconImage.animate().alpha(1.0f).setDuration(800);
        appNameText.animate().alpha(1.0f).setStartDelay(1000).setDuration(1000);
        loadingText.animate().alpha(1.0f).setStartDelay(2000).setDuration(1000);

        // Preloading here gives the interstitial time to load before a later back press calls
        // showInterstitial.
        AdManager.preloadInterstitial(this);

        new Handler().postDelayed(new SplashDelayTask(this), 3000L);
    }

}
