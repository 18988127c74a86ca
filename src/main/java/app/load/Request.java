/*
 * Marker type with no methods, the first argument to Task.run.
 */
package app.load;

public interface Request {
}
