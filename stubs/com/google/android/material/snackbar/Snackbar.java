/*
 * Stand-in for the Material library's Snackbar (an AAR that Maven can't build with its resources):
 * see README.md. It keeps the members that the app uses and shows the message plainly, as a toast.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final View view;
    public final CharSequence text;
    /** The duration asked for. */
    public final int duration;
    /** Whether an action was set; this stand-in takes none. */
    public final boolean hasAction = false;
    public final AccessibilityManager accessibilityManager;
    /** What the manager calls to show this snackbar. */
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show(int duration) {
            // Every duration but LENGTH_SHORT, including LENGTH_INDEFINITE and custom millisecond
            // counts, becomes a long toast that hides itself; a real indefinite snackbar stays
            // until dismissed.
            Toast.makeText(view.getContext(), text,
                    duration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    };

    public Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
        this.accessibilityManager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /**
     * Hands the snackbar to the manager; it stays until dismissed when it has an action and touch
     * exploration is on.
     */
    public void show() {
        SnackbarManager.getInstance().show(hasAction && accessibilityManager.isTouchExplorationEnabled()
                ? LENGTH_INDEFINITE : duration, managerCallback);
    }
}
