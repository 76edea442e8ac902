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

    /**
     * ButterKnife drops a click while its static re-enable Runnable waits on the main looper; a test
     * that ended with one pending (its looper is gone) would leave clicks off for the tests after it.
     */
    public static void enableButterKnifeClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * What a device gives Retrofit: on Android it finds its Android platform (the VM names itself
     * "Dalvik") and answers each call on the main looper. Retrofit reads the name once, when its
     * Platform class loads in this sandbox; only for that moment the VM is named as on a device
     * (OkHttp reads the same name and must keep its JVM platform here).
     */
    public static void retrofitAnswersOnMainLooper() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
