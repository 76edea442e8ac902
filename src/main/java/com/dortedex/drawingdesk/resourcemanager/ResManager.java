package com.dortedex.drawingdesk.resourcemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.resourcemanager.huaweicloud.HuaweiCloudResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetImageListener;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;
import com.dortedex.drawingdesk.resourcemanager.listener.ResManagerListener;
import com.dortedex.drawingdesk.resourcemanager.listener.SVGManagerListener;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

/**
 * Keeps no state between calls except newFilePath; every other instance field is set once in the
 * constructor.
 */
public class ResManager {
    private static ResManager instance;
    /**
     * The application context rather than the caller's, so the long-lived singleton holds no
     * reference to an Activity; every file location below is resolved through it.
     */
    private Context context;
    /**
     * Starts every remote download; each call hands it a listener whose callback finishes the
     * local work.
     */
    private HuaweiCloudResManager huaweiCloudResManager;
    /**
     * Written by each downloadSVG call and read in its cached branch; a later call can overwrite
     * it before an earlier download completes, so the download callback works from a captured
     * copy.
     */
    private String newFilePath;

    /**
     * Callback for downloadSVGFillLogForPublishedPlayback: success passes the folder that holds
     * artworkFillLog.json, not the file itself, and failure carries no exception.
     */
    public interface GetFillLogJSONListener{
        void onContentSuccess(String internalPath);
        void onContentFailure();
    }
    /**
     * The cloud manager is obtained with the caller's context, while only the application context
     * is stored here.
     */
    private ResManager(Context context) {
        this.context = context.getApplicationContext();
        huaweiCloudResManager = HuaweiCloudResManager.getInstance(context);
    }

    /**
     * Only the application context of the first Context passed is kept; later calls return the
     * same instance whatever context they pass.
     */
    public static ResManager getInstance(Context context) {
        if (instance != null) return instance;
        instance = new ResManager(context);
        return instance;
    }

    /**
     * Thumbnails are looked up in the app's private files directory under fileName alone;
     * folderName is passed on to the download but plays no part in the local lookup. In both
     * branches the listener receives whatever getImageInExternalStorage decodes from that
     * location, or null if the file is missing or cannot be decoded, together with fileName.
     */
    public void getThumbnail(String folderName, String fileName, GetImageListener listener) {
        Log.e("TAG_AWS_CONTENT",folderName+"/"+fileName);
        // A local hit calls the listener synchronously, before this method returns; a miss calls
        // it from the download callback, whenever the cloud manager invokes it.
        if (!checkImageInExternalStorage(fileName)) {
            huaweiCloudResManager.downloadThumbnail(folderName, fileName, new ResManagerListener() {
                @Override
                public void onContentSuccess() {
                    listener.onContentSuccess(getImageInExternalStorage(fileName), fileName);
                }

                @Override
                public void onContentFailure(Exception e) {
                    listener.onContentFailure(e);
                }
            });
        } else {
            listener.onContentSuccess(getImageInExternalStorage(fileName), fileName);
        }
    }

    /**
     * lastIndexOf gives -1 when there is no slash, so the whole string comes back. "a/b/c.png"
     * gives "c.png", and a trailing slash, as in "a/b/", gives an empty string.
     */
    public String getLastWordAfterSlash(String path) {
        int index = path.lastIndexOf('/');
        return path.substring(index + 1);
    }

