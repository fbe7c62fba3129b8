/*
 * Abstracts the upload; CrashController deletes a report's files only after a true result.
 */
package crash.report.send;

public interface ReportSender {
    /**
     * Sends one report; true where it was sent.
     */
    boolean sendReport(ReportSendRequest reportSendRequest);
}
