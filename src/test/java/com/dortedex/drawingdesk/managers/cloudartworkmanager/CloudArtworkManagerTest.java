/*
 * Exercises CloudArtworkManager against the local server that LocalServerTestBase provides. Each
 * test signs a user in, drives the manager's callback-based calls through await, and then inspects
 * the server's database rows (row) and stored objects (object) to confirm the effect. The listener
 * factories store success results in an AtomicReference and turn failure callbacks into
 * AssertionErrors, so a failed call ends the test. The backup test chains upload, list, preview,
 * restore, rename and delete on one published ID, so each step relies on the one before it.
 */
package com.dortedex.drawingdesk.managers.cloudartworkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.objectstoragemanager.ObjectStorageManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.HuaweiUsers;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

public class CloudArtworkManagerTest extends LocalServerTestBase {

    /**
     * Upload listener for await: the model from onUploadSuccess becomes the awaited value, a
     * failure throws, and progress updates are ignored.
     */
    private static CloudArtworkManager.HuaweiUploadSuccessListener uploaded(AtomicReference<ArtworkBackupModel> r) {
        return new CloudArtworkManager.HuaweiUploadSuccessListener() {
            @Override
            public void onUploadSuccess(ArtworkBackupModel model) {
                r.set(model);
            }

            @Override
            public void onUploadFailure() {
                throw new AssertionError("upload failed");
            }

            @Override
            public void onProgressUpdate(int percent) {
            }
        };
    }

    /**
     * Single-path listener for await. It is used for profile photo uploads, whose resulting URL
     * arrives through onDownloadSuccess.
     */
    private static ArtHuaweiResManager.HuaweiDownloadListener photoUploaded(AtomicReference<String> r) {
        return new ArtHuaweiResManager.HuaweiDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                r.set(path);
            }

