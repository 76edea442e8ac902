/*
 * Robolectric tests of the palette grid and of CPManager's palette list. Before each test, the
 * CPManager and SharedPref singletons are dropped by nulling their static instance fields through
 * reflection, so getInstance builds fresh ones against this test's activity. grid() wraps a
 * palette in a CPRecyclerAdapter and puts it in a six-column RecyclerView. It then lays that view
 * out so its cells exist, and it records every colour passed to onColorClick in reported. The
 * first test reads reported by index, so the order of clicks across both grids matters.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPColorClickListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPManager;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The palette grid as the palette dialogs build it: CPManager's selected palette in a
 * CPRecyclerAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class CPPaletteTest {

    private Activity activity;
    /**
     * Colours handed to onColorClick, in click order: index 0 comes from the first grid's tap and
     * index 1 from the custom palette's tap.
     */
    private final List<Integer> reported = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        reset(CPManager.class);
        reset(SharedPref.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sets the class's static field named "instance" to null; getDeclaredField throws if the class
     * has no such field.
     */
    private static void reset(Class<?> c) throws Exception {
        Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private RecyclerView grid(ColorModel model, int currentColor) {
        // The 600 and 500 passed here match the size the grid is laid out at below.
        CPRecyclerAdapter adapter = new CPRecyclerAdapter(activity, model, 1080, 1920, false, 600, 500, currentColor);
        adapter.setCpColorClickListener(new CPColorClickListener() {
            public void onColorClick(int color) { reported.add(color); }
            public void onColorLongClick(int color) { }
        });
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 6));
        rv.setAdapter(adapter);
        // Attaching the grid to the activity and idling the main looper runs posted work before
        // the explicit measure and layout. Raw ints used as MeasureSpecs carry the UNSPECIFIED
        // mode, and the layout pass creates the child cells that getChildAt reads.
        activity.setContentView(rv, new FrameLayout.LayoutParams(600, 500));
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(600, 500);
        rv.layout(0, 0, 600, 500);
        return rv;
    }

    @Test
    public void pickReportsColourAndEmptySlotTakesCurrentColour() throws Exception {
        CPManager cpManager = CPManager.getInstance(activity);
        // getSelectedPalletId is used as an index into the palette list.
        ColorModel selected = cpManager.getColorPalletsList().get(cpManager.getSelectedPalletId());
        // Child 1 is the grid's second cell, so the listener should get that palette's second
        // colour code.
        grid(selected, 0xFF112233).getChildAt(1).performClick();
        assertEquals(List.of(selected.getColorCodes().get(1)), reported);

        // "+" adds an empty editable palette; tapping its slot stores the current colour.
        cpManager.addEmptyPalette();
        // The palette just added is the last entry, so its index is size − 1.
        int custom = cpManager.getColorPalletsList().size() - 1;
        ColorModel palette = cpManager.getColorPalletsList().get(custom);
        grid(palette, 0xFF112233).getChildAt(0).performClick();
        // The tap on the empty slot reports 0 rather than 0xFF112233; the current colour is stored
        // in the slot instead, as the re-read below shows.
        assertEquals(0, (int) reported.get(1));
        cpManager.saveColorPalletsList();

        // With the singleton dropped, getInstance must rebuild the list from what
        // saveColorPalletsList stored.
        reset(CPManager.class);
        ColorModel reread = CPManager.getInstance(activity).getColorPalletsList().get(custom);
        assertEquals(0xFF112233, (int) reread.getColorCodes().get(0));
        assertTrue(reread.isEditable());
    }

    @Test
    public void removingAnEarlierPaletteKeepsTheSelectedOne() {
        CPManager cpManager = CPManager.getInstance(activity);
        cpManager.addEmptyPalette();
        cpManager.addEmptyPalette();
        int last = cpManager.getColorPalletsList().size() - 1;
        String id = cpManager.getColorPalletsList().get(last).getPaletteID();
        // After two additions the last index is the second custom palette, which becomes the
        // selected one.
        cpManager.setSelectedPalletId(last);

        cpManager.removeTheme(2);          // built-in: refused
        cpManager.removeTheme(last - 1);   // custom before the selected one
        // Removing an entry before the selection shifts later entries down by one. The check
        // compares palette IDs, not indexes, so it passes only if the selected index moved with
        // its palette.
        assertEquals(id, cpManager.getColorPalletsList().get(cpManager.getSelectedPalletId()).getPaletteID());
    }
}
