/*
 * Picks which of two object storage regions, CN or SE, the app uses by probing each with an upload
 * and a download. uploadThumbnailCN uploads the given bytes under a fixed name to the CN bucket.
 * On success a second task downloads a fixed sample object from that bucket into a temporary file,
 * and only if that also succeeds is SERVER_ENDPOINT set to CN and passed to SharedPref. A failure
 * in either CN step starts the same chain against SE, using the bytes kept in imageByteData, and
 * an SE success switches SERVER_ENDPOINT to SE. getBucketName, getServerEndpoint and
 * getThumbnailBaseURL all read SERVER_ENDPOINT, so their results follow the last successful probe.
 */
package com.dortedex.drawingdesk.managers.objectstoragemanager;

import android.content.Context;
import android.os.AsyncTask;

import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.obs.services.ObsClient;
import com.obs.services.model.ObsObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public class ObjectStorageManager {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static ObjectStorageManager instance;

    /**
     * One client per region: the SE tasks use obsClientSE with bucketNameSE, and the CN tasks use
     * obsClientCN with bucketNameCN.
     */
    private ObsClient obsClientSE;
    private ObsClient obsClientCN;

    private Context context;

    // Global Constant Variables

    private final String huaweiSEServerEndpoint = "https://obs.ap-southeast-1.myhuaweicloud.com";
    private final String huaweiCNServerEndpoint = "https://obs.cn-north-4.myhuaweicloud.com";

    private final String bucketNameSE = "drawingdesk-storage";
    private final String bucketNameCN = "drawingdesk-storage-cn";
    private final String bucketNameDebug = "sample-web";

    /**
     * Result strings passed from doInBackground to onPostExecute and compared there with equals.
     */
    private final String SUCCESS = "success";
    private final String FAILED = "failed";

    /**
     * Object keys are mainFolder, a slash and the name, so uploads go to SampleImage/upload.png
     * and the probe reads SampleImage/download.png.
     */
    private final String uploadPNG = "upload.png";
    private final String downloadPNG = "download.png";
    private final String mainFolder = "SampleImage";

    /**
     * Starts as the CN endpoint and is reassigned only in the onPostExecute of the two download
     * tasks, after a successful download.
     */
    private String SERVER_ENDPOINT = huaweiCNServerEndpoint;

    /**
     * Set only by uploadThumbnailCN; the CN failure handlers read it to repeat the upload on SE.
     */
    private byte[] imageByteData = null;

    /**
     * The application context of the first context passed in is kept; contexts given on later
     * calls are ignored. There is no synchronization.
     */
    public static ObjectStorageManager getInstance(Context context) {

        if(instance != null) {
            return instance;
        }

        return instance = new ObjectStorageManager(context);

    }

    private ObjectStorageManager(Context context) {
        // getFilesDir and SharedPref in the background tasks use this stored context.
        this.context = context.getApplicationContext();
        obsClientSE = new ObsClient("YOUR_ACCESS_KEY_ID", "YOUR_SECRET_ACCESS_KEY", huaweiSEServerEndpoint);
        obsClientCN = new ObsClient("YOUR_ACCESS_KEY_ID", "YOUR_SECRET_ACCESS_KEY", huaweiCNServerEndpoint);
    }

    // Upload a sample image, then download one to check the endpoint is reachable
    public void uploadThumbnailSE(byte[] imageByteData)
    {
        // The object name and the bytes are passed in as AsyncTask params. On success,
        // onPostExecute starts the SE download probe.
        new UploadThumbnailTaskSE().execute(uploadPNG, imageByteData);
    }

    // Download Sample Image
    public void DownloadArtworkSampleImageSE()
    {
        // Downloads the SE sample object; a success makes SE the active endpoint.
        new DownloadArtworkSampleImageSETask().execute();
    }

    private class UploadThumbnailTaskSE extends AsyncTask<Object, Integer, String>
    {

        @Override
        protected String doInBackground(Object... params) {

            try {

                // Expects params[0] to be the object file name and params[1] the image bytes. Any
                // exception returns FAILED instead of propagating.
                String fileName = (String) params[0];

                byte[] imageByteData = (byte[]) params[1];

                // A blocking network call, which is allowed here because doInBackground runs off
                // the main thread.
                obsClientSE.putObject(bucketNameSE, mainFolder + "/" + fileName, new ByteArrayInputStream(imageByteData));

                return SUCCESS;

            } catch (Exception e)
            {
                e.printStackTrace();
                return FAILED;
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {

            // Runs on the main thread. A failed SE upload ends the chain without changing
            // SERVER_ENDPOINT.
            if(s.equals(SUCCESS))
            {
                DownloadArtworkSampleImageSE();
            } else
            {
                System.out.println("Failed");
            }

        }

    }

    private class DownloadArtworkSampleImageSETask extends AsyncTask<Object, Integer, String>
    {

        private File localFile;

        @Override
        protected String doInBackground(Object... params) {

            try {

                // The sample object is written into a new temporary file in the app's internal
                // files directory, with a generated unique name starting with SampleImage.
                File rootDir = context.getFilesDir();

                if(!rootDir.exists()) {
                    rootDir.mkdirs();
                }

                localFile = File.createTempFile("SampleImage", "", rootDir);

                // Exceptions from this request or from the copy below are caught and reported as
                // FAILED.
                ObsObject obsObject = obsClientSE.getObject(bucketNameSE, mainFolder + "/" + downloadPNG, null);

                ByteBuffer buffer = ByteBuffer.allocate(4096);

                try (ReadableByteChannel rchannel = Channels.newChannel(obsObject.getObjectContent());
                     WritableByteChannel writeChannel = Channels.newChannel(new FileOutputStream(localFile))) {
                    // Each read fills the 4096-byte buffer. flip sets the limit to the bytes read
                    // and the position to 0, so write sends only those bytes, and clear makes the
                    // whole buffer usable again. For example, a final read of 100 bytes is written
                    // as exactly 100. read returns -1 at end of stream, and the try-with-resources
                    // closes both channels.
                    while (rchannel.read(buffer) != -1) {
                        buffer.flip();
                        writeChannel.write(buffer);
                        buffer.clear();
                    }
                }

                return SUCCESS;

            } catch (Exception e)
            {
                e.printStackTrace();
                return FAILED;
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {

            if(s.equals(SUCCESS))
            {

                // From here on getBucketName and getThumbnailBaseURL return the SE values; the
                // same endpoint string is then handed to SharedPref.
                SERVER_ENDPOINT = huaweiSEServerEndpoint;
                SharedPref.getInstance(context).putHuaweiCloudStorageType(SERVER_ENDPOINT);

            } else
            {
                System.out.println("Failed");
            }
        }

    }

    public void uploadThumbnailCN(byte[] imageByteData)
    {
        // The bytes are kept in the field so the CN failure handlers can repeat the upload on SE.
        this.imageByteData = imageByteData;
        new UploadThumbnailTaskCN().execute(uploadPNG, imageByteData);
    }

    // Download Sample Image
    public void DownloadArtworkSampleImageCN()
    {
        new DownloadArtworkSampleImageCNTask().execute();
    }

    private class UploadThumbnailTaskCN extends AsyncTask<Object, Integer, String>
    {

        @Override
        protected String doInBackground(Object... params) {

            try {

                String fileName = (String) params[0];

                byte[] imageByteData = (byte[]) params[1];

                // Same upload as the SE task, but against the CN client and bucket.
                obsClientCN.putObject(bucketNameCN, mainFolder + "/" + fileName, new ByteArrayInputStream(imageByteData));

                return SUCCESS;

            } catch (Exception e)
            {
                e.printStackTrace();
                return FAILED;
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {

            // After a CN upload success the CN download probe runs next; after a failure the whole
            // probe moves to SE.
            if(s.equals(SUCCESS))
            {
                DownloadArtworkSampleImageCN();
            } else
            {
                // Fall back to the SE endpoint
                if(imageByteData != null) {
                    uploadThumbnailSE(imageByteData);
                }
            }

        }

    }

    private class DownloadArtworkSampleImageCNTask extends AsyncTask<Object, Integer, String>
    {

        private File localFile;

        @Override
        protected String doInBackground(Object... params) {

            try {

                File fileDir = context.getFilesDir();

                if(!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                localFile = File.createTempFile("SampleImage", "", fileDir);

                // Same copy as the SE download task; a failure here also falls back to an SE
                // upload in onPostExecute.
                ObsObject obsObject = obsClientCN.getObject(bucketNameCN, mainFolder + "/" + downloadPNG, null);

                ByteBuffer buffer = ByteBuffer.allocate(4096);

                try (ReadableByteChannel rchannel = Channels.newChannel(obsObject.getObjectContent());
                     WritableByteChannel writeChannel = Channels.newChannel(new FileOutputStream(localFile))) {
                    while (rchannel.read(buffer) != -1) {
                        buffer.flip();
                        writeChannel.write(buffer);
                        buffer.clear();
                    }
                }

                return SUCCESS;

            } catch (Exception e)
            {
                e.printStackTrace();
                return FAILED;
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {

            if(s.equals(SUCCESS))
            {
                // Sets SERVER_ENDPOINT to CN, which also replaces an SE value set by an earlier
                // probe.
                SERVER_ENDPOINT = huaweiCNServerEndpoint;

                SharedPref.getInstance(context).putHuaweiCloudStorageType(SERVER_ENDPOINT);
            } else
            {
                // Fall back to the SE endpoint
                if(imageByteData != null) {
                    uploadThumbnailSE(imageByteData);
                }
            }
        }

    }

    /**
     * Returns the values of the region in SERVER_ENDPOINT, the CN one until a probe selects SE.
     */
    public String getBucketName() {
        return SERVER_ENDPOINT.equals(huaweiSEServerEndpoint) ? bucketNameSE : bucketNameCN;
    }

    public String getServerEndpoint() {
        return SERVER_ENDPOINT;
    }

    /**
     * Builds the public base address of the active bucket, ending in a slash so an object key can
     * be appended. It follows SERVER_ENDPOINT the same way getBucketName does.
     */
    public String getThumbnailBaseURL() {
        if (SERVER_ENDPOINT.equals(huaweiSEServerEndpoint))
            return "https://" + bucketNameSE + ".obs.ap-southeast-1.myhuaweicloud.com/" ;
        return "https://" + bucketNameCN + ".obs.cn-north-4.myhuaweicloud.com/" ;
    }

}
