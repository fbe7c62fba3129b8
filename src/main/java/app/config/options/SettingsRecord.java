package app.config.options;

import platform.sdk.services.common.api.settings.SessionSettings;

/**
 * Immutable record.
 */
public class SettingsRecord {
    /**
     * Fields are assigned only in the constructor and never checked, so any of them, including key
     * or target, may be null.
     */
    public final long timestamp;
    public final RequestInfo key;
    public final SessionSettings value;
    public final FieldSpec owner;
    public final RequestFlags policy;
    public final ConnectionConfig2 target;

    // The last three parameters are accepted but not stored.
    public SettingsRecord(long timestamp, RequestInfo key, SessionSettings value, FieldSpec owner, RequestFlags policy, ConnectionConfig2 target, ResourceKey resourceKey, int firstExtra, int secondExtra) {
        this.timestamp = timestamp;
        this.key = key;
        this.value = value;
        this.owner = owner;
        this.policy = policy;
        this.target = target;
    }
}
