/*
 * Robolectric tests for the colouring desk's "My artworks" tab, built on helpers from
 * ColoringDeskTestBase. `myArtworks` opens the desk only when `desk` is null and selects its third
 * tab, so repeated calls within a test reuse the same desk and fragment. `ownPublished` then
 * switches the tab's inner TabLayout to the community list and waits for its second load.
 * `savedColouring` writes a saved artwork the way the colouring screen does, and several tests
 * rely on that step order. `more` opens a row's "more" menu and picks a button, which is how
 * continue, duplicate and delete are reached on both lists.
 */
package com.dortedex.drawingdesk.ui.coloringdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.coloringview.model.SavedColoringModel;
import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.MyArtworksFragment;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.ColoringDeskViewMoreDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserFollowersDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter.FollowersViewAdapter;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The colouring desk's "My artworks" tab: the own profile header, followers list, the device
 * sub-tab's saved colourings and the community sub-tab's own published artworks.
 */
public class MyArtworksTabTest extends ColoringDeskTestBase {
    @Test
    public void headerShowsTheSignedInUsersProfile() throws Exception {
        // The user ID is set before the tab is opened so the header loads Anna's row.
        SharedPref.getInstance(activity).setUserID("u_anna");
        View tab = myArtworks();
        JsonObject anna = row("users", "userID", "u_anna");

        // The user's name lands in the tvProfileEmail view, which is therefore used to tell that
        // the profile has loaded.
        waitFor(() -> "Anna".equals(text(tab, R.id.tvProfileEmail)));
        // Counts are compared as strings, because the header shows the row's values as text.
        assertEquals(anna.get("followers_no").getAsString(), text(tab, R.id.followersCountText));
        assertEquals(anna.get("community_published_no").getAsString(), text(tab, R.id.publishCountText));
        assertEquals(anna.get("total_likes").getAsString(), text(tab, R.id.likeshCountText));
    }

    @Test
    public void followersAskForSignInThenListWhoFollowsTheUser() {
        // With no user ID stored, the first tap asks for sign-in instead of listing followers.
        View tab = myArtworks();
        click(tab.findViewById(R.id.followersTitleText));
        ShadowActivity.IntentForResult next = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(NewSignInActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1234, next.requestCode);

        // Ben follows Anna in the server's data
        SharedPref.getInstance(activity).setUserID("u_anna");
        // The second tap comes after a user ID is stored, so it opens the followers dialog.
        click(tab.findViewById(R.id.followersTitleText));
        UserFollowersDialog dialog = (UserFollowersDialog) shown(UserFollowersDialog.class);
        RecyclerView rv = rows(dialog.getWindow().getDecorView(), R.id.rvFollowers);
        assertEquals(1, rv.getAdapter().getItemCount());
        // textsIn joins every text in the row, so the name is found whatever the row's layout.
        assertTrue(textsIn(rv.getChildAt(0)).contains("Ben"));
    }

