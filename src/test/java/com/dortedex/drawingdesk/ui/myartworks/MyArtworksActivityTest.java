/*
 * Runs MyArtworksActivity in a large landscape configuration on top of LocalServerTestBase, whose
 * signIn, waitFor, row and finishQueuedWork helpers the account and backup tests call. Fixtures
 * are built directly through the FolderManager and SavedArtworksManager singletons, and launch
 * then rebuilds the activity so its lists read them. For that reason, tests that add folders or
 * artworks launch again before touching any rows. Rows are reached through holder, which measures,
 * scrolls and lays out the folder list so that view holders exist. click enables the click
 * binding, calls performClick and advances the main looper by 300 ms.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.sketchdesk.managers.Arts;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderManager;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;
import com.dortedex.drawingdesk.utils.etsingleclick.SingleClickEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * My Artworks: user folders (new, rename, duplicate, colour, delete); an artwork in a folder opens
 * in its desk, exports, moves and is deleted; upload asks a signed-out user to sign in; a signed-in
 * user's backup is uploaded, listed on the cloud tab, opened and deleted. The export dialog saves
 * to the gallery as PNG or JPEG (the export format) and shares through the FileProvider.
 */
@Config(application = DrawingDeskApplication.class, qualifiers = "w1194dp-h834dp-xlarge-land")
public class MyArtworksActivityTest extends LocalServerTestBase {
    /**
     * Replaced on every launch, together with folders. Views taken from an earlier launch belong
     * to the old activity.
     */
    private MyArtworksActivity screen;
    private RecyclerView folders;

    /**
     * Each test starts with the screen open. Tests that add fixtures call launch again so the new
     * data shows.
     */
    @Before
    public void open() throws Exception {
        TestSupport.enableButterKnifeClicks();
        launch();
    }

