/*
 * Runs every shared test of ColoringScreenTestBase against the tablet screen in a 1280 by 800 dp
 * landscape configuration, with its own play, resume and stop button ids.
 */
package com.dortedex.coloringview.ui;

import android.app.Activity;

import com.dortedex.drawingdesk.cn.R;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ColoringActivityTabTest extends ColoringScreenTestBase {

    @Override
    Class<? extends Activity> screenClass() {
        return ColoringActivityTab.class;
    }

    @Override
    int[] playbackButtons() {
        return new int[]{R.id.btnStartPlayBack, R.id.btnResumePlayBack, R.id.btnStopPlayBack};
    }
}
