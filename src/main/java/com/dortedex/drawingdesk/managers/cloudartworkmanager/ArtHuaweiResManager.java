/*
 * Wraps an object storage client in a process-wide singleton that uploads and downloads artwork
 * files, thumbnails, fill logs and profile pictures. Each public method starts a one-shot
 * AsyncTask and packs its arguments into an Object array, and doInBackground casts them back by
 * position. The task then makes a single putObject or getObject call and returns the SUCCESS or
 * FAILED string, which onPostExecute turns into a listener callback on the main thread. Most
 * object keys are built from the bucket read once from ObjectStorageManager, the
 * "PublishedContents" prefix, a directory and a file name. Downloads stream the object into a temp
 * file under the app's files directory.
 */
package com.dortedex.drawingdesk.managers.cloudartworkmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.dortedex.drawingdesk.managers.objectstoragemanager.ObjectStorageManager;
import com.obs.services.ObsClient;
import com.obs.services.model.ObsObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public class ArtHuaweiResManager {

    /**
     * Created once in the constructor and shared by every task, so tasks running at the same time
     * all use this one client.
     */
    private final ObsClient obsClient;
    private Context context;
    private final String huaweiServerEndpoint;
    /**
     * Prefix of every key except profile pictures; for example, directory "abc" and file
     * "thumb.png" give the key "PublishedContents/abc/thumb.png".
     */
    private final String mainFolder = "PublishedContents";
    private String thumbnailBaseUrl;

    private String bucketName;

    /**
     * The only two values any doInBackground returns; onPostExecute compares against them with
     * equals, and any exception inside doInBackground maps to FAILED.
     */
    private final String SUCCESS = "success";
    private final String FAILED = "failed";

    private static ArtHuaweiResManager instance;

    /**
     * Only the application context of the given context is kept, so no Activity is held by the
     * singleton.
     */
    private ArtHuaweiResManager(Context context) {
        this.context = context.getApplicationContext();
        // Endpoint, bucket and thumbnail base URL are read only here, so values that
        // ObjectStorageManager returns after the singleton exists are never picked up.
        this.huaweiServerEndpoint = ObjectStorageManager.getInstance(context).getServerEndpoint();
        obsClient = new ObsClient("YOUR_ACCESS_KEY_ID", "YOUR_SECRET_ACCESS_KEY", huaweiServerEndpoint);
        bucketName = ObjectStorageManager.getInstance(context).getBucketName();
        thumbnailBaseUrl = ObjectStorageManager.getInstance(context).getThumbnailBaseURL();
    }

    /**
     * Lazily builds the singleton from the first caller's context; on later calls the context
     * argument is ignored.
     */
    public static ArtHuaweiResManager getInstance(Context context) {
        if (instance != null)
            return instance;
        else {
            instance = new ArtHuaweiResManager(context);
            return instance;
        }
    }

    /**
     * Uploads test.jpg from the external files directory to the key
     * "PublishedContents/fileName/test.jpg"; the outcome is only printed, and no caller is told.
     */
    public void testStorageFile() {
        UploadTestFilesTask uploadFilesTask = new UploadTestFilesTask();
        uploadFilesTask.execute();
    }

    /**
     * The stream is read later on a background thread, so the caller must not close it until the
     * listener reports back; the listener may be null.
     */
    public void uploadFile(final InputStream is, String directory, String fileName, final CloudArtworkManager.UploadProgressSuccessListener uploadSuccessListener) {
        UploadFilesTask uploadFilesTask = new UploadFilesTask();
        uploadFilesTask.execute(directory, fileName, is, uploadSuccessListener);
    }

    /**
     * Key layout matches uploadFile; because ID is packed first, every other argument sits one
     * index later inside the task.
     */
    public void uploadZipFile(final String ID, final InputStream is, String directory, String fileName, final CloudArtworkManager.UploadProgressSuccessListener uploadSuccessListener) {
        UploadZipFilesTask uploadFilesTask = new UploadZipFilesTask();
        uploadFilesTask.execute(ID, directory, fileName, is, uploadSuccessListener);
    }

    /**
     * Uploads the bytes with no listener, so success or failure is only printed.
     */
    public void uploadThumbnail(String directory, String fileName, byte[] byteData) {
        UploadThumbnailTask uploadThumbnailTask = new UploadThumbnailTask();
        uploadThumbnailTask.execute(directory, fileName, byteData);
    }

    /**
     * The file is read from the Uri's path and stored at
     * "PublishedContents/<fileName>/<extension>".
     */
    public void uploadFillLog(Uri fillLogFilePath, String fileName, String extension, CloudArtworkManager.UploadSuccessListener uploadSuccessListener) {
        UploadFillLogTask uploadFillLogTask = new UploadFillLogTask();
        uploadFillLogTask.execute(fileName, extension, fillLogFilePath, uploadSuccessListener);
    }

    /**
     * Creates the target temp file before starting the task, so if that creation throws,
     * onDownloadFailure runs at once on the caller's thread. On success the listener receives the
     * temp file's absolute path, and the caller then owns that file.
     */
    public void downloadZipFile(String contentId, HuaweiDownloadListener huaweiDownloadListener) {
        try {
            File downloadFilePath = context.getFilesDir();
            if (!downloadFilePath.exists())
                downloadFilePath.mkdirs();
            // With prefix "project.zip" and an empty suffix, the name is the prefix followed by
            // random digits, such as "project.zip123456".
            File tempZip = File.createTempFile("project.zip", "", downloadFilePath);
            DownloadZipFileTask downloadZipFileTask = new DownloadZipFileTask();
            downloadZipFileTask.execute(contentId, tempZip, huaweiDownloadListener);
        } catch (Exception e) {
            huaweiDownloadListener.onDownloadFailure();
        }
    }

    /**
     * Fetches the content's original.png, decodes it into a Bitmap for the listener, then removes
     * the local copy.
     */
    public void downloadArtworkOriginalImage(String contentId, ArtworkImageDownloadListener imageDownloadListener) {
        DownloadArtworkOriginalImageTask downloadArtworkOriginalImageTask = new DownloadArtworkOriginalImageTask();
        downloadArtworkOriginalImageTask.execute(contentId, imageDownloadListener);
    }

    /**
     * The picture is stored as "<userID>.jpg" under "UserProfilePictures/", outside mainFolder; on
     * success the listener gets a public URL rather than a local path.
     */
    public void changeUserProfile(byte[] byteArray, String userID, HuaweiDownloadListener huaweiDownloadListener) {
        String imageName = userID + ".jpg";
        ChangeUserProfileTask changeUserProfileTask = new ChangeUserProfileTask();
        changeUserProfileTask.execute(imageName, byteArray, huaweiDownloadListener);
    }

    /**
     * Exercised only by testStorageFile; it ignores its parameters and reports by printing.
     */
    private class UploadTestFilesTask extends AsyncTask<Object, Integer,
            String> {

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals(SUCCESS)) {
                System.out.println("Success");
            } else {
                System.out.println("Failed");
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                File testFile = new File(context.getExternalFilesDir(null)+"/test.jpg");
                FileInputStream fis = new FileInputStream(testFile);
                String directory = "fileName";
                String fileName = "test.jpg";
                obsClient.putObject(bucketName, mainFolder + "/" + directory + "/" + fileName, fis);
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                return FAILED;
            }
        }
    }

    private class UploadFilesTask extends AsyncTask<Object, Integer,
            String> {

        /**
         * Assigned in doInBackground and read in onPostExecute; AsyncTask makes writes from
         * doInBackground visible to onPostExecute on the main thread.
         */
        CloudArtworkManager.UploadProgressSuccessListener uploadSuccessListener;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // result is never null, because doInBackground returns only one of the two constants.
            if (result.equals(SUCCESS)) {
                if (uploadSuccessListener != null)
                    uploadSuccessListener.onUploadSuccess();
                System.out.println("Success");
            } else {
                if (uploadSuccessListener != null)
                    uploadSuccessListener.onUploadFailure();
                System.out.println("Failed");
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                String directory = (String) params[0];
                String fileName = (String) params[1];
                InputStream is = ( InputStream ) params[2];
                // If an earlier cast throws, this assignment is skipped, so the listener stays
                // null and no callback fires at all.
                uploadSuccessListener = (CloudArtworkManager.UploadProgressSuccessListener) params[3];
                obsClient.putObject(bucketName, mainFolder + "/" + directory + "/" + fileName, is);
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                return FAILED;
            }
        }
    }

    private class UploadZipFilesTask extends AsyncTask<Object, Integer,
            String> {

        CloudArtworkManager.UploadProgressSuccessListener uploadSuccessListener;

        @Override
        protected void onProgressUpdate(Integer... values) {
            uploadSuccessListener.onProgressUpdate(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals(SUCCESS)) {
                if (uploadSuccessListener != null)
                    uploadSuccessListener.onUploadSuccess();
                System.out.println("Success");
            } else {
                if (uploadSuccessListener != null)
                    uploadSuccessListener.onUploadFailure();
                System.out.println("Failed");
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // ID occupies index 0 only to keep the argument order of uploadZipFile; the key
                // below does not use it.
                String ID = (String) params[0];
                String directory = (String) params[1];
                String fileName = (String) params[2];
                InputStream is = ( InputStream ) params[3];
                uploadSuccessListener = (CloudArtworkManager.UploadProgressSuccessListener) params[4];
                obsClient.putObject(bucketName, mainFolder + "/" + directory + "/" + fileName, is);
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                return FAILED;
            }
        }
    }

    private class DownloadZipFileTask extends AsyncTask<Object, Integer,
            String> {

        HuaweiDownloadListener huaweiDownloadListener;
        /**
         * The temp file handed in by downloadZipFile; on success its path goes to the listener,
         * and on failure the catch block deletes it.
         */
        private File downloadFilePath;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals(SUCCESS)) {
                if (huaweiDownloadListener != null)
                    huaweiDownloadListener.onDownloadSuccess(downloadFilePath.getAbsolutePath());
                System.out.println("Success");
            } else {
                if (huaweiDownloadListener != null)
                    huaweiDownloadListener.onDownloadFailure();
                System.out.println("Failed");
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                String directory = (String) params[0];
                downloadFilePath = (File) params[1];
                huaweiDownloadListener = (HuaweiDownloadListener) params[2];
                // The content id arrives as "directory", so the key is
                // "PublishedContents/<contentId>/project.zip".
                ObsObject obsObject = obsClient.getObject(bucketName, mainFolder + "/" + directory  + "/" + "project.zip", null);
                // Read huawei data stream
                ReadableByteChannel rbc = Channels.newChannel(obsObject.getObjectContent());
                // One 4096-byte buffer is reused for the whole copy; each read adds at most that
                // many bytes.
                ByteBuffer buffer = ByteBuffer.allocate(4096);

                // Write to tempFile
                // The channels are closed on every path. On failure the partial file is
                // removed in the catch block below.
                try (ReadableByteChannel in = rbc;
                     WritableByteChannel out = Channels.newChannel(new FileOutputStream(downloadFilePath))) {
                    while (in.read(buffer) != -1) {
                        // flip exposes just the bytes that were read for writing, and clear resets
                        // the buffer for the next read; without clear, the next read would find no
                        // room in the buffer.
                        buffer.flip();
                        out.write(buffer);
                        buffer.clear();
                    }
                }
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                if (downloadFilePath != null)
                    downloadFilePath.delete();
                return FAILED;
            }
        }
    }

    private class UploadThumbnailTask extends AsyncTask<Object, Integer,
            String> {

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals(SUCCESS)) {
                System.out.println("Success");
            } else {
                System.out.println("Failed");
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                String directory = (String) params[0];
                String fileName = (String) params[1];
                byte[] byteData = ( byte[] ) params[2];
                // Wrapping the array in a ByteArrayInputStream lets the same stream-based
                // putObject handle in-memory data.
                obsClient.putObject(bucketName, mainFolder + "/" + directory + "/" + fileName, new ByteArrayInputStream(byteData));
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                return FAILED;
            }
        }
    }

    private class ChangeUserProfileTask extends AsyncTask<Object, Integer,
            String> {

        private HuaweiDownloadListener huaweiDownloadListener;
        /**
         * Kept on the task so that onPostExecute can rebuild the public URL after the upload.
         */
        private String imageName;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals(SUCCESS)) {
                if (huaweiDownloadListener != null)
                    huaweiDownloadListener.onDownloadSuccess(profilePicReferenceUrl(imageName));
                System.out.println("Success");
            } else {
                if (huaweiDownloadListener != null)
                    huaweiDownloadListener.onDownloadFailure();
                System.out.println("Failed");
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                imageName = (String) params[0];
                byte[] byteData = ( byte[] ) params[1];
                huaweiDownloadListener = (HuaweiDownloadListener) params[2];
                obsClient.putObject(bucketName, "UserProfilePictures" + "/" + imageName, new ByteArrayInputStream(byteData));
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                return FAILED;
            }
        }
    }

    private class UploadFillLogTask extends AsyncTask<Object, Integer,
            String> {

        CloudArtworkManager.UploadSuccessListener uploadSuccessListener;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals(SUCCESS)) {
                if (uploadSuccessListener != null)
                    uploadSuccessListener.onUploadSuccess();
                System.out.println("Success");
            } else {
                if (uploadSuccessListener != null)
                    uploadSuccessListener.onUploadFailure();
                System.out.println("Failed");
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                String fileName = (String) params[0];
                String extension = (String) params[1];
                Uri fillLogFilePath = (Uri) params[2];
                uploadSuccessListener = (CloudArtworkManager.UploadSuccessListener) params[3];
                // For fileName "abc" and extension "log" the key is "PublishedContents/abc/log". A
                // Uri whose path does not point to a readable file makes putObject throw, which
                // yields FAILED.
                obsClient.putObject(bucketName, mainFolder + "/" + fileName + "/" + extension, new File(fillLogFilePath.getPath()));
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                return FAILED;
            }
        }
    }

    private class DownloadArtworkOriginalImageTask extends AsyncTask<Object, Integer,
            String> {

        private ArtworkImageDownloadListener artworkImageDownloadListener;
        private File downloadFilePath;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // A successful download with no temp file is reported as failure.
            // BitmapFactory.decodeFile returns null for data it cannot decode, and that null is
            // passed to onContentSuccess.
            if (result.equals(SUCCESS)) {
                if (artworkImageDownloadListener != null)
                    if (downloadFilePath != null)
                        artworkImageDownloadListener.onContentSuccess(BitmapFactory.decodeFile(downloadFilePath.getAbsolutePath()));
                    else
                        artworkImageDownloadListener.onContentFailure();
                System.out.println("Success");
            } else {
                if (artworkImageDownloadListener != null)
                    artworkImageDownloadListener.onContentFailure();
                System.out.println("Failed");
            }
            // Runs after the callbacks in both branches, because by then the Bitmap is already
            // decoded into memory.
            if (downloadFilePath != null)
                downloadFilePath.delete();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                String downloadWithIdDirectory = (String) params[0];
                artworkImageDownloadListener = (ArtworkImageDownloadListener) params[1];
                File downloadFilePathParent = context.getFilesDir();
                // The files directory is recreated if missing so that createTempFile below does
                // not fail.
                if (!downloadFilePathParent.exists())
                    downloadFilePathParent.mkdirs();
                // The temp file is created before the download so that downloadFilePath is set. It
                // is deleted in onPostExecute whether or not the download succeeds.
                downloadFilePath = File.createTempFile("backupArtImage", "", downloadFilePathParent);

                // The key is "PublishedContents/<contentId>/original.png".
                ObsObject obsObject = obsClient.getObject(bucketName, mainFolder + "/" + downloadWithIdDirectory  + "/" + "original.png", null);
                // Read huawei data stream
                ReadableByteChannel rbc = Channels.newChannel(obsObject.getObjectContent());
                ByteBuffer buffer = ByteBuffer.allocate(4096);

                // Write to tempFile
                try (ReadableByteChannel in = rbc;
                     WritableByteChannel out = Channels.newChannel(new FileOutputStream(downloadFilePath))) {
                    while (in.read(buffer) != -1) {
                        buffer.flip();
                        out.write(buffer);
                        buffer.clear();
                    }
                }
                return SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                return FAILED;
            }
        }
    }

    /**
     * Used both for the zip download, which delivers a local file path, and for the profile
     * picture upload, which delivers a URL.
     */
    public interface HuaweiDownloadListener {
        void onDownloadSuccess(String downloadedFilePath);
        void onDownloadFailure();
    }

    /**
     * Both methods are invoked from onPostExecute, so they run on the main thread.
     */
    public interface ArtworkImageDownloadListener {
        void onContentSuccess(Bitmap bitmap);
        void onContentFailure();
    }

    /**
     * Plain concatenation with no separator added, so the result is well formed only if
     * thumbnailBaseUrl ends with "/"; for example, base "B/" and "u1.jpg" give
     * "B/UserProfilePictures/u1.jpg".
     */
    public String profilePicReferenceUrl(String userIDWithPic) {
        return thumbnailBaseUrl + "UserProfilePictures/" + userIDWithPic;
    }

}
