/*
 * Holds the name that logCustom copies into a CUSTOM event's customType.
 */
package analytics.events;

/**
 * A custom event, like Micros, that carries its name.
 */
public class CustomEvent extends SelfBoundBase<CustomEvent> {
    public final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
