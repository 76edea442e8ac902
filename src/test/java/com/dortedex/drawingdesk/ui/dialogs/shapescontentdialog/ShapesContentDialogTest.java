/*
 * One Robolectric test shows ShapesContentDialog on a bare activity and checks its nested grids.
 * The outer mainRv should hold four rows, and the first row's inner shapesItemsRv should hold
 * eight shape icons.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapesContentDialogTest {

    @Test
    public void showsFourShapeRowsOfEightIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShapesContentDialog dialog = new ShapesContentDialog(activity, false, 1080, 1920,
                new ShapesContentDialog.ShapesContentDialogListener() {
                    public void onDialogDismissed() { }
                    public void onContentSelected() { }
                    public void onSubscriptionClicked() { }
                });
        dialog.showDialog(false, false);
        // Idling runs the posted layout, so mainRv has a first child for getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        RecyclerView main = dialog.findViewById(R.id.mainRv);
        assertEquals(4, main.getAdapter().getItemCount());
        RecyclerView firstRow = main.getChildAt(0).findViewById(R.id.shapesItemsRv);
        // Only the first row's inner adapter is checked for its eight items.
        assertEquals(8, firstRow.getAdapter().getItemCount());
    }
}
