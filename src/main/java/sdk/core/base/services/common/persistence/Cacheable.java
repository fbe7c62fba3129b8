/*
 * Empty marker interface with no methods for types to implement.
 */
package sdk.core.base.services.common.persistence;

public interface Cacheable {
}
