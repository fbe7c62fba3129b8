package analytics.events;

/**
 * Handed by EventSender to the storage it enables; it carries nothing that they read.
 */
public class SessionContextProvider {
}
