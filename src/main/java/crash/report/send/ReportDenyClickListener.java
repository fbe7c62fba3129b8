/*
 * Dialog button listener that reports a refusal: whichever button is pressed, it passes false to
 * the permission callback and then dismisses the dialog.
 */
package crash.report.send;

import android.content.DialogInterface;

public final class ReportDenyClickListener implements DialogInterface.OnClickListener {
    public final ReportPrompt.PermissionCallback callback;
    public ReportDenyClickListener(ReportPrompt.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.respond(false);
        dialog.dismiss();
    }
}
