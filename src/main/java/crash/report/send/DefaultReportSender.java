/*
 * Turns a ReportSendRequest into one multipart HTTP upload, choosing the request builder by the
 * report's type. Each branch builds a fresh HttpRequest, sets the API key and client headers on
 * its connection, and adds the report identifier as a form field. It then attaches the report's
 * files as octet-stream parts, executes the request and hands the status code to ResponseRecorder.
 * The two builders sit in final fields set once by the constructor and are only read afterwards.
 * Debug logging is gated by the logger from SettingsProvider and never alters the request.
 */
package crash.report.send;

import android.util.Log;

import crash.common.util.text.StringUtil;
import crash.network.http.response.handling.status.ResponseRecorder;
import app.SettingsProvider;
import platform.sdk.services.common.api.http.HttpRequest;

import java.io.File;
import java.util.Map;

/**
 * Implementation that uses the Crashlytics backend to send user's reports.
 */
public class DefaultReportSender implements ReportSender {

    /**
     * Builder for JAVA reports; besides building the request, its kit's version fills the client
     * version header and its url is only logged.
     */
    public final JavaReportRequest javaReportRequest;
    public final NativeReportRequest nativeReportRequest;

    /**
     * Neither builder is checked for null; a null one fails only when a report of its type is
     * sent.
     */
    public DefaultReportSender(JavaReportRequest javaReportRequest, NativeReportRequest nativeReportRequest) {
        this.javaReportRequest = javaReportRequest;
        this.nativeReportRequest = nativeReportRequest;
    }

