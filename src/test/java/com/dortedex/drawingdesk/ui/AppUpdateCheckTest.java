/*
 * Opens the phone main activity in landscape, lets its startup settle, and then calls checkUpdate
 * with System.out captured. The test checks that the update callback logged the no-upgrade status,
 * that apkUpgradeInfo stayed null, and that no new dialog appeared.
 */
package com.dortedex.drawingdesk.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** The app update check: the store (stand-in) has no update, so the answer opens no dialog. */
@Config(application = DrawingDeskApplication.class, qualifiers = "w780dp-h360dp-land")
public class AppUpdateCheckTest extends LocalServerTestBase {

    @Test
    public void noUpdateAnswerLeavesNoDialog() {
        DrawingDeskMainActivityPhone main = Robolectric.buildActivity(DrawingDeskMainActivityPhone.class).setup().get();
        // 6.5 seconds of looper time lets startup work, including any dialog it posts, finish
        // before the baseline dialog is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        // Startup may already have shown a dialog, so the baseline is compared by identity
        // afterwards instead of being expected to be null.
        Dialog before = ShadowDialog.getLatestDialog();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The capturing stream flushes automatically, so the logged line is already in log when it
        // is read.
        System.setOut(new PrintStream(log, true));
        try {
            main.checkUpdate();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        } finally {
            // System.out is restored in finally even if checkUpdate throws, so later output is not
            // swallowed.
            System.setOut(out);
        }

        // UpdateCallBack got the answer and logged it through the activity
        assertTrue(log.toString(), log.toString().contains("onUpdateInfo status: " + UpdateStatusCode.NO_UPGRADE_INFO));
        assertNull(main.apkUpgradeInfo);
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
