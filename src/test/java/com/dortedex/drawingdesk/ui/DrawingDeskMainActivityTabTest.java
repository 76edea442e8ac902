/*
 * Runs the card checks on the tablet main screen under xlarge landscape qualifiers, tapping
 * through the phone test's click, which re-enables ButterKnife's debounce flag first. launch
 * advances the main looper 6.5 s after setup so loading work has run; each desk start is then
 * answered with RESULT_CANCELED so the next card starts with no pending request. The last test
 * backs out during loading with a crashed artwork saved, and checks that no dialog at all was
 * shown afterwards.
 */
package com.dortedex.drawingdesk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The tablet main screen: each desk card opens its desk; daily content, community and settings. */
@Config(application = DrawingDeskApplication.class, qualifiers = "w1194dp-h834dp-xlarge-land")
public class DrawingDeskMainActivityTabTest extends LocalServerTestBase {

    @Test
    public void deskCardsOpenTheirDesks() {
        DrawingDeskMainActivityTab main = launch();
        // Unlike the phone table, this one includes the sketch desk, which the phone test covers
        // in its own test.
        String[][] cards = {{"btn_sketchdesk", "sketchdesk.SketchDeskActivity"}, {"btn_kidsdesk", "kidsdesk.KidsDeskActivity"},
                {"btn_coloringdesk", "coloringdesk.ColoringDeskActivity"}, {"btn_doodledesk", "doodledesk.DoodleDeskActivity"},
                {"btn_photodesk", "photodesk.PhotoDeskActivity"}};
        for (String[] card : cards) {
            DrawingDeskMainActivityPhoneTest.click(main.findViewById(main.getResources().getIdentifier(card[0], "id", main.getPackageName())));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            // Tablet desk starts use the same request code, 2468, as the phone screen.
            assertEquals(2468, started.requestCode);
            assertEquals("com.dortedex.drawingdesk.ui." + card[1], started.intent.getComponent().getClassName());
            assertTrue(started.intent.getBooleanExtra("newArtwork", false));
            shadowOf(main).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null);
        }
    }

    @Test
    public void dailyContentCommunityAndSettings() {
        DrawingDeskMainActivityTab main = launch();
        DrawingDeskMainActivityPhoneTest.click(main.findViewById(R.id.cardDailyContent));
        ShadowActivity.IntentForResult daily = shadowOf(main).getNextStartedActivityForResult();
        // The daily content start is made during the click, with its own request code, 5000.
        assertEquals(5000, daily.requestCode);
        assertEquals("com.dortedex.drawingdesk.ui.dailycontent.DailyContentActivity", daily.intent.getComponent().getClassName());

        DrawingDeskMainActivityPhoneTest.click(main.findViewById(R.id.cardColoringDeskCommunity));
        Intent community = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(community.getBooleanExtra("extra_open_Community", false));
        // The community request is cancelled before settings is tapped, so no request remains
        // pending.
        shadowOf(main).receiveResult(community, android.app.Activity.RESULT_CANCELED, null);

        DrawingDeskMainActivityPhoneTest.click(main.findViewById(R.id.btnSettings));
        // Settings is a plain start, not a start for result, and it opens the tablet settings
        // screen.
        assertEquals("com.dortedex.drawingdesk.ui.settings.SettingsActivityTab",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leftDuringTheLoadingTheMainScreenOffersNoCrashedArtwork() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putFirstLaunch(false);
        // A crashed artwork is stored so the screen has something it could offer, which makes the
        // empty dialog check below meaningful.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).saveCrashedArtwork(new CrashedArtwork(true, "art/", 4));
        // the user backs out while the loading bar runs
        Robolectric.buildActivity(DrawingDeskMainActivityTab.class).create().start().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));

        // getLatestDialog is null only if no dialog was shown in this test, so the check covers
        // every dialog, not only the crash offer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static DrawingDeskMainActivityTab launch() {
        DrawingDeskMainActivityTab main = Robolectric.buildActivity(DrawingDeskMainActivityTab.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        return main;
    }
}
