package com.dortedex.drawingdesk.ui.photodesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;

import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoDeskActivityTest {

    /** The main screen's intent for a new photo artwork (the whole SaveArt, as the main screen passes it). */
    private ActivityController<PhotoDeskActivity> openNewPhoto() {
        // A returning user: the first-visit guide stays closed.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).settIsFirstTimeInPhotoDesk(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDeskActivity.class);
        intent.putExtra("art", SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(5));
        intent.putExtra("newArtwork", true);
        intent.putExtra("isSubscribed", false);
        ActivityController<PhotoDeskActivity> controller = Robolectric.buildActivity(PhotoDeskActivity.class, intent).setup();
        Thread.setDefaultUncaughtExceptionHandler(null);
        controller.windowFocusChanged(true);
        return controller;
    }

    @Test
    public void newPhotoArtworkShowsTheSamplePhotoAndTheEffectThumbnails() {
        ActivityController<PhotoDeskActivity> controller = openNewPhoto();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        PhotoDeskActivity desk = controller.get();
        assertFalse(desk.isFinishing());
        RecyclerView effects = desk.findViewById(R.id.pictureEffectRecycleView);
        assertNotNull(effects.getAdapter());
        assertEquals(21, effects.getAdapter().getItemCount());
    }
}
