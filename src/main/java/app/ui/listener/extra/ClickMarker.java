/*
 * Marker interface with no methods; FilterCallback implements it.
 */
package app.ui.listener.extra;

public abstract interface ClickMarker {
}
