/*
 * Runnable that leaves the splash screen: it starts the disclaimer screen and then finishes the
 * splash, so back navigation cannot return to it.
 */
package app.common.ui.ads.support;

import android.content.Intent;

import volte.lte.jio.ltewitcher.myjio4g.Activity_Disclaimar;
import volte.lte.jio.ltewitcher.myjio4g.Activity_Splash;

public class SplashDelayTask implements Runnable {

    public final Activity_Splash activity;

    public SplashDelayTask(Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, Activity_Disclaimar.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
