/*
 * Round-trips an artwork folder through ZipManager. The test builds a folder holding a top-level
 * binary file and a nested text file, zips it with zipArtwork, and unzips the archive under a new
 * name. It then compares both files, so nested folders and raw bytes must both survive.
 */
package com.dortedex.drawingdesk.managers.zipmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An artwork folder zipped to project.zip and unzipped under artworkes/ comes back whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZipManagerTest {

    @Test
    public void zipAndUnzipAnArtworkFolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The folder sits under artworkes/ in the external files directory, which is also where
        // the unzipped Art_2 is looked for.
        File art = new File(activity.getExternalFilesDir(null), "artworkes/Art_1");
        new File(art, "layers").mkdirs();
        // The bytes include a zero and a value above 127, so the content must be carried as raw
        // binary.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
        Files.write(new File(art, "thumb.png").toPath(), png);
        Files.write(new File(art, "layers/layer0.txt").toPath(), "layer".getBytes(StandardCharsets.UTF_8));

        ZipManager zipManager = ZipManager.getInstance(activity);
        // zipArtwork returns the archive's path, which goes straight to unzipArtwork.
        String zip = zipManager.zipArtwork(new SaveArt(1, 1, art.getAbsolutePath(), "Art_1"));
        // Unzipping into a different folder name makes sure the files read back come from the
        // archive and not from the source folder.
        zipManager.unzipArtwork(zip, "Art_2");

        File restored = new File(activity.getExternalFilesDir(null), "artworkes/Art_2");
        assertArrayEquals(png, Files.readAllBytes(new File(restored, "thumb.png").toPath()));
        assertEquals("layer", new String(Files.readAllBytes(new File(restored, "layers/layer0.txt").toPath()), StandardCharsets.UTF_8));
    }
}
