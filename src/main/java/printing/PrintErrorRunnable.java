/*
 * When run, sends the end-of-raster message with the given error text through the plugin.
 */
package printing;

public final class PrintErrorRunnable implements Runnable {

    private final PrintingPlugin plugin;
    private final String error;

    public PrintErrorRunnable(PrintingPlugin plugin, String error, int kind) {
        this.plugin = plugin;
        this.error = error;
    }

    @Override
    public void run() {
        plugin.onPageRasterEnd(error);
    }
}
