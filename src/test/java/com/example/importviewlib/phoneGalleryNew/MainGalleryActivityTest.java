/*
 * Robolectric tests that open MainGalleryActivity as a host would, by calling
 * ImportViewBase.openPicker on a plain Activity, and check which bitmap or failure reaches the
 * registered callback. setUp resets the singleton and grants storage and camera permissions. It
 * writes two PNGs, lists them in FakeMediaProvider under the media store authority, and registers
 * a callback that records photos and failures. openPicker takes the intent the host started and
 * builds the picker from it, and item lays out a RecyclerView so a holder exists at a position.
 * Tests cover gallery picks, camera results (plain, after recreation and cancelled), chooser picks
 * and going back from the album list.
 */
package com.example.importviewlib.phoneGalleryNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RuntimeEnvironment;

import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.importviewlib.R;
import com.example.importviewlib.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dortedex.drawingdesk.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A desk opens the picker through ImportViewBase and gets the chosen photo back as a bitmap. */
@RunWith(RobolectricTestRunner.class)
public class MainGalleryActivityTest {

    /** The phone's media store: rows {id, bucket, path} made by the test (contents: registered streams). */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Each entry is {id, bucket id, absolute file path}; the list is static and public to the
         * package, so tests fill it before the provider is queried.
         */
        static final List<String[]> rows = new ArrayList<>();

