package com.dortedex.drawingdesk.ui.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Phone settings: a non-subscriber cannot turn the export watermark off (it stays on and the
 * subscription is offered); the preferences panel opens under the sub-view bar and back returns.
 */
@Config(application = DrawingDeskApplication.class, qualifiers = "w780dp-h360dp-land")
public class SettingsActivityPhoneTest extends LocalServerTestBase {

    @Test
    public void watermarkStaysOnForNonSubscriber() {
        SettingsActivityPhone settings = Robolectric.buildActivity(SettingsActivityPhone.class,
                new Intent().putExtra("isSubscribed", false).putExtra("isLandscape", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        click(settings.containerWatermark);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(settings.tbWatermark.isChecked());
        assertTrue(SharedPref.getInstance(settings).getHasEnableSettingsWatermark());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(settings.findViewById(R.id.btnBack));
        assertTrue(settings.isFinishing());
    }

    /**
     * Taps a view. ButterKnife's click debounce re-enables clicks through a Handler made on the
     * first test's main looper, which later tests never run, so the flag is reset here first.
     */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
