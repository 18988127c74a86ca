/*
 * Holds at most one active load entry, the listeners to notify, and a change counter that only
 * notifyChanged raises. createEntry builds entries tied to this store.
 */
package app.task;

import app.load.Callback;
import app.load.Loader;

public final class CacheStore {

    public final PendingSet pending = new PendingSet();
    public int changes;
    private LoadTask active;

    public LoadTask getActive() {
        return active;
    }

    public void setEntry(LoadTask entry) {
        active = entry;
    }

    public void reset() {
        active = null;
    }

    public LoadTask createEntry(String name, String key, Callback callback, Loader source, Loader target) {
        return new LoadTask(this, name, key, callback, source, target);
    }

    public void notifyChanged() {
        changes++;
    }
}
