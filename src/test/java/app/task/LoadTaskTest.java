package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.event.Listener;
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
    private final List<Listener> told = new ArrayList<>();

    private Listener listener() {
        Listener listener = new Listener() {
            @Override
            public void onChanged() {
                told.add(this);
            }
        };
        store.pending.listeners.add(listener);
        return listener;
    }

    @Test
    public void runMakesItsEntryActiveAndTellsListeners() {
        Callback callback = new Callback() { };
        Loader source = new Loader() { };
        Loader target = new Loader() { };
        Listener first = listener();
        Listener second = listener();
        store.setEntry(store.createEntry("old", "k0", null, null, null));

        new LoadTask(store, "photo", "k1", callback, source, target).run(null, null);
        LoadTask active = store.getActive();
        assertEquals("photo", active.name);
        assertEquals("k1", active.key);
        assertSame(callback, active.callback);
        assertSame(source, active.source);
        assertSame(target, active.target);
        assertEquals(1, store.changes);
        assertEquals(2, told.size());
        assertEquals(true, told.contains(first) && told.contains(second));

        new LoadTask(store, "thumb", "k2", null, null, null).run(null, null);
        assertEquals("thumb", store.getActive().name);
        assertEquals(2, store.changes);
    }

    @Test
    public void storeWithoutActiveEntryIsLeftAlone() {
        listener();
        new LoadTask(store, "photo", "k1", null, null, null).run(null, null);
        assertNull(store.getActive());
        assertEquals(0, store.changes);
        assertEquals(0, told.size());
    }
}
