/*
 * Robolectric tests of the photo editing screen in a phone landscape configuration, one test per
 * feature: effects, live brush, layers, stickers, texts, drawing pens, frames, export and save
 * with reopen. Each test opens the screen through open, which runs setup, gives the window focus
 * and idles two seconds. openNewPhoto builds that intent from a freshly created artwork. Private
 * state of the screen and its views is read by name through field, and listener objects kept in
 * those fields are called directly in place of picks in pickers and dialogs. Taps go through
 * click, which idles one second after each, and lists are laid out with layOut before their rows
 * are looked up.
 */
package com.dortedex.drawingdesk.ui.photodesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialogPhotoDesk;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.phoneGalleryNew.MainGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land")
public class PhotoDeskActivityTest {

    /**
     * The screen under test, set by open and read by most helpers; a second open replaces it, as
     * the reopen tests do.
     */
    private PhotoDeskActivity desk;

    @Before
    public void returningUser() throws Exception {
        // A returning user: the first-visit guide stays closed.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).settIsFirstTimeInPhotoDesk(false);
        TestSupport.enableButterKnifeClicks();
    }

    /** The main screen's intent: the whole SaveArt for a new photo artwork, the path for a saved one. */
    private PhotoDeskActivity open(Intent intent) {
        ActivityController<PhotoDeskActivity> controller = Robolectric.buildActivity(PhotoDeskActivity.class, intent).setup();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Window focus is delivered explicitly, then two seconds of clock let work posted during
        // creation or on focus run before the test looks at the screen.
        controller.windowFocusChanged(true);
        desk = controller.get();
        idle(2000);
        return desk;
    }

