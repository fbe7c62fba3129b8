package app.fenletra;

/**
 * Empty tag interface; PriorityFutureTask implements it on every wrapped task.
 */
public interface PriorityMarker
{
}
