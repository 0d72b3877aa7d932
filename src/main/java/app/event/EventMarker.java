/*
 * Empty generic marker interface that declares no methods at all.
 */
package app.event;

public interface EventMarker<T> {
}
