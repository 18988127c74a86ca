package app.util;

public final class Trace {

    private Trace() {
    }

    /** Leaves a marker in the system trace. */
    public static void mark() {
        android.os.Trace.beginSection("LoadTask");
        android.os.Trace.endSection();
    }
}
