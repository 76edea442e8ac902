package com.dortedex.drawingdesk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import localserver.LocalServer;
import localserver.Store;

/**
 * Runs the managers against the local replacement server (started once per JVM). Each test gets
 * fresh singletons bound to its own Activity. A plain Application: the managers need no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class LocalServerTestBase {
    private static final String[] SINGLETONS = {
            "downloadmanager.huaweicloud.HuaweiCloudDBManager", "downloadmanager.huaweicloud.CloudDBManager",
            "downloadmanager.huaweicloud.CloudContentLibrary", "managers.cloudartworkmanager.ArtHuaweiDBManager",
            "managers.cloudartworkmanager.ArtHuaweiResManager", "managers.cloudartworkmanager.CloudArtworkManager",
            "managers.cloudartworkmanager.CanvasManager", "managers.objectstoragemanager.ObjectStorageManager",
            "managers.preferencemanager.SharedPref", "managers.artworksmanager.SavedArtworksManager",
            "managers.zipmanager.ZipManager", "managers.configmanager.ConfigManager",
            "resourcemanager.ResManager", "resourcemanager.huaweicloud.HuaweiCloudResManager",
            "newcontenthandler.NewContentHandler", "ui.settings.utils.SettingsManager",
            "ui.myartworks.folderstructure.FolderManager", "managers.xploremanager.XploreManager"};

    protected Activity activity;

    @Before
    public void startServerAndResetSingletons() throws Exception {
        finishQueuedWork();
        TestSupport.retrofitAnswersOnMainLooper();
        LocalServer.start();
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName("com.dortedex.drawingdesk." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST = new ArrayList<>();
        Constants.FOLLOWING_IDS_ARRAY_LIST = new ArrayList<>();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts a call, then runs the main looper (advancing its clock) until the call answers. */
    protected static <T> T await(Consumer<AtomicReference<T>> call) {
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(result);
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /** Runs the main looper until the condition, read on the main thread, holds. */
    protected static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    /**
     * Waits (at most 20 s) until AsyncTask's serial executor neither runs nor holds a task. Server
     * calls run there and create app singletons bound to the caller's activity when they answer; a
     * call an earlier test left queued would re-create them after the reset, bound to that test's
     * finished activity.
     */
    protected static void finishQueuedWork() throws Exception {
        Executor serial = AsyncTask.SERIAL_EXECUTOR;
        Field tasks = serial.getClass().getDeclaredField("mTasks");
        Field active = serial.getClass().getDeclaredField("mActive");
        tasks.setAccessible(true);
        active.setAccessible(true);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            synchronized (serial) {
                if (((Collection<?>) tasks.get(serial)).isEmpty() && active.get(serial) == null) return;
            }
        }
    }

    /** Signs a user in as NewSignInActivity does: addUserInfo on art-sync, then the stored id. */
    protected void signIn(String userId, String name) {
        String user = "{\"userID\":\"" + userId + "\",\"email\":\"\",\"name\":\"" + name + "\",\"photo_url\":\"\","
                + "\"following_no\":0,\"total_likes\":0,\"watch_count\":0,\"followers_no\":0,"
                + "\"community_published_no\":0,\"published_no\":0}";
        String reply = await(r -> ArtHuaweiDBManager.getInstance(activity).addUserData(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String result) {
                r.set(result);
            }

            @Override
            public void onRequestFailed() {
                r.set("failed");
            }
        }, user));
        if (reply.equals("failed")) throw new AssertionError("addUserInfo failed");
        SharedPref.getInstance(activity).setUserID(userId);
    }

    /** A colouring page of the server's catalogue: the folder it was unpacked to and its new artwork. */
    protected record Page(String svgDir, SaveArt art) {
    }

    /** Fetches the catalogue's page 2020_06_cat as the colouring desk's books tab does. */
    protected Page downloadCatPage() {
        return await(r -> ResManager.getInstance(activity).downloadSVG(false, "", "2020", "06", "svg", "cat", new GetSVGListener() {
            @Override
            public void onContentSuccess(String svgDir, String name, SaveArt art) {
                r.set(new Page(svgDir, art));
            }

            @Override
            public void onContentFailure(Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    protected static JsonArray table(String name) throws Exception {
        return new Store(LocalServer.storeDir()).table(name);
    }

    protected static JsonObject row(String table, String key, String value) throws Exception {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /** Whether the server's table holds a row with this value (false while it cannot be read). */
    protected static boolean serverHas(String table, String key, String value) {
        try {
            return row(table, key, value) != null;
        } catch (Exception e) {
            return false;
        }
    }

    protected static File object(String key) {
        return new File(LocalServer.storeDir(), "obs/drawingdesk-storage-cn/" + key);
    }
}
