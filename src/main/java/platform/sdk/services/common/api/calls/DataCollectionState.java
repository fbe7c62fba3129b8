/*
 * Turns the crash core's flag bits into a yes or no on collecting, checking only the lowest bit.
 */
package platform.sdk.services.common.api.calls;

/**
 * Whether crash data may be collected and sent, read from the crash core's flags.
 */
public class DataCollectionState {
    public static final int COLLECTION_ENABLED = 1;

    public final boolean enabled;

    public DataCollectionState(boolean enabled) {
        this.enabled = enabled;
    }

    public static DataCollectionState forFlags(int flags) {
        // Flags 1 or 3 enable collection; 0 or 2 do not.
        return new DataCollectionState((flags & COLLECTION_ENABLED) != 0);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
