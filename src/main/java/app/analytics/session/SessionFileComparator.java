/*
 * Orders RollOverFileStore.SessionFile objects by ascending timestamp.
 */
package app.analytics.session;

import java.util.Comparator;

public class SessionFileComparator implements Comparator {
    public SessionFileComparator(RollOverFileStore rollOverFileStore) {
    }

    @Override
    public int compare(Object first, Object second) {
        RollOverFileStore.SessionFile sessionFile1 = (RollOverFileStore.SessionFile) first;
        RollOverFileStore.SessionFile sessionFile2 = (RollOverFileStore.SessionFile) second;
        // Long.compare avoids the overflow that subtracting timestamps could cause; arguments that
        // are not SessionFile objects throw ClassCastException.
        return Long.compare(sessionFile1.timestamp, sessionFile2.timestamp);
    }
}