        /**
         * Returning true reports the provider as started; it holds no state of its own beyond
         * rows.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A null projection yields these four columns in this order.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : rows) {
                // With selection args, only rows whose bucket equals args[0] are kept, whatever
                // the selection string says; args {"b1"} keeps both seeded rows, while {"b2"}
                // keeps none.
                if (args != null && !row[1].equals(args[0])) continue;
                // A Uri whose last segment is a number is a single-item query:
                // ".../images/media/1" returns only row "1", while a Uri ending in "media" returns
                // every row.
                if (uri.getLastPathSegment().matches("\\d+") && !row[0].equals(uri.getLastPathSegment())) continue;
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // The display name is always "Camera", and any column not handled here comes
                    // back null.
                    switch (columns[i]) {
                        case MediaStore.Images.Media._ID: values[i] = row[0]; break;
                        case MediaStore.Images.Media.BUCKET_ID: values[i] = row[1]; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: values[i] = "Camera"; break;
                        case MediaStore.Images.Media.DATA: values[i] = row[2]; break;
                        default: values[i] = null;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Every Uri reports as a PNG; insert, delete and update change nothing and return null or
         * 0.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Bitmaps and error strings from the callback; tests compare their sizes to tell one delivery
     * from none or two.
     */
    private final List<Bitmap> photos = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    /**
     * A plain Activity standing in for the host; the picker's start request is recorded on its
     * shadow.
     */
    private Activity desk;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearFileProviderRoots();
        // the singleton outlives a test in the sandbox; each test has its own application
        java.lang.reflect.Field instance = ImportViewBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The list is static, so it is emptied first, leaving exactly ids 1 and 2, both in bucket
        // b1.
        FakeMediaProvider.rows.clear();
        // wide.png is 40 by 30 and tall.png is 30 by 40, so the delivered width shows which one
        // was picked.
        FakeMediaProvider.rows.add(new String[]{"1", "b1", png("wide.png", 40, 30)});
        FakeMediaProvider.rows.add(new String[]{"2", "b1", png("tall.png", 30, 40)});
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // setup() brings the host to resumed so it can start the picker.
        desk = Robolectric.buildActivity(Activity.class).setup().get();
        ImportViewBase.getInstance(desk, 1200, 800).setCallback(new PhotoPickerCallback() {
            @Override public void onPhotoReady(Bitmap bitmap) { photos.add(bitmap); }
            @Override public void onPhotoReady() { }
            @Override public void onPhotoFailed(String error) { failures.add(error); }
        });
    }

    /**
     * Writes a blank PNG of the given size into the app's files directory, replacing any file of
     * that name, and returns its absolute path for the DATA column.
     */
    private String png(String name, int w, int h) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Wraps the checked exception so the method can serve as a stream supplier in a lambda, which
     * may not throw checked exceptions.
     */
    private static FileInputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Robolectric records but does not launch started activities, so the intent is taken from the
     * host's shadow, checked to target MainGalleryActivity and built into the picker, then posted
     * work is run.
     */
    private MainGalleryActivity openPicker(int tab) {
        ImportViewBase.getInstance(desk, 0, 0).openPicker(desk, 1200, 800, true, 0xFFA252CF, tab);
        Intent intent = shadowOf(desk).getNextStartedActivity();
        assertEquals(MainGalleryActivity.class.getName(), intent.getComponent().getClassName());
        MainGalleryActivity picker = Robolectric.buildActivity(MainGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Measuring and laying out at exactly 1200 by 800 makes the list bind holders; a position
     * outside the laid-out range has no holder, and the call throws.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tapping image 0 and then image 1 must deliver only tall.png, 30 by 40, once and with no
     * failure.
     */
    @Test
    public void galleryPickHandsTheLastTappedPhotoToTheDesk() {
        MainGalleryActivity picker = openPicker(Constants.GALLERY);
        item(picker.findViewById(R.id.galleryAlbumRecycleView), 0).performClick();
        RecyclerView images = picker.findViewById(R.id.galleryRecycleView);
        assertEquals(2, images.getAdapter().getItemCount());
        item(images, 0).findViewById(R.id.imImage).performClick();
        item(images, 1).findViewById(R.id.imImage).performClick();

        picker.findViewById(R.id.btnOK).performClick();

        assertEquals(1, photos.size());
        assertEquals(30, photos.get(0).getWidth());
        assertEquals(40, photos.get(0).getHeight());
        assertTrue(failures.isEmpty());
        assertTrue(picker.isFinishing());
    }

    /** Opens the picker on the camera, with a camera app installed to answer the capture. */
    private MainGalleryActivity openCamera() {
        // Registering an activity with a matching filter lets the capture intent resolve;
        // CATEGORY_DEFAULT is required because implicit start requests only match filters that
        // declare it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        return openPicker(Constants.CAMERA);
    }

    @Test
    public void cameraResultReachesTheDesk() throws IOException {
        MainGalleryActivity picker = openCamera();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The first file in the picker's Pictures directory is taken as the capture target, so the
        // picker must have created it before starting the camera; with none, the index throws.
        final File shot = picker.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the app's FileProvider reads the shot back (its file descriptors do not work on this JVM)
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be served by the app's own FileProvider, whose authority is the package
        // name plus ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(output, () -> open(shot));

        // No data intent is sent, so the picker must read the result from the output Uri; a width
        // of 50 confirms it did.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertEquals(1, photos.size());
        assertEquals(50, photos.get(0).getWidth());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void cameraResultReachesTheDeskAfterThePickerWasRecreated() throws IOException {
        MainGalleryActivity picker = openCamera();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        final File shot = picker.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        Bundle saved = new Bundle();   // the system drops the picker while the camera app is open
        // Saves state as the system would before dropping the picker; the new picker below gets
        // the same intent and bundle but is not resumed.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(picker, saved);
        picker = Robolectric.buildActivity(MainGalleryActivity.class, picker.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).get();
        // The shot is written after recreation, so the recreated picker has to find the target
        // file again through what it restored.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(output, () -> open(shot));

        // as on a device, the result comes back to the recreated picker before it resumes
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertEquals(1, photos.size());
        assertEquals(50, photos.get(0).getWidth());
    }

    @Test
    public void cancelledCameraIsReportedOnce() {
        MainGalleryActivity picker = openCamera();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();

        // A cancelled capture must give exactly one failure, no photo, and a finishing picker.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);

        assertTrue(photos.isEmpty());
        assertEquals(1, failures.size());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void filePickReachesTheDeskWithoutACancelFirst() {
        // The Uri ends in 1, so the fake provider answers with row 1, wide.png; its stream is
        // registered, and a delivered width of 40 confirms that row was read.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked,
                () -> open(new File(FakeMediaProvider.rows.get(0)[2])));
        MainGalleryActivity picker = openPicker(Constants.FILE);
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(picked));

        // An empty failures list shows that the chooser result was not preceded by a cancel
        // report.
        assertTrue(failures.isEmpty());
        assertEquals(1, photos.size());
        assertEquals(40, photos.get(0).getWidth());
    }

    @Test
    public void filePickFromAProviderWithoutPathsReachesTheDesk() {
        // an app's FileProvider answers the picker: its rows hold a name and a size, no _data
        File shot = new File(FakeMediaProvider.rows.get(0)[2]);
        // The Uri points at row 0's file, wide.png, so a delivered width of 40 shows that its
        // registered stream was read.
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", shot);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> open(shot));
        MainGalleryActivity picker = openPicker(Constants.FILE);
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();

        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(1, photos.size());
        assertEquals(40, photos.get(0).getWidth());
    }

    @Test
    public void backOnTheAlbumsCancelsThePick() {
        MainGalleryActivity picker = openPicker(Constants.GALLERY);

        // Going back from the album list must count as one failure with no photo, and the picker
        // must finish.
        picker.findViewById(R.id.btnBack).performClick();

        assertTrue(photos.isEmpty());
        assertEquals(1, failures.size());
        assertTrue(picker.isFinishing());
    }
}
