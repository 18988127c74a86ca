/*
 * Marker type with no methods; entries hold a source and target.
 */
package app.load;

public interface Loader {
}
