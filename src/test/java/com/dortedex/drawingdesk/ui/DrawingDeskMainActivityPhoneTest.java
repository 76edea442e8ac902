/*
 * Drives the landscape-phone main screen under Robolectric and checks the activity intents or
 * dialogs that each card tap produces. Every tap goes through click, which first turns
 * ButterKnife's static debounce flag back on by reflection. launch builds the activity with setup
 * and then advances the main looper 6.5 seconds of its clock, so the screen's loading work has run
 * before any card is used. Each desk start is answered with RESULT_CANCELED through receiveResult,
 * so the next tap begins with no pending request. openSketchDesk clears a static instance and the
 * default crash handler around building a real SketchDeskActivity, so one test can open the desk
 * twice.
 */
package com.dortedex.drawingdesk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.ui.dialogs.tooltipdialog.ToolTipDialog;
import com.dortedex.drawingdesk.ui.dialogs.xplorepaymentdialog.XplorePaymentDialog;
import com.dortedex.drawingdesk.ui.sketchdesk.SketchDeskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;

/**
 * The main screen's cards: a desk card creates a new artwork and opens its desk for request 2468;
 * back from the desk, the premium card offers the subscription to a non-subscriber and settings
 * open the phone settings; the Xplore payment page opens and closes; a desk's tool tips show on
 * first use only.
 */
@Config(application = DrawingDeskApplication.class, qualifiers = "w780dp-h360dp-land")
public class DrawingDeskMainActivityPhoneTest extends LocalServerTestBase {

    @Test
    public void cardsOpenDeskSubscriptionAndSettings() {
        // setup() runs create, start, resume and visible; the idle that follows advances the
        // looper clock so work the screen posted with a delay runs before the assertions.
        DrawingDeskMainActivityPhone main = Robolectric.buildActivity(DrawingDeskMainActivityPhone.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        // The label holds a newline, so the two words show on two lines; the whole string is
        // compared.
        assertEquals("Sketch\nDesk", ((android.widget.TextView) main.findViewById(R.id.tv_btn_sketchdesk)).getText().toString());

        click(main.findViewById(R.id.btn_sketchdesk));
        // Advancing the clock after the tap lets any delayed start run before the started-activity
        // queues are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 2468 is the request code the main screen uses for each desk start checked in these
        // tests.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2468, started.requestCode);
        Intent desk = started.intent;
        // Robolectric records a start-for-result in the plain started-activity queue as well, so
        // this pops the same desk start; otherwise the settings check below would read the desk
        // intent.
        shadowOf(main).getNextStartedActivity();
        assertEquals("com.dortedex.drawingdesk.ui.sketchdesk.SketchDeskActivity", desk.getComponent().getClassName());
        assertTrue(desk.getBooleanExtra("newArtwork", false));
        // The "art" extra is a file path whose parent folder already exists when the desk is
        // started.
        assertTrue(new File(desk.getStringExtra("art")).getParentFile().isDirectory());

        // Answering with RESULT_CANCELED and no data ends the pending desk request, as if the desk
        // had closed with no result.
        shadowOf(main).receiveResult(desk, android.app.Activity.RESULT_CANCELED, null);

        click(main.findViewById(R.id.cardPremium));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getLatestDialog returns the dialog shown last; here it is the subscription offer for a
        // user who is not subscribed.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        offer.dismiss();

        click(main.findViewById(R.id.btnSettings));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone", settings.getComponent().getClassName());
    }

    @Test
    public void deskCardsOpenTheirDesks() {
        DrawingDeskMainActivityPhone main = launch();
        // Each row pairs a card's view id name with its desk class relative to
        // com.dortedex.drawingdesk.ui; the sketch desk is covered by the first test.
        String[][] cards = {{"btn_kidsdesk", "kidsdesk.KidsDeskActivity"}, {"btn_coloringdesk", "coloringdesk.ColoringDeskActivity"},
                {"btn_doodledesk", "doodledesk.DoodleDeskActivity"}, {"btn_photodesk", "photodesk.PhotoDeskActivity"}};
        for (String[] card : cards) {
            // getIdentifier looks the id up by name at run time; an unknown name gives 0,
            // findViewById returns null and click fails on it.
            click(main.findViewById(main.getResources().getIdentifier(card[0], "id", main.getPackageName())));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(2468, started.requestCode);
            assertEquals("com.dortedex.drawingdesk.ui." + card[1], started.intent.getComponent().getClassName());
            assertTrue(started.intent.getBooleanExtra("newArtwork", false));
            // Cancelling each result clears the pending request before the next card is tapped.
            shadowOf(main).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null);
        }
    }

    @Test
    public void dailyContentAndCommunityCards() {
        DrawingDeskMainActivityPhone main = launch();
        click(main.findViewById(R.id.cardDailyContent));
        // No idle follows this tap, so the daily content start is made during the click itself;
        // its request code is 5000, not the desks' 2468.
        org.robolectric.shadows.ShadowActivity.IntentForResult daily = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5000, daily.requestCode);
        assertEquals("com.dortedex.drawingdesk.ui.dailycontent.DailyContentActivity", daily.intent.getComponent().getClassName());

