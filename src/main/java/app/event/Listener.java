package app.event;

/** Told when the store that it waits on has changed. */
public interface Listener {

    void onChanged();
}
