/*
 * PriorityTaskBase implements this and compares through Priority.compare.
 */
package app.concurrency;

/**
 * A task with a priority, ordered so that the higher priority comes first.
 */
public interface Owner extends Comparable<Object>
{
	Priority getPriority();
}
