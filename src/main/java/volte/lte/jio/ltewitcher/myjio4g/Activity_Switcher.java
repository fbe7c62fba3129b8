/*
 * Launches the settings app's radio information screen by explicit component and finishes right
 * away. Leaving that screen therefore does not return here. Where no such activity exists, it
 * instead shows a message whose OK button closes this screen.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import app.common.ui.ads.support.ExitDialogListener;
import app.common.ui.ads.support.FullscreenActivity;

/**
 * Opens the phone's own network-type setting (the settings app's phone-information screen, where
 * the preferred network type such as LTE is chosen), the only way an app can switch to 4G.
 */
public class Activity_Switcher extends FullscreenActivity {

    /**
     * Naming both package and class starts only that exact activity; phones without it make
     * startActivity throw ActivityNotFoundException.
     */
    public static final ComponentName RADIO_INFO =
            new ComponentName("com.android.settings", "com.android.settings.RadioInfo");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent().setComponent(RADIO_INFO));
            finish();
        } catch (ActivityNotFoundException e) {
            // The phone has no such screen, so say so; the button closes this screen.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.switcher_unavailable)
                    .setPositiveButton(R.string.btn_ok, new ExitDialogListener(this))
                    .show();
        }
    }
}
