/*
 * Exercises the tablet settings screen in an extra-large landscape layout, launched as a
 * non-subscriber. Some tests first sign in a user, so the screen works against the local server.
 * Taps go through SettingsActivityPhoneTest.click and tap, which share the ButterKnife click reset
 * with the phone tests. List rows are reached through a local clickRow that lays the list out
 * first. Server-side effects are checked by polling the server's rows with waitFor, because they
 * do not land within the tap itself.
 */
package com.dortedex.drawingdesk.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Tablet settings: preferences (watermark locked on for a non-subscriber), profile rename and photo, sign
 * out, account deletion, guide rows returning their desk, help rows.
 */
@Config(application = DrawingDeskApplication.class, qualifiers = "w1194dp-h834dp-xlarge-land")
public class SettingsActivityTabTest extends LocalServerTestBase {

    @Test
    public void preferencesAreStoredAndReset() {
        SettingsActivityTab settings = launch();
        SharedPref pref = SharedPref.getInstance(settings);
        // Here the preference rows are tapped without opening a main-list row first; the watermark
        // tap must leave the toggle on and show a dialog, which is closed before going on.
        SettingsActivityPhoneTest.click(settings.containerWatermark);
        assertTrue(settings.tbWatermark.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // One tap each must leave both stored flags true.
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.containerAutoHideUI));
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.containerRememberToolColor));
        assertTrue(pref.getHasEnableSettingsAutoHideUI());
        assertTrue(pref.getHasEnableSettingsRememberToolColor());

        // Reset all must turn both flags off and put the export format back to 10, the code that
        // the PNG choice stores in the next test.
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.containerResetAll));
        assertFalse(pref.getHasEnableSettingsAutoHideUI());
        assertFalse(pref.getHasEnableSettingsRememberToolColor());
        assertEquals(10, pref.getExportFormat());
    }

    @Test
    public void exportFormatIsChosenByATapOnItsRow() {
        SettingsActivityTab settings = launch();
        clickRow(settings, R.id.rvMainSettings, 1);
        SharedPref pref = SharedPref.getInstance(settings);
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.containerExportFormat));
        Dialog formats = ShadowDialog.getLatestDialog();
        // tap rather than click, so the touch must reach the JPEG button through the dialog
        // window; a view lying over the button would take the touch and fail the test.
        SettingsActivityPhoneTest.tap(formats, R.id.btnJPEG);
        assertFalse(formats.isShowing());
        assertEquals(11, pref.getExportFormat());
        assertEquals("JPEG", settings.tvSpinner.getText().toString());

        // The second tap goes to the Dialog object fetched earlier, so the row is expected to show
        // that same instance again; choosing PNG brings the format back to 10.
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.containerExportFormat));
        SettingsActivityPhoneTest.tap(formats, R.id.btnPNG);
        assertEquals(10, pref.getExportFormat());
        assertEquals("PNG", settings.tvSpinner.getText().toString());
    }

    @Test
    public void profileRenameIsSavedOnTheServer() throws Exception {
        signIn("u-settings", "Old Name");
        SettingsActivityTab settings = launch();
        waitFor(() -> "Old Name".equals(settings.tvProfileName.getText().toString()));
        // Setting the text is not checked as the trigger; firing the Done editor action is what
        // should send the new name.
        settings.tvProfileName.setText("New Name");
        settings.tvProfileName.onEditorAction(settings.tvProfileName, EditorInfo.IME_ACTION_DONE, null);
        waitFor(() -> {
            // Any exception while reading the row counts as not yet saved, so waitFor keeps
            // polling.
            try {
                return "New Name".equals(row("users", "userID", "u-settings").get("name").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void profilePhotoIsUploadedAndStored() throws Exception {
        signIn("u-photo", "Photo");
        SettingsActivityTab settings = launch();
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.profileImage));
        // The photo tap starts an activity for a result; its request intent is kept so that the
        // reply can be matched to it.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        java.io.File picked = new java.io.File(settings.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            // An 8x8 PNG in the cache directory is the chosen image, returned as a file URI with
            // RESULT_OK.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        waitFor(() -> {
            try {
                // The upload counts as done once the user's photo_url is non-empty.
                return !row("users", "userID", "u-photo").get("photo_url").getAsString().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void signOutClearsTheUser() {
        signIn("u-out", "Out");
        SettingsActivityTab settings = launch();
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.signOut));
        // btn1 confirms the sign-out dialog; 1.5 s of looper time lets the sign-out complete
        // before the stored user and the subscription flag are read.
        SettingsActivityPhoneTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(SharedPref.getInstance(settings).getUserID());
        assertFalse(SharedPref.getInstance(settings).getSubscriptionStatus());
    }

    @Test
    public void deleteAccountCancelsAndSignsOut() {
        signIn("u-del", "Del");
        SettingsActivityTab settings = launch();
        SettingsActivityPhoneTest.click(settings.findViewById(R.id.deleteAccount));
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.View confirm = dialog.findViewById(R.id.btnConfirm);
        // With no reason typed, Confirm can't be seen (so not tapped), even after Next.
        assertFalse(confirm.isShown());
        SettingsActivityPhoneTest.click(dialog.findViewById(R.id.btn1));
        assertFalse(confirm.isShown());
        // No cancellation row may exist yet, because nothing was confirmed.
        assertFalse(serverHas("cancellations", "userId", "u-del"));

        ((android.widget.EditText) dialog.findViewById(R.id.etReason)).setText("no longer used");
        // With a reason typed, Next now reveals Confirm; tapping it must record the reason on the
        // server and clear the local user.
        SettingsActivityPhoneTest.click(dialog.findViewById(R.id.btn1));
        assertTrue(confirm.isShown());
        SettingsActivityPhoneTest.click(confirm);
        waitFor(() -> SharedPref.getInstance(settings).getUserID() == null);
        assertTrue(serverHas("cancellations", "reason", "no longer used"));
    }

    @Test
    public void guideRowReturnsItsDesk() {
        SettingsActivityTab settings = launch();
        // Guide row 0 must close settings with result code 2; the 1.5 s idle lets posted work run
        // before the finish is checked.
        clickRow(settings, R.id.rvSettingsGuide, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(settings.isFinishing());
        assertEquals(2, shadowOf(settings).getResultCode());
    }

    @Test
    public void guideRowTappedAgainBeforeTheListIsRedrawnReturnsItsDesk() {
        SettingsActivityTab settings = launch();
        RecyclerView list = settings.findViewById(R.id.rvSettingsGuide);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Two taps before any redraw: the second must not stop the first from returning its desk
        // with code 2.
        SettingsActivityPhoneTest.click(row);
        SettingsActivityPhoneTest.click(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(settings.isFinishing());
        assertEquals(2, shadowOf(settings).getResultCode());
    }

    @Test
    public void helpRowsOpenPolicyAndFeedback() {
        SettingsActivityTab settings = launch();
        // Help row 1 shows a dialog, and row 3 starts a chooser intent.
        clickRow(settings, R.id.rvSettingsHelp, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        clickRow(settings, R.id.rvSettingsHelp, 3);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
    }

    /**
     * Same as SettingsActivityPhoneTest.clickRow, typed for the tablet activity.
     */
    private static void clickRow(SettingsActivityTab settings, int listId, int position) {
        RecyclerView list = settings.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        SettingsActivityPhoneTest.click(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Builds the tablet screen as a non-subscriber in landscape and idles for one second so its
     * delayed setup runs.
     */
    private static SettingsActivityTab launch() {
        SettingsActivityTab settings = Robolectric.buildActivity(SettingsActivityTab.class,
                new Intent().putExtra("isSubscribed", false).putExtra("isLandscape", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return settings;
    }
}