            @Override
            public void onDownloadFailure() {
                throw new AssertionError("photo failed");
            }
        };
    }

    /** A saved artwork as a desk leaves it: its folder with the artwork JSON and thumb.png. */
    private SaveArt savedArtwork(int deskId) throws Exception {
        // The 40x30 red thumbnail written here is what the preview step later recognises by its
        // width of 40.
        SaveArt art = SavedArtworksManager.getInstance(activity).createArtwork(deskId);
        Bitmap thumb = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.RED);
        // The try-with-resources block closes the stream, so the whole PNG is on disk before any
        // upload reads it.
        try (FileOutputStream out = new FileOutputStream(art.getArtworkPath() + "thumb.png")) {
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return art;
    }

    @Test
    public void backupIsUploadedListedRestoredRenamedAndDeleted() throws Exception {
        signIn("u_backup", "Backer");
        CloudArtworkManager manager = CloudArtworkManager.getInstance(activity);
        SaveArt art = savedArtwork(1);

        ArtworkBackupModel backup = await(r -> manager.uploadArtIntoHuaweiCloud(art, 1080, 1920, false, uploaded(r)));
        String pId = backup.getPublishedID();
        // An artwork uploaded as a backup is recorded with publishType USER_SPECIFIC.
        assertEquals("USER_SPECIFIC", row("published", "publishContentID", pId).get("publishType").getAsString());
        // The upload must leave three objects under PublishedContents/<id>/: the full image, a
        // 600-size JPEG thumbnail and the zipped project.
        for (String f : new String[]{"original.png", "thumbnail600.jpg", "project.zip"}) {
            assertTrue(f, object("PublishedContents/" + pId + "/" + f).isFile());
        }

        ArrayList<ArtworkBackupModel> listed = await(r -> manager.getAllBackupArtworks(new DBManagerListener<ArtworkBackupModel>() {
            @Override
            public void onDataLoaded(ArrayList<ArtworkBackupModel> result) {
                r.set(result);
            }

            @Override
            public void onCancelled() {
                throw new AssertionError("cancelled");
            }
        }));
        // Only the first listed entry is checked, because this freshly signed-in user has just the
        // one backup.
        assertEquals(pId, listed.get(0).getPublishedID());

        Bitmap preview = await(r -> manager.downloadArtworkOriginalImage(listed.get(0), new ArtHuaweiResManager.ArtworkImageDownloadListener() {
            @Override
            public void onContentSuccess(Bitmap bitmap) {
                r.set(bitmap);
            }

            @Override
            public void onContentFailure() {
                throw new AssertionError("preview failed");
            }
        }));
        // The downloaded original is expected to have the 40-pixel width of the thumb.png that
        // savedArtwork wrote.
        assertEquals(40, preview.getWidth());

        String restored = await(r -> manager.downloadBackupArtwork(listed.get(0), new ArtHuaweiResManager.HuaweiDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                r.set(path);
            }

            @Override
            public void onDownloadFailure() {
                throw new AssertionError("restore failed");
            }
        }));
        // A restore answers with a folder path, and that folder must contain the artwork file.
        assertTrue(new File(restored, "artwork").isFile());

        // updateArtworkTitle takes no listener, so the row is polled until the title changes. The
        // lambda cannot throw checked exceptions, so those from row are rethrown unchecked.
        manager.updateArtworkTitle(pId, "Renamed");
        waitFor(() -> {
            try {
                return "Renamed".equals(row("published", "publishContentID", pId).get("title").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Renaming must leave the owner ID on the row untouched.
        assertEquals("u_backup", row("published", "publishContentID", pId).get("publishUserID").getAsString());

        // Both delete callbacks set a result, so a failed delete shows up in the assertEquals
        // below instead of as an exception inside the callback.
        String deleted = await(r -> manager.deleteBackupArtwork(listed.get(0), new CloudArtworkManager.DeleteSuccessListener() {
            @Override
            public void onDeleteSuccess() {
                r.set("ok");
            }

            @Override
            public void onDeleteFailure() {
                r.set("failed");
            }
        }));
        assertEquals("ok", deleted);
        // A delete removes both the database row and the stored project archive.
        assertNull(row("published", "publishContentID", pId));
        assertFalse(object("PublishedContents/" + pId + "/project.zip").exists());
    }

    @Test
    public void artworkIsPublishedToTheCommunity() throws Exception {
        signIn("u_artist", "Artist");
        SaveArt art = savedArtwork(4);
        // An empty fill log gives the publish an artworkFillLog.json file to send. The test later
        // waits for that file to reach storage.
        new FileOutputStream(art.getArtworkPath() + "artworkFillLog.json").close();
        Contents page = new Contents();
        page.setContentID("2020_06_cat");

        ArtworkBackupModel post = await(r -> CloudArtworkManager.getInstance(activity).publishToCommunityArtwork(art, page, 1080, 1920, false, uploaded(r)));
        // The published row ties the post to the colouring page's content ID that was set on page.
        assertEquals("2020_06_cat", row("published", "publishContentID", post.getPublishedID()).get("contentID").getAsString());
        // After this single publish, the new user's community count is expected to be exactly 1.
        assertEquals(1, row("users", "userID", "u_artist").get("community_published_no").getAsInt());
        // The fill log lands in storage after the success callback, so its arrival is polled for
        // rather than asserted at once.
        waitFor(() -> object("PublishedContents/" + post.getPublishedID() + "/artworkFillLog.json").isFile());
    }

    @Test
    public void afterAProbeThatOnlyReachesTheSERegionUploadsGoToTheSEBucket() throws Exception {
        // the CN bucket holds no sample image to download back; the SE bucket does
        File sample = new File(LocalServer.storeDir(), "obs/drawingdesk-storage/SampleImage/download.png");
        sample.getParentFile().mkdirs();
        Files.write(sample.toPath(), new byte[]{1, 2, 3});
        // The thumbnail upload works as the region probe. Only the SE bucket has the sample image
        // to read back, so the test waits until SharedPref holds the SE endpoint as the storage
        // type.
        ObjectStorageManager.getInstance(activity).uploadThumbnailCN(new byte[]{1, 2, 3});
        waitFor(() -> "https://obs.ap-southeast-1.myhuaweicloud.com".equals(SharedPref.getInstance(activity).getHuaweiCloudStorageType()));

        // No user is signed in here; changeUserProfile receives the user ID directly.
        String url = await(r -> CloudArtworkManager.getInstance(activity).changeUserProfile("u_se",
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), photoUploaded(r)));
        // The photo must be stored as UserProfilePictures/<userID>.jpg in the SE bucket's folder,
        // and the returned URL must use the SE host.
        assertTrue(new File(LocalServer.storeDir(), "obs/drawingdesk-storage/UserProfilePictures/u_se.jpg").isFile());
        assertEquals("https://drawingdesk-storage.obs.ap-southeast-1.myhuaweicloud.com/UserProfilePictures/u_se.jpg", url);
    }

    @Test
    public void profileIsFetchedRenamedAndGetsAPhoto() throws Exception {
        signIn("u_profile", "Before");
        CloudArtworkManager manager = CloudArtworkManager.getInstance(activity);
        HuaweiUsers user = await(r -> manager.getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(HuaweiUsers result) {
                r.set(result);
            }

            @Override
            public void onCancelled() {
                throw new AssertionError("cancelled");
            }
        }));
        // The details returned for the signed-in user carry the name given to signIn.
        assertEquals("Before", user.getName());

        // updateUserData takes the listener first and then a JSON body naming the user ID and the
        // new name. The rename is confirmed on the users row.
        await(r -> ArtHuaweiDBManager.getInstance(activity).updateUserData(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String result) {
                r.set(result);
            }

            @Override
            public void onRequestFailed() {
                throw new AssertionError("rename failed");
            }
        }, "{\"userID\":\"u_profile\",\"name\":\"After\"}"));
        assertEquals("After", row("users", "userID", "u_profile").get("name").getAsString());

        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        String url = await(r -> manager.changeUserProfile("u_profile", photo, photoUploaded(r)));
        // The returned URL must end in the per-user picture path, and that object must exist on
        // the server.
        assertTrue(url.endsWith("UserProfilePictures/u_profile.jpg"));
        assertTrue(object("UserProfilePictures/u_profile.jpg").isFile());
    }
}
