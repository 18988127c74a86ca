/*
 * Writes an empty trace section named LoadTask as a marker.
 */
package app.util;

public final class Trace {

    public static void mark() {
        android.os.Trace.beginSection("LoadTask");
        android.os.Trace.endSection();
    }
}
