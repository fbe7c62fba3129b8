/*
 * Shows the disclaimer with tappable links, a continue button handled by OpenHomeClickListener,
 * and a native ad slot whose load starts in onCreate. Back uses a double-press rule. The first
 * press sets exitPending, shows a snackbar and posts ResetFlagTask to run 2000 ms later. A press
 * while the flag is still true falls through to the default back handling.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.material.snackbar.Snackbar;

import app.common.ui.ads.support.DisclaimerNativeAdListener;
import app.common.ui.ads.support.FullscreenActivity;
import app.common.ui.ads.support.AdManager;
import app.common.ui.ads.support.OpenHomeClickListener;
import app.common.ui.ads.support.ResetFlagTask;

public class Activity_Disclaimar extends FullscreenActivity {

    public LinearLayout rootLayout;
    public TextView disclaimerText;
    public Button continueButton;
    public LinearLayout adLayout;

    /**
     * Starts false for each new instance; in this class only onBackPressed sets it to true.
     */
    public boolean exitPending = false;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__disclaimar);

        rootLayout = findViewById(R.id.activity_disclaimer);
        disclaimerText = findViewById(R.id.txtDisclaimerText);
        continueButton = findViewById(R.id.btn_disclaimer_continue);
        adLayout = findViewById(R.id.disclaimer_adview);

        nativeAd = new NativeAd(this, AdManager.bannerPlacementId);
        nativeAd.setAdListener(new DisclaimerNativeAdListener(this));
        nativeAd.loadAd();

        // Lets link spans in the disclaimer text open when tapped.
        disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        continueButton.setOnClickListener(new OpenHomeClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if(!exitPending) {
            exitPending = true;
            // Snackbar.make looks upward from rootLayout for a parent to show in, so rootLayout
            // must be attached to this layout.
            Snackbar.make(rootLayout, "Please click back again to exit", Snackbar.LENGTH_LONG).show();
            // A Handler made this way binds to the calling thread's looper, here the main thread,
            // so ResetFlagTask runs on the UI thread after 2000 ms.
            new Handler().postDelayed(new ResetFlagTask(this), 2000);
        } else {
            // Default back handling, reached only on a press made while exitPending is true.
            super.onBackPressed();
        }
    }
}
