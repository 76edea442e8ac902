package com.dortedex.drawingdesk.ui.kidsdesk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;

import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KidsDeskActivityTest {

    /** The main screen's intent for a new Kids Desk page. */
    private ActivityController<KidsDeskActivity> openNewPage() {
        // A returning user: the first-visit guide stays closed.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).settIsFirstTimeInKidsDesk(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidsDeskActivity.class);
        intent.putExtra("art", SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(2).getArtworkPath());
        intent.putExtra("newArtwork", true);
        intent.putExtra("isSubscribed", false);
        ActivityController<KidsDeskActivity> controller = Robolectric.buildActivity(KidsDeskActivity.class, intent).setup();
        // The desk installs a crash handler that exits the JVM; the test runner keeps its own.
        Thread.setDefaultUncaughtExceptionHandler(null);
        controller.windowFocusChanged(true);
        return controller;
    }

    @Test
    public void newPageOpensWithTheColoringPagesDialog() {
        ActivityController<KidsDeskActivity> controller = openNewPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertFalse(controller.get().isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.getClass().getSimpleName().startsWith("StencilContentDialog"));
        assertTrue(dialog.isShowing());
    }
}