    private PhotoDeskActivity openNewPhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDeskActivity.class);
        // A new artwork record is created on every call.
        intent.putExtra("art", SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(5));
        intent.putExtra("newArtwork", true);
        return open(intent);
    }

    /** Whether the desk's save has written the photo desk's part; false while the save is still writing the file. */
    private boolean saved(SaveArt art) {
        try {
            return SavedArtworksManager.getInstance(desk).getArtwork(art.getArtworkPath()).getPhotoDeskSaveModel() != null;
        } catch (RuntimeException halfWritten) {
            // A read that throws while the file is only partly written counts as not saved, so
            // saveAndQuit keeps polling.
            return false;
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        click(desk.findViewById(id));
    }

    /**
     * Every tap is followed by a second of clock so handlers posted by the click have run before
     * the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        idle(1000);
    }

    /**
     * Fails the test when no dialog was shown or the latest one is already closed, so callers can
     * use the result directly.
     */
    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Looks up a field by name on owner's own class first, then on each superclass in turn; once
     * getSuperclass returns null, past Object, the last NoSuchFieldException is rethrown. Example:
     * a field declared in a parent of the view's class is found on the second pass.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null)
                    throw e;
            }
        }
    }

    /**
     * Measures and lays out the view at exactly 1000 by 1000 pixels so a RecyclerView binds its
     * rows; findViewHolderForAdapterPosition only finds rows that have been laid out.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    /** Drags the layer in row from onto row to, as the list's touch helper reports a drag. */
    private void drag(RecyclerView layerList, int from, int to) throws Exception {
        ((androidx.recyclerview.widget.ItemTouchHelper.Callback) field(desk, "simpleCallback")).onMove(layerList,
                layerList.findViewHolderForAdapterPosition(from), layerList.findViewHolderForAdapterPosition(to));
    }

    /** Taps row i of a list. */
    private static void tapRow(RecyclerView list, int i) {
        // Lays out the list first so row i has a holder, then taps the inner item_row_photo_desk
        // view when the row contains one, otherwise the whole row view.
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        click(holder.itemView.findViewById(R.id.item_row_photo_desk) != null ? holder.itemView.findViewById(R.id.item_row_photo_desk) : holder.itemView);
    }

    /** A finger stroke across the photo. */
    private EditingSurface stroke() throws Exception {
        // All three events share the down time t: down at (10,10), a move to (40,40) 300 ms later,
        // and up there at 400 ms; half a second of clock then lets the surface finish the stroke.
        EditingSurface surface = (EditingSurface) field(desk, "surface");
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 40, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 40, 40, 0));
        idle(500);
        return surface;
    }

    private void pickSticker() throws Exception {
        // A 20 by 20 PNG is written to the app's external files folder so the path handed to the
        // listener points to a real file.
        File file = new File(desk.getExternalFilesDir(null), "star.png");
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The sticker dialog's stored listener is called directly with the image and its path, in
        // place of a pick in the dialog.
        StickerContentDialogPhone dialog = (StickerContentDialogPhone) field(desk, "stickerContentDialogPhone");
        ((StickerContentDialogPhone.StickerContentDialogListener) field(dialog, "stickerContentDialogListener"))
                .onContentSelected(image, file.getAbsolutePath());
        idle(500);
    }

    private void addText(String text) {
        Dialog textDialog = latestDialog();
        ((EditText) textDialog.findViewById(com.example.texttoollayer.R.id.editText)).setText(text);
        click(textDialog.findViewById(com.example.texttoollayer.R.id.im_tt_Ok));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<LayerListModel> layers() throws Exception {
        // Read again on every call, so callers see the screen's list as it is after drags and
        // layer changes.
        return (ArrayList<LayerListModel>) field(desk, "layersList");
    }

    @Test
    public void newPhotoArtworkShowsTheSamplePhotoAndTheEffectThumbnails() {
        openNewPhoto();
        assertFalse(desk.isFinishing());
        RecyclerView effects = desk.findViewById(R.id.pictureEffectRecycleView);
        // The count comes from the adapter, so it covers every effect whether or not its row is
        // laid out.
        assertEquals(21, effects.getAdapter().getItemCount());
    }

    @Test
    public void importAPhotoFromTheGallery() throws Exception {
        openNewPhoto();
        // The Photo button, then Add Image Layer, starts the gallery picker; only the started
        // intent is checked, and that activity is never run.
        click(R.id.btnPhoto);
        click(latestDialog().findViewById(R.id.btnAddImageLayer));
        assertEquals(MainGalleryActivity.class.getName(), shadowOf(desk).getNextStartedActivity().getComponent().getClassName());

        // The picker hands back the photo the user picked.
        File photo = new File(desk.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PPImage picked = new PPImage();
        picked.setImageURI(Uri.fromFile(photo).toString());
        PhotoPickerDB.getInstance().addPhoto(picked);
        SaveArt before = (SaveArt) field(desk, "art");
        // setUpPhoto reads the photo put into the picker store above; the store is cleared right
        // after so the singleton carries no photo into later tests.
        ImportViewBase.getInstance(desk, 0, 0).setUpPhoto();
        PhotoPickerDB.getInstance().clearList();
        idle(500);
        // After btn2 in the next dialog, 11 seconds of clock let the import finish; the artwork
        // path must change and the loaded bitmap keep the 64 by 48 ratio, 1.333, within 0.05.
        click(latestDialog().findViewById(R.id.btn2));
        idle(11000);
        assertNotEquals(before.getArtworkPath(), ((SaveArt) field(desk, "art")).getArtworkPath());
        assertEquals(64f / 48f, ((Bitmap) field(desk, "bitmapOriginal")).getWidth() / (float) ((Bitmap) field(desk, "bitmapOriginal")).getHeight(), 0.05f);
    }

    @Test
    public void normalEffectBrushInFillUndoRedoAndSize() throws Exception {
        openNewPhoto();
        // Magic stick opens the settings dialog; row 1 of the effects strip, tapped while that
        // dialog is open, must become the selected effect.
        click(R.id.btnMagicStick);
        Dialog settings = latestDialog();
        tapRow(desk.findViewById(R.id.pictureEffectRecycleView), 1);
        assertEquals(1, (int) field(desk, "selectedPositionInEffect"));

        EditingSurface surface = stroke();
        // One stroke allows undo; undoing it opens redo, and redoing the single step leaves
        // nothing to redo.
        assertTrue(surface.canUndo());
        click(settings.findViewById(R.id.btnUndo));
        assertTrue(surface.canRedo());
        click(settings.findViewById(R.id.btnRedo));
        assertFalse(surface.canRedo());

        android.widget.SeekBar size = settings.findViewById(R.id.seekBarBrushSize);
        // The seek bar's listener is called with progress 30 and fromUser true; the surface's
        // mBrushSize must then equal 30.
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 30, true);
        assertEquals(30, (int) field(surface, "mBrushSize"));

        // After Fill, tapping btn2 in the dialog that follows must leave isFullFill true.
        click(settings.findViewById(R.id.btnFill));
        click(latestDialog().findViewById(R.id.btn2));
        assertTrue((boolean) field(desk, "isFullFill"));
    }

    @Test
    public void lockedEffectAsksANonSubscriberToSubscribe() throws Exception {
        openNewPhoto();
        click(R.id.btnMagicStick);
        RecyclerView effects = desk.findViewById(R.id.pictureEffectRecycleView);
        layOut(effects);
        // Scans laid-out rows for the first whose crown icon is visible, skipping rows with no
        // holder; the loop stops as soon as locked is set.
        int locked = -1;
        for (int i = 0; i < effects.getAdapter().getItemCount() && locked < 0; i++) {
            RecyclerView.ViewHolder holder = effects.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.imCrown).getVisibility() == View.VISIBLE)
                locked = i;
        }
        // Row 0 must not be the locked one, and at least one locked row must exist.
        assertTrue(locked > 0);
        tapRow(effects, locked);
        // The tap shows the subscription dialog and the locked row does not become the selected
        // effect.
        assertTrue(latestDialog() instanceof SubscriptionDialog);
        assertNotEquals(locked, (int) field(desk, "selectedPositionInEffect"));
    }

    @Test
    public void liveBrushUndoAndClear() throws Exception {
        openNewPhoto();
        // Heart opens the live dialog; after a stroke with effect row 0, the live undo history
        // holds a step.
        click(R.id.btnHeart);
        Dialog live = latestDialog();
        tapRow(desk.findViewById(R.id.pictureEffectRecycleView), 0);
        EditingSurface surface = stroke();
        assertTrue(surface.canUndoLive());

        // One live undo, then closing the live dialog and tapping btn2 in the dialog that follows,
        // must leave nothing to undo live.
        click(live.findViewById(R.id.btnUndoLive));
        click(live.findViewById(R.id.btnCloseLive));
        click(latestDialog().findViewById(R.id.btn2));
        assertFalse(surface.canUndoLive());
    }

    @Test
    public void layersListAndReorder() throws Exception {
        openNewPhoto();
        RecyclerView layerList = desk.findViewById(R.id.layerSelectRecycleView);
        // A new photo artwork starts with three rows in the layer strip.
        assertEquals(3, layerList.getAdapter().getItemCount());
        layOut(layerList);
        // The id, not the row, is recorded, so the drag's effect can be traced.
        int firstId = layers().get(0).getId();

        // A drag of the first layer onto the second.
        drag(layerList, 0, 1);
        // The first layer's id now sits in row 1.
        assertEquals(firstId, layers().get(1).getId());
        // The layer now listed first is drawn on top.
        assertFirstListedLayerIsOnTop();
    }

    @Test
    public void stickerGoesOnTheStickerLayer() throws Exception {
        openNewPhoto();
        // Opening layer 0 shows the sticker dialog, and one pick adds exactly one sticker image to
        // the sticker layer.
        assertTrue(openLayer(0) instanceof StickerContentDialogPhone);
        pickSticker();
        assertEquals(1, ((com.dortedex.stickerlayer.StickerLayer) desk.findViewById(R.id.stickerLayerLayout)).getStickerImages().size());
    }

    @Test
    public void textAddEditAndDelete() throws Exception {
        openNewPhoto();
        openLayer(1);
        addText("Hello");
        SaveArt art = (SaveArt) field(desk, "art");
        // The first text's image is written as 0.png in the artwork folder.
        assertTrue(new File(art.getArtworkPath(), "0.png").isFile());

        // A second tap on the text opens it for editing.
        Object textLayer = desk.findViewById(R.id.textLayerLayout);
        com.example.texttoollayer.TextOperationListener texts = (com.example.texttoollayer.TextOperationListener) field(textLayer, "textOperationListener");
        // Two onEdit calls and one onTouch, all on text 0, must reach the editing dialog with the
        // stored text in its field.
        texts.onEdit(0);
        texts.onEdit(0);
        texts.onTouch(0);
        idle(500);
        assertEquals("Hello", ((EditText) latestDialog().findViewById(com.example.texttoollayer.R.id.editText)).getText().toString());
        // Confirming Bye changes the text in place: the list still holds one model, now reading
        // Bye.
        addText("Bye");
        @SuppressWarnings("unchecked")
        ArrayList<com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel> models =
                (ArrayList<com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel>) field(desk, "textLayerModels");
        assertEquals(1, models.size());
        assertEquals("Bye", models.get(0).getText());

        // Deleting text 0 empties the list and removes 0.png from disk.
        texts.onDeleteClick(0);
        assertTrue(models.isEmpty());
        assertFalse(new File(art.getArtworkPath(), "0.png").exists());
    }

    @Test
    public void aTextAddedAfterAnEarlierOneIsDeletedLeavesTheOthersImageAlone() throws Exception {
        openNewPhoto();
        openLayer(1);
        addText("One");
        openLayer(1);
        addText("Two");
        SaveArt art = (SaveArt) field(desk, "art");
        // Texts One and Two have been added in turn; Two's image, read from 1.png, is decoded now
        // to compare after One is deleted and Three is added.
        Bitmap two = android.graphics.BitmapFactory.decodeFile(new File(art.getArtworkPath(), "1.png").getPath());
        ((com.example.texttoollayer.TextOperationListener) field(desk.findViewById(R.id.textLayerLayout), "textOperationListener")).onDeleteClick(0);
        openLayer(1);
        addText("Three");

        @SuppressWarnings("unchecked")
        ArrayList<com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel> models =
                (ArrayList<com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel>) field(desk, "textLayerModels");
        // Two and Three remain with different ids, and Two's stored path still decodes to the same
        // pixels, so adding Three left Two's image file untouched.
        assertEquals(2, models.size());
        assertNotEquals(models.get(0).getId(), models.get(1).getId());
        assertTrue(android.graphics.BitmapFactory.decodeFile(models.get(0).getTextImagePath()).sameAs(two));
    }

    @Test
    public void drawingLayerFreePenAndLockedPens() throws Exception {
        openNewPhoto();
        // The drawing layer's row is found by its id 2, since rows and ids need not match.
        int drawingRow = layers().indexOf(layers().stream().filter(l -> l.getId() == 2).findFirst().get());
        Dialog drawing = openLayer(2);
        // brush1 puts the pen icon on the drawing row; brush2 shows the subscription dialog
        // instead, and the icon stays the pen.
        click(drawing.findViewById(R.id.brush1));
        assertEquals(Integer.valueOf(R.drawable.pd_drawing_pen), layers().get(drawingRow).getLayerIcon());

        click(drawing.findViewById(R.id.brush2));
        assertTrue(latestDialog() instanceof SubscriptionDialog);
        assertEquals(Integer.valueOf(R.drawable.pd_drawing_pen), layers().get(drawingRow).getLayerIcon());
    }

    /**
     * Taps the row of the layer with this id (0 stickers, 1 texts, 2 drawing) in the layer strip
     * and returns the dialog it opens.
     */
    private Dialog openLayer(int id) throws Exception {
        RecyclerView layerList = desk.findViewById(R.id.layerSelectRecycleView);
        // The row is found by id rather than by position because drags reorder the list.
        int row = layers().indexOf(layers().stream().filter(l -> l.getId() == id).findFirst().get());
        layOut(layerList);
        click(layerList.findViewHolderForAdapterPosition(row).itemView);
        return latestDialog();
    }

    /** Saves and quits through Back's dialog and waits until the artwork is written. */
    private void saveAndQuit(SaveArt art) throws Exception {
        click(R.id.btnBack);
        // Each poll, up to 50, sleeps 100 ms of real time for work off the main thread and then
        // idles 100 ms of clock; the final 11 second idle lets the screen's remaining delayed work
        // run.
        click(latestDialog().findViewById(R.id.btn1)); // save and quit
        for (int i = 0; i < 50 && !saved(art); i++) {
            Thread.sleep(100);
            idle(100);
        }
        idle(11000);
    }

    /** The layer listed first in the strip is the one drawn on top. */
    private void assertFirstListedLayerIsOnTop() throws Exception {
        // Maps the first-listed id to its container (2 drawing, 0 sticker, any other id text) and
        // requires that container to be its parent's last child, which is drawn last and so on
        // top.
        View top = layers().get(0).getId() == 2 ? desk.findViewById(R.id.drawingContainer)
                : layers().get(0).getId() == 0 ? desk.findViewById(R.id.stickerLayerContainer) : desk.findViewById(R.id.textLayerContainer);
        ViewGroup parent = (ViewGroup) top.getParent();
        assertEquals(top, parent.getChildAt(parent.getChildCount() - 1));
    }

    /** Waits for the drawing canvas's undo thread to report its undo or redo state. */
    private static boolean await(Object canvas, String state, boolean value) throws Exception {
        // Polls up to 100 times with 20 ms of real sleep and 20 ms of clock between reads, then
        // returns the value read last, so after a timeout the caller's assertion fails.
        for (int i = 0; i < 100 && (boolean) field(canvas, state) != value; i++) {
            Thread.sleep(20);
            idle(20);
        }
        return (boolean) field(canvas, state);
    }

    /** A pen stroke on the drawing layer. */
    private static void drawStroke(View canvas, int y) {
        // Down at (10,y), moves to (30,y+10) and (50,y+20), and up at the last point, 100 ms
        // apart; y keeps strokes apart, as 10 and 60 below.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 30, y + 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 50, y + 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, y + 20, 0));
        idle(100);
    }

    @Test
    public void drawingLayerUndoRedoAndUndoAgain() throws Exception {
        openNewPhoto();
        Dialog drawing = openLayer(2);
        click(drawing.findViewById(R.id.brush1));
        View canvas = desk.findViewById(R.id.drawingLayout);
        drawStroke(canvas, 10);
        // The undo thread must report undo as open after the first stroke.
        assertTrue(await(canvas, "canUndo", true));

        // Undo to the empty start, then redo straight back to the stroke: undo is open again.
        click(drawing.findViewById(R.id.btnUndo));
        assertFalse(await(canvas, "canUndo", false));
        // Redoing the only undone step clears redo and opens undo again.
        click(drawing.findViewById(R.id.btnRedo));
        assertFalse(await(canvas, "canRedo", false));
        assertTrue(await(canvas, "canUndo", true));

        // Undo and redo asked for before the undo thread takes either: both are done, and a later
        // undo still reaches the empty start.
        drawStroke(canvas, 60);
        click(drawing.findViewById(R.id.btnUndo));
        assertTrue(await(canvas, "canRedo", true));
        ((DrawingCanvas) canvas).undo();
        ((DrawingCanvas) canvas).redo();
        // Gives the canvas's undo thread real time to take both direct requests before the next
        // tap. Trace: two strokes, one undone, leaves one; the direct undo and redo end at that
        // one stroke again; the tapped undo then leaves none, so canUndo turns false.
        Thread.sleep(200);
        click(drawing.findViewById(R.id.btnUndo));
        assertFalse(await(canvas, "canUndo", false));
    }

    @Test
    public void afterAReorderThePenMarksTheDrawingLayersRow() throws Exception {
        openNewPhoto();
        RecyclerView layerList = desk.findViewById(R.id.layerSelectRecycleView);
        layOut(layerList);
        // The sticker layer dragged onto the drawing layer: the list reads drawing, text, sticker.
        drag(layerList, 0, 2);
        // After the drag, row 0 holds the drawing layer, id 2.
        assertEquals(2, layers().get(0).getId());
        layOut(layerList);
        // Tapping row 0 now opens the drawing dialog; brush1 must put the pen on row 0 and leave
        // the sticker icon on row 2.
        click(layerList.findViewHolderForAdapterPosition(0).itemView);
        click(latestDialog().findViewById(R.id.brush1));
        assertEquals(Integer.valueOf(R.drawable.pd_drawing_pen), layers().get(0).getLayerIcon());
        assertEquals(Integer.valueOf(R.drawable.pd_btn_sticker), layers().get(2).getLayerIcon());
    }

    @Test
    public void frameIsAppliedAndBasicFrameRemovesIt() throws Exception {
        openNewPhoto();
        click(R.id.btnFrame);
        FrameContentDialogPhone dialog = (FrameContentDialogPhone) field(desk, "frameContentDialogPhone");
        assertTrue(dialog.isShowing());
        Object listener = field(dialog, "stickerContentDialogListener");
        // The listener's onContentSelected is found by reflection and made accessible before it is
        // invoked with a 40 by 40 red bitmap.
        java.lang.reflect.Method select = listener.getClass().getMethod("onContentSelected", Bitmap.class, String.class);
        select.setAccessible(true);
        Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        select.invoke(listener, frame, "/frames/Wood3.png");
        EditingSurface surface = (EditingSurface) field(desk, "surface");
        // A Wood3 path sets a frame bitmap on the surface, and a Basic1 path clears it back to
        // null.
        assertNotNull(field(surface, "frameBitmap"));

        select.invoke(listener, frame, "/frames/Basic1.png");
        assertNull(field(surface, "frameBitmap"));
    }

    @Test
    public void exportAndSaveToGallery() throws Exception {
        openNewPhoto();
        click(R.id.btnExport);
        Dialog export = latestDialog();
        // Export opens a dialog whose class name starts with NewExportDialog; its save listener is
        // called with null.
        assertTrue(export.getClass().getSimpleName().startsWith("NewExportDialog"));
        ((com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener) field(export, "artworkSaveListener")).artworkSaveClicked(null);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().orElse(null);
        // The media-scan broadcast sent by the save must name a file that is not empty.
        assertNotNull(scan);
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void backWithSaveAndQuitThenReopenWithItsLayers() throws Exception {
        openNewPhoto();
        RecyclerView layerList = desk.findViewById(R.id.layerSelectRecycleView);
        layOut(layerList);
        // After the drag, the layer order is recorded and a stroke added before saving through
        // Back.
        drag(layerList, 0, 1);
        ArrayList<Integer> order = new ArrayList<>();
        for (LayerListModel l : layers())
            order.add(l.getId());
        stroke();
        SaveArt art = (SaveArt) field(desk, "art");

        saveAndQuit(art);
        assertTrue(desk.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDeskActivity.class);
        intent.putExtra("art", art.getArtworkPath());
        intent.putExtra("newArtwork", false);
        // The saved artwork is reopened by its path with newArtwork false; its layer ids must come
        // back in the recorded order.
        open(intent);
        assertFalse(desk.isFinishing());
        ArrayList<Integer> reopened = new ArrayList<>();
        for (LayerListModel l : layers())
            reopened.add(l.getId());
        assertEquals(order, reopened);
    }

    @Test
    @Config(qualifiers = "w1194dp-h834dp-xlarge-land") // the layers dialog is the tablet's
    public void aLayerMovedTwoRowsInTheLayersDialogShiftsTheRowsBetween() throws Exception {
        openNewPhoto();
        click(R.id.btnLayers);
        ArrayList<Integer> order = new ArrayList<>();
        for (LayerListModel l : layers())
            order.add(l.getId());
        // a fast drag of the top layer past the next row onto the last one
        ((AddNewLayerDialogPhotoDesk) field(desk, "addNewLayerDialogPhotoDesk")).getAdapter().moveLayer(0, 2);
        ArrayList<Integer> moved = new ArrayList<>();
        for (LayerListModel l : layers())
            moved.add(l.getId());
        assertEquals(java.util.Arrays.asList(order.get(1), order.get(2), order.get(0)), moved);
        // the strip beside the canvas shows the rows in that order too
        RecyclerView strip = desk.findViewById(R.id.layerSelectRecycleView);
        layOut(strip);
        // Each strip row's icon must be created from the resource id that the model in that row
        // holds.
        for (int p = 0; p < moved.size(); p++) {
            ImageView icon = strip.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.imLayerItem);
            assertEquals((int) layers().get(p).getLayerIcon(), shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aFrameWiderThanThePhotoIsApplied() throws Exception {
        openNewPhoto();
        click(R.id.btnFrame);
        Object listener = field(field(desk, "frameContentDialogPhone"), "stickerContentDialogListener");
        java.lang.reflect.Method select = listener.getClass().getMethod("onContentSelected", Bitmap.class, String.class);
        select.setAccessible(true);
        // A frame 8000 pixels wide, far wider than the photo, must still yield a frame bitmap on
        // the surface.
        Bitmap wide = Bitmap.createBitmap(8000, 40, Bitmap.Config.ARGB_8888);
        select.invoke(listener, wide, "/frames/Wood3.png");
        assertNotNull(field(field(desk, "surface"), "frameBitmap"));
    }

    @Test
    public void theGuideFromSettingsStacksTheLayersInTheOrderItLists() throws Exception {
        openNewPhoto();
        RecyclerView layerList = desk.findViewById(R.id.layerSelectRecycleView);
        layOut(layerList);
        drag(layerList, 0, 1);
        click(R.id.btnSettings);
        Intent settings = shadowOf(desk).getNextStartedActivity();
        assertNotNull(settings);
        // The started settings intent is answered with result code 5 and no data; after that, the
        // first-listed layer must still be drawn on top.
        shadowOf(desk).receiveResult(settings, 5, null);
        layOut(layerList);
        idle(1000);
        assertFirstListedLayerIsOnTop();
    }

    @Test
    public void aTextKeepsItsImageAfterTheArtworkIsMovedToAFolder() throws Exception {
        openNewPhoto();
        openLayer(1);
        addText("Hello");
        SaveArt art = (SaveArt) field(desk, "art");
        saveAndQuit(art);

        // My Artworks moves the artwork into a folder: its files are copied and its record saved
        // under the new path, then the old one is deleted.
        File oldDir = new File(art.getArtworkPath());
        // Folder1 is created beside the artwork's folder, and the artwork's folder name is kept
        // under it.
        File newDir = new File(new File(oldDir.getParentFile(), "Folder1"), oldDir.getName());
        assertTrue(newDir.getParentFile().mkdirs());
        com.dortedex.drawingdesk.resourcemanager.ResManager.getInstance(desk).copyDirectoryOneLocationToAnotherLocation(oldDir, newDir);
        SavedArtworksManager manager = SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication());
        SaveArt moved = manager.getArtwork(newDir + "/");
        // The record is given the new folder path, with the trailing slash the intent also uses,
        // before it is saved.
        moved.setArtworkPath(newDir + "/");
        manager.saveArtwork(moved);
        manager.deleteArtwork(art);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDeskActivity.class);
        intent.putExtra("art", newDir + "/");
        intent.putExtra("newArtwork", false);
        open(intent);
        ArrayList<?> texts = ((com.example.texttoollayer.TextLayer) desk.findViewById(R.id.textLayerLayout)).getStickerViews();
        assertEquals(1, texts.size());
        // The text shows the image saved with it, now in the artwork's new folder.
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(new File(newDir, "0.png").getPath());
        Bitmap shown = (Bitmap) field(texts.get(0), "bitmap");
        assertNotNull(shown);
        // Sizes are compared as WxH strings so a failure shows both sizes.
        assertEquals(saved.getWidth() + "x" + saved.getHeight(), shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void aPinchWithTheLiveBrushLeavesNoStrokeRedrawing() throws Exception {
        openNewPhoto();
        click(R.id.btnHeart);
        EditingSurface surface = (EditingSurface) field(desk, "surface");
        // Two pointers with ids 0 and 1: the first goes down at (100,100), the second at
        // (200,200), the second moves to x 300 as a pinch, then the second lifts, then the first.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = 100;
        at[1].x = 200;
        at[1].y = 200;
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 300;
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 100, 100, 0));
        idle(500);

        // Once the fingers are up, a frame drawn schedules no further frames.
        surface.draw(new android.graphics.Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertFalse(((android.os.Handler) field(surface, "handler")).hasCallbacks((Runnable) field(surface, "invalidateRunnable")));
    }
}
