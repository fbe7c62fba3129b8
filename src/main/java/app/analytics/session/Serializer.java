/*
 * Marker type for serializers; RollOverFileStore casts it to EventSerializer.
 */
package app.analytics.session;

public interface Serializer<T> {
}
