/*
 * Bundles a timestamp, request key, session settings, prompt, flags and HTTP target into one
 * object whose public final fields are fixed at construction.
 */
package app.config.options;

import platform.sdk.services.common.api.settings.SessionSettings;

/**
 * Immutable record.
 */
public class SettingsRecord {
    public final long timestamp;
    public final RequestInfo key;
    public final SessionSettings sessionSettings;
    public final PromptSettings prompt;
    public final RequestFlags flags;
    public final HttpConnectionConfig target;

    // The last three parameters are accepted but not stored.
    public SettingsRecord(long timestamp, RequestInfo key, SessionSettings sessionSettings, PromptSettings prompt, RequestFlags flags, HttpConnectionConfig target, ResourceKey resourceKey, int firstExtra, int secondExtra) {
        // Each field keeps the argument reference directly, so later changes to a mutable argument
        // object stay visible through this record.
        this.timestamp = timestamp;
        this.key = key;
        this.sessionSettings = sessionSettings;
        this.prompt = prompt;
        this.flags = flags;
        this.target = target;
    }
}
