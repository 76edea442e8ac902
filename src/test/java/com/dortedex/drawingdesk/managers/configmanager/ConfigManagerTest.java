/*
 * Checks that getting the ConfigManager leads to remote config being fetched from the local server
 * and stored in SharedPref. The test polls until the store link and the rate-view filter flag
 * appear, then checks the remaining values.
 */
package com.dortedex.drawingdesk.managers.configmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;

public class ConfigManagerTest extends LocalServerTestBase {

    @Test
    public void remoteConfigIsStored() {
        ConfigManager manager = ConfigManager.getInstance(activity);
        SharedPref pref = SharedPref.getInstance(activity);
        // The values are written after an asynchronous fetch, so both conditions are polled for
        // instead of being read at once.
        waitFor(() -> !pref.getXploreStoreLink().isEmpty()
                && "YES".equals(pref.getRateViewData().getFILTER_ENABLED()));
        // CLOSE_APPEARS_IN must equal the 3 that the server sends.
        assertEquals(3, pref.getRateViewData().getCLOSE_APPEARS_IN());
        assertFalse(manager.isSKDUnlock()); // the server keeps the sketch desk's premium tools locked
        assertEquals("market://details?id=com.dortedex.drawingdesk.cn", pref.getXploreStoreLink());
    }
}
