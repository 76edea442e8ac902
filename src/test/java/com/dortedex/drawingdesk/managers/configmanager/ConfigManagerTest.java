package com.dortedex.drawingdesk.managers.configmanager;

import static org.junit.Assert.assertEquals;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;

public class ConfigManagerTest extends LocalServerTestBase {

    @Test
    public void remoteConfigIsStored() {
        ConfigManager manager = ConfigManager.getInstance(activity);
        SharedPref pref = SharedPref.getInstance(activity);
        waitFor(() -> manager.isSKDUnlock() && !pref.getXploreStoreLink().isEmpty()
                && "YES".equals(pref.getRateViewData().getFILTER_ENABLED()));
        assertEquals(3, pref.getRateViewData().getCLOSE_APPEARS_IN());
        assertEquals("market://details?id=com.dortedex.drawingdesk.cn", pref.getXploreStoreLink());
    }
}
