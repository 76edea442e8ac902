/*
 * Drives KidsDeskActivity under Robolectric through its tool buttons and dialogs, and checks the
 * results on the ADEView engine's shadow, the sticker layer, saved files, preferences and the
 * intents the desk starts. Each test opens a page with open or openNewPage, then advances the
 * paused main looper with idle after each click so that posted and delayed work runs before the
 * assertions. Singletons carry state from one test to the next, so setup marks the desk as already
 * visited and clears the user, and teardown empties the test purchase set. Private fields such as
 * stencilContentDialogPhone and saveArt are read by reflection, and content picks call the dialog
 * listeners directly.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.ShadowADEView;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.huawei.hms.iap.Iap;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog.StencilContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.stickerlayer.StickerLayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KidsDeskActivityTest {

    /**
     * The activity under test, set by open. click(int), field lookups and the pick helpers read
     * it, so a test must open a page before using them.
     */
    private KidsDeskActivity desk;

    /**
     * Runs before each test. The SharedPref singleton outlives a single test, so values written by
     * an earlier test would otherwise still apply.
     */
    @Before
    public void returningUser() throws Exception {
        // A returning user: the first-visit guide stays closed.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).settIsFirstTimeInKidsDesk(false);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).setUserID(null); // no user left signed in by an earlier test
        TestSupport.enableButterKnifeClicks();
    }

    @After
    public void noPurchases() {
        // The purchase set is static. A subscription added by one test would make every later test
        // see a subscriber, and the SubscriptionDialog checks would then fail.
        Iap.ownedPurchaseDataSetByTests.clear();
    }

    /** The main screen's intent for a Kids Desk page (a new one, or a saved one by its path). */
    private KidsDeskActivity open(String artPath, boolean isNew) {
        // The desk reads the artwork directory from "art" and whether it is a fresh page from
        // "newArtwork".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidsDeskActivity.class);
        intent.putExtra("art", artPath);
        intent.putExtra("newArtwork", isNew);
        // setup() drives the controller through create, start, post-create and resume, and makes
        // the activity visible.
        ActivityController<KidsDeskActivity> controller = Robolectric.buildActivity(KidsDeskActivity.class, intent).setup();
        // The desk installs a crash handler that exits the JVM; the test runner keeps its own.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Gives the activity window focus, as a screen on display would have, before any test step
        // runs.
        controller.windowFocusChanged(true);
        desk = controller.get();
        return desk;
    }

    /** A new page after its start-up delays, with the coloring pages dialog closed again. */
    private KidsDeskActivity openNewPage() {
        // The six-second idle lets the start-up delays post the coloring pages dialog. The test
        // then dismisses it, because latestDialog requires the latest dialog to be showing, and a
        // test needs to see the dialog it opens itself.
        open(SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(2).getArtworkPath(), true);
        idle(6000);
        ShadowDialog.getLatestDialog().dismiss();
        return desk;
    }

    private static void idle(long ms) {
        // idleFor moves the paused main looper's clock forward and runs every message that falls
        // due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        click(desk.findViewById(id));
    }

    private static void click(View view) {
        // After each click the looper is idled for one second, so handlers the click posts with
        // delays up to that length have run before the next step.
        view.performClick();
        idle(1000);
    }

    private static Dialog latestDialog() {
        // Fails when no dialog has been shown yet, or when the most recent one has already been
        // closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself. The named field must therefore
        // be declared on that class, not inherited.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static int brushTypeOf(int category) {
        // Builds a fresh tools object with the flag false and applies the category. Tests compare
        // against the brush type this class derives, rather than against a literal number.
        KDDrawingTools tools = new KDDrawingTools(false, RuntimeEnvironment.getApplication());
        tools.setKDBrushOptions(category);
        return tools.getSelectedBrushOptions().getBrushType();
    }

    /** A stroke on the canvas, as the engine reports it. */
    private static void stroke() {
        ShadowADEView.stroke();
        // The 500 ms idle gives the activity time to react to the reported stroke, for example by
        // updating its undo and redo buttons, before the test reads them.
        idle(500);
    }

    /** A coloring page picked in the stencil dialog (content comes from the content server). */
    private void pickColoringPage(String name) throws Exception {
        // The image is written to a real file first, so the path handed to the listener points at
        // an existing 40×30 PNG.
        File page = new File(desk.getExternalFilesDir(null), name + ".png");
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ResManager.getInstance(desk).saveImageInExternalStorage(image, page.getAbsolutePath());
        // The listener is pulled out of the dialog's private field and called directly, the same
        // way a selection inside the dialog would reach the desk.
        StencilContentDialogPhone dialog = (StencilContentDialogPhone) field(desk, "stencilContentDialogPhone");
        ((StencilContentDialogPhone.StencilContentDialogListener) field(dialog, "stencilContentDialogListener"))
                .onContentSelected(name, image, page.getAbsolutePath(), name);
        idle(6000);
    }

    /** A sticker picked in the sticker dialog. */
    private void pickSticker() throws Exception {
        // Same approach as pickColoringPage, using a 20×20 image saved as cat.png.
        File sticker = new File(desk.getExternalFilesDir(null), "cat.png");
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ResManager.getInstance(desk).saveImageInExternalStorage(image, sticker.getAbsolutePath());
        StickerContentDialogPhone dialog = (StickerContentDialogPhone) field(desk, "stickerContentDialogPhone");
        ((StickerContentDialogPhone.StickerContentDialogListener) field(dialog, "stickerContentDialogListener"))
                .onContentSelected(image, sticker.getAbsolutePath());
        idle(500);
    }

    @Test
    public void newPageOpensWithTheColoringPagesDialog() {
        open(SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(2).getArtworkPath(), true);
        // Four seconds of idle is enough for the start-up delay to show the dialog on a new page.
        idle(4000);

        // A new artwork path with newArtwork set to true keeps the desk open.
        assertFalse(desk.isFinishing());
        Dialog dialog = latestDialog();
        // Matching on the name prefix accepts any dialog class whose simple name begins with
        // StencilContentDialog.
        assertTrue(dialog.getClass().getSimpleName().startsWith("StencilContentDialog"));
    }

    @Test
    public void freeBrushIsSetAndLockedBrushAsksForSubscription() {
        openNewPage();
        click(R.id.btnSelectCategory);
        click(R.id.mainToolPen);
        // After the category picker, the pen button leaves the engine on the brush type derived
        // from category 4.
        assertEquals(brushTypeOf(4), ShadowADEView.getBrushType());

        click(R.id.btnSelectCategory);
        click(R.id.mainToolGlitter);
        // Picking the glitter category does not change the engine's brush type on its own. It
        // stays at category 4 until a brush is chosen from the list.
        assertEquals(brushTypeOf(4), ShadowADEView.getBrushType());
        RecyclerView brushes = desk.findViewById(R.id.rvKidsBrush);
        // In Robolectric a RecyclerView has no size and no children until it is measured and laid
        // out. The exact 1000×100 size creates at least the first brush row, so getChildAt(0) is
        // not null.
        brushes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        brushes.layout(0, 0, 1000, 100);
        click(brushes.getChildAt(0));
        // Tapping a locked brush opens the subscription dialog and leaves the engine's brush as it
        // was.
        assertTrue(latestDialog() instanceof SubscriptionDialog);
        assertEquals(brushTypeOf(4), ShadowADEView.getBrushType());
    }

    @Test
    public void wowShapeBrushAndSpecialSwitchForASubscriber() {
        // Adds a purchase record for the first subscription product to the test purchase set, so
        // the desk sees a subscriber. The noPurchases teardown removes it again.
        Iap.ownedPurchaseDataSetByTests.add("{\"productId\":\"" + Constants.SUBSCRIPTION_PRODUCT[0]
                + "\",\"purchaseState\":0,\"subIsvalid\":true}");
        openNewPage();
        click(R.id.btnSelectCategory);
        click(R.id.mainToolShapeAndWow);
        // btnWow3 belongs to the dialog opened by the shape-and-wow button, not to the activity,
        // so it is looked up on that dialog.
        click(latestDialog().findViewById(R.id.btnWow3));
        assertEquals(brushTypeOf(9), ShadowADEView.getBrushType());

        View special = desk.findViewById(R.id.kdSpecialBrushBtn);
        click(special);
        // For a subscriber the special button ends up with a translation of 0 after the click. A
        // non-subscriber gets the subscription dialog instead, as the next test checks.
        assertEquals(0f, special.getTranslationY(), 0f);
    }

    @Test
    public void specialBrushAsksANonSubscriberToSubscribe() {
        openNewPage();
        click(R.id.kdSpecialBrushBtn);
        assertTrue(latestDialog() instanceof SubscriptionDialog);
    }

    @Test
    public void eraserAndBrushSize() {
        openNewPage();
        click(R.id.btnEraserTool);
        KDDrawingTools tools = new KDDrawingTools(false, desk);
        // The eraser sets the engine to the eraser brush type of a freshly built tools object. It
        // also opens the size dialog, which is closed so the later size-tool check sees a new
        // dialog.
        assertEquals(tools.getEraserBrushOptions().getBrushType(), ShadowADEView.getBrushType());
        assertTrue(latestDialog().getClass().getSimpleName().startsWith("KDBrushSizeDialog"));
        latestDialog().dismiss();

        click(R.id.btnSelectCategory);
        click(R.id.mainToolPencil);
        click(R.id.btnSizeTool);
        assertTrue(latestDialog().getClass().getSimpleName().startsWith("KDBrushSizeDialog"));
        // Opening the size dialog keeps the pencil brush, which is derived from category 0, on the
        // engine.
        assertEquals(brushTypeOf(0), ShadowADEView.getBrushType());
    }

    @Test
    public void undoAndRedo() {
        openNewPage();
        stroke();
        View undo = desk.findViewById(R.id.btnUndoTool);
        View redo = desk.findViewById(R.id.btnRedoTool);
        // After one stroke there is something to undo, so the undo button shows at full alpha.
        assertEquals(1f, undo.getAlpha(), 0f);

        click(undo);
        // One undo leaves the engine with nothing to undo, and the redo button becomes fully
        // opaque.
        assertFalse(ADEView.canUndo());
        assertEquals(1f, redo.getAlpha(), 0f);
        click(redo);
        assertTrue(ADEView.canUndo());
        // Redo makes undo possible again and dims the redo button to 0.4.
        assertEquals(0.4f, redo.getAlpha(), 0f);
    }

    @Test
    public void stickerGoesOnTheStickerLayer() throws Exception {
        openNewPage();
        click(R.id.btnStickerTool);
        assertTrue(latestDialog() instanceof StickerContentDialogPhone);
        pickSticker();
        // Exactly one sticker image reaches the sticker layer from a single pick.
        assertEquals(1, ((StickerLayer) desk.findViewById(R.id.stickerLayer)).getStickerImages().size());
    }

    @Test
    public void coloringPageFromTheStencilDialogSelectsTheFillBucket() throws Exception {
        openNewPage();
        click(R.id.btnStencilTool);
        assertTrue(latestDialog() instanceof StencilContentDialogPhone);
        pickColoringPage("page1");
        assertTrue(ADEView.hasStencil());
        // The field comes back as a boxed Integer, and the cast unboxes it for the int comparison.
        assertEquals(1, (int) field(desk, "selectedBrushID"));
    }

    @Test
    public void savedPageReopensWithItsColoringPageAndStickers() throws Exception {
        openNewPage();
        pickColoringPage("page2");
        pickSticker();
        // The SaveArt is captured before leaving, because the activity finishes and the same path
        // is needed to reopen it.
        SaveArt art = (SaveArt) field(desk, "saveArt");
        click(R.id.btnHomeTool);
        click(latestDialog().findViewById(R.id.btn1)); // save and quit
        idle(4000);
        assertTrue(desk.isFinishing());

        // Reopens the same artwork directory as a saved page, with newArtwork set to false.
        open(art.getArtworkPath(), false);
        idle(6000);
        // The coloring page's name comes back from the saved artwork (the engine reloads its image).
        assertEquals("page2", field(desk, "previousStencilName"));
        assertEquals(1, ((StickerLayer) desk.findViewById(R.id.stickerLayer)).getStickerImages().size());
    }

    @Test
    public void newPageSavesAndCloses() throws Exception {
        openNewPage();
        stroke();
        SaveArt art = (SaveArt) field(desk, "saveArt");
        click(R.id.btnNewTool);
        click(latestDialog().findViewById(R.id.btn2));
        idle(4000);
        // The thumbnail is expected inside the artwork's own directory.
        assertTrue(new File(art.getArtworkPath(), "thumb.png").isFile());
        // Choosing btn2 in the new-page dialog returns RESULT_OK to whoever started the desk, then
        // closes it.
        assertEquals(Activity.RESULT_OK, shadowOf(desk).getResultCode());
        assertTrue(desk.isFinishing());
    }

    @Test
    public void saveToGallery() {
        // Granting the storage permission in advance means the save runs at once, without stopping
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openNewPage();
        stroke();
        click(R.id.btnSaveTool);
        // The saved image is found through the media-scanner broadcast. Its data URI holds the
        // file path, which must point to a non-empty file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().orElse(null);
        assertNotNull(scan);
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void exportOpensTheExportDialog() {
        openNewPage();
        click(R.id.btnExportTool);
        assertTrue(latestDialog().getClass().getSimpleName().startsWith("NewExportDialog"));
    }

    @Test
    public void printHandsThePageToThePrintService() {
        openNewPage();
        click(R.id.btnPrintTool);
        // The page reached PrintManager.print, which finds no print service on this host.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").stream().anyMatch(l -> l.msg.contains("print")));
    }

    @Test
    public void myArtworksOpensSelectsAndDeletes() throws Exception {
        // A second artwork is created and saved before the desk opens, so the My Artworks list has
        // content to select and delete.
        SaveArt other = SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(2);
        SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).saveArtwork(other);
        openNewPage();
        click(R.id.btnMyArtworksTool);
        Dialog artworks = latestDialog();
        RecyclerView list = artworks.findViewById(R.id.rvArtworksList);
        // At this point the list counts one item.
        assertEquals(1, list.getAdapter().getItemCount());

        // Selection mode is switched on first, so the tap on the row selects it instead of opening
        // it.
        click(artworks.findViewById(R.id.btnSelect));
        // The list is measured and laid out at 1000×800 so its first row exists as a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 800);
        click(list.getChildAt(0));
        click(artworks.findViewById(R.id.btnDelete));
        // btn2 confirms the delete. The 2.5-second idle lets the deletion finish before the
        // adapter and the disk are checked.
        click(latestDialog().findViewById(R.id.btn2));
        idle(2500);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(new File(other.getArtworkPath()).exists());
    }

    @Test
    public void settingsTurnTheWandEffectOff() {
        // The wand effect starts switched on, so one tap on the toggle must turn it off.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).setEffect("kd_wand_effect", true);
        openNewPage();
        click(R.id.btnSettingsTool);
        click(latestDialog().findViewById(R.id.toggleWandEffect));
        assertFalse(SharedPref.getInstance(desk).getEffect("kd_wand_effect"));
    }

    @Test
    public void guideLeavesUndoRedoAndNewIconsShowing() {
        openNewPage();
        click(R.id.btnSettingsTool);
        click(latestDialog().findViewById(R.id.btnGuide));
        for (int id : new int[]{R.id.btnUndoTool, R.id.btnRedoTool, R.id.btnNewTool}) {
            // An image alpha of 255 means each icon is drawn fully opaque once the guide has run.
            assertEquals(255, ((ImageView) desk.findViewById(id)).getImageAlpha());
        }
    }

    @Test
    public void homeWithSaveAndSyncAsksToSignIn() {
        openNewPage();
        stroke();
        click(R.id.btnHomeTool);
        // No user is signed in, because setup cleared the user ID. The save-and-sync choice
        // therefore leads to the sign-in screen after the save.
        click(latestDialog().findViewById(R.id.btn2));
        idle(3000);
        Intent next = shadowOf(desk).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewSignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
