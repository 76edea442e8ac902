/*
 * Robolectric tests that open ImportViewActivity in tabbed mode on a chosen page, then drive the
 * gallery, Facebook and camera pages until one bitmap reaches the callback registered on
 * ImportViewBase. setUp empties the ImportViewBase singleton and PhotoPickerDB, then registers a
 * callback that collects delivered bitmaps in photos. open builds the activity from an intent
 * carrying the window size and page index, and keeps its controller for lifecycle tests. page, tap
 * and idle locate a fragment, click a grid cell and run posted main-looper work. Facebook tests
 * install a token before opening, and signOut clears it after every test.
 */
package com.example.importviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.facebook.FaceBookFragment;
import com.example.importviewlib.phoneGallery.PhoneGalleryFragment;
import com.example.importviewlib.phoneGalleryNew.MainGalleryActivityTest.FakeMediaProvider;
import com.example.importviewlib.utils.Constants;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The tabbed picker's gallery and Facebook pages. The media store is the gallery test's fake;
 * the Facebook sign-in is a test token (a sign-in service is not rebuilt) and the Graph calls
 * are answered by the local server from the seed images (ShadowGraphRequest: the SDK's Graph
 * connections on the JDK).
 */
@Config(shadows = com.facebook.ShadowGraphRequest.class, instrumentedPackages = "com.facebook.GraphRequest")
public class TabbedPickerTest extends LocalServerTestBase {
    /**
     * The window size given to both ImportViewBase and the activity intent; the size test derives
     * its expected heights from H.
     */
    private static final int W = 1920, H = 1080;
    /**
     * Filled by onPhotoReady(Bitmap); most tests expect exactly one entry after a pick.
     */
    private final List<Bitmap> photos = new ArrayList<>();
    /**
     * Replaced on every open, so lifecycle calls and controller.get() always reach the picker
     * opened last.
     */
    private ActivityController<ImportViewActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearFileProviderRoots();
        // Nulling the static instance makes the getInstance call below build a new object with
        // this test's size and callback.
        java.lang.reflect.Field instance = ImportViewBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // PhotoPickerDB's list and its static temp survive between tests, so both are emptied; the
        // closing test's final assertion depends on temp starting null.
        PhotoPickerDB.getInstance().clearList();
        PhotoPickerDB.temp = null;
        ImportViewBase.getInstance(activity, W, H).setCallback(new PhotoPickerCallback() {
            @Override public void onPhotoReady(Bitmap bitmap) { photos.add(bitmap); }
            @Override public void onPhotoReady() { }
            @Override public void onPhotoFailed(String error) { }
        });
        // at app start the Facebook SDK's and Picasso's own init providers (from their AAR manifests) do this
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // The authority is the package name plus ".com.squareup.picasso", the same one the
        // library's own manifest provider would use.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void signOut() {
        // Without this, a token from one test would leave the next test's Facebook page signed in.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * page goes into Constants.SELECTED_TAB; these tests use 0 for the camera, 1 for the gallery
     * and 2 for Facebook. setup() runs the activity through resume, and idle then runs whatever
     * the pages posted.
     */
    private ImportViewActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportViewActivity.class)
                .putExtra("windowWidth", W).putExtra("windowHeight", H).putExtra("isTab", true)
                .putExtra(Constants.SELECTED_TAB, page);
        controller = Robolectric.buildActivity(ImportViewActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs every task due by then,
        // including delayed posts inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first attached fragment of the given class; a missing page fails with its class
     * name instead of a null dereference later.
     */
    private static <T extends Fragment> T page(ImportViewActivity picker, Class<T> kind) {
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return kind.cast(f);
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static void tap(GridView grid, int position) {
        // The cell view comes straight from the adapter, so the grid need not be laid out; the
        // position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /**
     * Two images in one bucket must show as one album; opening it shows both, and the second image
     * must be the one delivered.
     */
    @Test
    public void galleryAlbumThenPhotoReachesTheDesk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // rows is package-private in the gallery test's package, so it is reached by reflection.
        java.lang.reflect.Field field = FakeMediaProvider.class.getDeclaredField("rows");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") List<String[]> rows = (List<String[]>) field.get(null);
        rows.clear();
        // Both rows share bucket b1, so the album grid should list one album holding two images.
        rows.add(new String[]{"1", "b1", png("wide.png", 40, 30)});
        rows.add(new String[]{"2", "b1", png("tall.png", 30, 40)});
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to the fake.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ImportViewActivity picker = open(1);
        GridView albums = page(picker, PhoneGalleryFragment.class).getView().findViewById(R.id.grid_photos);
        assertEquals(1, albums.getAdapter().getCount());

        tap(albums, 0);
        // After the album tap, the images live in the fragment hosted by frameLayoutGallery, which
        // has its own grid_photos.
        View album = picker.getSupportFragmentManager().findFragmentById(R.id.frameLayoutGallery).getView();
        GridView images = album.findViewById(R.id.grid_photos);
        assertEquals(2, images.getAdapter().getCount());
        // Position 1 is tall.png, 30 by 40, so the width 30 asserted below tells it apart from
        // wide.png, which is 40 wide.
        tap(images, 1);
        picker.findViewById(R.id.btnImportOk).performClick();

        assertEquals(1, photos.size());
        assertEquals(30, photos.get(0).getWidth());
        assertTrue(picker.isFinishing());
    }

    /**
     * Writes a blank ARGB PNG of the given size into the app's files directory, replacing any file
     * of that name, and returns the absolute path used as the row's DATA column.
     */
    private static String png(String name, int w, int h) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Stands in for the sign-in service: a signed-in user's token. */
    private static void signInToFacebook() {
        // The expiry is 3600_000 ms, one hour, ahead, so the token is still valid during the test;
        // it grants user_photos only.
        AccessToken.setCurrentAccessToken(new AccessToken("test-token", FacebookSdk.getApplicationId(), "fb_test_user",
                Collections.singletonList("user_photos"), null, null, null, new Date(System.currentTimeMillis() + 3600_000L),
                new Date(), new Date()));
    }

    @Test
    public void facebookAlbumThenPhotoReachesTheDesk() {
        // Albums and photos arrive asynchronously from the local server, so each step waits for
        // the adapter to exist and be non-empty before tapping.
        signInToFacebook();
        ImportViewActivity picker = open(1);
        picker.findViewById(R.id.tabFacebook).performClick();
        View fb = page(picker, FaceBookFragment.class).getView();
        GridView albums = fb.findViewById(R.id.grid_photos);
        // The adapter can be null until the first Graph answer arrives, hence the null check
        // before the count.
        waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() > 0);

        tap(albums, 0);
        GridView photosGrid = picker.getSupportFragmentManager().findFragmentById(R.id.frameLayoutFb).getView()
                .findViewById(R.id.grid_photos);
        waitFor(() -> photosGrid.getAdapter() != null && photosGrid.getAdapter().getCount() > 0);
        tap(photosGrid, 0);
        // OK is pressed only after temp is set, that is, once the tapped photo has been loaded.
        waitFor(() -> PhotoPickerDB.temp != null);
        picker.findViewById(R.id.btnImportOk).performClick();

        assertEquals(1, photos.size());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cameraTabShownFirstOpensTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the camera permissions granted, opening on page 0 must start exactly one capture
        // for result; the assertNull below checks that no second capture was started.
        ImportViewActivity picker = open(0);

        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNull(shadowOf(picker).getNextStartedActivityForResult());   // once
    }

    /** Plays the camera app: writes a shot to the capture's output file, which the app's FileProvider serves. */
    private static void shoot(Intent capture) throws IOException {
        // The file is found by dropping the leading "/external/" from the Uri's path and resolving
        // the rest under external storage, so a path "/external/a/b.png" maps to a/b.png there.
        // The shot is a 50 by 20 PNG.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the provider's file descriptors do not work on this JVM
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(output, () -> {
            try {
                return new FileInputStream(shot);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    @Test
    public void firstCameraShotReachesTheDesk() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ImportViewActivity picker = open(0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;

        shoot(camera);   // no DrawingDesk folder yet
        // The result carries no data intent, so the picker must read the image from the output Uri
        // it gave the camera; a width of 50 below confirms it did.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(1, photos.size());
        assertEquals(50, photos.get(0).getWidth());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cameraShotReachesTheDeskAfterThePickerWasRecreated() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ImportViewActivity picker = open(0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        Bundle saved = new Bundle();   // the system drops the picker while the camera app is open
        // Saving state and destroying the picker while the capture is pending simulates the
        // process being dropped; the new controller below is built from the same intent and bundle
        // but is not resumed.
        controller.pause().stop().saveInstanceState(saved).destroy();
        controller = Robolectric.buildActivity(ImportViewActivity.class, picker.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved);

        // The capture intent from the destroyed picker is reused, because its output Uri is where
        // the shot must land.
        shoot(camera);
        // as on a device, the result comes back to the recreated picker before it resumes
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(1, photos.size());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tabShownFirstFillsItsViewOnceMade() throws Exception {
        signInToFacebook();
        // Opening on the Facebook page first, then starting a new picker on the gallery page with
        // one photo already in PhotoPickerDB, checks that the gallery message reflects the pick
        // once the page's view exists.
        ImportViewActivity picker = open(2);

        GridView albums = page(picker, FaceBookFragment.class).getView().findViewById(R.id.grid_photos);
        waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() > 0);

        PPImage picked = PPImage.Build();   // a photo picked earlier
        // A file Uri of a 4 by 4 PNG stands for the earlier pick.
        picked.setImageURI(Uri.fromFile(new File(png("picked.png", 4, 4))).toString());
        PhotoPickerDB.getInstance().addPhoto(picked);
        picker = open(1);
        TextView message = page(picker, PhoneGalleryFragment.class).getView().findViewById(R.id.tv_message);
        assertEquals(picker.getString(R.string.ONE_PHOTO_SELECTED), message.getText().toString());
    }

    @Test
    public void pagesRecreatedByTheSystemKeepTheirSizes() {
        open(1);
        // Recreation rebuilds both pages from saved state, and page() fails unless each is still
        // attached.
        controller.recreate();
        idle();

        View gallery = page(controller.get(), PhoneGalleryFragment.class).getView();
        // With H = 1080, integer arithmetic gives 1080 * 6 / 25 = 259 for the sliding layer and
        // 1080 * 4 / 5 = 864 for the grid.
        assertEquals(H * 6 / 25, gallery.findViewById(R.id.slidingLayer1).getLayoutParams().height);
        assertEquals(H * 4 / 5, gallery.findViewById(R.id.grid_photos).getLayoutParams().height);
        View fb = page(controller.get(), FaceBookFragment.class).getView();
        assertEquals(H * 6 / 25, fb.findViewById(R.id.slidingLayer).getLayoutParams().height);
        assertEquals(H * 4 / 5, fb.findViewById(R.id.grid_photos).getLayoutParams().height);
    }

    @Test
    public void closingThePickerWhileAPickedFacebookPhotoLoads() {
        signInToFacebook();
        // A Facebook-sourced pick is stored, both tab clicks start loading it, and the picker is
        // closed and destroyed before those loads finish; temp must still be null afterwards.
        ImportViewActivity picker = open(1);
        PPImage picked = PPImage.Build();   // a Facebook photo picked earlier
        picked.setId("photo_2020_08_glow");
        picked.setSource(PPImage.IMAGE_SOURCE.FACEBOOK);
        PhotoPickerDB.getInstance().addPhoto(picked);
        picker.findViewById(R.id.tabFacebook).performClick();   // loads the picked photo
        picker.findViewById(R.id.tabGallery).performClick();    // and so does the gallery tab
        picker.findViewById(R.id.btnImportBack).performClick();
        controller.pause().stop().destroy();

        // the local server answers the Graph request and the image load well within the time
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            // Each pass runs 100 ms of looper time, and the loop ends after 3 s of wall-clock
            // time, so work posted from background threads during that span is still processed.
            idle();
        }
        assertNull(PhotoPickerDB.temp);
    }

    @Test
    public void signOutBringsBackTheLogin() {
        signInToFacebook();
        ImportViewActivity picker = open(1);
        picker.findViewById(R.id.tabFacebook).performClick();
        View user = picker.findViewById(R.id.imFacebookLoggingUser);
        // When signed in, the user icon is visible; clicking it opens a dialog whose log-out
        // button must clear the token, hide the icon and show the login container.
        assertEquals(View.VISIBLE, user.getVisibility());

        user.performClick();
        idle();
        // getLatestDialog returns the dialog shown most recently, which here is the one the icon
        // click opened.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnLogOut).performClick();
        idle();

        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(View.GONE, user.getVisibility());
        assertEquals(View.VISIBLE, page(picker, FaceBookFragment.class).getView().findViewById(R.id.loginContainer).getVisibility());
    }
}
