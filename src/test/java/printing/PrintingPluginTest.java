/*
 * Tests PrintingPlugin.rasterPdf on PDFs built in memory with PDFBox. Each requested page reaches
 * Dart as a map of width, height and four-byte pixels, and a map whose error is null closes a good
 * run. A bad document or page index gives a single error message. Each run waits for the
 * one-thread executor to finish, then idles the main looper before reading the recording.
 */
package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

    private static final Map<String, Object> END = Collections.singletonMap("error", null);

    /** A letter page whose top left quarter is black, then a 100 by 50 page. */
    private static byte[] twoPagePdf() throws Exception {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage letter = new PDPage(PDRectangle.LETTER);
            document.addPage(letter);
            document.addPage(new PDPage(new PDRectangle(100, 50)));
            try (PDPageContentStream content = new PDPageContentStream(document, letter)) {
                // PDF space starts at the bottom left, so this rectangle spans x 0 to 306 and y
                // 396 to 792 of the 612 by 792 point letter page, which is its top left quarter.
                content.addRect(0, 396, 306, 396);
                content.fill();
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    private static List<Object> raster(byte[] document, ArrayList<Integer> pages) throws Exception {
        Recording dart = new Recording();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // At scale 2.0 a page of w by h points is expected as 2w by 2h pixels, so letter gives
        // 1224 by 1584 and the 100 by 50 page gives 200 by 100.
        new PrintingPlugin(RuntimeEnvironment.getApplication(), dart, executor).rasterPdf(document, pages, 2.0);
        executor.shutdown();
        executor.awaitTermination(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.nCopies(dart.messages.size(), PrintingPlugin.CHANNEL), dart.channels);
        return dart.messages;
    }

    /** The page's size, and the sum of the bytes of one pixel: 255 when it is opaque black. */
    private static List<Integer> page(Object message, int x, int y) {
        Map<?, ?> page = (Map<?, ?>) message;
        int width = (Integer) page.get("width");
        byte[] image = (byte[]) page.get("image");
        assertEquals(4 * width * (Integer) page.get("height"), image.length);
        int sum = 0;
        // Sums the four bytes of pixel (x, y), found at offset 4 * (y * width + x), so the byte
        // order within a pixel does not change the result.
        for (int at = 4 * (y * width + x), i = at; i < at + 4; i++) {
            sum += image[i] & 0xff;
        }
        return Arrays.asList(width, (Integer) page.get("height"), sum);
    }

    @Test
    public void rastersEveryPageThenSendsTheEnd() throws Exception {
        List<Object> messages = raster(twoPagePdf(), null);
        assertEquals(3, messages.size());
        // Pixel (611, 791) maps to points (305.5, 395.5) from the top left, just inside the black
        // quarter.
        assertEquals(Arrays.asList(1224, 1584, 255), page(messages.get(0), 611, 791));
        // One pixel further on each axis, at points (306, 396), lies just outside the quarter and
        // is opaque white.
        assertEquals(Arrays.asList(1224, 1584, 4 * 255), page(messages.get(0), 612, 792));
        assertEquals(Arrays.asList(200, 100, 4 * 255), page(messages.get(1), 0, 0));
        assertEquals(END, messages.get(2));
    }

    @Test
    public void pageListAndUnreadableDocument() throws Exception {
        // Pages are sent in list order, and a repeated index is rendered again.
        List<Object> messages = raster(twoPagePdf(), new ArrayList<>(Arrays.asList(1, 1)));
        assertEquals(3, messages.size());
        assertEquals(Arrays.asList(200, 100, 4 * 255), page(messages.get(0), 0, 0));
        assertEquals(Arrays.asList(200, 100, 4 * 255), page(messages.get(1), 0, 0));
        assertEquals(END, messages.get(2));

        // Bytes that are not a PDF produce one message, and its error is set.
        messages = raster("not a pdf".getBytes(), null);
        assertEquals(1, messages.size());
        assertNotNull(((Map<?, ?>) messages.get(0)).get("error"));

        // Index 2 is past the last of two pages, so only an error is sent and no page goes before
        // it.
        messages = raster(twoPagePdf(), new ArrayList<>(Arrays.asList(2)));
        assertEquals(1, messages.size());
        assertNotNull(((Map<?, ?>) messages.get(0)).get("error"));
    }
}
