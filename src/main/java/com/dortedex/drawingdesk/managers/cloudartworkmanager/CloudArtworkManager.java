/*
 * Backs up and publishes artworks to a cloud database and file store, and reads them back. The
 * list and user-detail lookups key on the user ID from SharedPref, parse the JSON reply with Gson
 * and sort records newest first. A new backup or community post runs as a chain of callbacks: user
 * details, then a server-issued published ID, then the files (original image, three thumbnails,
 * project zip and fill log), and last the database record. Downloads unzip the project archive and
 * report its folder after a short delay. The singleton shares one application context and the
 * resource, database and zip manager instances across all calls.
 */
package com.dortedex.drawingdesk.managers.cloudartworkmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.objectstoragemanager.ObjectStorageManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.zipmanager.ZipManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CloudArtworkManager {
    private Context context;
    private ArtHuaweiResManager artHuaweiResManager;
    private ArtHuaweiDBManager artHuaweiDBManager;
    private ZipManager zipManager;
    private static CloudArtworkManager instance = null;
    private int publishedContentDownloadCount;

    /**
     * Built once in the constructor from the object storage thumbnail base URL plus
     * "PublishedContents/". thumbnailReferenceUrl then appends an ID and "/original.png".
     */
    private String thumbnailBaseUrl;

    private CloudArtworkManager(Context context){
        // The long-lived singleton keeps the application context, not the caller's. The helper
        // managers below are still handed the original argument.
        this.context = context.getApplicationContext();
        zipManager = ZipManager.getInstance(context);
        artHuaweiResManager = ArtHuaweiResManager.getInstance(context);
        artHuaweiDBManager = ArtHuaweiDBManager.getInstance(context);

        thumbnailBaseUrl = ObjectStorageManager.getInstance(context).getThumbnailBaseURL() + "PublishedContents/";
    }

    /**
     * This is a lazy singleton with no synchronisation. The first caller's application context is
     * kept for the life of the process, and later Context arguments are ignored.
     */
    public static CloudArtworkManager getInstance(Context context){
        return instance != null ? instance : (instance = new CloudArtworkManager(context));
    }

    /**
     * Lists the signed-in user's private backups, the records queried as "USER_SPECIFIC". With no
     * stored user ID nothing is requested and the listener is never called. A failed request is
     * reported as onCancelled.
     */
    public void getAllBackupArtworks(DBManagerListener<ArtworkBackupModel> dbManagerListener){
        if(SharedPref.getInstance(context).getUserID() != null) {
            artHuaweiDBManager.getAllPublishedContentsByUser(new ArtHuaweiDBManager.HuaweiDBListener() {
                @Override
                public void onRequestSuccess(String response) {
                    ArrayList<ArtworkBackupModel> artworkBackUpModels = new ArrayList<>();

                    // Gson builds a List type as an ArrayList, which is why the cast to ArrayList
                    // holds.
                    artworkBackUpModels = (ArrayList<ArtworkBackupModel>) new Gson().fromJson(response, new TypeToken<List<ArtworkBackupModel>>() {
                    }.getType());

                    for (ArtworkBackupModel artworkBackupModel : artworkBackUpModels){
                        // PUBLISHED_DATE is read as milliseconds since the epoch and stored as a
                        // Date so the comparator below can order by it.
                        artworkBackupModel.setPublishedDate(timeStampToDate(artworkBackupModel.getPUBLISHED_DATE()));
                    }

                    // Entries with a null date, or null entries, sort first. Dated entries sort
                    // newest first because the comparison is reversed. For example, with o1 at
                    // 1000 ms and o2 at 2000 ms, date2.compareTo(date1) is positive, so the 2000
                    // ms record comes first.
                    artworkBackUpModels.sort(new Comparator<ArtworkBackupModel>() {
                        @Override
                        public int compare(ArtworkBackupModel o1, ArtworkBackupModel o2) {
                            Date date1 = o1 != null ? o1.getPublishedDate() : null;
                            Date date2 = o2 != null ? o2.getPublishedDate() : null;

                            if (date1 == null && date2 == null) {
                                return 0;
                            }
                            if (date1 == null) {
                                return -1;
                            }
                            if (date2 == null) {
                                return 1;
                            }

                            return date2.compareTo(date1);
                        }
                    });

                    dbManagerListener.onDataLoaded(artworkBackUpModels);
                    }

                @Override
                public void onRequestFailed() {
                    dbManagerListener.onCancelled();

                }
            }, SharedPref.getInstance(context).getUserID(), "USER_SPECIFIC");
        }
    }

    /**
     * Same flow as getAllBackupArtworks, but it asks for the user's "COMMUNITY" records and parses
     * them as PublishedContents. It also does nothing when no user ID is stored.
     */
    public void getAllPublishedArtworksByUser(DBManagerListener<PublishedContents> dbManagerListener){
        if(SharedPref.getInstance(context).getUserID() != null) {
            artHuaweiDBManager.getAllPublishedContentsByUser(new ArtHuaweiDBManager.HuaweiDBListener() {
                @Override
                public void onRequestSuccess(String response) {
                    ArrayList<PublishedContents> publishedContents = new ArrayList<>();

                    publishedContents = (ArrayList<PublishedContents>) new Gson().fromJson(response, new TypeToken<List<PublishedContents>>() {
                    }.getType());

                    for (PublishedContents artworkBackupModel : publishedContents){
                        artworkBackupModel.setPublishedDate(timeStampToDate(artworkBackupModel.getPUBLISHED_DATE()));
                    }

                    publishedContents.sort(new Comparator<PublishedContents>() {
                        @Override
                        public int compare(PublishedContents o1, PublishedContents o2) {
                            Date date1 = o1 != null ? o1.getPublishedDate() : null;
                            Date date2 = o2 != null ? o2.getPublishedDate() : null;

                            if (date1 == null && date2 == null) {
                                return 0;
                            }
                            if (date1 == null) {
                                return -1;
                            }
                            if (date2 == null) {
                                return 1;
                            }

                            return date2.compareTo(date1);
                        }
                    });

                    dbManagerListener.onDataLoaded(publishedContents);
                }

                @Override
                public void onRequestFailed() {
                    dbManagerListener.onCancelled();
                }
            }, SharedPref.getInstance(context).getUserID(), "COMMUNITY");
        }
    }

    /**
     * With no user ID the listener gets no call at all; a response that parses to null is
     * reported as onCancelled.
     */
    public void getUserDetails(DBManagerResponseListener<HuaweiUsers> huaweiUsersDBManagerResponseListener){
        if(SharedPref.getInstance(context).getUserID() != null) {
            artHuaweiDBManager.getUserDetails(new ArtHuaweiDBManager.HuaweiDBListener() {
                @Override
                public void onRequestSuccess(String response) {
                    HuaweiUsers huaweiUsers = new Gson().fromJson(response, HuaweiUsers.class);
                    if (huaweiUsers != null) {
                        huaweiUsersDBManagerResponseListener.onDataLoaded(huaweiUsers);
                    } else {
                        huaweiUsersDBManagerResponseListener.onCancelled();
                    }
                }

                @Override
                public void onRequestFailed() {
                    huaweiUsersDBManagerResponseListener.onCancelled();
                }
            }, SharedPref.getInstance(context).getUserID());
        }
    }

    /**
     * Timestamp built from a millisecond value returns the same milliseconds from getTime. The
     * result therefore equals new Date(timeStamp); for example 0 gives the epoch instant.
     */
    private Date timeStampToDate(long timeStamp){
        Timestamp timestamp = new Timestamp(timeStamp);
        return new Date(timestamp.getTime());
    }

    /**
     * Looks up any user by the given ID. Unlike getUserDetails, it does not check for a stored
     * user ID. A reply that parses to null is passed to onDataLoaded rather than reported as
     * cancelled.
     */
    public void getUserDetailsByUserID(DBManagerResponseListener<HuaweiUsers> huaweiUsersDBManagerResponseListener, String userID){
        artHuaweiDBManager.getUserDetails(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                HuaweiUsers huaweiUsers = new Gson().fromJson(response, HuaweiUsers.class);
                huaweiUsersDBManagerResponseListener.onDataLoaded(huaweiUsers);
            }

            @Override
            public void onRequestFailed() {
                huaweiUsersDBManagerResponseListener.onCancelled();
            }
        }, userID);
    }

    /**
     * The steps run in this order: user details, then a new published ID from the server, then the
     * files, and only then the database record, so the record is written only after the zip upload
     * succeeds. If user details are cancelled, the listener gets onUploadFailure.
     */
    public void uploadArtIntoHuaweiCloud(SaveArt saveArt, int appName, int appVersionCode, boolean isTrial, HuaweiUploadSuccessListener huaweiUploadSuccessListener){
        // Supplies the canvas size and mode recorded for the artwork's desk ID, resolved for the
        // given app, version code and trial state.
        final CanvasManager canvasSizeManager = CanvasManager.getInstance(context, appName, appVersionCode, isTrial);

        getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(HuaweiUsers huaweiUsers) {
                final ArtworkBackupModel artworkBackupModel = new ArtworkBackupModel();
                artworkBackupModel.setCANVAS_SIZE(canvasSizeManager.getCanvasSize(saveArt.getDeskId()));
                artworkBackupModel.setMODE(canvasSizeManager.getCanvasMode(saveArt.getDeskId()));
                artworkBackupModel.setPLATFORM("ANDROID");
                // The "USER_SPECIFIC" type is the value getAllBackupArtworks queries, so the
                // record appears in the user's backup list.
                artworkBackupModel.setPUBLISHED_TYPE("USER_SPECIFIC");
                // Here the owner ID comes from SharedPref. publishToCommunityArtwork instead takes
                // it from the fetched user details.
                artworkBackupModel.setPUBLISHED_USER_ID(SharedPref.getInstance(context).getUserID());
                artworkBackupModel.setPUBLISHED_USER_NAME(huaweiUsers.getName());

                // The photo URL is set only when the profile has one; otherwise the model keeps
                // its default value.
                if(huaweiUsers.getPhoto_url() != null) {
                    artworkBackupModel.setPUBLISHED_USER_PHOTO_URL(huaweiUsers.getPhoto_url());
                }

                artworkBackupModel.setTITLE(saveArt.getArtworkName());

                getPublishContentID(new DBUniqueIDTimeListener() {
                    @Override
                    public void onDataLoaded(String uniqTimeID) {
                        // The published ID must be set before any upload, because every file is
                        // stored under it and the database record carries it.
                        artworkBackupModel.setPublishedID(uniqTimeID);

                        uploadThumbFile(artworkBackupModel, saveArt, new HuaweiUploadSuccessListener() {
                            @Override
                            public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                                // This wrapper catches the file-upload success so the database
                                // record is written before the caller hears of success. Failures
                                // pass straight through.
                                createArtworkBackup(artworkBackupModel, huaweiUploadSuccessListener);
                            }

                            @Override
                            public void onUploadFailure() {
                                huaweiUploadSuccessListener.onUploadFailure();
                            }

                            @Override
                            public void onProgressUpdate(int transferPercentage) {

                            }
                        });
                    }
                    @Override
                    public void onCancelled() {
                        huaweiUploadSuccessListener.onUploadFailure();
                    }
                });
            }

            @Override
            public void onCancelled() {
                huaweiUploadSuccessListener.onUploadFailure();
            }
        });
    }

    /**
     * Serialises the whole model with Gson as the record body. On success the caller receives the
     * same model instance, with its published ID filled in.
     */
    private void createArtworkBackup(ArtworkBackupModel artworkBackupModel, HuaweiUploadSuccessListener huaweiUploadSuccessListener){
        String artworkBackUp = new Gson().toJson(artworkBackupModel);
        artHuaweiDBManager.createArtworkBackup(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                huaweiUploadSuccessListener.onUploadSuccess(artworkBackupModel);
            }

            @Override
            public void onRequestFailed() {
                huaweiUploadSuccessListener.onUploadFailure();
            }
        }, artworkBackUp);
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the caller never learns whether the rename
     * reached the server.
     */
    public void updateArtworkTitle(String backupID, String artworkTitle){
        // Built as a JSON object so that quotes in the title are escaped
        JsonObject updateData = new JsonObject();
        // The backup ID is sent under the key "publishUserID", as the server request expects it
        // here.
        updateData.addProperty("publishUserID", backupID);
        updateData.addProperty("title", artworkTitle);

        artHuaweiDBManager.updateArtworkName(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {

            }

            @Override
            public void onRequestFailed() {

            }
        }, updateData.toString());
    }

    /**
     * Re-uploads the files of an existing backup under the published ID already stored in its
     * model. It writes no new database record and fetches no new ID. Success, failure and progress
     * come straight from the file chain. With no stored user ID it fails at once.
     */
    public void updateArtIntoHuaweiCloud(SaveArt saveArt, HuaweiUploadSuccessListener huaweiUploadSuccessListener){
            if(SharedPref.getInstance(context).getUserID() != null) {
                uploadThumbFile(new ArtworkBackupModel(saveArt
                        .getArtworkBackupModel()), saveArt, huaweiUploadSuccessListener);
            } else {
                huaweiUploadSuccessListener.onUploadFailure();
            }
    }

    /**
     * Success and failure reach the caller only through the zip upload, or through an earlier
     * failure. The thumbnails and fill log never report back. The artwork path is joined to file
     * names by plain concatenation, so it must end with a separator.
     */
    private void uploadThumbFile(ArtworkBackupModel artworkBackupModel, SaveArt saveArt, HuaweiUploadSuccessListener huaweiUploadSuccessListener){
        if(new File(saveArt.getArtworkPath() + "thumb.png").exists()){
            try {
                // Any exception while opening the stream or starting the upload is caught below
                // and reported as onUploadFailure.
                InputStream inputStream = new FileInputStream(new File(saveArt.getArtworkPath() + "thumb.png"));

                // thumb.png is stored under the remote name "original.png", the same name
                // thumbnailReferenceUrl points at.
                uploadFile(inputStream, artworkBackupModel.getPublishedID(), "original.png", new UploadProgressSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        // The three resized copies are decoded, scaled and compressed one after
                        // another on the callback's thread before the zip upload starts. A failure
                        // in any of them is only logged.
                        uploadThumbnail(artworkBackupModel, saveArt, 1100);
                        uploadThumbnail(artworkBackupModel, saveArt, 880);
                        uploadThumbnail(artworkBackupModel, saveArt, 600);

                        uploadZipFiles(artworkBackupModel, saveArt, huaweiUploadSuccessListener);

                        // Started after the zip upload is scheduled. Its outcome does not affect
                        // the result reported to the caller.
                        uploadFillLog(artworkBackupModel, saveArt);
                    }

                    @Override
                    public void onUploadFailure() {
                        huaweiUploadSuccessListener.onUploadFailure();
                    }

                    @Override
                    public void onProgressUpdate(int progressPercentage) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                huaweiUploadSuccessListener.onUploadFailure();
            }
        } else {
            // With no thumb.png, the original image and thumbnails are skipped and only the
            // project zip goes up.
            uploadZipFiles(artworkBackupModel, saveArt, huaweiUploadSuccessListener);
        }
    }

    /**
     * Produces thumbnail<size>.jpg at the given width and keeps the aspect ratio with integer
     * division. For example, a 2000x1500 thumb at size 880 gives height 1500*880/2000 = 660.
     * Smaller sources are scaled up.
     */
    private void uploadThumbnail(ArtworkBackupModel artworkBackupModel, SaveArt saveArt, int size) {
        if(new File(saveArt.getArtworkPath() + "thumb.png").exists()){
            try {
                File myFile = new File(saveArt.getArtworkPath() + "thumb.png");

                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeFile returns null for a file it cannot decode. The next line then throws,
                // and the catch block only logs the error.
                Bitmap originalBitmap = BitmapFactory.decodeFile(myFile.getAbsolutePath(),options);

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,size, (originalBitmap.getHeight() * size) / originalBitmap.getWidth(), true);

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Quality 100 is the maximum JPEG setting, so these files favour quality over
                // size.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bitmapData = bos.toByteArray();

                String fileName = "thumbnail" + size + ".jpg";

                System.out.println("THUMBNAIL_UPLOADED      " + fileName + "           ID      " + artworkBackupModel.getPublishedID());

                artHuaweiResManager.uploadThumbnail(artworkBackupModel.getPublishedID(), fileName, bitmapData);
            } catch (Exception e) {
                System.out.println("THUMBNAIL_UPLOADED      ERROR   " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads artworkFillLog.json, when present, under the same published ID and name. Both
     * callbacks are empty and exceptions are only logged, so it never affects the caller.
     */
    private void uploadFillLog(ArtworkBackupModel artworkBackupModel, SaveArt saveArt) {
        if(new File(saveArt.getArtworkPath() + "artworkFillLog.json").exists()){
            try {
                File myFile = new File(saveArt.getArtworkPath() + "artworkFillLog.json");
                artHuaweiResManager.uploadFillLog(Uri.fromFile(myFile), artworkBackupModel.getPublishedID(),"artworkFillLog.json", new UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {

                    }

                    @Override
                    public void onUploadFailure() {

                    }
                });
            } catch (Exception e) {
                System.out.println("THUMBNAIL_UPLOADED      ERROR   " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private void uploadZipFiles(final ArtworkBackupModel artworkBackupModel, SaveArt saveArt, HuaweiUploadSuccessListener huaweiUploadSuccessListener) {
        String zipDir = zipManager.zipArtwork(saveArt);

        // The upload starts 500 ms after zipArtwork returns. If the archive is not yet readable
        // then, opening it throws and the caller gets onUploadFailure. The delay runs on the main
        // Looper, since this may be called from a worker thread.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    public void run() {
                        try {
                            InputStream inputStream = new FileInputStream(new File(zipDir));

                            // Zip success is the point at which the whole file chain reports
                            // success with the model. Progress is also forwarded from this upload
                            // alone.
                            uploadZipFile(zipDir, inputStream, artworkBackupModel.getPublishedID(), "project.zip", new UploadProgressSuccessListener() {
                                @Override
                                public void onUploadSuccess() {
                                    huaweiUploadSuccessListener.onUploadSuccess(artworkBackupModel);
                                }

                                @Override
                                public void onProgressUpdate(int progressPercentage) {
                                    Log.i("CLOUD_ARTWORK", "TransferPercentage: " + progressPercentage);
                                    huaweiUploadSuccessListener.onProgressUpdate(progressPercentage);
                                }


                                @Override
                                public void onUploadFailure() {
                                    huaweiUploadSuccessListener.onUploadFailure();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            huaweiUploadSuccessListener.onUploadFailure();
                        }
                    }
                }, 500);
    }

    /**
     * Forwards each callback unchanged, so the caller sees the resource manager's progress values
     * as they are.
     */
    public void uploadFile(InputStream inputStream, String id, String fileName, UploadProgressSuccessListener uploadSuccessListener){
        artHuaweiResManager.uploadFile(inputStream, id, fileName, new UploadProgressSuccessListener() {
            @Override
            public void onUploadSuccess() {
                uploadSuccessListener.onUploadSuccess();
            }

            @Override
            public void onProgressUpdate(int progressPercentage) {
                uploadSuccessListener.onProgressUpdate(progressPercentage);
            }

            @Override
            public void onUploadFailure() {
                uploadSuccessListener.onUploadFailure();
            }
        });
    }

    /**
     * Same as uploadFile, but also passes the archive's file path to the resource manager.
     */
    public void uploadZipFile(String filePath, InputStream inputStream, String id, String fileName, UploadProgressSuccessListener uploadSuccessListener){
        artHuaweiResManager.uploadZipFile(filePath, inputStream, id, fileName,new UploadProgressSuccessListener() {
            @Override
            public void onUploadSuccess() {
                uploadSuccessListener.onUploadSuccess();
            }

            @Override
            public void onProgressUpdate(int progressPercentage) {
                uploadSuccessListener.onProgressUpdate(progressPercentage);
            }

            @Override
            public void onUploadFailure() {
                uploadSuccessListener.onUploadFailure();
            }
        });
    }

    /**
     * Downloads the project zip stored under the published ID and unzips it. The listener then
     * receives the folder externalFiles/artworkes/<publishedID>/ rather than the downloaded zip
     * path.
     */
    public void downloadBackupArtwork(ArtworkBackupModel artworkBackupModel, ArtHuaweiResManager.HuaweiDownloadListener huaweiDownloadListener){
        artHuaweiResManager.downloadZipFile(artworkBackupModel.getPublishedID(), new ArtHuaweiResManager.HuaweiDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                File artworkES = new File(context.getExternalFilesDir(null) + "/artworkes", artworkBackupModel.getPublishedID());
                final String downloadedArtPath = artworkES + "/";

                ZipManager.getInstance(context).unzipArtwork(filePath, artworkBackupModel.getPublishedID());

                // new Handler() binds to the current thread's Looper, so this callback must arrive
                // on a thread that has one. The 500 ms wait comes before the folder path is
                // reported.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                huaweiDownloadListener.onDownloadSuccess(downloadedArtPath);
                            }
                        }, 500);
            }

            @Override
            public void onDownloadFailure() {
                huaweiDownloadListener.onDownloadFailure();
            }
        });
    }

    /**
     * Removes the record by its published ID and maps the request's success or failure onto the
     * delete listener.
     */
    public void deleteBackupArtwork(ArtworkBackupModel artworkBackupModel, DeleteSuccessListener deleteSuccessListener){
        artHuaweiDBManager.deleteBackupArtwork(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                deleteSuccessListener.onDeleteSuccess();
            }

            @Override
            public void onRequestFailed() {
                deleteSuccessListener.onDeleteFailure();
            }
        }, artworkBackupModel.getPublishedID());
    }

    /**
     * Uses the same database call as deleteBackupArtwork, but keys it on the community record's
     * publish content ID.
     */
    public void deleteCommunityArtwork(PublishedContents publishedContents, DeleteSuccessListener deleteSuccessListener){
        artHuaweiDBManager.deleteBackupArtwork(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                deleteSuccessListener.onDeleteSuccess();
            }

            @Override
            public void onRequestFailed() {
                deleteSuccessListener.onDeleteFailure();
            }
        }, publishedContents.getPublishContentId());
    }

    /**
     * For ID "abc" this yields the base URL followed by "PublishedContents/abc/original.png", the
     * location where uploadThumbFile stores the original image.
     */
    public String thumbnailReferenceUrl(String uniqueTimeID) {
        return thumbnailBaseUrl + uniqueTimeID + "/original.png";
    }

    /**
     * Forwards the downloaded bitmap or the failure unchanged to the caller's listener.
     */
    public void downloadArtworkOriginalImage(ArtworkBackupModel artworkBackupModel, ArtHuaweiResManager.ArtworkImageDownloadListener artworkImageDownloadListener){
        artHuaweiResManager.downloadArtworkOriginalImage(artworkBackupModel.getPublishedID(), new ArtHuaweiResManager.ArtworkImageDownloadListener() {
            @Override
            public void onContentSuccess(Bitmap bitmap) {
                artworkImageDownloadListener.onContentSuccess(bitmap);
            }

            @Override
            public void onContentFailure() {
                artworkImageDownloadListener.onContentFailure();
            }
        });
    }

    /**
     * Scales the picture to 880 px wide, keeping the aspect ratio as uploadThumbnail does. It
     * compresses it to JPEG and hands the bytes to the resource manager with the listener. Any
     * exception during scaling or compression is reported as onDownloadFailure.
     */
    public void changeUserProfile(String userID, Bitmap userProfile, ArtHuaweiResManager.HuaweiDownloadListener huaweiDownloadListener){
        try {
            int size = 880;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(userProfile,size, (userProfile.getHeight() * size) / userProfile.getWidth(), true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bitmapData = bos.toByteArray();

            artHuaweiResManager.changeUserProfile(bitmapData, userID, huaweiDownloadListener);
        } catch (Exception e) {
            System.out.println("THUMBNAIL_UPLOADED      ERROR   " + e.getMessage());
            huaweiDownloadListener.onDownloadFailure();

            e.printStackTrace();
        }
    }

    /**
     * Same chain as uploadArtIntoHuaweiCloud, but the record is typed "COMMUNITY" and linked to
     * the given content's ID. It therefore appears in getAllPublishedArtworksByUser.
     */
    public void publishToCommunityArtwork(SaveArt saveArt, Contents contents, int appName, int appVersionCode, boolean isTrial, HuaweiUploadSuccessListener huaweiUploadSuccessListener){
        final CanvasManager canvasSizeManager = CanvasManager.getInstance(context, appName, appVersionCode, isTrial);

        getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(HuaweiUsers huaweiUsers) {
                final ArtworkBackupModel artworkBackupModel = new ArtworkBackupModel();
                artworkBackupModel.setCANVAS_SIZE(canvasSizeManager.getCanvasSize(saveArt.getDeskId()));
                artworkBackupModel.setMODE(canvasSizeManager.getCanvasMode(saveArt.getDeskId()));
                artworkBackupModel.setPLATFORM("ANDROID");
                artworkBackupModel.setPUBLISHED_TYPE("COMMUNITY");
                artworkBackupModel.setCONTENT_ID(contents.getContentID());
                // The owner ID is taken from the fetched user details rather than from SharedPref.
                artworkBackupModel.setPUBLISHED_USER_ID(huaweiUsers.getUserID());
                artworkBackupModel.setPUBLISHED_USER_NAME(huaweiUsers.getName());

                if(huaweiUsers.getPhoto_url() != null) {
                    artworkBackupModel.setPUBLISHED_USER_PHOTO_URL(huaweiUsers.getPhoto_url());
                }

                artworkBackupModel.setTITLE(saveArt.getArtworkName());

                getPublishContentID(new DBUniqueIDTimeListener() {
                    @Override
                    public void onDataLoaded(String uniqTimeID) {
                        artworkBackupModel.setPublishedID(uniqTimeID);

                        uploadThumbFile(artworkBackupModel, saveArt, new HuaweiUploadSuccessListener() {
                            @Override
                            public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                                createArtworkBackup(artworkBackupModel, huaweiUploadSuccessListener);
                            }

                            @Override
                            public void onUploadFailure() {
                                huaweiUploadSuccessListener.onUploadFailure();
                            }

                            @Override
                            public void onProgressUpdate(int transferPercentage) {

                            }
                        });
                    }
                    @Override
                    public void onCancelled() {
                        huaweiUploadSuccessListener.onUploadFailure();
                    }
                });
            }

            @Override
            public void onCancelled() {
                huaweiUploadSuccessListener.onUploadFailure();
            }
        });
    }

    /**
     * The raw response body is used as the ID as it is. A failed request calls onCancelled.
     */
    public void getPublishContentID(CloudArtworkManager.DBUniqueIDTimeListener uniqueIDTimeListener) {
        artHuaweiDBManager.getPublishContentID(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    System.out.println(response);
                    // If the listener's onDataLoaded throws, the exception is caught and
                    // onCancelled follows, so a listener can receive both calls.
                    uniqueIDTimeListener.onDataLoaded(response);
                } catch (Exception exception){
                    uniqueIDTimeListener.onCancelled();
                }
            }

            @Override
            public void onRequestFailed() {
                System.out.println("Failed");
                uniqueIDTimeListener.onCancelled();
            }
        });
    }

    /**
     * Final outcome of an upload chain. onUploadSuccess carries the model with its published ID
     * set, and progress values come from the zip upload.
     */
    public interface HuaweiUploadSuccessListener{
        void onUploadSuccess(ArtworkBackupModel artworkBackupModel);
        void onUploadFailure();
        void onProgressUpdate(int transferPercentage);
    }

    /**
     * Per-file upload callbacks used by the original image and project zip uploads.
     */
    public interface UploadProgressSuccessListener{
        void onUploadSuccess();
        void onUploadFailure();
        void onProgressUpdate(int progressPercentage);
    }

    /**
     * Used by the fill log upload, which has no progress reporting.
     */
    public interface UploadSuccessListener{
        void onUploadSuccess();
        void onUploadFailure();
    }

    public interface DeleteSuccessListener{
        void onDeleteSuccess();
        void onDeleteFailure();
    }

    /**
     * Delivers the server-issued ID used as the published ID for a new upload, or onCancelled when
     * the request fails.
     */
    public interface DBUniqueIDTimeListener{
        void onDataLoaded(String uniqTimeID);
        void onCancelled();
    }
}
