/*
 * Fires when the wait after a pause has run out. It clears the detector's pending task, then tells
 * each registered listener, in list order, that the app is in the background.
 */
package analytics.events;

/**
 * Runs when no resume came within the wait after a pause: the app is in the background.
 */
public class BackgroundDetectorTask implements Runnable {
    public final BackgroundDetector detector;

    public BackgroundDetectorTask(BackgroundDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        // Cleared before the listeners run, so a later pause can schedule a fresh check.
        detector.scheduledTask.set(null);
        for (BackgroundDetector.BackgroundListener listener : detector.listeners) {
            listener.onBackground();
        }
    }
}
