/*
 * Empty marker interface, implemented here by the preference store wrapper.
 */
package sdk.core.base.services.common.persistence;

public interface Storage {}
