/*
 * Contract for objects that are prepared and then attempt a roll over, returning a boolean.
 */
package app.analytics.session;

import java.io.IOException;

public interface RollOverable {
    void prepare();

    boolean tryRollOver() throws IOException;
}
