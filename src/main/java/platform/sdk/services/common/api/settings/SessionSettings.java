/*
 * Holds a single limit, how many session files may remain, fixed when constructed.
 */
package platform.sdk.services.common.api.settings;

/**
 * The crash side's session settings: how many session files may be kept.
 */
public class SessionSettings {
    public final int maxSessionFiles;

    public SessionSettings(int maxSessionFiles) {
        this.maxSessionFiles = maxSessionFiles;
    }
}
