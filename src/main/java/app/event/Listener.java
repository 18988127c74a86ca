/*
 * A single callback a PendingSet invokes to report a change.
 */
package app.event;

public interface Listener {

    void onChanged();
}
