package app.common.ui.ads.support;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import compat.ui.app.BaseActivity;

public class FullscreenActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        int sdkInt = Build.VERSION.SDK_INT;
        // Immersive sticky fullscreen with hidden navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(5894);

        View decorView = this.getWindow().getDecorView();
        // Reapplies the same 5894 flags whenever the system bars reappear.
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, decorView, 5894));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int sdkInt = Build.VERSION.SDK_INT;
            // The system can clear these flags, so they are set again each time the window regains
            // focus.
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
}
