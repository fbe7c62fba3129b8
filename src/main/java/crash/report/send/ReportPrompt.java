/*
 * Shows a two-button dialog and passes the user's choice to a callback; the dialog itself sends
 * nothing.
 */
package crash.report.send;

import android.app.Activity;
import android.app.AlertDialog;

import app.config.options.PromptSettings;

/**
 * Asks the user whether the waiting crash reports may be sent, with the settings' title, message
 * and button titles.
 */
public class ReportPrompt {
    public interface PermissionCallback {
        void respond(boolean send);
    }

    /**
     * Returns the dialog already shown. texts must be non-null, since its fields are read
     * directly.
     */
    public static AlertDialog show(Activity activity, PromptSettings texts, final PermissionCallback callback) {
        return new AlertDialog.Builder(activity)
                .setTitle(texts.title)
                .setMessage(texts.message)
                .setPositiveButton(texts.sendButtonTitle, (dialog, which) -> {
                    // The callback runs on the UI thread before dismiss, so slow work belongs
                    // elsewhere, as CrashCore does by submitting to its executor.
                    callback.respond(true);
                    dialog.dismiss();
                })
                .setNegativeButton(texts.dontSendButtonTitle, new ReportDenyClickListener(callback))
                .show();
    }
}
