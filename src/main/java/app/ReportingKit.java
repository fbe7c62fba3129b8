/*
 * Starts reporting. It fills the shared settings from resource values unless settings already
 * exist, then starts the analytics kit, which reads those settings for its endpoint, and then the
 * crash-report core. buildSettings assembles one record from resources: the connection target, the
 * crash key and URL, the prompt texts and the flags.
 */
package app;

import android.content.res.Resources;

import analytics.events.AnalyticsKit;
import app.config.options.HttpConnectionConfig;
import app.config.options.PromptSettings;
import app.config.options.RequestFlags;
import app.config.options.RequestInfo;
import app.config.options.SettingsRecord;
import app.core.Kit;
import crash.report.send.CrashCore;
import platform.sdk.services.common.api.settings.SessionSettings;
import app.core.KitStarter;
import volte.lte.jio.ltewitcher.myjio4g.R;

/**
 * The app's reporting kit: builds the settings from the values shipped with the app, then starts
 * the analytics kit and the crash-report core.
 */
public class ReportingKit extends Kit {

    @Override
    public void start() {
        // Settings must exist before the analytics kit starts, because its start reads them;
        // settings that are already in place are kept.
        if (SettingsProvider.configuration == null) {
            SettingsProvider.configuration = buildSettings(context.getResources());
        }
        // Goes through KitStarter, so starting again never starts analytics a second time.
        KitStarter.start(context.getApplicationContext(), new AnalyticsKit());
        CrashCore.start(this);
    }

    public static SettingsRecord buildSettings(Resources res) {
        // With the arguments as placed, retry, gzip and cache are off, redirects are followed and
        // maxRetries is 0.
        HttpConnectionConfig target = new HttpConnectionConfig(res.getString(R.string.settings_host),
                res.getInteger(R.integer.settings_port), res.getInteger(R.integer.settings_connect_timeout_ms), 0,
                res.getInteger(R.integer.settings_read_timeout_ms), res.getBoolean(R.bool.settings_secure),
                false, true, false, 0, false);
        // The crash URL uses the target's scheme, host and port, with the crash path appended.
        String url = (target.secure ? "https" : "http") + "://" + target.host + ":" + target.port
                + res.getString(R.string.crash_report_path);
        RequestInfo key = new RequestInfo(null, res.getString(R.string.crash_api_key), null, url, "POST", false, null);
        PromptSettings prompt = new PromptSettings(res.getString(R.string.crash_prompt_title), res.getString(R.string.crash_prompt_send),
                res.getString(R.string.crash_prompt_dont_send), res.getBoolean(R.bool.crash_ask_before_sending), null, false,
                res.getString(R.string.crash_prompt_message));
        RequestFlags flags = new RequestFlags(false, false, false, res.getBoolean(R.bool.crash_reporting), false);
        // Stamped with the time of building, in milliseconds.
        return new SettingsRecord(System.currentTimeMillis(), key,
                new SessionSettings(res.getInteger(R.integer.crash_max_session_files)), prompt, flags, target, null, 0, 0);
    }
}
