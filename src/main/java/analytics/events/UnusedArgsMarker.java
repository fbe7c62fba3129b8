package analytics.events;

/**
 * Marks a constructor argument as unused.
 */
public class UnusedArgsMarker {

}
