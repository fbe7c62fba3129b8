package app.core.util;

/**
 * The device's ad-tracking setting: enabled is true where the user limits ad tracking.
 */
public class SessionSettings {
    public final Boolean enabled;

    public SessionSettings(Boolean enabled) {
        this.enabled = enabled;
    }
}
