/*
 * Keeps the set of change listeners and calls one on request.
 */
package app.task;

import app.event.Listener;

import java.util.HashSet;

public final class PendingSet {

    public final HashSet<Listener> listeners = new HashSet<>();

    public void notifyListener(Listener listener) {
        listener.onChanged();
    }
}
