/*
 * Marker type with no methods, the second argument to Task.run.
 */
package app.load;

public interface Response {
}
