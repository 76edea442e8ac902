package com.dortedex.coloringview.ui;

import android.app.Activity;

import com.dortedex.drawingdesk.cn.R;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class ColoringActivityPhoneTest extends ColoringScreenTestBase {

    @Override
    Class<? extends Activity> screenClass() {
        return ColoringActivityPhone.class;
    }

    @Override
    int[] playbackButtons() {
        return new int[]{R.id.imagePlayBackPlay, R.id.imagePlayBackPause, R.id.imagePlayBackStop};
    }
}
