/*
 * Marker type for roll-over callbacks; RollOverFileStore casts each one to EventSender.
 */
package app.analytics.session;

public interface RollOverListener {
}
