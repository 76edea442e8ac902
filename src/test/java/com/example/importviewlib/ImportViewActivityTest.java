package com.example.importviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.example.importviewlib.search.SearchAlbumView;
import com.example.importviewlib.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The tabbed picker's stock search against the local server's stand-ins of the web APIs, which
 * answer from the six seed images (sun, moon, star, glow, heart, wood).
 */
public class ImportViewActivityTest extends LocalServerTestBase {
    private static final int W = 1920, H = 1080;
    private ActivityController<ImportViewActivity> controller;

    private ImportViewActivity open(int tab) {
        // at app start the Facebook SDK's own init provider (from its AAR manifest) does this
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportViewActivity.class)
                .putExtra("windowWidth", W).putExtra("windowHeight", H).putExtra("isTab", true)
                .putExtra(Constants.SELECTED_TAB, tab);
        controller = Robolectric.buildActivity(ImportViewActivity.class, intent).setup();
        idle(100);
        return controller.get();
    }

    /** Closes the picker, so the image loads it started end with it and reach no later test. */
    @After
    public void closePicker() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int count(GridView grid) {
        ListAdapter a = grid.getAdapter();
        return a == null ? -1 : a.getCount();
    }

    /** Whether the search's answer has arrived: the loading bar is hidden once the results are shown. */
    private static boolean answered(GridView grid) {
        return ((View) grid.getParent()).findViewById(R.id.loadingBar).getVisibility() == View.GONE;
    }

    @Test
    public void pixabaySearchWithEmptyTermAndWithATerm() {
        ImportViewActivity picker = open(ImportViewActivity.PAGE_SEARCH);
        picker.findViewById(R.id.cardPixabay).performClick();
        idle(1100);
        GridView grid = picker.findViewById(R.id.grid_photos);
        waitFor(() -> count(grid) == 6 && answered(grid));   // opened with an empty term: every image

        ((EditText) picker.findViewById(R.id.editTextSearchBar)).setText("sun");
        picker.findViewById(R.id.signInEmailImage).performClick();
        waitFor(() -> count(grid) == 1 && answered(grid));
    }

    @Test
    public void unsplashSearchWithATerm() {
        ImportViewActivity picker = open(ImportViewActivity.PAGE_SEARCH);
        picker.findViewById(R.id.cardUnsplash).performClick();
        idle(1100);
        GridView grid = picker.findViewById(R.id.grid_photos);
        waitFor(() -> answered(grid));   // the view's own opening search ("random") has answered
        ((EditText) picker.findViewById(R.id.editTextSearchBar)).setText("oo");   // moon, wood
        picker.findViewById(R.id.signInEmailImage).performClick();
        waitFor(() -> count(grid) == 2 && answered(grid));
    }

    @Test
    public void sourceCardTapThenLeavingBeforeThePhotosAppear() {
        ImportViewActivity picker = open(ImportViewActivity.PAGE_SEARCH);
        picker.findViewById(R.id.cardPixabay).performClick();
        controller.pause().stop().saveInstanceState(new Bundle());   // home
        idle(1100);
        controller.restart().resume();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.frameSearch) instanceof SearchAlbumView);

        picker = open(ImportViewActivity.PAGE_SEARCH);
        picker.findViewById(R.id.cardUnsplash).performClick();
        picker.findViewById(R.id.btnImportBack).performClick();   // closes the picker
        controller.pause().stop().destroy();
        idle(1100);

        picker = open(ImportViewActivity.PAGE_SEARCH);
        picker.findViewById(R.id.cardPixabay).performClick();
        idle(1100);   // the album view is open and its search is under way
        picker.findViewById(R.id.btnImportBack).performClick();   // back to the sources
        // the local server answers the search well within the time
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            idle(100);
        }
    }

    @Test
    public void searchPagesRecreatedByTheSystemKeepTheirSizes() {
        ImportViewActivity picker = open(1);
        picker.findViewById(R.id.tabSearch).performClick();
        controller.recreate();
        idle(100);
        View search = controller.get().getSupportFragmentManager().findFragmentById(R.id.searchContainer).getView();
        assertEquals(H * 3 / 10, search.findViewById(R.id.cardPixabay).getLayoutParams().height);
        assertEquals(H / 3, search.findViewById(R.id.slidingLayer).getLayoutParams().height);

        picker = open(ImportViewActivity.PAGE_SEARCH);
        picker.findViewById(R.id.cardPixabay).performClick();
        idle(1100);
        GridView grid = picker.findViewById(R.id.grid_photos);
        waitFor(() -> answered(grid));
        controller.recreate();
        idle(100);
        View album = controller.get().getSupportFragmentManager().findFragmentById(R.id.frameSearch).getView();
        assertEquals(W, album.findViewById(R.id.btnBack).getLayoutParams().width);
        assertEquals(H / 3, album.findViewById(R.id.slidingLayerSearch).getLayoutParams().height);
    }

    @Test
    public void gridTapWhileANewSearchLoadsIsIgnored() {
        ImportViewActivity picker = open(ImportViewActivity.PAGE_SEARCH);
        picker.findViewById(R.id.cardPixabay).performClick();
        idle(1100);
        GridView grid = picker.findViewById(R.id.grid_photos);
        waitFor(() -> count(grid) == 6 && answered(grid));

        ((EditText) picker.findViewById(R.id.editTextSearchBar)).setText("sun");
        picker.findViewById(R.id.signInEmailImage).performClick();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);   // the new search has not answered yet
        waitFor(() -> count(grid) == 1 && answered(grid));
    }
}
