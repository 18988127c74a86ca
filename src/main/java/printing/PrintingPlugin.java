/*
 * Rasters PDF bytes on the executor and streams the outcome over the printing/raster message
 * channel. Each page goes out as one map with image bytes, width and height, followed by a final
 * map holding only an error entry. Both sends pass no reply handler, so nothing comes back.
 */
package printing;

import android.content.Context;

import app.contacts.DispatchRunnable;

import channels.BasicMessageChannel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import messaging.BinaryMessenger;
import messaging.StandardMessageCodec;

public final class PrintingPlugin {

    public static final String CHANNEL = "printing/raster";

    public final Context context;
    private final ExecutorService executorService;
    private final BasicMessageChannel channel;

    public PrintingPlugin(Context context, BinaryMessenger messenger, ExecutorService executorService) {
        this.context = context;
        this.executorService = executorService;
        this.channel = new BasicMessageChannel(messenger, CHANNEL, new StandardMessageCodec(), null);
    }

    /** Rasters the listed pages (zero-based; every page when null) at the given scale. */
    public void rasterPdf(byte[] document, ArrayList<Integer> pages, Double scale) {
        executorService.execute(new DispatchRunnable(this, document, pages, scale, 2));
    }

    void onPageRasterized(ByteBuffer image, int width, int height) {
        HashMap<String, Object> page = new HashMap<>();
        // array() needs a buffer with an accessible backing array and returns all of it, ignoring
        // position and limit; a read-only buffer or one without a backing array throws here.
        page.put("image", image.array());
        page.put("width", width);
        page.put("height", height);
        channel.send(page, null);
    }

    void onPageRasterEnd(String error) {
        HashMap<String, Object> end = new HashMap<>();
        // HashMap accepts a null value, so a null error is sent as an entry that is present but
        // null.
        end.put("error", error);
        channel.send(end, null);
    }
}
