/*
 * When run, hands one rasterized page, with its width and height, to the plugin, which sends it on
 * its channel from whichever thread runs this.
 */
package printing;

import java.nio.ByteBuffer;

public final class PageRenderedRunnable implements Runnable {

    private final PrintingPlugin plugin;
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    public PageRenderedRunnable(PrintingPlugin plugin, ByteBuffer buffer, int width, int height) {
        this.plugin = plugin;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        plugin.onPageRasterized(buffer, width, height);
    }
}