    /** Opens the screen; its crash handler would end the JVM on a failure, so the default is kept. */
    private void launch() {
        // The current handler is read before setup, because the activity replaces it during setup,
        // and it is put back immediately afterwards.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        screen = Robolectric.buildActivity(MyArtworksActivity.class,
                new Intent().putExtra("deskID", -1).putExtra("isLandscape", true)).setup().get();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // One second of idle lets work posted during creation, such as list loading, run before
        // the folder list is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        folders = screen.findViewById(R.id.rvFoldersList);
    }

    @Test
    public void foldersNewRenameDuplicateColourDelete() throws Exception {
        // A new folder is expected at index before, that is, appended after the existing ones.
        int before = folders().size();
        // the stored zone is one where it is now 6 in the morning
        int utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        SharedPref.getInstance(screen).setDefaultTimeZoneID(java.time.ZoneOffset.ofHours(Math.floorMod(18 - utcHour, 24) - 12).getId());
        click(screen.findViewById(R.id.btnPlus));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnNewFolder));
        assertEquals(before + 1, folders().size());
        int created = before;
        assertTrue(new File(folders().get(created).getFolderPath()).isDirectory());
        String shown = ((TextView) holder(created).findViewById(R.id.tvFolderCreatedDate)).getText().toString();
        // The created time shown for the new folder is expected to be in the stored zone: hour 6
        // followed by the morning marker.
        assertTrue(shown, shown.matches(".* 6:\\d\\d 上午"));

        option(created, R.id.btnRename);
        EditText name = holder(created).findViewById(R.id.folderName);
        name.setText("Sketches");
        // The rename is committed by the IME done action, not by losing focus.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Sketches", folders().get(created).getFolderName());

        option(created, R.id.btnDuplicate);
        // Duplicating adds another folder, making the count before + 2.
        assertEquals(before + 2, folders().size());

        int colour = folders().get(created).getFolderColor();
        recolour(created);
        assertNotEquals(colour, folders().get(created).getFolderColor());

        String path = folders().get(created).getFolderPath();
        option(created, R.id.btnDelete);
        // btn2 confirms the delete. The count drops back to before + 1, and the directory is gone
        // from disk.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        assertEquals(before + 1, folders().size());
        assertFalse(new File(path).exists());
    }

    @Test
    public void aRenamedFolderKeepsItsNameThroughAColourChangeAndAReopenAndAnEmptyNameShowsItsHint() throws Exception {
        // The index is taken from the manager's list by path before relaunching, and the rebuilt
        // screen lists the same order.
        int at = index(userFolder("untitled"));
        launch();
        option(at, R.id.btnRename);
        EditText name = holder(at).findViewById(R.id.folderName);
        name.setText("Cats");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        recolour(at);
        // Relaunching shows that the name survived the colour change and is read back from
        // storage.
        launch();
        assertEquals("Cats", ((TextView) holder(at).findViewById(R.id.folderName)).getText().toString());
        option(at, R.id.btnRename);
        name = holder(at).findViewById(R.id.folderName);
        name.setText("");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        launch();
        // With an empty name saved, the field shows its hint text instead of a name.
        assertEquals("无标题", ((TextView) holder(at).findViewById(R.id.folderName)).getHint().toString());
    }

    @Test
    public void aFolderNameOpenedForEditingTakesTheFocusAtOnce() throws Exception {
        int at = index(userFolder("focus"));
        launch();
        SingleClickEditText name = holder(at).findViewById(R.id.folderName);
        // Focus is checked with no looper idle in between, so it must be taken synchronously by
        // this call.
        name.enableEditTextOnButtonClick();
        assertTrue(name.isFocused());
    }

    @Test
    public void backUpOfAnArtworkNotEnabledAsksToSaveItInItsDeskFirst() throws Exception {
        signIn("u_kids", "Kids");
        FolderModel folder = userFolder("kids");
        SaveArt art = artworkIn(folder);
        // The artwork is stored with backup disabled before launch, so the screen reads that flag
        // from the saved record.
        art.setIsBackupArtworkEnable(false);
        SavedArtworksManager.getInstance(screen).saveArtwork(art);
        launch();
        selectFirstArtwork(folder);

        click(screen.findViewById(R.id.btnUpload));
        // btn2 confirms the upload. With backup disabled, the screen answers with a prompt to save
        // first rather than uploading.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(screen.getString(R.string.SAVE_BEFORE_BACKUP), ((TextView) prompt.findViewById(R.id.message)).getText().toString());
        click(prompt.findViewById(R.id.btn2));
        // Accepting the prompt starts a desk for result, with the artwork's path in "art".
        assertEquals(art.getArtworkPath(), shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("art"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void artworkOpenExportUploadMoveDelete() throws Exception {
        FolderModel from = userFolder("from"), to = userFolder("to");
        SaveArt art = artworkIn(from);
        launch();

        selectFirstArtwork(from);

        click(screen.findViewById(R.id.btnRecolor));
        // Recolor starts SketchDeskActivity for result with the artwork path. Feeding back
        // RESULT_CANCELED completes that round trip before the next action.
        org.robolectric.shadows.ShadowActivity.IntentForResult desk = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.dortedex.drawingdesk.ui.sketchdesk.SketchDeskActivity", desk.intent.getComponent().getClassName());
        assertEquals(art.getArtworkPath(), desk.intent.getStringExtra("art"));
        shadowOf(screen).receiveResult(desk.intent, android.app.Activity.RESULT_CANCELED, null);

        click(screen.findViewById(R.id.btnExport));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // No user is signed in during this test, so upload leads to the sign-in screen.
        click(screen.findViewById(R.id.btnUpload));
        assertEquals("com.dortedex.drawingdesk.ui.signinview.NewSignInActivity",
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        moveSelectedArtworkTo(to);
        // The artwork's directory is expected under the target folder, keeping its own directory
        // name.
        File moved = new File(to.getFolderPath(), new File(art.getArtworkPath()).getName());
        assertTrue(moved.isDirectory());
        assertFalse(new File(art.getArtworkPath()).exists());

        selectFirstArtwork(to);
        click(screen.findViewById(R.id.btnDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        assertFalse(moved.exists());
    }

    /** Moves the selected artwork through the move dialog into this folder. */
    @SuppressWarnings("unchecked")
    private void moveSelectedArtworkTo(FolderModel to) throws Exception {
        click(screen.findViewById(R.id.btnMoveArtwork));
        Dialog move = ShadowDialog.getLatestDialog();
        RecyclerView targets = move.findViewById(R.id.rvFoldersList);
        // measure(0, 0) passes UNSPECIFIED specs. The 20000-pixel tall layout gives every folder
        // row in the dialog a view holder.
        targets.measure(0, 0);
        targets.layout(0, 0, 1000, 20000);
        // The row index is found by matching paths in the adapter's private list. If the folder is
        // missing, the loop runs past the end and throws.
        java.lang.reflect.Field rows = targets.getAdapter().getClass().getDeclaredField("folderModelArrayList");
        rows.setAccessible(true);
        int row = 0;
        while (!((ArrayList<FolderModel>) rows.get(targets.getAdapter())).get(row).getFolderPath().equals(to.getFolderPath())) row++;
        click(targets.findViewHolderForAdapterPosition(row).itemView);
        click(move.findViewById(R.id.btnMove));
        // Six seconds of idle lets the move complete before the caller checks the disk.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void aMoveWhoseCopyFailsLeavesTheArtworkInItsFolder() throws Exception {
        FolderModel from = userFolder("stay"), to = userFolder("gone");
        SaveArt art = artworkIn(from);
        launch();
        // the target folder's directory is no longer on the storage, so the copy into it fails
        org.apache.commons.io.FileUtils.deleteDirectory(new File(to.getFolderPath()));
        selectFirstArtwork(from);

        moveSelectedArtworkTo(to);

        // After the failed move, the artwork's record file is still in its original directory, and
        // the manager still lists it first in the source folder.
        assertTrue(new File(art.getArtworkPath(), SavedArtworksManager.NEW_ARTWORK_NAME).isFile());
        assertEquals(art.getArtworkPath(), SavedArtworksManager.getInstance(screen).getAllArtworksByFilePath(from.getFolderPath()).get(0).getArtworkPath());
    }

    @Test
    public void anArtworkRenamedWhileItsListIsRefreshingKeepsTheNewName() throws Exception {
        FolderModel folder = userFolder("names");
        SaveArt art = artworkIn(folder);
        launch();
        selectFirstArtwork(folder);
        RecyclerView artworks = screen.findViewById(R.id.rvArtworksList);
        EditText name = artworks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drawnImageName);
        name.setText("Lake");
        // the list has been told its rows changed and is not laid out again yet
        artworks.getAdapter().notifyDataSetChanged();
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Lake", SavedArtworksManager.getInstance(screen).getArtwork(art.getArtworkPath()).getArtworkName());
    }

    @Test
    public void backupUploadedListedOpenedAndDeleted() throws Exception {
        signIn("u_cloud", "Cloud");
        FolderModel folder = userFolder("cloud");
        SaveArt art = artworkIn(folder);
        launch();
        selectFirstArtwork(folder);

        click(screen.findViewById(R.id.btnUpload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        // Polls until the upload records the artwork's path in the preference map. The stored
        // value is the published content ID, which row must then find in the published table.
        waitFor(() -> SharedPref.getInstance(activity).getArtworkHashMap().containsKey(art.getArtworkPath()));
        String published = SharedPref.getInstance(activity).getArtworkHashMap().get(art.getArtworkPath());
        assertTrue(row("published", "publishContentID", published) != null);

        click(screen.findViewById(R.id.btnUploadedArtworks));
        RecyclerView backups = screen.findViewById(R.id.rvBackupArtworksList);
        // The backups tab loads asynchronously, so the test waits until the adapter holds the
        // single uploaded item.
        waitFor(() -> backups.getAdapter().getItemCount() == 1);
        backups.measure(0, 0);
        backups.layout(0, 0, 4000, 1000);
        click(backups.findViewHolderForAdapterPosition(0).itemView);

        click(screen.findViewById(R.id.btnRecolor));
        Intent desk = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(art.getArtworkPath(), desk.getStringExtra("art"));
        shadowOf(screen).receiveResult(desk, android.app.Activity.RESULT_CANCELED, null);

        click(screen.findViewById(R.id.btnDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        // An exception from row counts as "not deleted yet", and waitFor simply polls again.
        waitFor(() -> {
            try {
                return row("published", "publishContentID", published) == null;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void exportSavesPngAndJpegAndShares() throws Exception {
        TestSupport.clearFileProviderRoots();
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FolderModel folder = userFolder("export");
        artworkIn(folder);
        launch();
        selectFirstArtwork(folder);
        click(screen.findViewById(R.id.btnExport));
        Dialog export = ShadowDialog.getLatestDialog();

        // Both saves land in the DrawingDesk folder of external storage under the name Drawing_1.
        File gallery = new File(android.os.Environment.getExternalStorageDirectory(), "DrawingDesk");
        SharedPref.getInstance(screen).putExportFormat(10);
        click(export.findViewById(R.id.btnSaveToDeviceCard));
        // With format 10 the test reads Drawing_1.png. Its first byte, 0x89, opens the PNG
        // signature.
        assertEquals((byte) 0x89, java.nio.file.Files.readAllBytes(new File(gallery, "Drawing_1.png").toPath())[0]);
        SharedPref.getInstance(screen).putExportFormat(11);
        click(export.findViewById(R.id.btnSaveToDeviceCard));
        // With format 11 it reads Drawing_1.jpg. Its first byte, 0xFF, opens the JPEG
        // start-of-image marker.
        assertEquals((byte) 0xFF, java.nio.file.Files.readAllBytes(new File(gallery, "Drawing_1.jpg").toPath())[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(export.findViewById(R.id.btnQuickExport));
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The share goes out as a chooser. The real send intent sits in EXTRA_INTENT, and the
        // image URI sits in its EXTRA_STREAM.
        android.net.Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(screen.getPackageName() + ".fileprovider", shared.getAuthority());
        // A read result of 0 or more means the provider served at least one byte.
        assertTrue(screen.getContentResolver().openInputStream(shared).read() >= 0);
    }

    @Test
    public void anOldArtworkWhoseNewRecordCannotBeWrittenStaysListed() throws Exception {
        // A legacy artwork directory is set up for ID 90.
        File dir = new File(screen.getExternalFilesDir(null), "artworkes/Art_90");
        // the storage refuses the converted record: its name is taken by a folder
        new File(dir, SavedArtworksManager.NEW_ARTWORK_NAME).mkdirs();
        SavedArtworksManager.saveOldArtwork(new Arts(90, 1, dir + "/"));
        SavedArtworksManager manager = SavedArtworksManager.getInstance(screen);
        // The artwork is listed both before and after queued work is flushed, so the failed write
        // never drops it from the list.
        assertEquals(90, manager.getAllArtworks().get(0).getId());
        finishQueuedWork();
        assertEquals(90, manager.getAllArtworks().get(0).getId());
    }

    private SaveArt artworkIn(FolderModel folder) throws Exception {
        // The thumbnail path is built by string concatenation, which depends on the artwork path
        // ending in a separator.
        SaveArt art = SavedArtworksManager.getInstance(screen).createArtworkByFilePath(1, folder.getFolderPath());
        android.graphics.Bitmap thumb = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(art.getArtworkPath() + "thumb.png")) {
            thumb.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return art;
    }

    private FolderModel userFolder(String name) {
        File dir = new File(screen.getExternalFilesDir(null), name);
        dir.mkdirs();
        // The folder is registered with a trailing slash. index and moveSelectedArtworkTo compare
        // paths as strings, so they rely on this same form.
        FolderModel folder = FolderManager.getInstance(screen).newFolderModel(name, dir.getAbsolutePath() + "/");
        FolderManager.getInstance(screen).addNewFolder(folder);
        return folder;
    }

    private int index(FolderModel folder) {
        ArrayList<FolderModel> all = folders();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getFolderPath().equals(folder.getFolderPath())) return i;
        }
        // Fails the test as soon as a fixture folder is missing from the manager's list.
        throw new AssertionError("no folder " + folder.getFolderPath());
    }

    private ArrayList<FolderModel> folders() {
        return FolderManager.getInstance(screen).getAllMyArtworkFolders();
    }

    private void option(int position, int button) throws Exception {
        click(holder(position).findViewById(R.id.btnHamburger));
        Dialog options = ShadowDialog.getLatestDialog();
        click(options.findViewById(button));
        // An extra second of idle after the chosen option gives row changes, such as a rename
        // field or a colour bar, time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Opens a folder's colour bar, picks a colour on it and closes it with a tap on the folder. */
    private void recolour(int position) throws Exception {
        option(position, R.id.btnChangeColor);
        View bar = holder(position).findViewById(R.id.colorSeekBar);
        // The bar is given a fixed 400×40 size so the touch at x = 150 lands inside it.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 40);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point and time act as a single tap on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 20, 0));
        // The tap on the folder closes the colour bar.
        click(holder(position).findViewById(R.id.folderImagesContainer));
    }

    private View holder(int position) {
        // measure(0, 0) passes UNSPECIFIED specs. The wide layout, the scroll and a second layout
        // bind the row at the given position, so findViewHolderForAdapterPosition returns it.
        folders.measure(0, 0);
        folders.layout(0, 0, 20000, 2000);
        folders.scrollToPosition(position);
        folders.layout(0, 0, 20000, 2000);
        return folders.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a folder of the list and selects its first artwork, laying the artwork list out first. */
    private void selectFirstArtwork(FolderModel folder) throws Exception {
        click(holder(index(folder)).findViewById(R.id.folderImagesContainer));
        RecyclerView artworks = screen.findViewById(R.id.rvArtworksList);
        artworks.measure(0, 0);
        artworks.layout(0, 0, 4000, 1000);
        click(artworks.findViewHolderForAdapterPosition(0).itemView);
    }

    static void click(View view) throws Exception {
        // Clicks are enabled again on every call, and then the looper is idled for 300 ms so the
        // click's posted work runs.
        TestSupport.enableButterKnifeClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
