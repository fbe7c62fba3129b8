/*
 * Tests a priority-ordered thread pool and an async-task wrapper built on it. The setup makes a
 * one-thread pool and occupies that thread with a task blocked on the release latch, so every
 * later submission waits in the PriorityBlockingQueue. Counting down release then lets the queue
 * decide the order. Tasks append their names to ran, and each test compares that list with the
 * expected order after shutdown and awaitTermination, or after waiting on a future.
 */
package app.concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PriorityTest {
    /**
     * Pool threads write to the list while the test thread reads it, hence a thread-safe list.
     */
    final List<String> ran = new CopyOnWriteArrayList<>();
    final CountDownLatch release = new CountDownLatch(1);
    PriorityThreadPoolExecutor executor;

    @Before
    public void oneThreadHeldBusy() throws Exception {
        // Installs a do-nothing default handler, so an exception escaping a pool thread is dropped
        // instead of reported.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> { });
        // Core and maximum size are both 1, so exactly one worker takes tasks from the queue one
        // at a time in priority order.
        executor = new PriorityThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<PriorityFutureTask<?>>(), new PriorityThreadPoolExecutor.PriorityThreadFactory(Thread.NORM_PRIORITY));
        // Without this blocker, the first submitted task would start at once, before the others
        // were queued, and the ordering would not be tested.
        executor.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * A callable with a fixed priority and a readiness flag the test can flip. It is ready by
     * default.
     */
    class Named extends PriorityCallable<String> {
        final String name;
        final Priority priority;
        final AtomicBoolean ready = new AtomicBoolean(true);

        Named(String name, Priority priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Priority getPriority() {
            return priority;
        }

        @Override
        public boolean isReady() {
            return ready.get();
        }

        @Override
        public String call() {
            ran.add(name);
            return name;
        }
    }

    /**
     * Extends PriorityTaskBase, so the pool is expected to mark it done and keep the thrown
     * exception in taskException.
     */
    class Failing extends PriorityTaskBase implements Runnable {
        @Override
        public void run() {
            throw new IllegalStateException("failed");
        }
    }

    @Test
    public void waitingTasksRunHighestPriorityFirstAndAreMarkedDone() throws Exception {
        // Submitted as low, plain runnable, high, immediate, then failing, but expected to run as
        // immediate, high, plain runnable, low. A Runnable without a priority therefore ranks
        // between HIGH and LOW. Failing adds nothing to ran, so its place is not checked.
        executor.submit(new Named("low", Priority.LOW));
        executor.submit(() -> ran.add("plain runnable"));
        executor.submit(new Named("high", Priority.HIGH));
        Future<String> last = executor.submit(new Named("immediate", Priority.IMMEDIATE));
        Failing failing = new Failing();
        executor.execute(failing);
        release.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));

        assertEquals(List.of("immediate", "high", "plain runnable", "low"), ran);
        // The Future that submit returns is expected to be a PriorityFutureTask.
        assertTrue(((PriorityFutureTask<?>) last).isTaskDone());
        assertTrue(failing.isTaskDone());
        assertEquals("failed", failing.taskException.getMessage());
    }

    @Test
    public void taskThatIsNotReadyWaitsUntilItIsRecheckedAfterAnotherTaskFinishes() throws Exception {
        // gated has the top priority but is not ready, so the worker must pass it over and run
        // "other" first.
        Named gated = new Named("gated", Priority.IMMEDIATE);
        gated.ready.set(false);
        CountDownLatch finishOther = new CountDownLatch(1);
        executor.submit(gated);
        executor.submit(() -> {
            ran.add("other");
            finishOther.await();
            return null;
        });
        release.countDown();
        // Waits until "other" has started before making gated ready, so the readiness change
        // happens while the only worker is busy.
        while (!ran.contains("other")) {
            Thread.sleep(10);
        }
        gated.ready.set(true);
        // gated is ready now but has still not run: readiness is rechecked only when a running
        // task finishes, not when the flag changes.
        assertEquals(List.of("other"), ran);
        finishOther.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of("other", "gated"), ran);
    }

    class Recording extends PriorityAsyncTask<String, String> {
        Thread background;
        Thread delivered;
        String result;

        @Override
        public String doInBackground(String... params) {
            background = Thread.currentThread();
            ran.add("start " + params[0]);
            // The "throws" task records its start and then fails, so it never records an end.
            if (params[0].equals("throws")) {
                throw new IllegalStateException("failed");
            }
            // The 50 ms pause would let a later task start before this one ends if tasks
            // overlapped. The expected list pairs each start with its end, so the tasks run one
            // after another.
            sleep();
            ran.add("end " + params[0]);
            return params[0] + " done";
        }

        @Override
        public void onPostExecute(String result) {
            delivered = Thread.currentThread();
            this.result = result;
        }
    }

    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void asyncTaskRunsInBackgroundOneAfterAnotherAndDeliversOnMainThread() throws Exception {
        Recording first = new Recording();
        Recording failing = new Recording();
        Recording last = new Recording();
        first.execute("first");
        failing.execute("throws");
        last.execute("last");
        // Waiting on the last task's future suffices because the tasks run in order. Idling the
        // main looper then delivers the queued onPostExecute calls.
        last.future.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("start first", "end first", "start throws", "start last", "end last"), ran);
        assertNotSame(Looper.getMainLooper().getThread(), first.background);
        assertSame(Looper.getMainLooper().getThread(), first.delivered);
        assertEquals("first done", first.result);
        assertEquals("last done", last.result);
        // A task whose doInBackground threw must leave result null.
        assertFalse(failing.result != null);
    }
}
