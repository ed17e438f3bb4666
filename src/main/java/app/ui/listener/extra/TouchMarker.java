/*
 * Marker interface with no methods; implementing it adds only a type.
 */
package app.ui.listener.extra;

public abstract interface TouchMarker {
}
