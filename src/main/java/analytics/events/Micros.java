/*
 * Defines one million as a BigDecimal factor for micro-unit conversions.
 */
package analytics.events;

import java.math.BigDecimal;

public class Micros extends SelfBoundBase<Micros> {
    public static final BigDecimal MICROS = BigDecimal.valueOf(1000000L);
}
