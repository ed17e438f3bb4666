/*
 * Marker interface with no methods; implementing it adds only a type.
 */
package app.ui.listener;

public abstract interface PlaybackMarker {
}
