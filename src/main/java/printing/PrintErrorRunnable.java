package printing;

/** Hands the end of a raster job, with its error or null, to the plugin on the main thread. */
public final class PrintErrorRunnable implements Runnable {

    private final PrintingPlugin plugin;
    private final String error;
    private final int kind;

    public PrintErrorRunnable(PrintingPlugin plugin, String error, int kind) {
        this.plugin = plugin;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        plugin.onPageRasterEnd(error);
    }
}
