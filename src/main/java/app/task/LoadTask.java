/*
 * Replaces a cache owner's entry with one built from the name, key, callback and two loaders given
 * at construction, then signals the change and notifies the owner's pending listeners; the request
 * and response are not read.
 */
package app.task;

import app.event.Listener;

import app.util.Trace;

import app.load.Callback;
import app.load.Loader;
import app.load.Request;
import app.load.Response;
import app.load.Task;

public final class LoadTask implements Task {

    public final CacheStore owner;
    public final String name;
    public final String key;
    public final Callback callback;
    public final Loader source;
    public final Loader target;

    public LoadTask(CacheStore owner, String name, String key, Callback callback, Loader source, Loader target) {
        this.owner = owner;
        this.name = name;
        this.key = key;
        this.callback = callback;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run(Request request, Response response) {
        // With no active value the run does nothing: no reset, no new entry and no notices.
        if (owner.getActive() != null) {
            owner.reset();
            owner.setEntry(owner.createEntry(name, key, callback, source, target));
            owner.notifyChanged();
            // The listeners come from the owner's pending set, read after the change notice has
            // been sent.
            PendingSet pending = owner.pending;
            Trace.mark();

            // Notify each registered listener.
            for (Listener listener : pending.listeners) {
                pending.notifyListener(listener);
            }
        }
    }
}
