/*
 * Pairs one report with the API key it is sent under.
 */
package crash.report.send;

public class ReportSendRequest {
    public final String apiKey;
    public final CrashReportFiles report;

    public ReportSendRequest(String apiKey, CrashReportFiles report) {
        this.apiKey = apiKey;
        this.report = report;
    }
}
