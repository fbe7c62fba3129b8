package app.common.ui.ads.support;

import android.view.View;

public class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {

    public final View view;
    public final int visibility;

    /**
     * The activity argument is not stored. Only the view and the flag value to restore are kept.
     */
    public ImmersiveModeListener(FullscreenActivity activity, View decorView, int i) {
        this.view = decorView;
        this.visibility = i;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // Restore the fullscreen flags once the system bars have been shown again
        if ((i & 4) == 0) {
            view.setSystemUiVisibility(visibility);
        }
    }
}
