/*
 * Single-method interface reporting whether the implementing object is ready.
 */
package app.concurrency;

public interface Ready<T>
{
	boolean isReady();
}
