/*
 * A volatile flag that senders check between reports, plus a callback run each time the gate is
 * opened.
 */
package crash.report.send;

/**
 * Lets reports be sent. It starts open; a failed send closes it, and opening it again sends the
 * reports that wait.
 */
public class ReportSendGate {
    public volatile boolean allowed = true;
    public final Runnable sendWaiting;

    public ReportSendGate(Runnable sendWaiting) {
        this.sendWaiting = sendWaiting;
    }

    public static void setAllowed(ReportSendGate gate, boolean allowed) {
        gate.allowed = allowed;
        if (allowed) {
            // Runs on the caller's thread, even when the gate was already open; CrashCore's
            // callback only queues a send.
            gate.sendWaiting.run();
        }
    }
}
