/*
 * Marker type with no methods, passed through to load entries.
 */
package app.load;

public interface Callback {
}
