/*
 * Runs the drawing desk activity under DeskTestBase with its engine view shadowed by
 * ShadowADEView, whose recorded state the tests read through engine(...) and the shadow's static
 * getters. A test opens an artwork with open, then drives the screen by clicking views and dialogs
 * found through shown and row. It idles the main looper for fixed times so that posted and delayed
 * work lands before the assertions. Several tests save and quit, then reopen the same artwork path
 * to check what was written to its folder.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.ui.DeskTestBase;
import com.dortedex.drawingdesk.ShadowADEView;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.phoneGalleryNew.MainGalleryActivity;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sketch Desk as the tablet main screen opens it (extras art, newArtwork, isLandscape,
 * isShowToolTips), on the engine stand-in and the local server.
 */
public class SketchDeskActivityTest extends DeskTestBase<SketchDeskActivity> {

    public SketchDeskActivityTest() {
        super(SketchDeskActivity.class, 1);
    }

    @Test
    public void opensANewArtworkOnTheEngineCanvas() {
        open(false);
        // A new artwork must load fully: the progress overlay is gone, the engine's document path
        // is the artwork folder, the canvas is larger than 1x1, and the brush type starts at 0.
        assertFalse(desk.isFinishing());
        assertEquals(View.GONE, desk.findViewById(R.id.progressView).getVisibility());
        assertEquals(art.getArtworkPath(), engine("documentPath"));
        assertTrue(ShadowADEView.getWidth() > 1 && ShadowADEView.getHeight() > 1);
        assertEquals(0, ShadowADEView.getBrushType());
    }

    @Test
    public void toolsReachTheEngineAndPremiumToolsAskNonSubscribersToSubscribe() {
        open(false);
        // The server's config can unlock the premium tools for everyone; here it does not.
        SharedPref.getInstance(desk).putSKDUnlockData("NO");
        // The eraser is a free tool and reaches the engine as brush type 4.
        click(R.id.eraser);
        assertEquals(4, ShadowADEView.getBrushType());
        // The fill brush is premium: a subscription dialog shows, and the engine keeps brush type
        // 4 from before.
        click(R.id.fillBrush);
        assertNotNull(shown(SubscriptionDialog.class));
        assertEquals(4, ShadowADEView.getBrushType());
    }

    @Test
    public void sizeAndOpacitySeekBarsSetTheBrush() {
        open(false);
        click(R.id.chalkBrush);
        // Chalk is brush type 17; its size is read before the adjustments panel opens.
        assertEquals(17, ShadowADEView.getBrushType());
        int before = (int) engine("brushSize");
        click(R.id.btnBrushAdjustments);
        ((SeekBar) desk.findViewById(R.id.seekBarSize)).setProgress(100);
        ((SeekBar) desk.findViewById(R.id.seekBarOpacity)).setProgress(0);
        idle(600);
        assertTrue((int) engine("brushSize") > before);
        // Size at 100 must raise the engine's size; opacity at 0 on the bar reaches the engine as
        // 0.2, not 0. The 600 ms idle lets both bar changes arrive.
        assertEquals(0.2f, (float) engine("brushOpacity"), 0.001f);
    }

    @Test
    public void aStrokeWithTheSizeBarOpenKeepsTheBarAndItsSizes() {
        open(false);
        click(R.id.chalkBrush);
        click(R.id.btnBrushAdjustments);
        SeekBar size = desk.findViewById(R.id.seekBarSize);
        size.setProgress(10);
        ShadowADEView.stroke();
        idle(600);
        View root = desk.getWindow().getDecorView();
        // The decor view is measured at exactly its current size and laid out again, so heights
        // reflect the state after the stroke; a baContainer height above 0 means the bar stayed
        // open.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        assertFalse(desk.isFinishing());
        assertTrue(desk.findViewById(R.id.baContainer).getHeight() > 0);
        int before = (int) engine("brushSize");
        // The bar must still drive the engine's size after the stroke.
        size.setProgress(100);
        idle(600);
        assertTrue((int) engine("brushSize") > before);
    }

    @Test
    public void aPaletteColourBecomesTheBrushColour() {
        open(false);
        click(R.id.btnColorPicker);
        ColorPaletteTab palette = shown(ColorPaletteTab.class);
        // findList locates the palette grid in the dialog's view tree, and row then looks the grid
        // up by its own id.
        ViewGroup grid = (ViewGroup) findList(palette.getWindow().getDecorView());
        View swatch = row(grid, grid.getId(), 1);
        swatch.performClick();
        idle(600);
        float[] c = ShadowADEView.getBrushColor();
        // Only checks that some colour with non-zero RGB arrived, since the swatch's exact colour
        // is not pinned here.
        assertFalse(c[0] == 0f && c[1] == 0f && c[2] == 0f);
    }

