package com.dortedex.drawingdesk;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** Test-side hygiene shared by tests. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * FileProvider caches its roots statically, but Robolectric gives each test new directories:
     * a test that shares a file first clears the roots an earlier test left.
     */
    public static void clearFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
