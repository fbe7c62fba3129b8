package app.core.util;

/**
 * A unit of work that an executor runs.
 */
public abstract class Task implements Runnable {
}
