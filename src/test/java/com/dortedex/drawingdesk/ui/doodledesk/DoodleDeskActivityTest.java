/*
 * Robolectric tests that open DoodleDeskActivity through DeskTestBase's open helpers and drive the
 * desk as a user would. They cover tools, seek bars, the palette strip, undo and redo, layers,
 * content dialogs, text, export, clearing and leaving. Results are read back from ShadowADEView's
 * recorded engine state (brush type, colour, layers, engine fields read by name through engine()).
 * They are also read from files under the artwork's folder and from the desk's views. pick() and
 * addLayer() wrap the multi-step dialog flows that several tests share. Most steps are followed by
 * idle() so that posted and delayed work runs before the assertions.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.ui.DeskTestBase;
import com.dortedex.drawingdesk.ShadowADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.stickerlayer.StickerLayer;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Doodle Desk as the tablet main screen opens it (extras art, newArtwork, isLandscape,
 * isShowToolTips), on the engine stand-in and the local server.
 */
public class DoodleDeskActivityTest extends DeskTestBase<DoodleDeskActivity> {

    public DoodleDeskActivityTest() {
        // The 3 passed here matches the value given to createArtwork in the daily-content test.
        super(DoodleDeskActivity.class, 3);
    }

    /** The daily content screen's intent for a sticker pack's doodle. */
    private void open(String artPath, boolean newArtwork, boolean paid, String dailyStickerPack) {
        // Builds the base intent first, then adds the daily-content flag and the pack name.
        open(intent(artPath, newArtwork, paid).putExtra("isDailyContent", true).putExtra("stickerPackName", dailyStickerPack));
    }

