/*
 * Stand-in for the Material library's snackbar manager that Snackbar.show() calls (see
 * README.md): one instance, which shows a snackbar for the duration given.
 */
package com.google.android.material.snackbar;

public class SnackbarManager {
    public interface Callback {
        void show(int duration);
    }

    public static SnackbarManager instance;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /**
     * This shows at once with no queue; the real manager shows one snackbar at a time.
     */
    public void show(int duration, Callback callback) {
        callback.show(duration);
    }
}
