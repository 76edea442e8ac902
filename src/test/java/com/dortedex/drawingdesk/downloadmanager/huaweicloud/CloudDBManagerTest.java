/*
 * Exercises the community calls against the local server: feed order, follow and unfollow, like
 * and unlike, watch count and report, account cancellation and order status. Each call goes
 * through await with one of three listener adapters that turn its callback into a value. Its
 * effect is then checked in the server's stored tables through row. Tests that act as a user call
 * signIn first, which registers the user on the server and stores the id in SharedPref.
 */
package com.dortedex.drawingdesk.downloadmanager.huaweicloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.NotificationObject;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class CloudDBManagerTest extends LocalServerTestBase {

    /**
     * Maps the upload outcome to "ok" or "failed", so a failed call still answers await and the
     * assertEquals shows which outcome came back.
     */
    private static CloudArtworkManager.UploadSuccessListener done(AtomicReference<? super String> r) {
        return new CloudArtworkManager.UploadSuccessListener() {
            @Override
            public void onUploadSuccess() {
                r.set("ok");
            }

            @Override
            public void onUploadFailure() {
                r.set("failed");
            }
        };
    }

    /**
     * A cancel throws at once instead of leaving await to time out.
     */
    private static <T> DBManagerListener<T> list(AtomicReference<ArrayList<T>> r) {
        return new DBManagerListener<T>() {
            @Override
            public void onDataLoaded(ArrayList<T> result) {
                r.set(result);
            }

            @Override
            public void onCancelled() {
                throw new AssertionError("cancelled");
            }
        };
    }

    /**
     * Turns a request failure into the text "failed", which callers compare against their expected
     * reply.
     */
    private static ArtHuaweiDBManager.HuaweiDBListener text(AtomicReference<? super String> r) {
        return new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String result) {
                r.set(result);
            }

            @Override
            public void onRequestFailed() {
                r.set("failed");
            }
        };
    }

    /**
     * Fails with the missing id rather than returning -1, which would make an order comparison
     * pass or fail for the wrong reason.
     */
    private static int indexOf(ArrayList<PublishedContents> posts, String id) {
        for (int i = 0; i < posts.size(); i++) if (id.equals(posts.get(i).getPublishContentId())) return i;
        throw new AssertionError(id + " missing");
    }

    @Test
    public void feedsAreOrderedByDateAndByLikes() {
        CloudDBManager db = CloudDBManager.getInstance(activity);
        ArrayList<PublishedContents> recent = await(r -> db.getRecentPublishedContentsInCDCommunity(list(r), true));
        // Only the relative order of these two posts is checked; other posts may sit anywhere in
        // the feed.
        assertTrue(indexOf(recent, "pc_ben_dog") < indexOf(recent, "pc_anna_cat"));
        ArrayList<PublishedContents> featured = await(r -> db.getFeaturedPublishedContentsInCDCommunity(list(r), true));
        assertEquals("pc_anna_cat", featured.get(0).getPublishContentId());
        ArrayList<PublishedContents> following = await(r -> db.getFollowingPublishedContentsInCDCommunity(list(r), "u_ben"));
        assertEquals("pc_anna_cat", following.get(0).getPublishContentId());
    }

    @Test
    public void followAndUnfollowAreStored() throws Exception {
        signIn("u_follower", "Follower");
        CloudDBManager db = CloudDBManager.getInstance(activity);
        assertEquals("ok", await(r -> db.followUser("u_follower", "u_anna", done(r))));
        // The in-memory following list is filled as well as the server's table. The base class
        // resets it before each test, so a stale u_anna cannot satisfy this.
        assertTrue(Constants.FOLLOWING_IDS_ARRAY_LIST.contains("u_anna"));
        assertNotNull(row("follows", "by_userId", "u_follower"));
        // The follow also leaves a notification row, found by the follower's id, whose
        // activity_type is FOLLOW.
        assertEquals("FOLLOW", row("notifications", "by_userId", "u_follower").get("activity_type").getAsString());

        assertEquals("ok", await(r -> db.unFollowUser("u_follower", "u_anna", done(r))));
        assertNull(row("follows", "by_userId", "u_follower"));
    }

    @Test
    public void likeAndUnlikeAreCountedAndNotified() throws Exception {
        signIn("u_liker", "Liker");
        CloudDBManager db = CloudDBManager.getInstance(activity);
        assertEquals("ok", await(r -> db.likePublishContent("u_ben", "pc_ben_dog", done(r))));
        // The count is read back from the server's published table, not from the app.
        assertEquals(1, row("published", "publishContentID", "pc_ben_dog").get("total_likes").getAsInt());

        // the post's owner sees the like among their notifications
        SharedPref.getInstance(activity).setUserID("u_ben");
        // Exactly one notification is expected, so a like recorded twice or one left over from
        // another test fails here.
        ArrayList<NotificationObject> notes = await(r -> db.getUserNotificationList(list(r)));
        assertEquals(1, notes.size());

        // The liker's id goes back into SharedPref before the unlike and the liked-list query,
        // which takes no user id argument.
        SharedPref.getInstance(activity).setUserID("u_liker");
        assertEquals("ok", await(r -> db.unLikePublishContent("u_liker", "pc_ben_dog", done(r))));
        assertEquals(0, row("published", "publishContentID", "pc_ben_dog").get("total_likes").getAsInt());
        ArrayList<String> liked = await(r -> db.getUserLikePublishContentIdList(list(r)));
        assertTrue(liked.isEmpty());
    }

    @Test
    public void reportAndWatchCountReachTheServer() throws Exception {
        signIn("u_watcher", "Watcher");
        CloudDBManager db = CloudDBManager.getInstance(activity);
        // Reading the count first makes the check relative, so it holds whatever earlier runs
        // added: a stored 5 must become 6.
        int watched = row("published", "publishContentID", "pc_anna_cat").get("watch_count").getAsInt();
        assertEquals("ok", await(r -> db.updateWatchCount(done(r), "pc_anna_cat")));
        assertEquals(watched + 1, row("published", "publishContentID", "pc_anna_cat").get("watch_count").getAsInt());

        assertEquals("ok", await(r -> db.reportPublishContent("pc_anna_cat", done(r))));
        // reportPublishContent gets no user id, yet the row must name u_watcher, the id signIn
        // stored.
        assertEquals("u_watcher", row("reports", "published_contentId", "pc_anna_cat").get("by_userId").getAsString());
    }

    @Test
    public void inspirationListsThePostsOfAPage() {
        ArrayList<PublishedContents> posts = await(r -> CloudDBManager.getInstance(activity).getPublishedContentsByContentID(list(r), "2020_06_cat"));
        assertEquals(1, posts.size());
        assertEquals("u_anna", posts.get(0).getPUBLISHED_USER_ID());
    }

    @Test
    public void cancelledAccountIsReportedCancelled() {
        signIn("u_leaving", "Leaving");
        CloudDBManager db = CloudDBManager.getInstance(activity);
        assertEquals("false", await(r -> db.getCancelStatus("u_leaving", text(r))));
        // The reply is not checked; await only needs any answer, even "failed", before the status
        // is read again.
        await(r -> db.cancelAccount("no time", text(r)));
        assertEquals("true", await(r -> db.getCancelStatus("u_leaving", text(r))));
    }

    @Test
    public void orderStatusAnswersUnpaid() {
        signIn("u_buyer", "Buyer");
        String reply = (String) await(r -> HuaweiCloudDBManager.getInstance(activity).checkXploreOrderStatus(text(r), "u_buyer"));
        // The reply is JSON text; an unpaid order carries is_active as the upper-case string
        // FALSE.
        assertEquals("FALSE", new com.google.gson.Gson().fromJson(reply, JsonObject.class).get("is_active").getAsString());
    }
}
