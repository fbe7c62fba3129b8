package crash.report.send;

import platform.sdk.services.common.api.calls.DataCollectionState;
import app.config.options.RequestFlags;
import platform.sdk.services.common.api.settings.SessionSettings;
import app.config.options.SettingsRecord;

import java.util.Date;
import java.util.concurrent.Callable;

public class ReportFinalizeTask implements Callable {
    public final CrashController controller;
    public final Date timestamp;
    public final Thread thread;
    public final Throwable ex;
    public final UncaughtHandler.SettingsSource settingsProvider;
    public final boolean sendImmediately;

    public ReportFinalizeTask(CrashController controller, Date timestamp, Thread thread, Throwable ex,
                              UncaughtHandler.SettingsSource settingsProvider, boolean sendImmediately) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.thread = thread;
        this.ex = ex;
        this.settingsProvider = settingsProvider;
        this.sendImmediately = sendImmediately;
    }

    /**
     * The crash marker and the fatal event are written before any settings lookup or trimming, so
     * both exist even if a later step throws.
     */
    @Override
    public Object call() throws Exception {
        controller.core.crashMarker.create();
        CrashController.writeFatal(controller, timestamp, thread, ex);
        SettingsRecord settingsRecord = ((CrashController.SettingsSnapshot) settingsProvider).getSettingsRecord();
        SessionSettings sessionSettings = settingsRecord != null ? settingsRecord.sessionSettings : null;
        RequestFlags collectionGate = settingsRecord != null ? settingsRecord.flags : null;
        // A missing settings record or a missing policy both count as reporting allowed.
        boolean reportingAllowed = collectionGate == null || collectionGate.reporting;

        // The session end time is recorded when reporting is allowed or when the caller asked to
        // send immediately.
        if (reportingAllowed || sendImmediately) {
            CrashController.markSessionEnd(controller, timestamp.getTime());
        }

        controller.finalizeSessions(sessionSettings, false);

        CrashController.trimSessionFiles(controller);

        // 오래된 데이터 파일 삭제 처리
        if (sessionSettings != null) {
            // maxSessionFiles is one shared budget across three passes, and each pass subtracts
            // what keepFirst returns. For example, a budget of 8 less 3 from the first pass
            // leaves 5 for the other two.
            int count = sessionSettings.maxSessionFiles;

            // 미종료 세션 우선 삭제
            count -= FileTrimmer.keepFirst(controller.getOpenSessionFiles(), count, CrashController.NEWEST_FIRST);

            // 치명적인(fatal) 오류 보고서가 있는 세션 두번째 삭제
            count -= FileTrimmer.keepFirst(controller.getFatalSessionFiles(), count, CrashController.NEWEST_FIRST);

            // 일반 세션 세번째 삭제
            FileTrimmer.trimFiles(controller.getFinalizedFiles(), CrashController.REPORT_FILE_FILTER, count, CrashController.NEWEST_FIRST);
        }


        // 데이터 수집이 꺼져 있으면 보고서를 보내지 않음
        boolean ignoreSessionsWhenDataCollectionDisabled = !DataCollectionState.forFlags(controller.core.collectionFlags).isEnabled() || !CrashController.shouldSendSessions(controller, settingsRecord);

        if (!ignoreSessionsWhenDataCollectionDisabled) {
            CrashController.sendReports(controller, settingsRecord);
        }

        return null;
    }

}