    /**
     * Taps the first cell of a content dialog's grid until the dialog takes a pick and closes (the
     * grid fills from the server, and a pick downloads its file first).
     */
    private static void pick(Dialog dialog) {
        RecyclerView rv = dialog.findViewById(R.id.rvContents);
        // Runs at most 100 rounds, each with 300 ms of looper time and 100 ms of real sleep so
        // that work off the main looper can progress; the loop stops as soon as the dialog closes.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            // Taps only once the grid has an item, so the early rounds just wait for the server's
            // contents.
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0)
                row(dialog.getWindow().getDecorView(), R.id.rvContents, 0).performClick();
            idle(300);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails if all 100 rounds pass with the dialog still open; the extra idle lets the desk
        // handle the pick.
        assertFalse(dialog.isShowing());
        idle(1000);
    }

    private void addLayer(int button) {
        click(R.id.btnLayers);
        RecyclerView rv = desk.findViewById(R.id.rvLayers);
        // The last row of the layers list is the "add" entry, so tapping it opens
        // AddNewLayerDialog.
        row(desk.getWindow().getDecorView(), R.id.rvLayers, rv.getAdapter().getItemCount() - 1).performClick();
        idle(600);
        // button is the ID of the AddNewLayerDialog button to press, such as a drawing or text
        // layer.
        click(shown(AddNewLayerDialog.class), button);
        idle(1000);
    }

    @Test
    public void opensANewArtworkOnTheEngineCanvas() {
        open(false);
        assertFalse(desk.isFinishing());
        assertEquals(View.GONE, desk.findViewById(R.id.progressView).getVisibility());
        // The engine received the artwork's path and a canvas bigger than 1×1.
        assertEquals(art.getArtworkPath(), engine("documentPath"));
        assertTrue(ShadowADEView.getWidth() > 1 && ShadowADEView.getHeight() > 1);
    }

    @Test
    public void toolsReachTheEngineAndPremiumToolsAskNonSubscribersToSubscribe() {
        open(false);
        click(R.id.eraser);
        // The eraser sets brush type 4; the premium neon brush shows SubscriptionDialog and leaves
        // the type at 4.
        assertEquals(4, ShadowADEView.getBrushType());
        click(R.id.neonBrush);
        assertNotNull(shown(SubscriptionDialog.class));
        assertEquals(4, ShadowADEView.getBrushType());
    }

    @Test
    public void sizeAndOpacitySeekBarsSetTheBrush() {
        open(false);
        click(R.id.pencilBrush);
        // The pencil is brush type 5, and its size before the change is kept for comparison.
        assertEquals(5, ShadowADEView.getBrushType());
        int before = (int) engine("brushSize");
        click(R.id.btnBrushAdjustments);
        ((SeekBar) desk.findViewById(R.id.seekBarSize)).setProgress(100);
        ((SeekBar) desk.findViewById(R.id.seekBarOpacity)).setProgress(0);
        idle(600);
        assertTrue((int) engine("brushSize") > before);
        // Opacity progress 0 reaches the engine as 0.2, not 0.
        assertEquals(0.2f, (float) engine("brushOpacity"), 0.001f);
    }

    @Test
    public void aColourFromThePaletteStripBecomesTheBrushColour() {
        open(false);
        float[] before = ShadowADEView.getBrushColor();
        // Tapping row 2 of the palette strip changes the engine brush colour from its starting
        // value.
        row(desk.getWindow().getDecorView(), R.id.colorPaletteRecyclerView, 2).performClick();
        idle(600);
        assertFalse(java.util.Arrays.equals(before, ShadowADEView.getBrushColor()));
    }

    @Test
    public void undoRedoAndTheLongPressRedoClearDialog() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        // The undo icon is fully opaque after a stroke and dims to 0.4 once that only stroke is
        // undone; redo makes undo possible again.
        assertEquals(1f, desk.findViewById(R.id.imUndo).getAlpha(), 0f);
        click(R.id.btnUndo);
        assertEquals(0.4f, desk.findViewById(R.id.imUndo).getAlpha(), 0f);
        click(R.id.btnRedo);
        assertTrue(desk.canUndoMethod());
        // A long press on undo opens RedoDialog rather than undoing.
        desk.findViewById(R.id.btnUndo).performLongClick();
        idle(600);
        assertNotNull(shown(RedoDialog.class));
    }

    @Test
    public void releasingTheLongPressOnUndoDoesNotUndo() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        View undo = desk.findViewById(R.id.btnUndo);
        // The release that ends the long press must not count as a tap, so the stroke stays
        // undoable.
        longPress(undo);
        assertNotNull(shown(RedoDialog.class));
        assertTrue(desk.canUndoMethod());
    }

    @Test
    public void aSecondColourTappedBeforeThePaletteRedrawsIsIgnored() {
        open(false);
        View first = row(desk.getWindow().getDecorView(), R.id.colorPaletteRecyclerView, 2);
        View second = row(desk.getWindow().getDecorView(), R.id.colorPaletteRecyclerView, 3);
        first.performClick();
        second.performClick();   // the palette is rebinding: no adapter position yet
        idle(600);
        float[] picked = ShadowADEView.getBrushColor();
        // After the layout pass, the same cell does change the colour, and the desk has not
        // finished.
        row(desk.getWindow().getDecorView(), R.id.colorPaletteRecyclerView, 3).performClick();
        idle(600);
        assertFalse(java.util.Arrays.equals(picked, ShadowADEView.getBrushColor()));
        assertFalse(desk.isFinishing());
    }

    @Test
    public void clearSavesTheArtworkThenStartsANewOneOnAClearCanvas() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        click(R.id.btnClearCanvas);
        // btn2 on the ConfirmDialog confirms the clear.
        click(shown(ConfirmDialog.class), R.id.btn2);
        idle(1000);
        // The old artwork got a thumbnail, the engine now holds a different document, and the undo
        // history is empty.
        assertTrue(new File(art.getArtworkPath(), "thumb.png").exists());
        assertNotEquals(art.getArtworkPath(), engine("documentPath"));
        assertFalse(desk.canUndoMethod());
        assertFalse(desk.isFinishing());
    }

    @Test
    public void layersAddSelectOpacityVisibilityMergeAndDelete() {
        open(true);
        addLayer(R.id.btnAddDrawingLayer);
        // The new drawing layer is index 1 and becomes the active one.
        assertEquals(2, ShadowADEView.nGetLayerSize());
        assertEquals(1, ShadowADEView.nGetActiveLayer());

        row(desk.getWindow().getDecorView(), R.id.rvLayers, 0).performClick();
        idle(1000);
        // Tapping row 0 makes the first layer active.
        assertEquals(0, ShadowADEView.nGetActiveLayer());

        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerSettings).performClick();
        idle(600);
        LayerSettingsDialog settings = shown(LayerSettingsDialog.class);
        ((SeekBar) settings.findViewById(R.id.seekBarOpacity)).setProgress(40);
        idle(600);
        // Seek bar progress 40 reaches the engine as alpha 0.4 for layer 1.
        assertEquals(0.4f, (float) ((java.util.List<?>) engine("layerAlpha")).get(1), 0.001f);

        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerVisible).performClick();
        idle(600);
        // The visibility button hides layer 1 in the engine.
        assertFalse((Boolean) ((java.util.List<?>) engine("layerVisible")).get(1));

        // Merging from the settings dialog that is still open brings the layers back to one.
        click(settings, R.id.btnMerge);
        idle(1000);
        assertEquals(1, ShadowADEView.nGetLayerSize());

        addLayer(R.id.btnAddDrawingLayer);
        assertEquals(2, ShadowADEView.nGetLayerSize());
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerSettings).performClick();
        idle(600);
        // Delete asks for confirmation before the layer is removed.
        click(shown(LayerSettingsDialog.class), R.id.btnDelete);
        click(shown(ConfirmDialog.class), R.id.btn2);
        idle(1000);
        assertEquals(1, ShadowADEView.nGetLayerSize());
    }

    @Test
    public void aPickedStickerIsCopiedIntoTheArtworkAndPlacedOnTheStickerLayer() {
        open(false);
        click(R.id.btnStickerContents);
        pick(shown(StickerContentDialogTab.class));
        // Lists the PNGs in the artwork folder other than the thumbnail; the copied sticker should
        // be the only one.
        File[] copied = new File(art.getArtworkPath()).listFiles((dir, name) -> name.endsWith(".png") && !name.equals("thumb.png"));
        assertEquals(1, copied.length);
        assertEquals(View.VISIBLE, desk.findViewById(R.id.stickerLayerContainer).getVisibility());
        StickerLayer stickers = desk.findViewById(R.id.stickerLayer);
        assertEquals(1, stickers.getStickerViews().size());
        RecyclerView layers = desk.findViewById(R.id.rvLayers);
        assertEquals(3, layers.getAdapter().getItemCount());   // drawing, sticker and "add"

        // Move: drag the sticker by its middle.
        float[] p = corners(stickers);
        // The middle point is the mean of the top-left corner (p[0], p[1]) and the bottom-right
        // corner (p[4], p[5]).
        float x = (p[0] + p[4]) / 2, y = (p[1] + p[5]) / 2;
        touch(stickers, MotionEvent.ACTION_DOWN, x, y);
        touch(stickers, MotionEvent.ACTION_MOVE, x + 50, y + 20);
        touch(stickers, MotionEvent.ACTION_UP, x + 50, y + 20);
        idle(600);
        // The top-left x moved by the 50-pixel drag, to within half a pixel.
        assertEquals(p[0] + 50, corners(stickers)[0], 0.5f);

        // Delete: the button on the bottom-right corner; the sticker layer goes with its last sticker.
        p = corners(stickers);
        // (The sticker is smaller than its buttons: touch the delete button's outer part.)
        touch(stickers, MotionEvent.ACTION_DOWN, p[4] + 15, p[5] + 15);
        // Releasing at the same spot completes the tap on the delete button.
        touch(stickers, MotionEvent.ACTION_UP, p[4] + 15, p[5] + 15);
        idle(600);
        assertTrue(stickers.getStickerViews().isEmpty());
        // With its last sticker gone, the sticker layer's row is removed, leaving the drawing
        // layer and "add".
        assertEquals(2, layers.getAdapter().getItemCount());
    }

    private static float[] corners(StickerLayer layer) {
        // Decodes the sticker's file to get its unscaled size, then maps the four corners, as x,y
        // pairs in top-left, top-right, bottom-right, bottom-left order, through the first
        // sticker's matrix.
        Bitmap image = BitmapFactory.decodeFile(layer.getStickerImages().get(0));
        float w = image.getWidth(), h = image.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        layer.getStickerMatrix().get(0).mapPoints(p);
        return p;
    }

    @Test
    public void stampAndBrushContentsBecomeTheEngineBrush() {
        open(false);
        click(R.id.btnStampContents);
        pick(shown(StampContentDialogTab.class));
        // A stamp pick sets brush type 14 and gives the engine a brush image; a brush-contents
        // pick then sets type 13.
        assertEquals(14, ShadowADEView.getBrushType());
        assertNotNull(engine("brushImage"));
        click(R.id.btnBrushContents);
        pick(shown(StampContentDialogTab.class));
        assertEquals(13, ShadowADEView.getBrushType());
    }

    @Test
    public void aDailyContentLaunchOpensTheStickerPicker() {
        // Creates a fresh artwork, whose path the daily-content launch opens.
        art = SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(3);
        open(art.getArtworkPath(), true, false, "Sky");
        // The sticker picker is showing right after launch, with no tap.
        assertNotNull(shown(StickerContentDialogTab.class));
    }

    @Test
    public void textComesThroughTheAddLayerDialog() {
        open(false);
        addLayer(R.id.btnAddTextLayer);
        TextLayerDialog dialog = shown(TextLayerDialog.class);
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello");
        click(dialog, R.id.im_tt_Ok);
        idle(1000);
        assertEquals(1, ((TextLayer) desk.findViewById(R.id.textLayer)).getTextMatrix().size());
    }

    @Test
    public void exportOpensTheExportDialog() {
        open(false);
        click(R.id.btnExport);
        // The export button opens NewExportDialog.
        assertNotNull(shown(NewExportDialog.class));
    }

    @Test
    public void saveToGalleryWritesAWatermarkedPngForANonSubscriber() {
        open(false);
        // The write permission is granted so that the save to external storage can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btnExport);
        click(shown(NewExportDialog.class), R.id.btnSaveToDeviceCard);
        idle(1000);
        // A non-subscriber's first save is expected as Drawing_1.png in the DrawingDesk folder.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "DrawingDesk"), "Drawing_1.png");
        assertTrue(saved.exists());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The top-left pixel is the white background, while a pixel near the bottom-right corner
        // is not white.
        assertEquals(0xFFFFFFFF, png.getPixel(1, 1));
        assertNotEquals(0xFFFFFFFF, png.getPixel(png.getWidth() - 3, png.getHeight() - 3));
    }

    @Test
    public void backWithSaveAndQuitReturnsToTheMainScreen() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        click(R.id.btnBack);
        // btn1 is save and quit; 4000 ms of looper time lets the save finish before the checks.
        click(shown(CustomAlertDialog.class), R.id.btn1);
        idle(4000);
        assertTrue(desk.isFinishing());
        // The desk finishes with RESULT_OK and leaves a thumbnail in the artwork folder.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(desk).getResultCode());
        assertTrue(new File(art.getArtworkPath(), "thumb.png").exists());
    }

    @Test
    public void saveAndSyncWithoutAUserOpensSignIn() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        click(R.id.btnBack);
        // btn2 is save and sync, which starts NewSignInActivity when no user is signed in.
        click(shown(CustomAlertDialog.class), R.id.btn2);
        idle(3000);
        Intent next = shadowOf(desk).getNextStartedActivity();
        assertEquals(NewSignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSavedArtworkReopensWithItsLayers() throws Exception {
        open(true);
        addLayer(R.id.btnAddDrawingLayer);
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerSettings).performClick();
        idle(600);
        ((SeekBar) shown(LayerSettingsDialog.class).findViewById(R.id.seekBarOpacity)).setProgress(40);
        ShadowADEView.stroke();
        idle(600);
        click(R.id.btnBack);
        click(shown(CustomAlertDialog.class), R.id.btn1);
        idle(4000);
        assertTrue(desk.isFinishing());
        // On exit the engine keeps each drawing layer as a PNG in the document's save folder.

        open(art.getArtworkPath(), false, true);
        idle(3000);
        assertFalse(desk.isFinishing());
        RecyclerView layers = desk.findViewById(R.id.rvLayers);
        // Both drawing layers came back, plus the "add" row.
        assertEquals(3, layers.getAdapter().getItemCount());   // two drawing layers and "add"
        // The rows' layer images show the stored opacities, 1 and 0.4.
        assertEquals(1f, row(desk.getWindow().getDecorView(), R.id.rvLayers, 0).findViewById(R.id.imLayerImage).getAlpha(), 0.001f);
        assertEquals(0.4f, row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.imLayerImage).getAlpha(), 0.001f);
        assertEquals(2, ShadowADEView.nGetLayerSize());
        // The engine gets alpha 0.4 for layer 1 again after the reload.
        assertEquals(0.4f, (float) ((java.util.List<?>) engine("layerAlpha")).get(1), 0.001f);
    }
}
