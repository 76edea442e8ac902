/*
 * Stores artworks on the device, each in its own folder Art_<id>, either under an artworkes folder
 * in the app's external files directory or under a folder the caller gives. A new artwork takes
 * its id from a global counter and its name from a per-desk counter, both kept through SharedPref,
 * and its SaveArt record is written as JSON to a file named artwork. Listing reads every folder. A
 * record still in the older Java-serialized artwork.art file is rebuilt as a SaveArt and converted
 * to JSON on a background thread, and the old file is deleted only after that write succeeds. Side
 * files hold the coloring state as JSON, a stencil name, and one PNG image per text.
 */
package com.dortedex.drawingdesk.managers.artworksmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dortedex.coloringview.model.SavedColoringModel;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.managers.artworksmanager.model.StickerLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.sketchdesk.managers.Arts;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.example.texttoollayer.TextLayer;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SavedArtworksManager {
    /**
     * Name of the JSON record file inside each artwork folder; a folder that holds this file is
     * listed as a new-format artwork.
     */
    public static final String NEW_ARTWORK_NAME = "artwork";
    /**
     * Folder name pattern: id 12 gives Art_12.
     */
    private static final String FOLDER_NAME = "Art_%d";
    /**
     * Java-serialized Arts file; when a folder holds one, it wins over the JSON file.
     */
    private static final String OLD_ARTWORK_NAME = "artwork.art";
    private static final String COLORING_ARTWORK_NAME = "coloring";

    /**
     * Keys of the per-desk name counters that getArtworkName reads and advances.
     */
    private static final String SKETCH_SHARED_KEY = "sketch_artwork";
    private static final String DOODLE_SHARED_KEY = "doodle_artwork";
    private static final String KIDS_SHARED_KEY = "kids_artwork";
    private static final String COLORING_SHARED_KEY = "coloring_artwork";
    private static final String PHOTO_SHARED_KEY = "photo_artwork";

    private static SavedArtworksManager instance;

    /**
     * Holds only the application context, so the singleton keeps no activity alive.
     */
    private Context context;

    private SavedArtworksManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps the application context of the first Context it is given; later calls with another
     * Context still get that first instance. The check and the assignment are not synchronized.
     */
    public static SavedArtworksManager getInstance(Context context) {
        if (instance != null) return instance;
        instance = new SavedArtworksManager(context);
        return instance;
    }

    /**
     * Writes with standard Java serialization to arts.path + artwork.art, so arts.path must end
     * with a separator; errors are printed and then ignored.
     */
    public static void saveOldArtwork(Arts arts) {

        File file = new File(arts.path + OLD_ARTWORK_NAME);
        try {
            ObjectOutput out;
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(arts);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the next global id, creates the folder and writes the first JSON, so the new artwork
     * shows up in listings at once. With the counter at 4, for example, the id is 5 and the folder
     * is artworkes/Art_5/.
     */
    public SaveArt createArtwork(int deskId) {
        File artworkParentFolder = new File(context.getExternalFilesDir(null), "artworkes");

        if (!artworkParentFolder.exists()) artworkParentFolder.mkdirs();

        // The new counter value is stored at once, so the id is used up even if creating the
        // folder or saving fails later.
        int id = SharedPref.getInstance(context).getArtworkCounter() + 1;
        SharedPref.getInstance(context).putArtworkCounter(id);

        File artwork = new File(artworkParentFolder, String.format(FOLDER_NAME, id));
        artwork.mkdirs();
        // The trailing separator matters because later code appends file names straight onto this
        // path.
        String path = artwork.toString() + "/";

        SaveArt saveArt = new SaveArt(id, deskId, path, getArtworkName(deskId));
        saveArt.setIsBackupArtworkEnable(true);
        saveArtwork(saveArt);
        return saveArt;
    }

    /**
     * Works like createArtwork but under filePath, and it shares the same global counter, so ids
     * stay distinct across both root folders.
     */
    public SaveArt createArtworkByFilePath(int deskId, String filePath) {
        File artworkParentFolder = new File(filePath);

        if (!artworkParentFolder.exists()) artworkParentFolder.mkdirs();

        int id = SharedPref.getInstance(context).getArtworkCounter() + 1;
        SharedPref.getInstance(context).putArtworkCounter(id);

        File artwork = new File(artworkParentFolder, String.format(FOLDER_NAME, id));
        artwork.mkdirs();
        String path = artwork.toString() + "/";

        SaveArt saveArt = new SaveArt(id, deskId, path, getArtworkName(deskId));
        saveArt.setIsBackupArtworkEnable(true);
        saveArtwork(saveArt);
        return saveArt;
    }

    /**
     * Reads and advances the counter of the given desk, so each call uses up one number, including
     * the calls made while rebuilding old artworks. A desk's second artwork gets that desk's title
     * followed by 2. An unknown desk id gets the fixed fallback title and leaves every counter
     * alone.
     */
    private String getArtworkName(int deskId) {
        int id;
        switch (deskId) {
            case DeskID.SKETCH_DESK:
                id = SharedPref.getInstance(context).getArtworkCounter(SKETCH_SHARED_KEY) + 1;
                SharedPref.getInstance(context).putArtworkCounter(SKETCH_SHARED_KEY, id);
                return "素描画桌 艺术品 " + id;

            case DeskID.KIDS_DESK:
                id = SharedPref.getInstance(context).getArtworkCounter(KIDS_SHARED_KEY) + 1;
                SharedPref.getInstance(context).putArtworkCounter(KIDS_SHARED_KEY, id);
                return "儿童画桌 艺术品 " + id;

            case DeskID.DOODLE_DESK:
                id = SharedPref.getInstance(context).getArtworkCounter(DOODLE_SHARED_KEY) + 1;
                SharedPref.getInstance(context).putArtworkCounter(DOODLE_SHARED_KEY, id);
                return "涂鸦画桌 艺术品 " + id;

            case DeskID.COLORING_DESK:
                id = SharedPref.getInstance(context).getArtworkCounter(COLORING_SHARED_KEY) + 1;
                SharedPref.getInstance(context).putArtworkCounter(COLORING_SHARED_KEY, id);
                return "染色画桌 艺术品 " + id;

            case DeskID.PHOTO_DESK:
                id = SharedPref.getInstance(context).getArtworkCounter(PHOTO_SHARED_KEY) + 1;
                SharedPref.getInstance(context).putArtworkCounter(PHOTO_SHARED_KEY, id);
                return "照片画桌 艺术品 " + id;
        }

        return "无标题";
    }

    public ArrayList<SaveArt> getAllArtworks() {
        ArrayList<SaveArt> list = new ArrayList<>();

        // Same root folder as createArtwork; listFiles gives null if the folder is missing, which
        // returns an empty list.
        String pathName = context.getExternalFilesDir(null).toString() + "/artworkes/";

        File[] files = new File(pathName).listFiles();

        if (files == null) return list;

        for (final File f : files)
            if (f.isDirectory()) {

                // A folder with an old file always goes down the old-file path, even if a JSON
                // file sits beside it.
                if (new File(f.getAbsolutePath() + "/" + OLD_ARTWORK_NAME).exists()) {
                    Arts arts = getOldArtwork(f.getAbsolutePath() + "/");

                    if (arts != null) {
                        final SaveArt saveArt = new SaveArt();
                        saveArt.setId(arts.id);
                        saveArt.setDeskId(arts.type);
                        saveArt.setArtworkPath(arts.path);
                        // The old file stores no name, so a new per-desk name is drawn here.
                        saveArt.setArtworkName(getArtworkName(saveArt.getDeskId()));
                        saveArt.setOldVersionArtwork(true);

                        StickerLayerModel stickerLayerModel = new StickerLayerModel();
                        // Copies the lists, so the new record does not share list objects with the
                        // Arts that was read from disk.
                        stickerLayerModel.setStickerImagesPath(new ArrayList<>(arts.stickerImages));
                        stickerLayerModel.setStickerMatrices(
                                MatrixConverter.matrixListToSaveMatrixList(
                                        new ArrayList<>(arts.stickerMatrices)));

                        saveArt.setStickerLayerModel(stickerLayerModel);

                        list.add(saveArt);

                        // Conversion runs in the background: write JSON, then delete the old file.
                        // If the write fails, the old file stays and is read again next time.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (writeArtworkJson(saveArt))
                                    deleteOldArtworkArtFile(f.getAbsolutePath());
                            }
                        });
                    }
                } else {
                    // Folders that hold neither file are skipped, and a record that cannot be read
                    // comes back null and is left out.
                    if (new File(f.getAbsolutePath() + "/" + NEW_ARTWORK_NAME).exists()) {
                        SaveArt artwork = getArtwork(f.getPath() + "/");
                        if (artwork != null) {
                            list.add(artwork);
                        }
                    }
                }

            }

        // Puts the newest first. Ids are compared as rhs minus lhs, so ids 3 and 7 give 4, which
        // puts 7 ahead; null entries go last.
        Collections.sort(list, new Comparator<SaveArt>() {
            @Override
            public int compare(SaveArt lhs, SaveArt rhs) {

                if (lhs == null && rhs == null) return 0;
                if (lhs == null) return 1;
                if (rhs == null) return -1;

                return rhs.getId() - lhs.getId();
            }
        });

        return list;
    }

    /**
     * Does the same scan, conversion and sort as getAllArtworks, but for a root folder the caller
     * gives.
     */
    public ArrayList<SaveArt> getAllArtworksByFilePath(String pathName) {
        ArrayList<SaveArt> artworks = new ArrayList<>();

        File[] files = new File(pathName).listFiles();

        if (files == null) return artworks;

        for (final File f : files)
            if (f.isDirectory()) {

                if (new File(f.getAbsolutePath() + "/" + OLD_ARTWORK_NAME).exists()) {
                    Arts arts = getOldArtwork(f.getAbsolutePath() + "/");

                    if (arts != null) {
                        final SaveArt saveArt = new SaveArt();
                        saveArt.setId(arts.id);
                        saveArt.setDeskId(arts.type);
                        saveArt.setArtworkPath(arts.path);
                        saveArt.setArtworkName(getArtworkName(saveArt.getDeskId()));
                        saveArt.setOldVersionArtwork(true);

                        StickerLayerModel stickerLayerModel = new StickerLayerModel();
                        stickerLayerModel.setStickerImagesPath(new ArrayList<>(arts.stickerImages));
                        stickerLayerModel.setStickerMatrices(
                                MatrixConverter.matrixListToSaveMatrixList(
                                        new ArrayList<>(arts.stickerMatrices)));

                        saveArt.setStickerLayerModel(stickerLayerModel);

                        artworks.add(saveArt);

                        // Converts in the background; the old file is deleted only when the JSON
                        // write reports success.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (writeArtworkJson(saveArt))
                                    deleteOldArtworkArtFile(f.getAbsolutePath());
                            }
                        });
                    }
                } else {
                    if (new File(f.getAbsolutePath() + "/" + NEW_ARTWORK_NAME).exists()) {
                        SaveArt artwork = getArtwork(f.getPath() + "/");
                        if (artwork != null) {
                            artworks.add(artwork);
                        }
                    }
                }
            }
        Collections.sort(artworks, new Comparator<SaveArt>() {
            @Override
            public int compare(SaveArt lhs, SaveArt rhs) {

                if (lhs == null && rhs == null) return 0;
                if (lhs == null) return 1;
                if (rhs == null) return -1;

                return rhs.getId() - lhs.getId();
            }
        });
        return artworks;
    }

    /**
     * filePath is the folder without a trailing separator. Returns false if the file is absent or
     * cannot be deleted.
     */
    public boolean deleteOldArtworkArtFile(String filePath) {
        return new File(filePath + "/" + OLD_ARTWORK_NAME).delete();
    }

    /**
     * Overwrites the artwork's JSON file with the whole SaveArt. Errors are printed and swallowed,
     * so the caller cannot tell whether the write worked.
     */
    public void saveArtwork(SaveArt art) {
        Gson gson = new Gson();
        String json = gson.toJson(art);
        try {
            File gpxFile = new File(art.getArtworkPath(), NEW_ARTWORK_NAME);
            FileWriter writer = new FileWriter(gpxFile);
            writer.append(json);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same write as saveArtwork but reports success, and the old-file conversion relies
     * on that result to decide whether to delete artwork.art.
     */
    private boolean writeArtworkJson(SaveArt art) {
        try {
            FileWriter writer = new FileWriter(new File(art.getArtworkPath(), NEW_ARTWORK_NAME));
            writer.append(new Gson().toJson(art));
            writer.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // creating a new File and saving
    public void saveColoringModel(SaveArt art, SavedColoringModel savedColoringModel) {
        Gson gson = new Gson();
        String json = gson.toJson(savedColoringModel);
        System.out.println("SAVED_COLORING      " + json);
        try {
            // Overwrites the coloring file in the artwork folder, which is kept apart from the
            // main JSON record.
            File gpxFile = new File(art.getArtworkPath(), COLORING_ARTWORK_NAME);
            FileWriter writer = new FileWriter(gpxFile);
            writer.append(json);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * path may lack a trailing separator, since one is added here. A missing or unreadable file
     * gives an empty SavedColoringModel instead of null.
     */
    public SavedColoringModel getSavedColoringModel(String path) {
        SavedColoringModel savedColoringModel = new SavedColoringModel();
        try {
            String filePath = path + "/" + COLORING_ARTWORK_NAME;
            FileInputStream is = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader notesReader = new BufferedReader(isr);
            StringBuilder text = new StringBuilder();
            String line;
            // readLine drops line breaks, which JSON does not need, so the joined text still
            // parses.
            while ((line = notesReader.readLine()) != null) {
                text.append(line);
            }
            notesReader.close();
            Gson gson = new Gson();
            savedColoringModel = gson.fromJson(String.valueOf(text), SavedColoringModel.class);

        } catch (IOException e) {
            return savedColoringModel;
        }

        return savedColoringModel;
    }

    /**
     * Creates an artwork in the older binary format. Its id comes from a separate counter,
     * projCounter in the artworksManager preferences, not from SharedPref.
     */
    public Arts createOldArtwork(int deskId) {
        File artworkParentFolder = new File(context.getExternalFilesDir(null), "artworkes");

        if (!artworkParentFolder.exists()) artworkParentFolder.mkdirs();

        SharedPreferences sPref = context.getSharedPreferences("artworksManager", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        int id = sPref.getInt("projCounter", 0) + 1;
        ed.putInt("projCounter", id);
        // commit writes at once, so the id is stored before the folder is made.
        ed.commit();

        File artwork = new File(artworkParentFolder, String.format(FOLDER_NAME, id));
        artwork.mkdirs();
        String path = artwork.toString() + "/";

        Arts arts = new Arts(id, deskId, path);

        saveOldArtwork(arts);

        return arts;
    }

    /**
     * path must end with a separator. Any failure, such as a missing file or a wrong class, gives
     * null, and the stream is closed in that case too.
     */
    public Arts getOldArtwork(String path) {
        String filePath;
        Arts result;
        filePath = path + OLD_ARTWORK_NAME;

        ObjectInputStream input;
        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(new File(filePath));
            input = new ObjectInputStream(fileInput);
            result = (Arts) input.readObject();
            input.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
        return result;
    }

    /**
     * path must end with a separator. An old file is rebuilt as in the listings but is not
     * converted, and if it cannot be read an empty SaveArt is still returned. A missing JSON file
     * gives null.
     */
    public SaveArt getArtwork(String path) {
        SaveArt artworkData = new SaveArt();
        try {
            if (new File(path + OLD_ARTWORK_NAME).exists()) {
                Arts arts = getOldArtwork(path);
                if (arts != null) {
                    artworkData.setId(arts.id);
                    artworkData.setDeskId(arts.type);
                    artworkData.setArtworkPath(arts.path);
                    artworkData.setArtworkName(getArtworkName(artworkData.getDeskId()));
                    artworkData.setOldVersionArtwork(true);

                    StickerLayerModel stickerLayerModel = new StickerLayerModel();
                    stickerLayerModel.setStickerImagesPath(new ArrayList<>(arts.stickerImages));
                    stickerLayerModel.setStickerMatrices(
                            MatrixConverter.matrixListToSaveMatrixList(
                                    new ArrayList<>(arts.stickerMatrices)));

                    artworkData.setStickerLayerModel(stickerLayerModel);
                }
                return artworkData;
            } else {
                String filePath = path + NEW_ARTWORK_NAME;
                FileInputStream is = new FileInputStream(filePath);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader notesReader = new BufferedReader(isr);
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = notesReader.readLine()) != null) {
                    text.append(line);
                }
                notesReader.close();
                Gson gson = new Gson();
                // Gson fills a fresh SaveArt, so any field missing from the JSON keeps its initial
                // value.
                artworkData = gson.fromJson(String.valueOf(text), SaveArt.class);
            }

        } catch (IOException e) {
            return null;
        }

        return artworkData;
    }

    /**
     * Removes the artwork's whole folder. An empty path is skipped, and a null path throws inside
     * the try, where the exception is ignored.
     */
    public void deleteArtwork(SaveArt artworkData) {
        try {
            if (artworkData != null && !artworkData.getArtworkPath().equals("")) {
                deleteRecursive(new File(artworkData.getArtworkPath()));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Children are deleted first because File.delete fails on a directory that is not empty.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Stores only the stencil name, Java-serialized, in a stencil_data file beside the artwork
     * record.
     */
    public void saveStencilArtworkData(SaveArt artworkData, String stencilName) {
        File file = new File(artworkData.getArtworkPath(), "stencil_data");
        try {
            ObjectOutput out;
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(stencilName);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on the artwork path ending with a separator. Returns null when no stencil was saved
     * or the file cannot be read.
     */
    public String getSavedStencilName(SaveArt artworkData) {
        String filePath = artworkData.getArtworkPath() + "stencil_data";
        String result;
        ObjectInputStream input;
        try {
            input = new ObjectInputStream(new FileInputStream(new File(filePath)));
            result = (String) input.readObject();
            input.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Deletes the file name inside path if it exists, without checking whether the delete worked.
     */
    public void deleteRemovedTextImages(String path, String name) {
        File parentFile = new File(path);

        File textImage = new File(parentFile, name);

        if (textImage.exists()) textImage.delete();

    }

    /**
     * After the text at position from was removed, each later text moves down one place and takes
     * it as its id and image name ("&lt;position&gt;.png" in path), so a new text's id (the count)
     * is free.
     */
    public void moveLaterTextsDown(String path, ArrayList<TextLayerModel> models, TextLayer layer, int from) {
        // Example: texts with ids 0, 2 and 3 remain after index 1 was removed, and from is 1.
        // 2.png is renamed 1.png and gets id 1, then 3.png is renamed 2.png and gets id 2. models
        // and the layer's sticker views must match by index, and path must end with a separator
        // for the stored image path to be right.
        for (int i = from; i < models.size(); i++) {
            new File(path, models.get(i).getId() + ".png").renameTo(new File(path, i + ".png"));
            models.get(i).setId(i);
            models.get(i).setTextImagePath(path + i + ".png");
            layer.getStickerViews().get(i).setTextId(i);
        }
    }
}
