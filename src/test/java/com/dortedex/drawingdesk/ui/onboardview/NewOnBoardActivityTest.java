/*
 * Robolectric tests drive the launcher screen by advancing the main looper's clock with idle, so
 * the screen's delayed loading wait and animations run only when a test lets time pass. Each test
 * writes the first-launch flag to SharedPref before building the screen with a launcher intent. It
 * then reads the most recent dialog from ShadowDialog's list and taps through click, which resets
 * ButterKnife's debounce flag before each tap. Where the flow leads is checked from the next
 * activity the screen started. Tests idle 6.1 seconds before expecting the agreement dialog.
 */
package com.dortedex.drawingdesk.ui.onboardview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.DrawingDeskMainActivityPhone;
import com.dortedex.drawingdesk.ui.DrawingDeskMainActivityTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The program's start: the launcher shows the loading screen, then the privacy agreement on a first
 * launch; agreeing leads through the guide to the main screen, which clears the first-launch flag;
 * a later launch goes straight to the main screen.
 */
@Config(application = DrawingDeskApplication.class, qualifiers = "w780dp-h360dp-land")
public class NewOnBoardActivityTest extends LocalServerTestBase {

    /**
     * Runs each main-looper task that falls due within the next ms milliseconds of the paused
     * clock; the screen's posted and delayed steps happen only through this call.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns null when no dialog has been shown at all, so a test can assert that no agreement
     * ever appeared; otherwise returns the last entry, the dialog shown most recently.
     */
    private static Dialog lastDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private NewOnBoardActivity launch() {
        return launch(true);
    }

    /**
     * The flag must be written before the build, because setup runs create, start, resume and
     * makes the window visible, and the screen's branch is already observable when setup returns.
     */
    private NewOnBoardActivity launch(boolean firstLaunch) {
        SharedPref.getInstance(activity).putFirstLaunch(firstLaunch);
        return Robolectric.buildActivity(NewOnBoardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    @Test
    public void firstLaunchAgreeGuideThenMainScreen() {
        NewOnBoardActivity onBoard = launch();
        // 6100 ms carries the clock past the loading wait so the agreement dialog is on screen.
        idle(6100);
        Dialog agreement = lastDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        click(agreement.findViewById(R.id.btnAgree));
        idle(1500);
        assertEquals(View.GONE, onBoard.findViewById(R.id.loadingView).getVisibility());
        // Three Next taps, each followed by a second of clock, page through the guide until the
        // proceed button becomes visible.
        for (int page = 0; page < 3; page++) {
            click(onBoard.findViewById(R.id.btnNext));
            idle(1000);
        }
        assertEquals(View.VISIBLE, onBoard.findViewById(R.id.containerProceedBasic).getVisibility());
        click(onBoard.findViewById(R.id.containerProceedBasic));
        Intent main = shadowOf(onBoard).getNextStartedActivity();
        assertEquals(DrawingDeskMainActivityPhone.class.getName(), main.getComponent().getClassName());
        assertTrue(onBoard.isFinishing());

        // The intent the launcher screen started is used to build a real main screen; the 6.5
        // second idle gives its delayed work time to run before the flag is read back.
        Robolectric.buildActivity(DrawingDeskMainActivityPhone.class, main).setup();
        idle(6500);
        assertFalse(SharedPref.getInstance(onBoard).getFirstLaunch());
    }

    @Test
    public void disagreeClosesTheApp() {
        NewOnBoardActivity onBoard = launch();
        idle(6100);
        // The disagree tap needs only half a second of clock; the screen must finish and start no
        // other activity.
        click(lastDialog().findViewById(R.id.btnDisagree));
        idle(500);
        assertTrue(onBoard.isFinishing());
        assertNull(shadowOf(onBoard).getNextStartedActivity());
    }

    @Test
    public void leavingDuringTheLoadingScreenShowsNoAgreementAfterwards() {
        SharedPref.getInstance(activity).putFirstLaunch(true);
        // the screen is closed during the loading wait, before its window is shown
        ActivityController<NewOnBoardActivity> controller = Robolectric.buildActivity(NewOnBoardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create().start().postCreate(null).resume();
        // The screen is finished and taken down while the loading wait is still pending; the later
        // idle then runs whatever delayed work is left, and no dialog may appear.
        controller.get().finish();
        controller.pause().stop().destroy();
        idle(6100);
        assertNull(lastDialog());
    }

    @Test
    public void closedScreenStopsMovingItsImageLines() {
        // frames come only as the clock moves, so the endless image-line animators are still running at the close
        ShadowChoreographer.setPaused(true);
        SharedPref.getInstance(activity).putFirstLaunch(true);
        ActivityController<NewOnBoardActivity> controller = Robolectric.buildActivity(NewOnBoardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle(6100);
        // One image-line view is held past destroy so its translation can still be probed
        // afterwards.
        View line = controller.get().findViewById(R.id.background_one_1);
        click(lastDialog().findViewById(R.id.btnDisagree));
        controller.pause().stop().destroy();
        // A known value is written after destroy; if an animator were still running, the next
        // second of frames would overwrite it, so an unchanged 1 shows the animators were stopped.
        line.setTranslationY(1f);
        idle(1000);
        assertEquals(1f, line.getTranslationY(), 0f);
    }

    @Test
    @Config(qualifiers = "w1194dp-h834dp-xlarge-land")
    public void laterLaunchOpensTabletMainAtOnce() {
        // With the flag false the main screen is started during setup, with no loading wait; the
        // xlarge qualifier on this test leads to the tablet main screen.
        NewOnBoardActivity onBoard = launch(false);
        Intent main = shadowOf(onBoard).getNextStartedActivity();
        assertEquals(DrawingDeskMainActivityTab.class.getName(), main.getComponent().getClassName());
        assertTrue(onBoard.isFinishing());
        Robolectric.buildActivity(DrawingDeskMainActivityTab.class, main).setup();
        idle(6500);
    }

    /**
     * Taps a view. ButterKnife's click debounce re-enables clicks through a Handler made on the
     * first test's main looper, which later tests never run, so the flag is reset here first.
     */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null is passed as its owner; setting it true lets
            // performClick reach the bound listener.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes a test failure at once.
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
