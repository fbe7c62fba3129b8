/*
 * Stand-in for the Material library's Snackbar (an AAR that Maven can't build with its resources):
 * see README.md. It keeps the members that the app uses and shows the message plainly, as a toast.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import byueoczsxzatoct.byueoczsxzatoct.gkdshibafuemkxd.nciqzazturebazc.moydrsxmhzdechx.fwwvliwmwjopevu;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final View view;
    public final CharSequence text;
    /** The duration asked for. */
    public final int case_;
    /** Whether an action was set; this stand-in takes none. */
    public final boolean break_ = false;
    public final AccessibilityManager void_;
    /** What the manager calls to show this snackbar. */
    public final fwwvliwmwjopevu.Callback long_ = new fwwvliwmwjopevu.Callback() {
        @Override
        public void show(int duration) {
            Toast.makeText(view.getContext(), text,
                    duration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    };

    public Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.case_ = duration;
        this.void_ = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }
}
