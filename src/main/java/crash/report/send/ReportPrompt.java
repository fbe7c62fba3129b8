package crash.report.send;

import android.app.Activity;
import android.app.AlertDialog;

import app.config.options.FieldSpec;

/**
 * Asks the user whether the waiting crash reports may be sent, with the settings' texts: label is
 * the title, description the message, key the send button and value the other button.
 */
public class ReportPrompt {
    public interface PermissionCallback {
        void respond(boolean send);
    }

    public static AlertDialog show(Activity activity, FieldSpec texts, final PermissionCallback callback) {
        return new AlertDialog.Builder(activity)
                .setTitle(texts.label)
                .setMessage(texts.description)
                .setPositiveButton(texts.key, (dialog, which) -> {
                    callback.respond(true);
                    dialog.dismiss();
                })
                .setNegativeButton(texts.value, new ReportDenyClickListener(callback))
                .show();
    }
}