    @Test
    public void theFollowersListShowsTheRowsOfAListItIsGivenAgain() {
        ArrayList<HuaweiUsers> users = new ArrayList<>();
        users.add(new HuaweiUsers("u_ben", "", "Ben", "", 0, 0, 0, 0, 0, 0));
        FollowersViewAdapter adapter = new FollowersViewAdapter(activity, 780, 360, 780, 60, true, false, false, users, null);
        // the caller adds to its list and hands it over again
        users.add(new HuaweiUsers("u_cara", "", "Cara", "", 0, 0, 0, 0, 0, 0));
        // The same list instance is handed over again after the caller has added to it.
        adapter.setArray(users, false);

        // Two rows in the adapter and a caller's list still holding two entries show that the list
        // is neither doubled in the adapter nor added to.
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, users.size());
    }

    @Test
    public void deviceTabListsTheSavedColouringsOnly() {
        savedColouring();
        // This adds an artwork that is not a saved colouring, and the device list must still show
        // only one row.
        SavedArtworksManager.getInstance(activity).createArtwork(1);

        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void continueOpensTheColouringScreenWithTheArtwork() {
        SaveArt art = savedColouring();
        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);

        // In the device row's menu, btn1 is continue.
        more(rv, 0, R.id.btn1);
        Intent started = shadowOf(desk).getNextStartedActivity();
        assertEquals(ColoringActivityPhone.class.getName(), started.getComponent().getClassName());
        // The art extra carries the saved artwork's folder path.
        assertEquals(art.getArtworkPath(), started.getStringExtra("art"));
        assertTrue(new File(started.getStringExtra("svg"), "stencil.svg").exists());
    }

    @Test
    public void playOpensThePlaybackOfTheSavedFills() {
        savedColouring();
        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);

        click(child(rv, 0, R.id.imPublishedImage));
        assertTrue(shown(PlayBackDialog.class).isShowing());
    }

    @Test
    public void duplicateAddsACopyThatOpensItsOwnFiles() {
        SaveArt art = savedColouring();
        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);

        // btn3 duplicates the artwork, and the 2000 ms idle gives the copy time to finish.
        more(rv, 0, R.id.btn3);
        idleFor(2000);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The copy's path is the artwork path with its last slash removed, plus "_Duplicate/", so
        // ".../cat/" becomes ".../cat_Duplicate/".
        String copy = ResManager.getInstance(activity).removeLastSlash(art.getArtworkPath()) + "_Duplicate/";
        SavedColoringModel model = SavedArtworksManager.getInstance(activity).getSavedColoringModel(copy);
        // The copy's model points at the copy's own folder, not at the original's.
        assertEquals(copy, model.getSavedSvgPath());
        assertTrue(new File(copy, "stencil.json").exists());
    }

    @Test
    public void aDuplicateThatCannotBeCopiedSavesNothing() throws Exception {
        SaveArt art = savedColouring();
        // the copy cannot be written: a file already has the copy folder's name
        File blocked = new File(ResManager.getInstance(activity).removeLastSlash(art.getArtworkPath()) + "_Duplicate");
        // createNewFile returns true only when no file or folder by that name existed.
        assertTrue(blocked.createNewFile());
        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);

        more(rv, 0, R.id.btn3);
        idleFor(2000);
        // The copy fails, yet no progress dialog is left showing and no second artwork record
        // exists.
        assertNull(showing(ProgressDialog.class));
        assertEquals(1, SavedArtworksManager.getInstance(activity).getAllArtworks().size());
    }

    @Test
    public void deleteRemovesTheFilesAndRecords() {
        SaveArt art = savedColouring();
        // The FILE/catoriginal folder under the app's files directory is written by
        // saveColoringArtwork in savedColouring.
        File original = new File(activity.getFileStreamPath(""), "FILE/catoriginal");
        assertTrue(original.exists());
        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);

        // btn4 asks to delete, and btn2 of the confirm dialog accepts.
        more(rv, 0, R.id.btn4);
        click(shown(ConfirmDialog.class).findViewById(R.id.btn2));
        assertFalse(new File(art.getArtworkPath()).exists());
        assertFalse(original.exists());
        assertTrue(SavedArtworksManager.getInstance(activity).getAllArtworks().isEmpty());
        // Calling myArtworks again returns the same tab, now showing its empty-state view.
        assertEquals(View.VISIBLE, myArtworks().findViewById(R.id.noArtworkView).getVisibility());
    }

    @Test
    public void shareOffersTheExportWithThePercentFilled() throws Exception {
        savedColouring();
        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);

        click(child(rv, 0, R.id.exportImageContainer));
        NewExportDialog export = (NewExportDialog) shown(NewExportDialog.class);
        // The percentage is a private field of the dialog, so it is read by reflection.
        Field percent = NewExportDialog.class.getDeclaredField("coloringPercentage");
        percent.setAccessible(true);
        // one of the page's two shapes is filled
        assertEquals(50, percent.getInt(export));
    }

    @Test
    public void aTapBeforeTheRefreshedListIsLaidOutIsIgnored() {
        savedColouring();
        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);

        // the list is refreshed (as after a delete) and the row is tapped before the next layout
        rv.getAdapter().notifyDataSetChanged();
        // The child view is still the one from before the refresh, so this tap must be ignored.
        rv.getChildAt(0).findViewById(R.id.imPublishedImage).performClick();
        assertNull(showing(PlayBackDialog.class));
    }

    @Test
    public void communityTabListsTheUsersOwnPublishedArtworks() throws Exception {
        SharedPref.getInstance(activity).setUserID("u_anna");
        RecyclerView rv = ownPublished();

        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Anna", ((TextView) child(rv, 0, R.id.tvProfileName)).getText().toString());
    }

    @Test
    public void communityTabPlaysAnOwnArtworkBack() throws Exception {
        SharedPref.getInstance(activity).setUserID("u_anna");
        RecyclerView rv = ownPublished();

        child(rv, 0, R.id.imPublishedImage).performClick();
        waitFor(() -> showing(PlayBackDialog.class) != null);
    }

    @Test
    public void likeOnAnOwnArtworkIsRecordedOnTheServer() throws Exception {
        SharedPref.getInstance(activity).setUserID("u_anna");
        RecyclerView rv = ownPublished();
        // Likes are read before the tap, so the expected count is the stored value plus one.
        int likes = row("published", "publishContentID", "pc_anna_cat").get("total_likes").getAsInt();

        click(child(rv, 0, R.id.likeImageContainer));
        waitFor(() -> String.valueOf(likes + 1).equals(((TextView) child(rv, 0, R.id.tvLikesCount)).getText().toString()));
        // The like is also checked in the server's likes table, not only in the row's text.
        assertNotNull(likeBy("u_anna", "pc_anna_cat"));
    }

    @Test
    public void deleteRemovesTheArtworkFromTheServer() throws Exception {
        // A second own post is published so that deleting one leaves one row.
        publish("pc_anna_new");
        SharedPref.getInstance(activity).setUserID("u_anna");
        RecyclerView rv = ownPublished();
        // The count of two is waited for because the list loads twice, on creation and again on
        // resume.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // In the community row's menu, btn1 deletes the post.
        more(rv, 0, R.id.btn1);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertNull(row("published", "publishContentID", "pc_anna_new"));
    }

    @Test
    public void aBooksPageWhoseDownloadFailedOpensOnTheNextTap() {
        openDesk(false);
        RecyclerView rv = pages();
        File zip = object("2020/06/svg/svg/cat.zip");
        File aside = new File(zip.getPath() + ".aside");
        // Moving the zip aside makes the page's first download fail.
        assertTrue(zip.renameTo(aside));
        try {
            rv.getChildAt(0).performClick();
            // The loading view going away marks the end of the failed attempt.
            waitFor(() -> child(rv, 0, R.id.loadingView).getVisibility() != View.VISIBLE);
        } finally {
            // The zip is restored in finally so that both the next tap and later tests find it.
            assertTrue(aside.renameTo(zip));
        }

        rv.getChildAt(0).performClick();
        // Peeking polls without consuming the intent, which the assertion below then takes.
        waitFor(() -> shadowOf(desk).peekNextStartedActivityForResult() != null);
        assertEquals(ColoringActivityPhone.class.getName(),
                shadowOf(desk).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theDeviceTabComesBackWhenTheSystemRecreatesTheDesk() {
        savedColouring();
        // The card width is recorded before recreation so the rebuilt list can be compared with
        // it.
        int cardWidth = rows(myArtworks(), R.id.myArtworkDeviceRecycleView).getChildAt(0).getWidth();
        // recreate returns a new activity, and `desk` is replaced so the helpers read the new one.
        desk = deskController.recreate().get();
        Thread.setDefaultUncaughtExceptionHandler(null);

        RecyclerView rv = rows(myArtworks(), R.id.myArtworkDeviceRecycleView);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The recreated card must be laid out at the same width as before.
        assertEquals(cardWidth, rv.getChildAt(0).getWidth());
    }

    /** Opens the desk and its "My artworks" tab; returns the tab's view. */
    private View myArtworks() {
        // Only the first call in a test opens the desk; later calls reuse it and its selected tab.
        if (desk == null) {
            openDesk(false);
            desk.tabLayout.selectTab(desk.tabLayout.getTabAt(2));
            idleFor(100);
        }
        // The fragment and its view may appear after the tab switch, so both are polled for.
        waitFor(() -> fragment(MyArtworksFragment.class) != null && fragment(MyArtworksFragment.class).getView() != null);
        return fragment(MyArtworksFragment.class).getView();
    }

    /** The community sub-tab's list of own published artworks once it shows a row. */
    private RecyclerView ownPublished() {
        View tab = myArtworks();
        TabLayout tabs = tab.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(1));
        idleFor(100);
        RecyclerView rv = rows(tab, R.id.myArtworkCommunityRecycleView);
        // the list loads when created and again on resume: let the second answer land
        for (int i = 0; i < 10; i++) {
            // Ten rounds of a 50 ms real sleep plus a 10 ms looper idle give the background
            // answers about 600 ms to arrive and be posted.
            sleep(50);
            idleFor(10);
        }
        return rv;
    }

    /**
     * Interruption is rethrown as AssertionError, so callers need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a row's "more" menu and picks a button. */
    private void more(RecyclerView rv, int position, int button) {
        click(child(rv, position, R.id.moreImageContainer));
        click(shown(ColoringDeskViewMoreDialog.class).findViewById(button));
    }

    /**
     * A coloured page saved as the colouring screen saves it: the page fetched by ResManager as the
     * books tab fetches it, then the fills, model, record, original-folder record and thumbnail.
     */
    private SaveArt savedColouring() {
        Page page = downloadCatPage();
        String svg = page.svgDir();
        SaveArt art = page.art();
        assertNotNull(svg);
        Contents contents = new Contents();
        contents.setContentID("2020_06_cat");
        contents.setIMAGE_NAME("cat");
        // One solid fill at (50, 50) on the "cat" element, which fills one of the page's two
        // shapes.
        String fills = "[{\"touchPoint\":{\"x\":50,\"y\":50},\"elementId\":\"cat\",\"type\":\"solid\",\"color\":[\"#FF0000\"]}]";
        ResManager.getInstance(activity).saveColoredStencilJson(fills, fills, art);
        SavedArtworksManager.getInstance(activity).saveColoringModel(art, new SavedColoringModel(contents, svg, "cat"));
        // The backup flag is set before saveArtwork, so the stored record carries it.
        art.setIsBackupArtworkEnable(true);
        SavedArtworksManager.getInstance(activity).saveArtwork(art);
        // This writes the FILE/catoriginal folder that the delete test expects to exist.
        ResManager.getInstance(activity).saveColoringArtwork(art, "cat");
        // A 20×20 blank PNG stands as the thumbnail, and try-with-resources closes the stream.
        try (FileOutputStream out = new FileOutputStream(new File(art.getArtworkPath(), "thumb.png"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return art;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A TextView yields its text; a ViewGroup yields each child's result followed by '|'; any
     * other view yields "". A group holding "Ben" and "3" gives "Ben|3|".
     */
    private static String textsIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(textsIn(g.getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    /**
     * Returns the first like whose user and post both match, or null when there is none.
     */
    private static JsonObject likeBy(String user, String post) throws Exception {
        for (com.google.gson.JsonElement e : table("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (user.equals(l.get("by_userId").getAsString()) && post.equals(l.get("published_contentId").getAsString())) return l;
        }
        return null;
    }
}