        click(main.findViewById(R.id.cardColoringDeskCommunity));
        Intent community = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity", community.getComponent().getClassName());
        // The community card opens the colouring desk with extras asking for its community tab and
        // the "scenery" sticker pack.
        assertTrue(community.getBooleanExtra("extra_open_Community", false));
        assertEquals("scenery", community.getStringExtra("stickerPackName"));
    }

    @Test
    public void crashedArtworkIsOfferedAndReopened() {
        // The crash record is saved before launch, so the screen finds it at start and shows it in
        // a dialog.
        SharedPref.getInstance(activity).saveCrashedArtwork(new CrashedArtwork(true, "/art/crashed", 3));
        DrawingDeskMainActivityPhone main = launch();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Tapping btn2 starts the desk with the crashed artwork's path and newArtwork false, so
        // the artwork is reopened rather than created.
        click(offer.findViewById(R.id.btn2));
        Intent desk = shadowOf(main).getNextStartedActivity();
        assertEquals("com.dortedex.drawingdesk.ui.doodledesk.DoodleDeskActivity", desk.getComponent().getClassName());
        assertEquals("/art/crashed", desk.getStringExtra("art"));
        // The default is true, so a missing extra fails the check instead of passing by default.
        assertFalse(desk.getBooleanExtra("newArtwork", true));
    }

    @Test
    public void updateCheckAnswersNoUpdate() {
        // The outcome of the update check is read from standard output, so System.out is swapped
        // for a buffer during launch and restored in finally even if launch throws.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(log, true));
        DrawingDeskMainActivityPhone main;
        try {
            main = launch();
        } finally {
            System.setOut(out);
        }
        // With no update available, the printed status is NO_UPGRADE_INFO and the activity keeps
        // no upgrade info.
        assertTrue(log.toString().contains("UPDATE_INFO onUpdateInfo status: " + com.huawei.updatesdk.service.otaupdate.UpdateStatusCode.NO_UPGRADE_INFO));
        assertNull(main.apkUpgradeInfo);
    }

    @Test
    public void xplorePaymentDialogOpensAndClosesStillUnpaid() throws Exception {
        // Signs in as u-pay; the order that the yearly tap creates is found below on the server by
        // this id as its trader_id.
        signIn("u-pay", "Pay");
        DrawingDeskMainActivityPhone main = launch();
        click(main.findViewById(R.id.cardPremium));
        Dialog offer = ShadowDialog.getLatestDialog();
        click(offer.findViewById(R.id.btnYearly));
        // The payment dialog appears only after asynchronous work, so the test polls until it is
        // the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof XplorePaymentDialog);
        XplorePaymentDialog payment = (XplorePaymentDialog) ShadowDialog.getLatestDialog();
        assertTrue(payment.isShowing());
        WebView page = payment.findViewById(R.id.webView1);
        String tradeNo = row("orders", "trader_id", "u-pay").get("trade_no").getAsString();
        // The loaded URL carries the stored order's trade number, which ties the shown page to
        // that order.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("trade_no=" + tradeNo));

        // The H5 page cannot be reached here; it ends the payment by calling Android.closeWindow().
        ((XplorePaymentDialog.JsInterface) shadowOf(page).getJavascriptInterface("Android")).closeWindow();
        // Closing the page closes both the payment dialog and the offer beneath it; with no
        // payment made, the subscription flag stays false.
        waitFor(() -> !payment.isShowing() && !offer.isShowing());
        assertFalse(SharedPref.getInstance(main).getSubscriptionStatus());
    }

    @Test
    public void deskToolTipsShowOnFirstUseThenAreRemembered() throws Exception {
        DrawingDeskMainActivityPhone main = launch();
        // On the first opening the first-use flag is still set, so the tool tips dialog shows.
        SketchDeskActivity desk = openSketchDesk(main);
        ToolTipDialog tips = (ToolTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        click(tips.findViewById(R.id.btn2));   // skip
        assertFalse(tips.isShowing());
        // Skipping clears the first-use flag, and that flag is what keeps the tips hidden at the
        // next opening.
        assertFalse(SharedPref.getInstance(desk).getIsFirstTimeInSketchDesk());

        desk.finish();
        openSketchDesk(main);
        // Passes when the latest dialog is of another type, or when it is a tool tips dialog that
        // is not showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ToolTipDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the sketch desk card and starts the desk from the intent it sends, engine ready. */
    private static SketchDeskActivity openSketchDesk(DrawingDeskMainActivityPhone main) throws Exception {
        // ImportViewBase keeps a static instance; nulling it means each desk opening starts
        // without the previous desk's instance.
        java.lang.reflect.Field f = com.example.importviewlib.ImportViewBase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        click(main.findViewById(R.id.btn_sketchdesk));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The request is answered at once, and the desk is then built by hand from the same
        // intent, because Robolectric only records a start and never runs the started activity.
        shadowOf(main).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null);
        org.robolectric.android.controller.ActivityController<SketchDeskActivity> desk =
                Robolectric.buildActivity(SketchDeskActivity.class, intent).setup();
        // The desk installs a crash handler that exits the JVM; the test runner keeps its own.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Window focus and 6 s of looper clock give the desk time to finish work it begins once
        // focused, before its dialogs are checked.
        desk.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        return desk.get();
    }

    @Test
    public void leftDuringTheLoadingTheMainScreenListensToNoSensor() {
        // The first-launch flag is cleared and an accelerometer is added, so the regular start
        // could register a sensor listener at all.
        SharedPref.getInstance(activity).putFirstLaunch(false);
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the user backs out while the loading bar runs
        Robolectric.buildActivity(DrawingDeskMainActivityPhone.class).create().start().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));

        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    private static DrawingDeskMainActivityPhone launch() {
        DrawingDeskMainActivityPhone main = Robolectric.buildActivity(DrawingDeskMainActivityPhone.class).setup().get();
        // Loading work posted on the main looper runs only as the test advances its clock, so each
        // test advances it 6.5 s before using the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        return main;
    }

    /**
     * Taps a view. ButterKnife's click debounce re-enables clicks through a Handler made on the
     * first test's main looper, which later tests never run, so the flag is reset here first.
     */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so it is set with a null target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be found or set, the test fails at once instead of tapping with
            // the debounce possibly still blocking clicks.
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