    @Test
    public void returningFromSettingsKeepsTheFillBucketAndAngledHighlighterColours() {
        open(true);
        click(R.id.fillBucket);
        click(R.id.btnSettings);
        // Settings is started for a result; answering RESULT_CANCELED with no data is the same as
        // backing out of it.
        Intent settings = shadowOf(desk).getNextStartedActivityForResult().intent;
        shadowOf(desk).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        idle(600);
        // A new DDBrushColorModel supplies the colours to compare: both tool icons must keep those
        // tints under SRC_ATOP, and the picker button must show the fill bucket's colour because
        // that tool was selected.
        DDBrushColorModel colours = new DDBrushColorModel();
        assertEquals(new PorterDuffColorFilter(colours.getColorFillBucket(), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) desk.findViewById(R.id.fillBucketColorImage)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(colours.getColorAngledHighlighterBrush(), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) desk.findViewById(R.id.angledHighlighterBrushColorImage)).getColorFilter());
        assertEquals(colours.getColorFillBucket(),
                ((ColorDrawable) ((ImageView) desk.findViewById(R.id.btnColorPicker)).getDrawable()).getColor());
    }

    /**
     * Depth-first search that returns the first RecyclerView, in child order, whose adapter has
     * more than one item; lists with zero or one item are skipped, and null means none was found.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 1)
            return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void undoRedoAndTheLongPressRedoClearDialog() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        // After one stroke the undo icon is fully opaque; one undo dims it to 0.4 and shows redo.
        assertEquals(1f, desk.findViewById(R.id.imUndo).getAlpha(), 0f);
        click(R.id.btnUndo);
        assertEquals(0.4f, desk.findViewById(R.id.imUndo).getAlpha(), 0f);
        assertEquals(View.VISIBLE, desk.findViewById(R.id.btnRedo).getVisibility());
        click(R.id.btnRedo);
        // Redo brings the step back into the undo history and hides the redo button again.
        assertTrue(desk.canUndoMethod());
        assertEquals(View.GONE, desk.findViewById(R.id.btnRedo).getVisibility());
        // A long press on undo opens the redo dialog instead of undoing.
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
        // A long press and its release must show the redo dialog without the release counting as a
        // tap, so the one stroke stays undoable.
        longPress(undo);
        assertNotNull(shown(RedoDialog.class));
        assertTrue(desk.canUndoMethod());
    }

    @Test
    public void clearSavesTheArtworkThenStartsANewOneOnAClearCanvas() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        click(R.id.btnClearCanvas);
        // btn2 of the confirm dialog agrees to clear.
        click(shown(ConfirmDialog.class), R.id.btn2);
        idle(1000);
        // Clearing first saves the old artwork, so its thumb.png appears in its folder; the engine
        // then moves to a different document path with no undo history.
        assertTrue(new File(art.getArtworkPath(), "thumb.png").exists());
        assertNotEquals(art.getArtworkPath(), engine("documentPath"));
        assertFalse(desk.canUndoMethod());
        assertFalse(desk.isFinishing());
    }

    @Test
    public void layersAddSelectOpacityVisibilityMergeAndDelete() {
        open(true);
        // The artwork starts with one layer, so the list holds that layer and the add row.
        click(R.id.btnLayers);
        addDrawingLayer();
        // The new layer goes on top and becomes active: index 1 of 2 layers.
        assertEquals(2, ShadowADEView.nGetLayerSize());
        assertEquals(1, ShadowADEView.nGetActiveLayer());

        // List row 0 maps to engine layer 0 here, which is the bottom layer.
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 0).performClick();
        idle(1000);
        assertEquals(0, ShadowADEView.nGetActiveLayer());

        // Nothing lies below the bottom layer: merge is not offered there.
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 0).findViewById(R.id.btnLayerSettings).performClick();
        idle(600);
        LayerSettingsDialog bottom = shown(LayerSettingsDialog.class);
        assertFalse(bottom.findViewById(R.id.btnMerge).isClickable());
        bottom.dismissDialog();
        idle(600);

        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerSettings).performClick();
        idle(600);
        LayerSettingsDialog settings = shown(LayerSettingsDialog.class);
        ((SeekBar) settings.findViewById(R.id.seekBarOpacity)).setProgress(40);
        idle(600);
        // Progress 40 reaches the engine as alpha 0.4 on layer 1.
        assertEquals(0.4f, (float) ((java.util.List<?>) engine("layerAlpha")).get(1), 0.001f);

        // The visibility button on row 1 hides engine layer 1.
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerVisible).performClick();
        idle(600);
        assertFalse((Boolean) ((java.util.List<?>) engine("layerVisible")).get(1));

        assertTrue(settings.findViewById(R.id.btnMerge).isClickable());
        // The settings dialog held for layer 1 is used to merge, which folds that layer down and
        // leaves a single layer.
        click(settings, R.id.btnMerge);
        idle(1000);
        assertEquals(1, ShadowADEView.nGetLayerSize());

        addDrawingLayer();   // again
        assertEquals(2, ShadowADEView.nGetLayerSize());
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerSettings).performClick();
        idle(600);
        // Delete needs btn2 of the confirm dialog before the layer is removed.
        click(shown(LayerSettingsDialog.class), R.id.btnDelete);
        click(shown(ConfirmDialog.class), R.id.btn2);
        idle(1000);
        assertEquals(1, ShadowADEView.nGetLayerSize());
    }

    /** Adds a drawing layer through the open layers list's "add" row. */
    private void addDrawingLayer() {
        // The add row follows the layers, so index 1 is correct only while exactly one layer
        // exists, which is the case at each call here.
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).performClick();   // the "add" row
        idle(600);
        click(shown(AddNewLayerDialog.class), R.id.btnAddDrawingLayer);
        idle(1000);
    }

    @Test
    public void layerRowsTappedBeforeTheListRedrawsAreIgnored() {
        open(true);
        click(R.id.btnLayers);
        addDrawingLayer();
        // Both row views are taken before any tap, so they are the holders that were bound before
        // the list rebinds.
        View bottom = row(desk.getWindow().getDecorView(), R.id.rvLayers, 0);
        View top = row(desk.getWindow().getDecorView(), R.id.rvLayers, 1);
        bottom.performClick();
        // The list is rebinding after the selection: these rows have no adapter position yet.
        top.performClick();
        top.findViewById(R.id.btnLayerSettings).performClick();
        top.findViewById(R.id.btnLayerVisible).performClick();
        idle(1000);
        // None of the taps on the top row may take effect: the bottom layer stays active, layer 1
        // stays visible and the desk stays open.
        assertEquals(0, ShadowADEView.nGetActiveLayer());
        assertTrue((Boolean) ((java.util.List<?>) engine("layerVisible")).get(1));
        assertFalse(desk.isFinishing());
    }

    @Test
    public void aPhotoFromThePickerBecomesTheBackgroundLayer() throws Exception {
        open(false);
        click(R.id.btnImageLayer);
        click(shown(AddNewImageLayerDialog.class), R.id.btnAddImageLayer);
        // Robolectric only records the intent for the picker screen, so the picker's part is done
        // by hand below.
        Intent picker = shadowOf(desk).getNextStartedActivity();
        assertEquals(MainGalleryActivity.class.getName(), picker.getComponent().getClassName());

        // What the picker screen does with the user's choice.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 64x48 PNG is added to the picker's shared list of picked photos, and setUpPhoto then
        // consumes it as the picker would.
        PPImage image = PPImage.Build();
        image.setImageURI(android.net.Uri.fromFile(photo).toString());
        PhotoPickerDB.getInstance().getPickedPhotos().add(image);
        ImportViewBase.getInstance(desk, 0, 0).setUpPhoto();
        idle(1000);

        // The picked photo must reach the engine as the background and make the background layer
        // container visible.
        assertTrue((Boolean) engine("hasBackground"));
        assertEquals(View.VISIBLE, desk.findViewById(R.id.bgLayerContainer).getVisibility());
    }

    @Test
    public void theTextToolPlacesTextOnTheTextLayer() {
        open(false);
        click(R.id.btnLetters);
        TextLayerDialog dialog = shown(TextLayerDialog.class);
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello");
        click(dialog, R.id.im_tt_Ok);
        idle(1000);
        // One placed text gives one entry in the text layer's matrices and makes its container
        // visible.
        assertEquals(1, ((TextLayer) desk.findViewById(R.id.textLayer)).getTextMatrix().size());
        assertEquals(View.VISIBLE, desk.findViewById(R.id.textLayerContainer).getVisibility());
    }

    @Test
    public void aTextAddedAfterAnEarlierOneIsDeletedKeepsItsOwnImageWhenReopened() throws Exception {
        open(false);
        addText("One");
        TextLayer texts = desk.findViewById(R.id.textLayer);
        // The first PNG listed in the artwork folder is taken as the first text's image; its width
        // and height give the text's outline.
        Bitmap one = BitmapFactory.decodeFile(new File(art.getArtworkPath()).listFiles((dir, name) -> name.endsWith(".png"))[0].getPath());
        // The first text is dragged up, out from under the second, then picked and deleted. The
        // text layer takes two lifts within 500 ms (wall time) as a double tap, which edits.
        float[] p = corners(texts, one);
        // Centre of the text from two opposite corners: corners at (200, 300) and (300, 340) give
        // x = 250, y = 320.
        float x = (p[0] + p[4]) / 2, y = (p[1] + p[5]) / 2;
        touch(texts, MotionEvent.ACTION_DOWN, x, y);
        touch(texts, MotionEvent.ACTION_MOVE, x, y - 150);
        touch(texts, MotionEvent.ACTION_UP, x, y - 150);
        addText("Two");
        Thread.sleep(500);
        // A tap where the first text now sits, 150 px above its start, picks that text.
        touch(texts, MotionEvent.ACTION_DOWN, x, y - 150);
        touch(texts, MotionEvent.ACTION_UP, x, y - 150);
        Thread.sleep(500);
        // The corners are read again after the pick; the tap on its bottom-right corner must
        // remove the text, leaving one.
        p = corners(texts, one);
        touch(texts, MotionEvent.ACTION_DOWN, p[4], p[5]);
        touch(texts, MotionEvent.ACTION_UP, p[4], p[5]);
        idle(600);
        assertEquals(1, texts.getStickerViews().size());
        // A third text is added after the deletion; then the artwork is saved and quit with btn1
        // and given 4 s to write.
        addText("Three");
        click(R.id.btnBack);
        click(shown(CustomAlertDialog.class), R.id.btn1);
        idle(4000);

        // Reopened from the same path, the two remaining texts must load with images that are not
        // the same picture.
        open(art.getArtworkPath(), false, false);
        java.util.List<String> images = ((TextLayer) desk.findViewById(R.id.textLayer)).getTextImages();
        assertEquals(2, images.size());
        assertFalse(BitmapFactory.decodeFile(images.get(0)).sameAs(BitmapFactory.decodeFile(images.get(1))));
    }

    private void addText(String text) {
        click(R.id.btnLetters);
        TextLayerDialog dialog = shown(TextLayerDialog.class);
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        click(dialog, R.id.im_tt_Ok);
        idle(1000);
    }

    /** The corners of the first text (its image given) on the layer, clockwise from top-left. */
    private static float[] corners(TextLayer layer, Bitmap image) {
        // Maps the image rectangle through the first text's matrix: with a 100x40 image and a pure
        // translation by (200, 300), p becomes {200,300, 300,300, 300,340, 200,340}.
        float w = image.getWidth(), h = image.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        layer.getTextMatrix().get(0).mapPoints(p);
        return p;
    }

    @Test
    public void exportOpensTheExportDialog() {
        open(false);
        click(R.id.btnExport);
        idle(600);
        assertNotNull(shown(NewExportDialog.class));
    }

    @Test
    public void saveToGalleryWritesAWatermarkedPngForANonSubscriber() {
        open(false);
        // Storage permission is granted so that the save is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btnExport);
        click(shown(NewExportDialog.class), R.id.btnSaveToDeviceCard);
        idle(1000);
        // The first save into the DrawingDesk folder is named Drawing_1.png.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "DrawingDesk"), "Drawing_1.png");
        assertTrue(saved.exists());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The canvas is white; the watermark sits in the bottom-right corner.
        assertEquals(0xFFFFFFFF, png.getPixel(1, 1));
        // 0xFFFFFFFF is opaque white in ARGB; a pixel three in from the bottom-right edges must
        // differ from it.
        assertNotEquals(0xFFFFFFFF, png.getPixel(png.getWidth() - 3, png.getHeight() - 3));
    }

    @Test
    public void aGallerySaveThatCannotBeWrittenIsNotHandedToTheMediaScanner() throws Exception {
        open(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the gallery folder's name is taken by a file, so no picture can be written into it
        new File(Environment.getExternalStorageDirectory(), "DrawingDesk").createNewFile();
        click(R.id.btnExport);
        click(shown(NewExportDialog.class), R.id.btnSaveToDeviceCard);
        idle(1000);
        // No broadcast sent during the failed save may ask the media scanner to scan a file.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.getAction());
        }
    }

    @Test
    public void myArtworksOpensAnotherArtworkWithResult240() {
        open(false);
        // A second artwork is created before the dialog opens; row 0 is expected to be this one,
        // as the result extra checks below.
        SaveArt other = SavedArtworksManager.getInstance(desk).createArtwork(1);
        click(R.id.btnGallery);
        MyArtworksDialog dialog = shown(MyArtworksDialog.class);
        row(dialog.getWindow().getDecorView(), R.id.rvArtworksList, 0).performClick();
        idle(600);
        click(dialog, R.id.btnRecolor);
        idle(1000);
        // Recolor must close the desk with result 240 and name the chosen artwork's path in
        // previous_artwork.
        assertEquals(240, shadowOf(desk).getResultCode());
        assertEquals(other.getArtworkPath(), shadowOf(desk).getResultIntent().getStringExtra("previous_artwork"));
        assertTrue(desk.isFinishing());
    }

    @Test
    public void galleryBackUpOfAnArtworkNotEnabledAsksToSaveItInItsDeskFirst() {
        open(false);
        signIn("u_gallery", "Gallery");
        SaveArt other = SavedArtworksManager.getInstance(desk).createArtwork(1);
        // Backup is turned off for this artwork and the change is saved, which is the case that
        // needs the extra prompt.
        other.setIsBackupArtworkEnable(false);
        SavedArtworksManager.getInstance(desk).saveArtwork(other);
        click(R.id.btnGallery);
        MyArtworksDialog dialog = shown(MyArtworksDialog.class);
        row(dialog.getWindow().getDecorView(), R.id.rvArtworksList, 0).performClick();
        idle(600);
        click(dialog, R.id.btnUpload);
        // The first confirmation is accepted; a second ConfirmDialog must then ask for the artwork
        // to be saved in its desk first.
        click(shown(ConfirmDialog.class), R.id.btn2);
        ConfirmDialog prompt = shown(ConfirmDialog.class);
        assertEquals(desk.getString(R.string.SAVE_BEFORE_BACKUP), ((TextView) prompt.findViewById(R.id.message)).getText().toString());
        // Accepting that prompt closes the desk with result 240 and the artwork's path, as recolor
        // does.
        click(prompt, R.id.btn2);
        idle(1000);
        assertEquals(240, shadowOf(desk).getResultCode());
        assertEquals(other.getArtworkPath(), shadowOf(desk).getResultIntent().getStringExtra("previous_artwork"));
    }

    @Test
    public void backWithSaveAndQuitReturnsToTheMainScreen() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        click(R.id.btnBack);
        // btn1 of the back dialog is save and quit; the 4 s idle covers the save before the
        // checks.
        click(shown(CustomAlertDialog.class), R.id.btn1);
        idle(4000);
        assertTrue(desk.isFinishing());
        // The desk must finish with result 3393, the is_from_skd flag set and a thumbnail in the
        // artwork folder.
        assertEquals(3393, shadowOf(desk).getResultCode());
        assertTrue(shadowOf(desk).getResultIntent().getBooleanExtra("is_from_skd", false));
        assertTrue(new File(art.getArtworkPath(), "thumb.png").exists());
    }

    @Test
    public void saveAndSyncWithoutAUserOpensSignIn() {
        open(false);
        ShadowADEView.stroke();
        idle(600);
        click(R.id.btnBack);
        // btn2 is save and sync; with no user signed in, it must start the sign-in screen.
        click(shown(CustomAlertDialog.class), R.id.btn2);
        idle(3000);
        Intent next = shadowOf(desk).getNextStartedActivity();
        assertEquals(NewSignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSavedArtworkReopensWithItsLayers() throws Exception {
        open(true);
        click(R.id.btnLayers);
        // Row 1 is the add row while only one layer exists.
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).performClick();
        idle(600);
        click(shown(AddNewLayerDialog.class), R.id.btnAddDrawingLayer);
        idle(1000);
        row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.btnLayerSettings).performClick();
        idle(600);
        ((SeekBar) shown(LayerSettingsDialog.class).findViewById(R.id.seekBarOpacity)).setProgress(40);
        // The new top layer gets opacity 40, which is alpha 0.4, and a stroke so the exit has
        // drawing to save.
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
        // Layer thumbnails keep the saved alphas, 1 for the bottom layer and 0.4 for the top, and
        // the engine's layer 1 must match.
        assertEquals(3, layers.getAdapter().getItemCount());   // two drawing layers and "add"
        assertEquals(1f, row(desk.getWindow().getDecorView(), R.id.rvLayers, 0).findViewById(R.id.imLayerImage).getAlpha(), 0.001f);
        assertEquals(0.4f, row(desk.getWindow().getDecorView(), R.id.rvLayers, 1).findViewById(R.id.imLayerImage).getAlpha(), 0.001f);
        assertEquals(2, ShadowADEView.nGetLayerSize());
        assertEquals(0.4f, (float) ((java.util.List<?>) engine("layerAlpha")).get(1), 0.001f);
    }
}
