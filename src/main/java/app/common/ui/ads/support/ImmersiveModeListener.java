/*
 * Re-applies a stored set of system UI flags to a view whenever a visibility change leaves the
 * fullscreen flag cleared. The activity passed to the constructor is not kept.
 */
package app.common.ui.ads.support;

import android.view.View;

public class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {

    public final View view;
    public final int visibility;

    public ImmersiveModeListener(FullscreenActivity activity, View decorView, int visibility) {
        this.view = decorView;
        this.visibility = visibility;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibilityFlags) {
        // Restore the fullscreen flags once the system bars have been shown again
        if ((visibilityFlags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(visibility);
        }
    }
}