    /**
     * Copies in 1 KB chunks and truncates any existing output file. Any exception is printed and
     * swallowed, so callers get no signal that the copy failed or stopped partway.
     */
    public void copyFile(String inputPath, String outputPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // write the output file
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each path through getNewStickerImagePath, keeping order and count.
     */
    public ArrayList<String> getNewStickerImagePathsList(ArrayList<String> stickerImagePaths, SaveArt oldArtwork) {
        ArrayList<String> newPathList = new ArrayList<String>();
        for (String stickerImagePath : stickerImagePaths) {
            newPathList.add(getNewStickerImagePath(stickerImagePath, oldArtwork));
        }
        return newPathList;
    }

    /**
     * Keeps only the file name and prefixes the artwork path with no separator added, so
     * getArtworkPath must end with a slash: "/tmp/s1.png" with artwork path "/art/7/" gives
     * "/art/7/s1.png".
     */
    public String getNewStickerImagePath(String stickerImagePath, SaveArt oldartwork){
        int lastIndexBeforeFile = stickerImagePath.lastIndexOf('/');
        String fileName = stickerImagePath.substring(lastIndexBeforeFile +1);
        return oldartwork.getArtworkPath()+fileName;
    }

    /**
     * Resolves the folder for a coloring artwork, loads or creates its SaveArt, and makes sure
     * stencil.svg is present before passing folder, saved path and artwork to the listener. The
     * artwork is read by getColoringArtwork from the standard folder even when hasBackupColoring
     * is set; the backup flag and path matter only when that artwork file is missing, empty or
     * unreadable.
     */
    public void downloadSVG(boolean hasBackupColoring, String backupFilePath, String folderName, String fileName, String extensionName, String originalSavedFilePath, GetSVGListener listener) {
        // No separator goes between the saved path and "original": a saved path "abc" gives
        // "<files dir>/FILE/abcoriginal".
        String filePath = context.getFileStreamPath("") + "/FILE/" + originalSavedFilePath+"original";
        File externalFile = new File(filePath);
        // mkdirs also creates the FILE directory on first use.
        if (!externalFile.exists()) {
            externalFile.mkdirs();
        }

        SaveArt oldArtwork = getColoringArtwork(filePath,hasBackupColoring,backupFilePath);
        try{
            // An artwork with backup enabled keeps its stencil in its own artwork path; otherwise
            // the standard folder is used.
            if (oldArtwork.isBackupArtworkEnable()){
                newFilePath = oldArtwork.getArtworkPath();
            }else{
                newFilePath = filePath;
            }
        }catch (Exception e){
            newFilePath = oldArtwork.getArtworkPath();
        }

        // stencil.svg is expected from an earlier unzip into this folder; finding it skips the
        // download.
        if (!checkSVGInExternalStorage(newFilePath+"/stencil.svg")) {
            final String savePath = newFilePath;
            // The cloud manager reports where it put the downloaded archive. saveSVGFile copies it
            // into savePath under the name originalSavedFilePath and unzips it there, so the
            // listener hears success only after the files are in place, and a failed copy or unzip
            // reaches it as an IOException.
            huaweiCloudResManager.downloadSVG(folderName, fileName, extensionName, originalSavedFilePath, new SVGManagerListener() {
                @Override
                public void onSVGDownloadSuccess(String path) {
                    // savePath holds newFilePath as it was when this download started.
                    if (saveSVGFile(path, originalSavedFilePath, savePath))
                        listener.onContentSuccess(savePath, originalSavedFilePath, oldArtwork);
                    else
                        listener.onContentFailure(new IOException("stencil not saved"));
                }

                @Override
                public void onSVGDownloadFailure(Exception e) {
                    listener.onContentFailure(e);
                }
            });
        } else {
            // On a cache hit the listener runs synchronously, before downloadSVG returns.
            listener.onContentSuccess(newFilePath, originalSavedFilePath, oldArtwork );
        }
    }
    /**
     * Same lookup and download as downloadSVG, but always on the standard folder and with no
     * artwork loaded; the listener receives null for the artwork and must accept it.
     */
    public void downloadSVGForPublishedPlayback(String folderName, String fileName, String extensionName, String originalSavedFilePath, GetSVGListener listener) {
        String filePath = context.getFileStreamPath("") + "/FILE/" + originalSavedFilePath+"original";
        File externalFile = new File(filePath);
        if (!externalFile.exists()) {
            externalFile.mkdirs();
        }
        if (!checkSVGInExternalStorage(filePath+"/stencil.svg")) {
            huaweiCloudResManager.downloadSVG(folderName, fileName, extensionName, originalSavedFilePath, new SVGManagerListener() {
                @Override
                public void onSVGDownloadSuccess(String path) {
                    if (saveSVGFile(path, originalSavedFilePath, filePath))
                        listener.onContentSuccess(filePath, originalSavedFilePath, null);
                    else
                        listener.onContentFailure(new IOException("stencil not saved"));
                }

                @Override
                public void onSVGDownloadFailure(Exception e) {
                    listener.onContentFailure(e);
                }
            });
        } else {
            listener.onContentSuccess(filePath, originalSavedFilePath, null);
        }
    }

    /**
     * Always downloads, with no check for an existing artworkFillLog.json, unlike the stencil
     * methods. The cloud manager is given the target file inside the standard folder. On success
     * the listener receives that folder, and the path the callback reports is not used.
     */
    public void downloadSVGFillLogForPublishedPlayback(String filePathFromAWS, String originalSavedFilePath, GetFillLogJSONListener listener) {
        String filePath = context.getFileStreamPath("") + "/FILE/" + originalSavedFilePath+"original";
        File externalFile = new File(filePath);
        if (!externalFile.exists()) {
            externalFile.mkdirs();
        }
            huaweiCloudResManager.downloadSVGFillLog(filePath+"/artworkFillLog.json", filePathFromAWS, new SVGManagerListener() {
                @Override
                public void onSVGDownloadSuccess(String path) {
                    listener.onContentSuccess(filePath);
                }

                @Override
                public void onSVGDownloadFailure(Exception e) {
                    listener.onContentFailure();
                }
            });
    }


    /**
     * Both files are opened, and so truncated, before either is written; a null argument therefore
     * leaves that file empty rather than unchanged. With fillingLogJson null, artworkFillLog.json
     * ends up 0 bytes. The names are appended straight onto getArtworkPath, which must end with a
     * slash. Strings are encoded with the platform default charset, UTF-8 on Android.
     */
    public boolean saveColoredStencilJson(String coloredStencilJson, String fillingLogJson, SaveArt oldArtwork) {

        try (FileOutputStream fos = new FileOutputStream(oldArtwork.getArtworkPath() + "stencil.json", false);
             FileOutputStream fosFillLog = new FileOutputStream(oldArtwork.getArtworkPath() + "artworkFillLog.json", false)) {

            if (coloredStencilJson!=null) {
                fos.write(coloredStencilJson.getBytes());
            }
            // An exception while writing either file closes both streams; the method then
            // returns false.
            fos.close();
            if (fillingLogJson!=null) {
                fosFillLog.write(fillingLogJson.getBytes());
            }
            fosFillLog.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * originalSavedFilePath is a folder here, and the JSON is read from its "artwork" file.
     * readLine drops line breaks, so lines are joined with nothing between them. Raw line breaks
     * can only be whitespace in valid JSON, so the parse is unchanged. Closing the BufferedReader
     * also closes the reader and stream beneath it.
     */
    public SaveArt getColoringArtwork(String originalSavedFilePath, boolean hasBackupColoring, String fileNameAndPath) {
        try {
            String filePath = originalSavedFilePath + "/artwork";
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis);
            try (BufferedReader bufferedReader = new BufferedReader(isr)) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                SaveArt oldSaves = new Gson().fromJson(sb.toString(), SaveArt.class);
                // Gson returns null for empty input; throwing sends an empty file to the same
                // fallback as a missing one.
                if (oldSaves == null) throw new IOException("empty artwork file");
                return oldSaves;
            }
        } catch (Exception e) {
            // On a missing or unreadable artwork file, a backup path yields an artwork built from
            // that path, otherwise a new one; both are for the coloring desk.
            if (hasBackupColoring)
                return SavedArtworksManager.getInstance(context).createArtworkByFilePath(DeskID.COLORING_DESK, fileNameAndPath);
            return SavedArtworksManager.getInstance(context).createArtwork(DeskID.COLORING_DESK);
        }
    }

    /**
     * Writes "<external files dir>/<fileName>.png", so "thumb1" becomes ".../thumb1.png". It
     * returns that path even when writing failed, since errors are only printed. PNG is lossless,
     * so the quality value 100 has no effect.
     */
    public String saveAndGetImageFileName(Bitmap bitmap, String fileName) {
        final String PHOTO_EXTENSION = ".png";
        String filePath = context.getExternalFilesDir(null)+"/"+fileName + PHOTO_EXTENSION;
        File photoPath=new File(filePath);
        try {
            OutputStream fos = new FileOutputStream(photoPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Despite the name, openFileOutput writes to the app's private files directory, the same place
     * getFileStreamPath reads. checkImageInExternalStorage and getImageInExternalStorage therefore
     * find the image by the same fileName. MODE_PRIVATE replaces any existing file. A name
     * containing a path separator makes openFileOutput throw, which returns false here.
     */
    public boolean saveImageToExternalStorage(Bitmap image, String fileName) {
        try {
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            Log.e("ResourceManager", fileName + " saveToInternalStorage()");
            return true;
        } catch (Exception e) {
            Log.e("ResourceManager", e.getMessage() + " saveToInternalStorage()");
            return false;
        }
    }

    /**
     * path is used as given; its parent directory must already exist, and failures are only
     * printed.
     */
    public void saveImageInExternalStorage(Bitmap image, String path) {
        File photoPath=new File(path);
        try {
            OutputStream fos = new FileOutputStream(photoPath);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getFileStreamPath builds the File without checking that it exists, so a File comes back even
     * when nothing is stored under that name. A name with a path separator makes it throw, giving
     * null.
     */
    public File getImageFileFromExternalStorage(String fileName) {
        File file;
        try {
            file = context.getFileStreamPath(fileName);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            System.out.println(bitmap);
            return file;
        } catch (Exception e) {
            Log.e("ResourceManager", e.getMessage() + " is on internal storage");
            file = null;
            return file;
        }
    }



    /**
     * True when the file can be opened for reading. Opening is the whole test, so a file that
     * cannot be decoded still counts as present. The result is a boxed Boolean but is never null.
     */
    public Boolean checkImageInExternalStorage(String fileName) {
        Boolean status = false;
        try {
            File file = context.getFileStreamPath(fileName);
            FileInputStream fis = new FileInputStream(file);
            fis.close();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Log.e("ResourceManager", "is on internal storage");
            status = true;
        } catch (Exception e) {
            Log.e("ResourceManager", e.getMessage() + " is on internal storage");
            status = false;
        }
        return status;
    }

    /**
     * Returns null if the file cannot be opened or if BitmapFactory cannot decode it.
     */
    public Bitmap getImageInExternalStorage(String fileName) {
        Bitmap bitmap = null;
        try {
            System.out.println("getImageInExternalStorage   "+fileName);
            File file = context.getFileStreamPath(fileName);
            FileInputStream fis = new FileInputStream(file);
            fis.close();
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            System.out.println("getImageInExternalStorage   "+e.getMessage());

        }
        return bitmap;
    }

    /**
     * No existence check here: BitmapFactory.decodeFile returns null for a missing or undecodable
     * file, and that null is returned.
     */
    public Bitmap getImageInExternalStorageFromPath(String path) {
        Bitmap bitmap = null;
        try {
            System.out.println("getImageInExternalStorage   "+path);
            File file = new File(path);
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            System.out.println("getImageInExternalStorage   "+e.getMessage());

        }
        return bitmap;
    }



    /**
     * new File(path) throws only for a null path, so null comes back only in that case; the file
     * need not exist.
     */
    public File getArtworkImageFileFromExternalStorage(String path){
        File file;
        try{
            file = new File(path);
            return file;
        }catch (Exception e){
            Log.e("ResourceManager", e.getMessage() + " is on internal storage");
            file=null;
        }
        return file;
    }


    /**
     * Opening is the test, so a directory or an unreadable file reports false, the same as a
     * missing one.
     */
    public boolean checkImageInExternalStorageFromPath(String path) {
        boolean status;
        try {
            System.out.println("getImageInExternalStorage   "+path);
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            fis.close();
            status = true;
        } catch (Exception e) {
            System.out.println("getImageInExternalStorage   "+e.getMessage());
            status = false;
        }
        return status;
    }

    /**
     * Same open-and-close test as checkFileInExternalStorage, without logging.
     */
    private Boolean checkSVGInExternalStorage(String fileName) {
        Boolean status = false;
        try {
            File file = new File(fileName);
            FileInputStream fis = new FileInputStream(file);
            fis.close();
            status = true;
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * filePath is the downloaded archive and fileName is the name its copy gets inside
     * savedFilePath; unpackZip then reads that same copy. With savedFilePath
     * "<files>/FILE/abcoriginal" and fileName "abc", the archive is copied to
     * ".../abcoriginal/abc" and extracted into ".../abcoriginal". Returns true only when both copy
     * and unzip succeed, and the copied archive stays in the folder afterwards.
     */
    private boolean saveSVGFile(String filePath, String fileName, String savedFilePath) {
        try {
            File externalFile = new File(savedFilePath);
            if (!externalFile.exists()) {
                externalFile.mkdirs();
                System.out.println("SVG file created! " + externalFile.getAbsolutePath());
            }
            InputStream in = new FileInputStream(filePath);
            OutputStream out = new FileOutputStream(savedFilePath + "/" + fileName);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // write the output file
            out.flush();
            out.close();
            System.out.println("SVG OK");
            // The leading slash is needed because unpackZip appends zipname straight onto the
            // folder path.
            String unzipLocation = "/" + fileName;
            return unpackZip(savedFilePath, unzipLocation);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            System.out.println("SVG Exception");
            return false;
        }
    }

    /**
     * Extracts every entry of path + zipname into path, replacing files of the same name. Returns
     * true once all entries are processed and false on any IOException. The finally block closes
     * the zip stream, which closes the file stream under it, or the file stream alone if the zip
     * stream was never made.
     */
    private boolean unpackZip(String path, String zipname) {
        System.out.println("SVG Unzip called!" + zipname);
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            String filename;
            is = new FileInputStream(path + zipname);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            System.out.println("SVG Unzip OK");
            // The canonical base with a trailing separator makes the check exact. With base
            // "/d/a/", an entry "../b.txt" resolves to "/d/b.txt" and is skipped, and a sibling
            // folder "/d/ab" cannot pass as a prefix match.
            String basePath = new File(path).getCanonicalPath() + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();
                // skip entries that would be written outside the target folder
                if (!new File(path + "/" + filename).getCanonicalPath().startsWith(basePath)) {
                    continue;
                }
                if (ze.isDirectory()) {
                    File fmd = new File(path + "/" + filename);
                    fmd.mkdirs();
                    continue;
                }

                try (FileOutputStream fout = new FileOutputStream(path + "/" + filename)) {
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                    fout.close();
                }
                zis.closeEntry();
            }
            zis.close();
            System.out.println("SVG Unzip done!");
            return true;
        } catch (IOException e) {
            System.out.println("SVG Unzip Error!" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (zis != null) zis.close();
                else if (is != null) is.close();
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    /**
     * Open-and-close test on an absolute path; any failure, including a missing file or a
     * directory, gives false.
     */
    public Boolean checkFileInExternalStorage(String filePath) {
        Boolean status = false;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            fis.close();
            Log.e("ResourceManager", "is on internal storage");
            status = true;
        } catch (Exception e) {
            Log.e("ResourceManager", e.getMessage() + " is on internal storage");
            status = false;
        }
        return status;
    }

    /**
     * Returns the private-files File only when it can be opened, otherwise null.
     */
    public File getImageFileInExternalStorage(String fileName) {
        try {
            File file = context.getFileStreamPath(fileName);
            FileInputStream fis = new FileInputStream(file);
            fis.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG named textThumbName inside the artwork's folder, replacing any
     * earlier file. That folder must already exist. Errors are only printed, so nothing tells the
     * caller that a write failed.
     */
    public void saveTextData(Bitmap bmp, String textThumbName, SaveArt oldSave) {
        File dir = new File(oldSave.getArtworkPath());
        File file = new File(dir, textThumbName);
        if (file.exists()){
            file.delete();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which artwork folder a stencil was last saved to. "<external files
     * dir>/<stencilName>_stencil" holds currentPath as a Java-serialized String, so "cat" writes
     * "cat_stencil". Each call replaces the earlier record; getStencilArtworkPath reads it back
     * and deleteStencilArtworkPath removes it.
     */
    public void saveStencilArtworkPath(String stencilName, String currentPath) {
        File path = new File(context.getExternalFilesDir(null), stencilName + "_stencil");

        try {
            System.out.println("STENCIL_OLD_ARTWORK_PATH    SAVE    "+currentPath);

            ObjectOutput out = new ObjectOutputStream(new FileOutputStream(path));
            out.writeObject(currentPath);
            out.close();
        } catch (Exception e) {
            System.out.println("STENCIL_OLD_ARTWORK_PATH    SAVED_PATH    "+e.getMessage());

            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no record exists for stencilName.
     */
    public void deleteStencilArtworkPath(String stencilName) {
        System.out.println("STENCIL_NAME_TAG        "+stencilName);
        File path = new File(context.getExternalFilesDir(null), stencilName + "_stencil");
        if (path.exists()){
            try{
                path.delete();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true whether or not the file existed or the delete worked. It returns false only
     * when an exception is thrown, such as getFileStreamPath rejecting a name with a path
     * separator.
     */
    public boolean removeStencilThumbnail(String fileName) {
        try {

            File file = context.getFileStreamPath(fileName);
            if(file.exists())
                file.delete();
            return true;
        } catch (Exception e) {
            Log.e("ResourceManager", e.getMessage() + " saveToInternalStorage()");
            return false;
        }
    }

    /**
     * Returns null when no record exists or the record cannot be read back. A ClassCastException
     * from a non-String object is caught the same way.
     */
    public String getStencilArtworkPath(String stencilName) {
        String savePath=null;
        File path = new File(context.getExternalFilesDir(null), stencilName + "_stencil");
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
            savePath = (String) in.readObject();
            System.out.println("STENCIL_OLD_ARTWORK_PATH    SAVED_PATH    "+savePath);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("STENCIL_OLD_ARTWORK_PATH    SAVED_PATH    NULL  "+e.getMessage());
        }
        return savePath;
    }

    /**
     * Checks for the "artwork" file inside path, the file that getColoringArtwork reads and
     * saveColoringArtwork writes.
     */
    public Boolean checkArtworkInExternalStorage(String path) {
        Boolean status = false;
        try {
            File file = new File(path , "artwork");
            FileInputStream fis = new FileInputStream(file);
            fis.close();
            Log.e("ResourceManager", "is on internal storage");
            status = true;
        } catch (Exception e) {
            Log.e("ResourceManager", e.getMessage() + " is on internal storage");
            status = false;
        }
        return status;
    }

    /**
     * Returns the text from one character before the last slash: "a/b/c" gives "b/c". The last
     * slash must come after the first character; otherwise the start index is below zero and
     * substring throws.
     */
    public String getLastWordBeforeSlash(String path) {
        int index = path.lastIndexOf('/') - 1;
        return path.substring(index);
    }

    /**
     * Removes one trailing slash only: "a/b//" becomes "a/b/".
     */
    public String removeLastSlash(String path) {
        if (path.endsWith("/")) {
            return path.substring(0, path.lastIndexOf("/"));
        }
        return path;
    }



    /**
     * Recurses depth first, making each directory with mkdir before its children are copied, so
     * only the parent of the top-level target must already exist. Existing target files are
     * overwritten, and any IOException propagates to the caller.
     */
    public void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation)
            throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {

                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {

            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from instream to outstream
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

    /**
     * Saves the artwork as JSON into the standard folder's "artwork" file, overwriting it, so a
     * later downloadSVG with the same saved path reads it back through getColoringArtwork. The
     * folder is made first because FileWriter does not create missing directories. Errors are only
     * printed.
     */
    public void saveColoringArtwork(SaveArt oldSaves, String saveFilePath) {

        String filePath = context.getFileStreamPath("") + "/FILE/" + saveFilePath+"original";
        File externalFile = new File(filePath);
        if (!externalFile.exists()) {
            externalFile.mkdirs();
        }
        Gson gson = new Gson();
        String gsonString = gson.toJson(oldSaves);
        try {
            File mypath = new File(filePath ,"artwork");
            FileWriter writer = new FileWriter(mypath);
            writer.append(gsonString);
            writer.flush();
            writer.close();
            System.out.println("COLORING_SAVED_ARTWORK     "+filePath);
        } catch (Exception e) {
            System.out.println("COLORING_SAVED_ARTWORK     "+filePath);

            e.printStackTrace();
        }
    }

    /**
     * Removes the standard folder recursively with everything saved under it, such as the artwork
     * JSON, the copied archive, an unzipped stencil and a fill log. A missing folder is skipped.
     */
    public void deleteColoringArtwork(String saveFilePath){
        String filePath = context.getFileStreamPath("") + "/FILE/" + saveFilePath+"original";
        File externalFile = new File(filePath);
        if (externalFile.exists()) {
            try {
                FileUtils.deleteDirectory(externalFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes from the private files directory and ignores the result of delete.
     */
    public void deleteColoringSavedThumb(String fileName) {
        File file = context.getFileStreamPath(fileName);
        if (file.exists())file.delete();
    }

    public void deleteSavedSVGFileAndThumbnail(String savedFilePathReference) {
    }


}
