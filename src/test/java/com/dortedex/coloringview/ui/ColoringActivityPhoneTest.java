/*
 * Runs the shared colouring-screen tests against the phone screen in an 800 by 480 dp landscape
 * configuration and adds the export dialog's flows. Each export test colours the stencil, presses
 * Save, waits for the NewExportDialog and presses its buttons. It then checks the local server's
 * published table and files, the sign-in launch, or the screen's result and finishing state. The
 * successful publish changes server state that later tests share, so that test snapshots the
 * published table first and the @After step writes it back.
 */
package com.dortedex.coloringview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackEndDialog;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

/** The phone screen's jobs of the base; then Save's export dialog: publish and continue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class ColoringActivityPhoneTest extends ColoringScreenTestBase {

    @Override
    Class<? extends Activity> screenClass() {
        return ColoringActivityPhone.class;
    }

    @Override
    int[] playbackButtons() {
        // Order matters: the base uses index 0 to play, 1 to pause and resume, and 2 to stop.
        return new int[]{R.id.imagePlayBackPlay, R.id.imagePlayBackPause, R.id.imagePlayBackStop};
    }

    /** Opens the page, fills the given shapes (points in SVG units) and saves: the export dialog shows. */
    private NewExportDialog colourAndSave(float... points) throws Exception {
        open(null);
        // Points come in (x, y) pairs; an odd count would read past the end of the array.
        for (int i = 0; i < points.length; i += 2) tap(points[i], points[i + 1]);
        click(R.id.btnSave);
        // waitFor is used because the dialog need not be showing once the click's 10 ms idle ends.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewExportDialog && ShadowDialog.getLatestDialog().isShowing());
        return (NewExportDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int id) throws Exception {
        TestSupport.enableButterKnifeClicks();
        dialog.findViewById(id).performClick();
        idle(10);
    }

    /**
     * Snapshot of the server's published table, taken only by the test that publishes; null means
     * there is nothing to restore.
     */
    private JsonArray publishedBefore;

    @After
    public void restorePublished() throws Exception {
        // the server runs once per JVM: later tests see the seed's posts only
        if (publishedBefore != null) new Store(LocalServer.storeDir()).save("published", publishedBefore);
    }

    @Test
    public void pageOverSixtyPercentColouredIsPublishedThenDoneClosesTheScreen() throws Exception {
        publishedBefore = table("published");
        signIn("u_export", "Painter");
        // Four shapes: the sun, the shape at (140, 110), the house and the door. That is enough to
        // pass the 60% the test name gives.
        NewExportDialog export = colourAndSave(330, 60, 140, 110, 80, 160, 130, 220);

        press(export, R.id.btnCommunityBottom);
        // The upload runs off the main looper, so the row is awaited rather than read at once.
        waitFor(() -> serverHas("published", "publishUserID", "u_export"));
        JsonObject post = row("published", "publishUserID", "u_export");
        assertEquals("COMMUNITY", post.get("publishType").getAsString());
        assertEquals("2020_06_cat", post.get("contentID").getAsString());
        // Uploaded files sit under a folder named by the post's publishContentID.
        String files = "PublishedContents/" + post.get("publishContentID").getAsString() + "/";
        assertTrue(object(files + "project.zip").isFile());
        // the thumbnails and fill log go up beside it, unawaited: let them land before the next test
        waitFor(() -> object(files + "thumbnail1100.jpg").isFile() && object(files + "thumbnail880.jpg").isFile()
                && object(files + "thumbnail600.jpg").isFile() && object(files + "artworkFillLog.json").isFile());

        TextView label = export.findViewById(R.id.tvPublishToCommunity);
        waitFor(() -> label.getText().toString().equals(export.getContext().getString(R.string.DONE)));
        // One more second of looper time lets the posted progress updates run before the bar is
        // read.
        idle(1000);
        assertEquals(100, ((ProgressBar) export.findViewById(R.id.communityPublishProgressBar)).getProgress());
        // A second press on the same button, now labelled DONE, finishes the screen with result
        // code 7531.
        press(export, R.id.btnCommunityBottom);
        assertEquals(7531, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backgroundAndTheShapeOverItKeepTheirOwnColours() throws Exception {
        // the server's cat page: a full-page rect bg under a circle cat
        Page page = downloadCatPage();
        // Switches to the server's cat page; pageWidth becomes 100 so that taps are scaled to that
        // page's SVG units.
        art = page.art();
        pageWidth = 100;
        open(page.svgDir(), "cat");

        paletteSlot(0).performClick();
        // (10, 10) lies on the background only and (50, 50) inside the circle, so the second fill
        // goes to the cat and not to the bg under it.
        tap(10, 10);
        paletteSlot(1).performClick();
        tap(50, 50);

        List<ExportBean> fills = canvas().getExportArrayList();
        assertEquals(2, fills.size());
        assertEquals("bg", fills.get(0).getElementId());
        assertEquals("cat", fills.get(1).getElementId());
        assertNotEquals(fills.get(0).getColor(), fills.get(1).getColor());
    }

    @Test
    public void redoKeepsOneFillPerShape() throws Exception {
        open(null);
        tap(80, 160);
        // Undo then redo has to re-add the house fill without leaving a second entry for it.
        click(R.id.btnUndo);
        click(R.id.btnRedo);

        List<ExportBean> fills = canvas().getExportArrayList();
        assertEquals(1, fills.size());
        assertEquals("house", fills.get(0).getElementId());
    }

    @Test
    public void failedPublishLeavesContinueWorking() throws Exception {
        // a stored user the server does not know: the upload fails
        SharedPref.getInstance(activity).setUserID("u_not_on_server");
        NewExportDialog export = colourAndSave(330, 60, 140, 110, 80, 160, 130, 220);
        press(export, R.id.btnCommunityBottom);
        // The bar returning to GONE marks the end of the failed upload.
        waitFor(() -> ((ProgressBar) export.findViewById(R.id.communityPublishProgressBar)).getVisibility() == View.GONE);

        press(export, R.id.btnContinue);
        assertFalse(export.isShowing());
    }

    @Test
    public void pageBelowSixtyPercentIsNotPublished() throws Exception {
        signIn("u_export_low", "Painter");
        // Only the house is filled, which is below the 60% the test name gives.
        NewExportDialog export = colourAndSave(80, 160);

        press(export, R.id.btnCommunityBottom);
        // refused: the completion prompt shows instead of an upload
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayBackEndDialog);
    }

    @Test
    public void publishingWithoutAUserOpensSignInFirst() throws Exception {
        // No user is signed in by this test.
        NewExportDialog export = colourAndSave(330, 60, 140, 110, 80, 160, 130, 220);

        press(export, R.id.btnCommunityBottom);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewSignInActivity.class.getName(), next.getComponent().getClassName());
        // The export dialog stays open while sign-in is launched.
        assertTrue(export.isShowing());
    }

    @Test
    public void continueClosesTheDialogAndLeavesTheUserColouring() throws Exception {
        NewExportDialog export = colourAndSave(80, 160);

        press(export, R.id.btnContinue);
        assertFalse(export.isShowing());
        assertFalse(screen.isFinishing());
        tap(330, 60);
        // Two fills: the house from before Save and the sun tapped after Continue.
        assertEquals(2, canvas().getExportArrayList().size());
    }
}
