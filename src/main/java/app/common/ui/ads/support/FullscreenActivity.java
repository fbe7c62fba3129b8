package app.common.ui.ads.support;

import android.os.Bundle;
import android.view.View;

import compat.ui.app.BaseActivity;

public class FullscreenActivity extends BaseActivity {
    /** The system bars hidden and the layout drawn behind them. */
    public static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Immersive sticky fullscreen with hidden navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_FLAGS | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        View decorView = this.getWindow().getDecorView();
        // Reapplies the same flags whenever the system bars reappear.
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, decorView,
                FULLSCREEN_FLAGS | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The system can clear these flags, so they are set again each time the window regains
            // focus.
            getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_FLAGS | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
