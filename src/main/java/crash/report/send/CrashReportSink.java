/*
 * An empty interface that declares no methods and holds no state.
 */
package crash.report.send;

public interface CrashReportSink {

}
