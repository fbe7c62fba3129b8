/*
 * Adapts a Runnable into a Task whose run method simply calls the wrapped runnable.
 */
package app.core.util;

import java.util.concurrent.Executor;

public class RunnableTask extends Task {
	public final Runnable runnable;

	public RunnableTask(Executor executor, Runnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void run() {
		runnable.run();
	}
}
