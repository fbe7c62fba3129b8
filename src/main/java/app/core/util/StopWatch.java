/*
 * Measures elapsed realtime between start and stop and logs it at verbose level. If verbose
 * logging for the tag was off at construction, both calls do nothing.
 */
package app.core.util;

import android.os.SystemClock;
import android.util.Log;

public class StopWatch {
  public final String label;
  public final String tag;
  public final boolean disabled;
  public long startTime;
  public long duration;

  public StopWatch(String label, String tag) {
    this.label = label;
    this.tag = tag;
    disabled = !Log.isLoggable(tag, Log.VERBOSE);
  }

  public synchronized void start() {
    if (disabled) {
      return;
    }
    startTime = SystemClock.elapsedRealtime();
    duration = 0;
  }

  public synchronized void stop() {
    if (disabled) {
      return;
    }
    // A nonzero duration marks this timing as already logged, so a second stop is ignored; a
    // zero-millisecond result does not count.
    if (duration != 0) {
      return;
    }
    duration = SystemClock.elapsedRealtime() - startTime;
    Log.v(tag, label + ": " + duration + "ms");
  }
}
