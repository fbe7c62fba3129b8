package analytics.events;

/**
 * A custom event, like Micros, that carries its name.
 */
public class djznqxaaewuuign extends SelfBoundBase<djznqxaaewuuign> {
    public final String name;

    public djznqxaaewuuign(String name) {
        this.name = name;
    }
}
