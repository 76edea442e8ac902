/*
 * Tests of the content dialogs (sticker, stamp and brush, stencil, frame) in phone and tablet
 * forms, run against the packs served by the local server in LocalServerTestBase. Each test builds
 * a dialog and shows it. cellWhenLoaded then waits until the rvContents grid holds the expected
 * number of items, lays the grid out and returns a cell to tap. Listener callbacks write into
 * AtomicReferences, and awaitSet polls with waitFor until a value arrives, so a pick that comes
 * later than the tap is still seen. The stamp and brush tests also read the engine brush type from
 * ShadowADEView after idling the looper. Other tests cover a tap on a stale cell, an empty stamp
 * pack list and a locked stamp.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.ShadowADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.preferencemanager.UnlockContentsPrefManager;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog.StencilContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog.StencilContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;

import cc.openframeworks.OFAndroid;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The desks' content dialogs, built and shown as the desks do, against the local server's packs:
 * the grid fills with a pack's contents, a free pick is downloaded and handed to the listener, a
 * locked one opens the unlock offer.
 */
public class ContentDialogsTest extends LocalServerTestBase {
    /**
     * W and H size both the dialogs and the grid's measure pass; DESK is passed to every dialog in
     * the same position.
     */
    private static final int W = 1920, H = 1080, DESK = 0xFFE965A1;

    /** Waits until the grid holds `count` real contents, then taps the cell at `position`. */
    private void tapWhenLoaded(Dialog dialog, int count, int position) {
        // Loading, then laying out, then clicking keeps the tapped cell bound to an adapter
        // position.
        cellWhenLoaded(dialog, count, position).performClick();
    }

