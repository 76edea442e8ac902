/*
 * Drives the phone settings screen in a landscape phone layout through Robolectric. Each test
 * builds the activity with a non-subscriber intent and lets the main looper run for a second, so
 * posted setup work is done before any assertion. Views are tapped through click, which first
 * resets the ButterKnife click flag. List rows are reached through clickRow, which lays the
 * RecyclerView out so that row holders exist. The tap helper instead sends a real down/up pair to
 * a dialog's window, so the touch lands on whichever view is on top at that point, and the tablet
 * test reuses click and tap from here.
 */
package com.dortedex.drawingdesk.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.privacypolicydialog.PrivacyPolicyDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.RateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Phone settings: a non-subscriber cannot turn the export watermark off (it stays on and the
 * subscription is offered); the preferences panel opens under the sub-view bar and back returns;
 * the export format chosen in its dialog; the help rows terms and rate.
 */
@Config(application = DrawingDeskApplication.class, qualifiers = "w780dp-h360dp-land")
public class SettingsActivityPhoneTest extends LocalServerTestBase {

    @Test
    public void watermarkStaysOnForNonSubscriber() {
        // Built inline the same way launch does, with isSubscribed false, which is the case where
        // the watermark may not be turned off.
        SettingsActivityPhone settings = Robolectric.buildActivity(SettingsActivityPhone.class,
                new Intent().putExtra("isSubscribed", false).putExtra("isLandscape", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        click(settings.containerWatermark);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The refused tap is checked three ways at once: the switch stays checked, the stored
        // preference stays true, and a dialog is showing.
        assertTrue(settings.tbWatermark.isChecked());
        assertTrue(SharedPref.getInstance(settings).getHasEnableSettingsWatermark());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // No sub-panel was opened in this test, so back must finish the activity itself.
        click(settings.findViewById(R.id.btnBack));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void exportFormatChosenInItsDialogIsStoredAndUsed() throws Exception {
        SettingsActivityPhone settings = launch();
        // Main-list row 1 is tapped first to bring up the panel that holds the export-format row.
        clickRow(settings, R.id.rvMainSettings, 1);
        click(settings.containerExportFormat);
        // ShadowDialog keeps the most recently shown dialog, so this is the format dialog only if
        // nothing else opened in between.
        Dialog formats = ShadowDialog.getLatestDialog();
        assertTrue(formats instanceof ExportFormatDialog && formats.isShowing());
        // Picking JPEG must close the dialog, store format code 11 and switch the label beside the
        // row to the JPEG string.
        click(formats.findViewById(R.id.btnJPEG));
        assertFalse(formats.isShowing());
        assertEquals(11, SharedPref.getInstance(settings).getExportFormat());
        assertEquals(settings.getString(R.string.EXPORT_FORMAT_JPEG), settings.tvSpinner.getText().toString());

        shadowOf(settings.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.saveDrawingIntoGallery(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        File saved = new File(Environment.getExternalStorageDirectory(), "DrawingDesk/Drawing_1.jpg");
        // JPEG files begin with the byte 0xFF of the start-of-image marker, so this shows the
        // stored format is applied to the written file and not only to the label.
        assertEquals((byte) 0xFF, Files.readAllBytes(saved.toPath())[0]);
    }

    @Test
    public void helpTermsOpensTheAgreementPage() {
        SettingsActivityPhone settings = launch();
        // Main row 5 opens the help list, whose row 0 is the terms entry.
        clickRow(settings, R.id.rvMainSettings, 5);
        clickRow(settings, R.id.rvSettingsHelp, 0);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof PrivacyPolicyDialog && terms.isShowing());
        WebView page = terms.findViewById(R.id.privacyWebView);
        // The shadow WebView records the last URL handed to loadUrl, so the address is checked
        // without any network load.
        assertEquals("https://app.example/privacy-policy-cn/agreement.html", shadowOf(page).getLastLoadedUrl());
        click(terms.findViewById(R.id.btnClose));
        assertFalse(terms.isShowing());
    }

    @Test
    public void helpRateOpensTheStoreForAHighRating() {
        // The main screen has fetched the server's config (rate view and store link) by now.
        waitFor(() -> !ConfigManager.getInstance(activity).getStoreLink().isEmpty()
                && "YES".equals(SharedPref.getInstance(activity).getRateViewData().getFILTER_ENABLED()));
        SettingsActivityPhone settings = launch();
        clickRow(settings, R.id.rvMainSettings, 5);
        clickRow(settings, R.id.rvSettingsHelp, 2);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        // Five stars followed by the rating button is the high-rating path: it must start an
        // ACTION_VIEW intent for the store and close the dialog.
        click(rate.findViewById(R.id.star5));
        click(rate.findViewById(R.id.btn_rating));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dortedex.drawingdesk.cn", store.getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void settingsRowTappedAgainBeforeTheListIsRedrawnKeepsItsPanel() {
        SettingsActivityPhone settings = launch();
        RecyclerView list = settings.findViewById(R.id.rvMainSettings);
        // Laid out by hand so that findViewHolderForAdapterPosition returns a holder; a list that
        // was never laid out has no bound children, and the lookup gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // Two taps with no looper idle between them, so the second lands before the list redraws;
        // the preferences panel must still be showing afterwards.
        click(row);
        click(row);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewPreferences).getVisibility());
    }

    private static SettingsActivityPhone launch() {
        SettingsActivityPhone settings = Robolectric.buildActivity(SettingsActivityPhone.class,
                new Intent().putExtra("isSubscribed", false).putExtra("isLandscape", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return settings;
    }

    /** Taps a row of one of the settings lists, laying the list out first. */
    static void clickRow(android.app.Activity settings, int listId, int position) {
        // measure(0, 0) and a 1000x2000 layout let the list bind its first rows; without them the
        // holder lookup returns null and the click throws.
        RecyclerView list = settings.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // The 200 ms idle runs whatever the row's click posts, such as opening a panel or a
        // dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Taps a dialog's view where it shows, as a finger would (the touch goes to the view on top). */
    static void tap(Dialog dialog, int id) {
        // Idling first lets the dialog finish its layout, so getLocationInWindow and the view's
        // size are real values.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates: a view at (100, 40) sized 80x30 gives x
        // = 140, y = 55.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        enableClicks();
        View root = dialog.getWindow().getDecorView();
        // Sent to the decor view rather than to the target, so the window's own hit test picks the
        // receiver; the up event comes 10 ms after the down, which keeps it a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Android posts the click from ACTION_UP, so this idle is what actually runs the click
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view. ButterKnife's click debounce re-enables clicks through a Handler made on the
     * first test's main looper, which later tests never run, so the flag is reset here first.
     */
    static void click(View view) {
        enableClicks();
        view.performClick();
    }

    /**
     * Wraps the reset's checked exception in an AssertionError, so callers need no throws clause
     * and a failed reset still fails the test.
     */
    private static void enableClicks() {
        try {
            TestSupport.enableButterKnifeClicks();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
