/*
 * Broadcast receiver that, for any intent it receives, marks its ReportSendGate as allowed through
 * the static setAllowed; it never reads the intent's action or extras.
 */
package crash.report.send;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SendBroadcastReceiver extends BroadcastReceiver {
    public final ReportSendGate sendGate;

    public SendBroadcastReceiver(ReportSendGate sendGate) {
        this.sendGate = sendGate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReportSendGate.setAllowed(this.sendGate, true);
    }
}
