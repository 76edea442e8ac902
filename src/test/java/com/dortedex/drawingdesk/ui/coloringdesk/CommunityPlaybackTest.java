/*
 * Robolectric tests that watch a published artwork from the community's Featured list, using
 * helpers inherited from ColoringDeskTestBase to read server rows, open the list and wait on
 * dialogs. `watch` opens Featured, taps the first post and returns the replay dialog.
 * `watchLongReplay` first publishes a post and writes a 40-fill log for it so the replay lasts
 * long enough to pause or to change its music. The `longLog` field is shared between that helper
 * and the `@After` method, which deletes the log file after each test.
 */
package com.dortedex.drawingdesk.ui.coloringdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.ui.coloringdesk.manager.ColoringSoundManager;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.ChangePlayBackMusicDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackEndDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Watching a published artwork from the community's Featured list: the replay, its controls and
 * music, and colouring the same page from it.
 */
public class CommunityPlaybackTest extends ColoringDeskTestBase {

    @Test
    public void watchingReplaysTheArtworkCountsTheWatchAndOffersToColourThePage() throws Exception {
        signIn("u_cara", "Cara");
        // The count is read before watching, so the check is relative: a stored count of 3 must
        // read 4 once the replay has ended.
        int watched = row("published", "publishContentID", "pc_anna_cat").get("watch_count").getAsInt();
        watch();
        // The count is checked only after the end dialog shows, that is, after the replay has
        // finished.
        waitFor(() -> showing(PlayBackEndDialog.class) != null);
        assertEquals(watched + 1, row("published", "publishContentID", "pc_anna_cat").get("watch_count").getAsInt());

        // "colour it" at the end of the replay: the page is free, so it opens for colouring
        showing(PlayBackEndDialog.class).findViewById(R.id.btnContinue).performClick();
        // A one-element array lets the polling lambda keep the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is stored as part of the condition
        // rather than fetched again afterwards.
        waitFor(() -> (started[0] = shadowOf(desk).getNextStartedActivity()) != null);
        assertEquals(ColoringActivityPhone.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2020_06_cat", ((Contents) started[0].getSerializableExtra("contents")).getContentID());
        // The svg extra names a folder, and stencil.svg inside it shows the page's files were
        // fetched before the colouring screen was started.
        assertTrue(new File(started[0].getStringExtra("svg"), "stencil.svg").exists());
        assertTrue(showing(PlayBackDialog.class) == null);
    }

    @Test
    public void theReplayPausesResumesAndStops() throws Exception {
        Dialog playback = watchLongReplay();
        ProgressBar progress = playback.findViewById(R.id.playBackProgressBar);
        // Waiting for the first progress means the pause lands in the middle of the replay.
        waitFor(() -> progress.getProgress() > 0);

        click(playback.findViewById(R.id.imPlayBackPause));
        // the replay thread finishes the fill it is on (100 ms) before it pauses
        Thread.sleep(300);
        // This value is sampled only after the fill in progress has completed.
        int paused = progress.getProgress();
        // A real sleep followed by a looper idle gives both the replay thread and the main-looper
        // posts time to move the bar, so an unchanged value shows it has paused.
        Thread.sleep(500);
        idleFor(500);
        assertEquals(paused, progress.getProgress());
        assertTrue(playback.findViewById(R.id.imPlayBackColoring).isEnabled());

        // The pause button toggles, so a second click resumes the replay.
        click(playback.findViewById(R.id.imPlayBackPause));
        waitFor(() -> progress.getProgress() > paused);

        click(playback.findViewById(R.id.imPlayBackStop));
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(playback.findViewById(R.id.imPlayBackStop).isEnabled());
        close(playback);
    }

    @Test
    public void anotherMusicCanBeChosenForTheReplay() throws Exception {
        // Every data source gets 60000 ms of media info with no preparation delay, so the shadow
        // player can prepare whichever track the sound manager sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Dialog playback = watchLongReplay();
        click(playback.findViewById(R.id.btnMusic));
        waitFor(() -> showing(ChangePlayBackMusicDialog.class) != null);
        click(showing(ChangePlayBackMusicDialog.class).findViewById(R.id.btnMusic5));

        assertEquals(5, SharedPref.getInstance(activity).getPlaybackMusicType());
        // The sound manager singleton keeps its player in a private field, so reflection is used
        // to read it.
        Field player = ColoringSoundManager.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        MediaPlayer music = (MediaPlayer) player.get(ColoringSoundManager.getInstance(desk));
        // The expected source is the raw rain resource URI, built from the package name and the
        // resource id.
        assertEquals(DataSource.toDataSource("android.resource://" + desk.getPackageName() + "/" + R.raw.rain),
                shadowOf(music).getDataSource());
        assertTrue(music.isPlaying());
        close(playback);
    }

    /**
     * Set only by watchLongReplay and null in the other tests.
     */
    private File longLog;

    @After
    public void removeLongLog() {
        if (longLog != null) longLog.delete();
    }

    /**
     * Watches a new post whose fill log is long enough (40 fills, 100 ms each) to be paused or to
     * have its music changed before the replay ends.
     */
    private Dialog watchLongReplay() throws Exception {
        publish("pc_long");
        // Parent folders are created first because Files.write does not create missing
        // directories.
        longLog = object("PublishedContents/pc_long/artworkFillLog.json");
        longLog.getParentFile().mkdirs();
        StringBuilder fills = new StringBuilder("[");
        // Forty identical fills joined with commas, with no comma before the first, form a valid
        // JSON array of about four seconds of replay at 100 ms per fill.
        for (int i = 0; i < 40; i++) {
            fills.append(i == 0 ? "" : ",").append("{\"touchPoint\":{\"x\":30,\"y\":30},\"elementId\":\"cat\",\"type\":\"solid\",\"color\":\"FF8800\"}");
        }
        Files.write(longLog.toPath(), fills.append("]").toString().getBytes(StandardCharsets.UTF_8));
        return watch();
    }

    /** Opens the community, taps the first Featured post and waits for its replay. */
    private Dialog watch() {
        RecyclerView rv = openFeatured();
        child(rv, 0, R.id.imPublishedImage).performClick();
        waitFor(() -> showing(PlayBackDialog.class) != null);
        return showing(PlayBackDialog.class);
    }

    /** Leaves the replay by its back button, which ends the list's loading state. */
    private static void close(Dialog playback) {
        click(playback.findViewById(R.id.btnBack));
        // The idle lets the dialog's dismissal and any posted work run before the test ends.
        idleFor(200);
    }
}
