/*
 * Reads sticker packs, one pack's contents and the whole content catalogue from the local server,
 * and checks that only released contents appear and that each appears once. Each call is wrapped
 * in await, which returns the first value a listener stores.
 */
package com.dortedex.drawingdesk.downloadmanager.huaweicloud;

import static org.junit.Assert.assertEquals;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerStickerListener;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.Packs;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CloudContentLibraryTest extends LocalServerTestBase {

    @Test
    public void stickerPacksHoldTheirReleasedContentsOnce() {
        ArrayList<Packs> packs = await(r -> CloudContentLibrary.getInstance(activity).downloadDDStickers(new DBManagerStickerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> result, boolean fromCache) {
                r.set(result);
            }

            // An empty cancel leaves the result unset, so a cancelled call fails await with "no
            // answer" after 20 seconds.
            @Override
            public void onCancelled() {
            }
        }));
        assertEquals(1, packs.size());
        assertEquals("sky", packs.get(0).getPackName());

        // the first answer is the placeholder list; the pack's contents come second
        ArrayList<Contents> contents = await(r -> packs.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> result) {
                // An empty list, or one starting with null, leaves the result unset, so await
                // keeps running the looper until a real list arrives.
                if (!result.isEmpty() && result.get(0) != null) r.set(result);
            }

            @Override
            public void onCancelled() {
            }
        }));
        List<String> ids = new ArrayList<>();
        for (Contents c : contents) ids.add(c.getContentID());
        // 2030_01_comet is not released yet
        assertEquals(Arrays.asList("2020_05_sun", "2020_05_moon"), ids);
        // The first content, 2020_05_sun, is expected to be free.
        assertEquals(true, contents.get(0).isContentFree());

        // the whole catalogue as the community screens read it: each released content once
        ArrayList<Contents> all = await(r -> CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> result) {
                r.set(result);
            }

            @Override
            public void onCancelled() {
            }
        }));
        // The count is fixed by the local server's store, so adding, duplicating or releasing an
        // entry there changes it.
        assertEquals(12, all.size());
    }
}
