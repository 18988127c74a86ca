/*
 * Tests that running a load task replaces the store's active entry, counts one change and notifies
 * every listener, but only when an entry is already active.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.load.Callback;
import app.load.Loader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest {

    private final CacheStore store = new CacheStore();
    private final List<String> told = new ArrayList<>();

    /**
     * Two listeners in a HashSet have no fixed order, so the tests compare only counts.
     */
    public LoadTaskTest() {
        store.pending.listeners.add(() -> told.add("first"));
        store.pending.listeners.add(() -> told.add("second"));
    }

    @Test
    public void runMakesItsEntryActiveAndTellsListeners() {
        Callback callback = new Callback() { };
        Loader source = new Loader() { };
        // An active entry has to exist first; the second test shows that a run does nothing
        // without one.
        store.setEntry(store.createEntry("old", "k0", null, null, null));
        new LoadTask(store, "photo", "k1", callback, source, null).run(null, null);
        LoadTask active = store.getActive();
        assertEquals("photo k1", active.name + " " + active.key);
        assertSame(callback, active.callback);
        assertSame(source, active.source);
        assertEquals(1, store.changes);
        assertEquals(2, told.size());

        new LoadTask(store, "thumb", "k2", null, null, null).run(null, null);
        assertEquals("thumb", store.getActive().name);
        // Each run notifies both listeners, so two runs give four.
        assertEquals(4, told.size());
    }

    @Test
    public void storeWithoutActiveEntryIsLeftAlone() {
        new LoadTask(store, "photo", "k1", null, null, null).run(null, null);
        assertNull(store.getActive());
        // A sum of zero shows that neither the counter nor any listener moved.
        assertEquals(0, store.changes + told.size());
    }
}