    /** The grid's cell at position, once the grid holds count items and is laid out. */
    private View cellWhenLoaded(Dialog dialog, int count, int position) {
        RecyclerView rv = dialog.findViewById(R.id.rvContents);
        // The wait needs the exact count, so a grid holding any other number of items keeps it
        // going.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Runs posted UI work, such as the adapter's pending updates, before the explicit measure
        // and layout.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, W, H);
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, so the
        // layout above has to come first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The phone stamp dialog, which hands each picked brush to picked. */
    private StampContentDialogPhone stampPhone(AtomicReference<String> picked) {
        // No subscription dialog is passed, so this helper suits only picks that don't reach the
        // unlock path.
        return new StampContentDialogPhone(activity, null, false, W, H, 100, DESK, true,
                new StampContentDialogPhone.StampContentDialogListener() {
                    public void onDialogDismissed() { }
                    public void onContentSelected(String brush) { picked.set(brush); }
                    public void onSubscriptionClicked() { }
                }, false);
    }

    private static <T> T awaitSet(AtomicReference<T> ref) {
        // Returns the first non-null value the listener stores; waitFor decides how long it keeps
        // polling.
        waitFor(() -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void stickerPhoneShowsThePackChosenBySetCategoryAndHandsOverAPick() {
        AtomicReference<String> picked = new AtomicReference<>();
        StickerContentDialogPhone dialog = new StickerContentDialogPhone(activity, null, false, W, H, 100, DESK, 100,
                new StickerContentDialogPhone.StickerContentDialogListener() {
                    public void onDialogDismissed() { }
                    public void onContentSelected(Bitmap image, String imagePath) { picked.set(imagePath); }
                    public void onSubscriptionClicked() { }
                }, false);
        dialog.setCategory("Sky");   // every desk has a "Sky" pack: the last one (photo desk's, sun only) wins
        dialog.showDialog(true, false);
        // That pack holds one content, so the grid's count is 1 and position 0 is the sun.
        tapWhenLoaded(dialog, 1, 0);
        assertTrue(awaitSet(picked).endsWith("/sun.png"));
    }

    @Test
    public void stickerTabHandsOverAPick() {
        AtomicReference<Bitmap> picked = new AtomicReference<>();
        StickerContentDialogTab dialog = new StickerContentDialogTab(activity, null, true, W, H, 100, DESK, 101,
                new StickerContentDialogTab.StickerContentDialogListener() {
                    public void onContentSelected(Bitmap bitmap, String imagePath) { picked.set(bitmap); }
                    public void onSubscriptionClicked() { }
                    public void onDialogDismissed() { }
                }, false);
        dialog.showDialog(true, false);
        // Waits for the two-item pack and taps its second content.
        tapWhenLoaded(dialog, 2, 1);
        // The bitmap handed over is the second content's image, which is 16 pixels wide.
        assertEquals(16, awaitSet(picked).getWidth());
    }

    @Test
    public void stampPhonePickBecomesTheStampBrush() {
        new OFAndroid(activity.getPackageName(), activity);   // the desk's engine view
        AtomicReference<String> picked = new AtomicReference<>();
        StampContentDialogPhone dialog = stampPhone(picked);
        dialog.showDialog(true, false);
        // Taps the first of the stamp pack's two contents.
        tapWhenLoaded(dialog, 2, 0);
        assertTrue(awaitSet(picked).endsWith("/star.png"));
        shadowOf(Looper.getMainLooper()).idle();
        // A stamp pick sets brush type 14 on the engine; the brush-pack pick below sets 13.
        assertEquals(14, ShadowADEView.getBrushType());
        // Picking a stamp also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** A tap right after the grid's data is refreshed, before the grid is laid out again, is ignored. */
    @Test
    public void stampPhoneIgnoresATapBeforeTheRefreshedGridIsLaidOut() {
        AtomicReference<String> picked = new AtomicReference<>();
        StampContentDialogPhone dialog = stampPhone(picked);
        dialog.showDialog(true, false);
        View cell = cellWhenLoaded(dialog, 2, 0);
        ((RecyclerView) dialog.findViewById(R.id.rvContents)).getAdapter().notifyDataSetChanged();
        cell.performClick();
        // No brush reaches the listener, and the dialog stays open.
        assertEquals(null, picked.get());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void brushTabPickBecomesThePatternBrush() {
        new OFAndroid(activity.getPackageName(), activity);
        AtomicReference<String> picked = new AtomicReference<>();
        StampContentDialogTab dialog = new StampContentDialogTab(activity, null, true, W, H, 100, DESK, false,
                new StampContentDialogTab.StampContentDialogListener() {
                    public void onSubscriptionClicked() { }
                    public void onContentSelected(String imagePath) { picked.set(imagePath); }
                    public void onDialogDismissed() { }
                }, false);
        dialog.showDialog(true, false);
        // The brush pack holds a single content, glow.png.
        tapWhenLoaded(dialog, 1, 0);
        assertTrue(awaitSet(picked).endsWith("/glow.png"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, ShadowADEView.getBrushType());
    }

    /** No stamp pack could be loaded, so the library holds an empty pack list: the dialog still opens. */
    @Test
    public void stampTabOpensWithAnEmptyPackList() throws Exception {
        // Sets the private isDDStampsDownloaded flag through reflection on the instance that
        // getInstance returns, with no load having filled its list.
        Field loaded = CloudContentLibrary.class.getDeclaredField("isDDStampsDownloaded");
        loaded.setAccessible(true);
        loaded.set(CloudContentLibrary.getInstance(activity), true);   // its list stays empty
        StampContentDialogTab dialog = new StampContentDialogTab(activity, null, true, W, H, 100, DESK, true,
                new StampContentDialogTab.StampContentDialogListener() {
                    public void onSubscriptionClicked() { }
                    public void onContentSelected(String imagePath) { }
                    public void onDialogDismissed() { }
                }, false);
        dialog.showDialog(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is still showing after the looper has run, so the empty list did not stop it
        // from opening.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void stencilPhoneAndTabHandOverTheStencil() {
        AtomicReference<String> phone = new AtomicReference<>();
        // The stencil dialogs take two more size arguments (1000, 1000) than the other content
        // dialogs.
        StencilContentDialogPhone phoneDialog = new StencilContentDialogPhone(activity, null, false, W, H, 1000, 1000, 100, DESK, 101,
                new StencilContentDialogPhone.StencilContentDialogListener() {
                    public void onContentSelected(String layerName, Bitmap b, String path, String ext) { phone.set(layerName); }
                    public void onDialogDismissed() { }
                    public void onSubscriptionClicked() { }
                }, false);
        phoneDialog.showDialog(true, false);
        tapWhenLoaded(phoneDialog, 1, 0);
        // The phone listener records the layer name, which for the only stencil in the pack is
        // "heart".
        assertEquals("heart", awaitSet(phone));

        AtomicReference<Bitmap> tab = new AtomicReference<>();
        StencilContentDialogTab tabDialog = new StencilContentDialogTab(activity, null, true, W, H, 1000, 1000, 100, DESK, 101,
                new StencilContentDialogTab.StencilContentDialogListener() {
                    public void onContentSelected(String fileName, Bitmap b, String location, String ext) { tab.set(b); }
                    public void onSubscriptionClicked() { }
                    public void onDialogDismissed() { }
                }, false);
        tabDialog.showDialog(true, false);
        tapWhenLoaded(tabDialog, 1, 0);
        // The tablet listener records only the bitmap, so only its presence is checked.
        assertNotNull(awaitSet(tab));
    }

    @Test
    public void framePhoneAndTabHandOverTheFrame() {
        AtomicReference<String> phone = new AtomicReference<>();
        // The frame dialogs take no trailing boolean, and their listener interfaces keep the names
        // shown here.
        FrameContentDialogPhone phoneDialog = new FrameContentDialogPhone(activity, null, false, W, H, 100, DESK, 102,
                new FrameContentDialogPhone.StampContentDialogListener() {
                    public void onContentSelected(Bitmap b, String path) { phone.set(path); }
                    public void onSubscriptionClicked() { }
                    public void onDialogDismissed() { }
                });
        phoneDialog.showDialog(true, false);
        tapWhenLoaded(phoneDialog, 1, 0);
        // The phone dialog hands over a path ending in "/wood.png".
        assertTrue(awaitSet(phone).endsWith("/wood.png"));

        AtomicReference<String> tab = new AtomicReference<>();
        FrameContentDialogTab tabDialog = new FrameContentDialogTab(activity, null, true, W, H, 100, DESK, 102,
                new FrameContentDialogTab.StickerContentDialogListener() {
                    public void onContentSelected(Bitmap b, String name) { tab.set(name); }
                    public void onSubscriptionClicked() { }
                    public void onDialogDismissed() { }
                });
        tabDialog.showDialog(true, false);
        tapWhenLoaded(tabDialog, 1, 0);
        // The tablet dialog's second argument is a name that ends in "wood.png".
        assertTrue(awaitSet(tab).endsWith("wood.png"));
    }

    /** A non-subscriber taps a locked stamp: the unlock offer opens; no ad fills, so it stays locked. */
    @Test
    public void lockedStampOpensTheUnlockOfferAndStaysLockedWithoutAnAd() {
        // A real SubscriptionDialog, with a callback that does nothing, is passed so that the
        // locked path has one to open.
        SubscriptionDialog subscriptionDialog = new SubscriptionDialog(activity, false, W, H,
                new SubscriptionManager(activity), subscribed -> { });
        AtomicReference<String> picked = new AtomicReference<>();
        StampContentDialogPhone dialog = new StampContentDialogPhone(activity, subscriptionDialog, false, W, H, 100, DESK, true,
                new StampContentDialogPhone.StampContentDialogListener() {
                    public void onDialogDismissed() { }
                    public void onContentSelected(String brush) { picked.set(brush); }
                    public void onSubscriptionClicked() { }
                }, false);
        dialog.showDialog(true, false);
        tapWhenLoaded(dialog, 2, 1);   // 2020_07_crown, locked
        shadowOf(Looper.getMainLooper()).idle();

        // The tap on the locked stamp has shown the unlock offer, which is now the latest dialog.
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        // Asks for the unlock action; with no ad filling, the flow ends in a toast.
        unlock.findViewById(R.id.btnUnlockAction).performClick();
        // The toast is taken as the sign that the unlock attempt has finished.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The crown stays out of the unlocked list, and nothing is handed to the listener.
        assertFalse(UnlockContentsPrefManager.getInstance(activity).getUnlockedContentsList().contains("2020_07_crown"));
        assertEquals(null, picked.get());

        // The premium button replaces the offer with the SubscriptionDialog passed in above.
        unlock.findViewById(R.id.btnUnlockPremium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscriptionDialog);
    }
}
