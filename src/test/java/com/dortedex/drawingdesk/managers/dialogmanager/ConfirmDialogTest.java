/*
 * Shows one ConfirmDialog instance twice. The first time it has no title, and the test checks that
 * the title view is hidden and that tapping the second button reports 2 to the listener. The
 * second time it has a title, and the test checks that the same view is made visible again with
 * that text.
 */
package com.dortedex.drawingdesk.managers.dialogmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void buttonReachesListenerAndLaterTitleShows() throws Exception {
        TestSupport.enableButterKnifeClicks();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, false, 1080, 1920, false);
        List<Integer> clicks = new ArrayList<>();

        // The title is null and the buttons are given as "Cancel" and then "OK"; each click passes
        // its button number to clicks.
        dialog.showDialog(null, "Delete?", "Cancel", "OK", false, clicks::add);
        TextView title = dialog.findViewById(R.id.title);
        assertEquals(View.GONE, title.getVisibility());
        dialog.findViewById(R.id.btn2).performClick();
        // Draining the main looper lets any posted click handling run before clicks is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), clicks);

        // The same instance shown again with a title must show it.
        dialog.showDialog("WARNING", "Offline", "OK", null, false, clicks::add);
        // The title view found after the first show is still the one the dialog uses, so its state
        // after the second show can be read directly.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("WARNING", title.getText().toString());
    }
}
