/*
 * Drives ResManager downloads from the local server. The tests cover a sticker image, a colouring
 * page whose archive is unzipped to a folder with stencil.svg, an archive cut short that must
 * report failure, a page opened over an empty artwork record, and two pages requested at once. The
 * page helper records both the folder each page was saved to and the artwork path it opens with,
 * and the race test expects the two to match for each page.
 */
package com.dortedex.drawingdesk.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.resourcemanager.listener.GetImageListener;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public class ResManagerTest extends LocalServerTestBase {

    @Test
    public void pickedStickerIsDownloadedIntoTheFilesDir() {
        // as StickerContentDialogPhone.downloadImage builds it for 2020_05_sun / stickers.sun.png
        Bitmap bitmap = await(r -> ResManager.getInstance(activity).getThumbnail("2020/05/png/original_original", "sun.png", new GetImageListener() {
            @Override
            public void onContentSuccess(Bitmap b, String fileName) {
                r.set(b);
            }

            @Override
            public void onContentFailure(Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals(16, bitmap.getWidth());
        assertTrue(activity.getFileStreamPath("sun.png").isFile());
    }

    @Test
    public void colouringPageIsDownloadedAndUnzipped() {
        // as BookFragment.downloadImage calls it for 2020_06_cat / pages.cat.svg
        String dir = await(r -> ResManager.getInstance(activity).downloadSVG(false, "", "2020", "06", "svg", "cat", new GetSVGListener() {
            @Override
            public void onContentSuccess(String svgDir, String name, SaveArt art) {
                r.set(svgDir);
            }

            @Override
            public void onContentFailure(Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(new File(dir, "stencil.svg").isFile());
    }

    @Test
    public void aPageWhoseArchiveArrivesCutShortIsReportedAsFailed() throws Exception {
        byte[] whole = Files.readAllBytes(object("2020/06/svg/svg/cat.zip").toPath());
        // Only the first 120 bytes of the real archive are kept under a new name. The download
        // itself succeeds, but the contents are cut short, so onContentFailure must be called.
        Files.write(object("2020/06/svg/svg/torn.zip").toPath(), Arrays.copyOf(whole, 120));
        String answer = await(r -> ResManager.getInstance(activity).downloadSVG(false, "", "2020", "06", "svg", "torn", new GetSVGListener() {
            @Override
            public void onContentSuccess(String svgDir, String name, SaveArt art) {
                r.set("opened");
            }

            @Override
            public void onContentFailure(Exception e) {
                r.set("failed");
            }
        }));
        assertEquals("failed", answer);
    }

    @Test
    public void anEmptyArtworkRecordOpensThePageAsANewArtwork() throws Exception {
        // An empty artwork file in the cat page's FILE/catoriginal folder is a record with no
        // saved content. Opening the page must still produce a folder with stencil.svg.
        File record = new File(activity.getFileStreamPath(""), "FILE/catoriginal/artwork");
        record.getParentFile().mkdirs();
        record.createNewFile();
        assertTrue(new File(downloadCatPage().svgDir(), "stencil.svg").isFile());
    }

    @Test
    public void twoPagesOpenedBeforeEitherArrivesEachKeepTheirOwnFolder() {
        // each answer: the folder the page was saved to and the artwork it opens with
        AtomicReference<String[]> cat = new AtomicReference<>();
        // The cat request is started without waiting, so both requests are in flight before either
        // answers. The dog request is awaited, and then the cat result is polled for.
        ResManager.getInstance(activity).downloadSVG(false, "", "2020", "06", "svg", "cat", page(cat));
        String[] dog = await(r -> ResManager.getInstance(activity).downloadSVG(false, "", "2020", "06", "svg", "dog", page(r)));
        waitFor(() -> cat.get() != null);
        // For each page, the saved folder equals the artwork path it opens with. For example, cat
        // must answer {catDir, catDir}, so neither request's folder can leak into the other's
        // artwork.
        assertEquals(cat.get()[1], cat.get()[0]);
        assertEquals(dog[1], dog[0]);
        assertTrue(new File(cat.get()[0], "stencil.svg").isFile());
    }

    /**
     * Stores {svgDir, artwork path} for a page; any failure throws.
     */
    private static GetSVGListener page(AtomicReference<String[]> r) {
        return new GetSVGListener() {
            @Override
            public void onContentSuccess(String svgDir, String name, SaveArt art) {
                r.set(new String[]{svgDir, art.getArtworkPath()});
            }

            @Override
            public void onContentFailure(Exception e) {
                throw new AssertionError(e);
            }
        };
    }
}
