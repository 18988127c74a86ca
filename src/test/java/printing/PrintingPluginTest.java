package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Recording;

@RunWith(RobolectricTestRunner.class)
public class PrintingPluginTest {

    private final Recording dart = new Recording();

    /** A letter page, then a 100 by 50 page whose top left quarter is black. */
    private static byte[] twoPagePdf() throws Exception {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            document.addPage(new PDPage(PDRectangle.LETTER));
            PDPage small = new PDPage(new PDRectangle(100, 50));
            document.addPage(small);
            try (PDPageContentStream content = new PDPageContentStream(document, small)) {
                content.addRect(0, 25, 50, 25);
                content.fill();
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    private List<Object> raster(byte[] document, ArrayList<Integer> pages) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new PrintingPlugin(RuntimeEnvironment.getApplication(), dart, executor).rasterPdf(document, pages, 2.0);
        executor.shutdown();
        executor.awaitTermination(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return dart.messages;
    }

    private static void assertPage(Object message, int width, int height) {
        Map<?, ?> page = (Map<?, ?>) message;
        assertEquals(width, page.get("width"));
        assertEquals(height, page.get("height"));
        assertEquals(4 * width * height, ((byte[]) page.get("image")).length);
    }

    @Test
    public void rastersEveryPageThenSendsTheEnd() throws Exception {
        List<Object> messages = raster(twoPagePdf(), null);
        assertEquals(3, messages.size());
        assertPage(messages.get(0), 1224, 1584);
        assertPage(messages.get(1), 200, 100);
        byte[] image = (byte[]) ((Map<?, ?>) messages.get(1)).get("image");
        assertEquals(255, pixelSum(image, 99, 49));
        assertEquals(4 * 255, pixelSum(image, 100, 50));
        Map<?, ?> end = (Map<?, ?>) messages.get(2);
        assertEquals(true, end.containsKey("error"));
        assertNull(end.get("error"));
        assertEquals(Arrays.asList(PrintingPlugin.CHANNEL, PrintingPlugin.CHANNEL, PrintingPlugin.CHANNEL), dart.channels);
    }

    /** The sum of a pixel's four bytes in a 200 pixel wide image: 255 for opaque black. */
    private static int pixelSum(byte[] image, int x, int y) {
        int at = 4 * (y * 200 + x);
        return (image[at] & 0xff) + (image[at + 1] & 0xff) + (image[at + 2] & 0xff) + (image[at + 3] & 0xff);
    }

    @Test
    public void pageListAndUnreadableDocument() throws Exception {
        List<Object> messages = raster(twoPagePdf(), new ArrayList<>(Arrays.asList(1, 1)));
        assertEquals(3, messages.size());
        assertPage(messages.get(0), 200, 100);
        assertPage(messages.get(1), 200, 100);
        assertNull(((Map<?, ?>) messages.get(2)).get("error"));

        messages.clear();
        raster("not a pdf".getBytes(), null);
        assertEquals(1, messages.size());
        assertNotNull(((Map<?, ?>) messages.get(0)).get("error"));
    }
}
