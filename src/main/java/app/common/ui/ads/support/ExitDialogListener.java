/*
 * Dialog button handler that closes the switcher screen by finishing it, whichever button was
 * pressed, since the index is ignored.
 */
package app.common.ui.ads.support;

import android.content.DialogInterface;

import volte.lte.jio.ltewitcher.myjio4g.Activity_Switcher;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Activity_Switcher switcher;

    public ExitDialogListener(Activity_Switcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switcher.finish();
    }
}
