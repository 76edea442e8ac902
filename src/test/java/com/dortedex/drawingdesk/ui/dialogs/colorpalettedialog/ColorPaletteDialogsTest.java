/*
 * Robolectric tests that drive the phone and tablet palette dialogs through the same steps in
 * runJobs. Each run sets palette 3 as selected in the list view, taps its second colour in the
 * grid view, then adds a palette, selects it and taps its first slot. The CPManager and SharedPref
 * singletons are cleared before each test, so the palette list starts over. Colours the dialog
 * passes on arrive in brushColours through the desk listener. layout() advances the main looper
 * and lays the dialog window out at W×H, so that RecyclerView holders exist before each tap.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPColorClickListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPManager;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The palette dialogs as the doodle and sketch desks open them: choose a palette in the list, pick
 * one of its colours (the desk's listener gets it), add a custom palette and store a colour in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorPaletteDialogsTest {
    /**
     * W and H are both passed to the dialogs and used as the exact measure size. START is passed
     * to both constructors in the same position.
     */
    private static final int W = 1920, H = 1080, START = 0xFF336699;

    private Activity activity;
    /**
     * Every colour the dialog passes to onColorClick, in order; runJobs checks only the latest.
     */
    private final List<Integer> brushColours = new ArrayList<>();
    private final CPColorClickListener desk = new CPColorClickListener() {
        public void onColorClick(int color) { brushColours.add(color); }
        public void onColorLongClick(int color) { }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.enableButterKnifeClicks();
        // Nulls each singleton's static instance field so that getInstance builds a new one for
        // this test.
        for (Class<?> c : new Class<?>[]{CPManager.class, SharedPref.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void layout(Dialog dialog) {
        // Lets main-looper work posted up to 700 ms ahead run before measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        View root = dialog.getWindow().getDecorView();
        // EXACTLY specs force the decor view to W×H whatever its own layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, W, H);
    }

    private static View cell(Dialog dialog, int rvId, int position, int childId) {
        RecyclerView rv = dialog.findViewById(rvId);
        // Scrolling and then laying out binds the holder at position;
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, and
        // itemView would then throw.
        rv.scrollToPosition(position);
        layout(dialog);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // A childId of 0 selects the whole cell rather than a view inside it.
        return childId == 0 ? item : item.findViewById(childId);
    }

    /** Chooses palette 3, picks its 2nd colour, adds a palette and stores the current colour in it. */
    private void runJobs(Dialog dialog, int paletteRv) {
        CPManager cpManager = CPManager.getInstance(activity);
        dialog.findViewById(R.id.btnPaletteThemeView).performClick();
        layout(dialog);
        // The btnSetDefault button in row 3 of the palette list makes palette 3 the selected one.
        cell(dialog, R.id.colorPaletteListRecyclerView, 3, R.id.btnSetDefault).performClick();
        assertEquals(3, cpManager.getSelectedPalletId());

        dialog.findViewById(R.id.btnColorPaletteView).performClick();
        layout(dialog);
        // The expected colour is read before the tap: palette 3's second colour, which sits at
        // grid position 1.
        int colour = cpManager.getColorPalletsList().get(3).getColorCodes().get(1);
        cell(dialog, paletteRv, 1, 0).performClick();
        // Gives delayed delivery to the listener 200 ms of looper time before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(colour, (int) brushColours.get(brushColours.size() - 1));

        // The palette about to be added will land at index palettes, the old list size.
        int palettes = cpManager.getColorPalletsList().size();
        dialog.findViewById(R.id.btnPaletteThemeView).performClick();
        layout(dialog);   // ButterKnife takes one click per frame
        dialog.findViewById(R.id.btnPlus).performClick();
        layout(dialog);
        assertEquals(palettes + 1, cpManager.getColorPalletsList().size());
        // Selects the new palette so that the colour grid shows its slots.
        cell(dialog, R.id.colorPaletteListRecyclerView, palettes, R.id.btnSetDefault).performClick();
        dialog.findViewById(R.id.btnColorPaletteView).performClick();
        layout(dialog);
        // Tapping slot 0 of the new, empty palette stores the colour picked earlier, which has
        // become the dialog's current colour.
        cell(dialog, paletteRv, 0, 0).performClick();
        ColorModel custom = cpManager.getColorPalletsList().get(palettes);
        assertTrue(custom.isEditable());
        assertEquals(colour, (int) custom.getColorCodes().get(0));
    }

    @Test
    public void phonePaletteChoosesPicksAndAddsCustomColour() {
        ColorPalettePhone dialog = new ColorPalettePhone(activity, false, new Point(W, H), W, H, START, true, 0xFFE965A1, desk);
        dialog.showDialog(true);
        runJobs(dialog, R.id.colorPaletteRecyclerView2);
    }

    @Test
    public void tabPaletteChoosesPicksAndAddsCustomColour() {
        // The tablet dialog is built with true in the second argument where the phone one gets
        // false, and it takes no extra boolean after START.
        ColorPaletteTab dialog = new ColorPaletteTab(activity, true, new Point(W, H), W, H, START, 0xFFE965A1, desk);
        View anchor = new View(activity);
        // The anchor is put into the activity's content before showDialog uses it.
        activity.setContentView(anchor);
        dialog.showDialog(true, anchor);
        runJobs(dialog, R.id.colorPaletteRecyclerView2);
    }
}