    /**
     * Builds and posts one multipart request for the report's type. JAVA and NATIVE reports return
     * true only when the server answers 2xx; the status is also handed to ResponseRecorder. Any
     * other type sends nothing and returns false.
     */
    @Override
    public boolean sendReport(ReportSendRequest reportSendRequest) {
        switch (reportSendRequest.report.getType()) {
            case JAVA:
                // JAVA reports use javaReportRequest and NATIVE reports use nativeReportRequest. Each
                // one supplies its own request, URL and kit version.
                final HttpRequest httpRequest = javaReportRequest.buildRequest();
                // The API key comes from the per-send request, while client type and version are
                // fixed for this sender.
                httpRequest.getConnection().setRequestProperty("X-CRASHLYTICS-API-KEY", reportSendRequest.apiKey);
                httpRequest.getConnection().setRequestProperty("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
                httpRequest.getConnection().setRequestProperty("X-CRASHLYTICS-API-CLIENT-VERSION",
                        javaReportRequest.kit.getVersion());

                // These run after the fixed headers, so a custom header with one of the same names
                // overwrites that value through setRequestProperty.
                for (Map.Entry<String, String> entry : reportSendRequest.report.getCustomHeaders().entrySet()) {
                    httpRequest.getConnection().setRequestProperty(entry.getKey(), entry.getValue());
                }

                final CrashReportFiles report = reportSendRequest.report;
                // The identifier is a plain form field with no file name, unlike the file parts
                // below.
                httpRequest.addFormField("report[identifier]", null, report.getIdentifier());

                // Exactly one file uses the unindexed part "report[file]" with the report's own
                // file name. Otherwise parts are numbered from 0, so three files become
                // report[file0], report[file1] and report[file2]. Zero files also take the loop
                // path and add no file parts.
                if (report.getFiles().length == 1) {
                    if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.DEBUG)) {
                        Log.d("CrashlyticsCore", StringUtil.createBuilder("Adding single file ")
                                .append(report.getFileName()).append(" to report ").append(report.getIdentifier())
                                .toString());
                    }
                    httpRequest.addFilePart("report[file]", report.getFileName(), "application/octet-stream", report.getFile());
                } else {
                    int i = 0;
                    for (File file : report.getFiles()) {
                        if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.DEBUG)) {
                            Log.d("CrashlyticsCore", StringUtil.createBuilder("Adding file ")
                                    .append(file.getName()).append(" to report ").append(report.getIdentifier())
                                    .toString());
                        }
                        httpRequest.addFilePart("report[file" + i + "]", file.getName(),
                                "application/octet-stream", file);
                        i++;
                    }
                }

                if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.DEBUG)) {
                    Log.d("CrashlyticsCore",
                            StringUtil.createBuilder("Sending report to: ").append(javaReportRequest.url).toString());
                }
                // The request ID header is read from the connection only after execute, because it
                // comes back with the response.
                final int statusCode = httpRequest.execute();
                httpRequest.closeOutput();
                if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.DEBUG)) {
                    Log.d("CrashlyticsCore",
                            "Create report request ID: " + httpRequest.getConnection().getHeaderField("X-REQUEST-ID"));
                }
                if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.DEBUG)) {
                    Log.d("CrashlyticsCore", "Result was: " + statusCode);
                }
                ResponseRecorder.record(statusCode);
                // Integer division keeps only the hundreds digit. For example, 204 / 100 = 2 gives
                // true, while 302 gives 3 and 199 gives 1, both false.
                return statusCode / 100 == 2;

            case NATIVE:
                final HttpRequest nativeRequest = nativeReportRequest.buildRequest();
                // Only native requests set a User-Agent, built from a fixed prefix plus the same
                // kit version that is sent as the client version header.
                final String userAgent = StringUtil.createBuilder("Crashlytics Android SDK/")
                        .append(nativeReportRequest.kit.getVersion())
                        .toString();
                nativeRequest.getConnection().setRequestProperty("User-Agent", userAgent);
                nativeRequest.getConnection().setRequestProperty("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
                nativeRequest.getConnection().setRequestProperty("X-CRASHLYTICS-API-CLIENT-VERSION",
                        nativeReportRequest.kit.getVersion());
                nativeRequest.getConnection().setRequestProperty("X-CRASHLYTICS-API-KEY", reportSendRequest.apiKey);

                final CrashReportFiles nativeReport = reportSendRequest.report;
                // The native upload names its identifier field "report_id" rather than
                // "report[identifier]", and unlike the JAVA branch it sends no custom headers.
                nativeRequest.addFormField("report_id", null, nativeReport.getIdentifier());
                // Each file is matched by its exact name to a fixed part name, such as "minidump"
                // to "minidump_file". Any name not listed is skipped without a log, and two files
                // with the same name each add a part.
                for (File file : nativeReport.getFiles()) {
                    if (file.getName().equals("minidump")) {
                        nativeRequest.addFilePart("minidump_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("metadata")) {
                        nativeRequest.addFilePart("crash_meta_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("binaryImages")) {
                        nativeRequest.addFilePart("binary_images_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("session")) {
                        nativeRequest.addFilePart("session_meta_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("app")) {
                        nativeRequest.addFilePart("app_meta_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("device")) {
                        nativeRequest.addFilePart("device_meta_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("os")) {
                        nativeRequest.addFilePart("os_meta_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("user")) {
                        nativeRequest.addFilePart("user_meta_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("logs")) {
                        nativeRequest.addFilePart("logs_file", file.getName(), "application/octet-stream", file);
                    } else if (file.getName().equals("keys")) {
                        nativeRequest.addFilePart("keys_file", file.getName(), "application/octet-stream", file);
                    }
                }

                if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.DEBUG)) {
                    Log.d("CrashlyticsCore",
                            StringUtil.createBuilder("Sending report to: ").append(nativeReportRequest.url).toString());
                }
                // This branch logs the target URL and status only and does not log an
                // X-REQUEST-ID.
                final int responseCode = nativeRequest.execute();

                if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.DEBUG)) {
                    Log.d("CrashlyticsCore", "Result was: " + responseCode);
                }
                ResponseRecorder.record(responseCode);
                return responseCode / 100 == 2;
        }
        return false;
    }
}
