/*
 * Packs an artwork folder into one zip file under the app's external files directory, and unpacks
 * a zip into a named artwork folder, using ZipArchive for both. Before packing or unpacking, the
 * target directory is deleted and recreated, so earlier output is replaced. The separate zip
 * method writes a given list of files with java.util.zip. A single process-wide instance keeps the
 * application context used to find the external files directory.
 */
package com.dortedex.drawingdesk.managers.zipmanager;

import android.content.Context;

import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

public class ZipManager {
    private static ZipManager instance;
    private Context context;

    private ZipManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ZipManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new ZipManager(context);
            return instance;
        }
    }

    /**
     * Adds each top-level entry of the artwork folder to zipFiles/project.zip, one ZipArchive call
     * per entry, and returns that path. The path is returned even when the folder is missing or
     * empty, because listFiles then gives null or nothing and no archive is written.
     */
    public String zipArtwork(SaveArt saveArt) {
        File zipFiles = new File(context.getExternalFilesDir(null), "zipFiles");
        try {
            // Deleting the whole folder first means each call starts with no earlier project.zip
            // present.
            if (zipFiles.exists()) {
                FileUtils.deleteDirectory(zipFiles);
            }
            zipFiles.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        File folder = new File(saveArt.getArtworkPath());
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                String path = file.getAbsolutePath();
                ZipArchive.zip(path, (zipFiles.getAbsolutePath()) + "/project.zip", "");
            }
        }
        return zipFiles.getAbsolutePath() + "/project.zip";
    }

    /**
     * Extracts artPath into a folder named artName under artworkes in the external files
     * directory; any existing folder with that name is deleted first.
     */
    public void unzipArtwork(String artPath, String artName) {
        File destArt = new File(context.getExternalFilesDir(null) + "/artworkes", artName);
        try {
            if (destArt.exists()) {
                FileUtils.deleteDirectory(destArt);
            }
            destArt.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZipArchive.unzip(artPath, destArt.getAbsolutePath(), "");
    }

    private String removeLastSlash(String path) {
        if (path.endsWith("/")) {
            return path.substring(0, path.lastIndexOf("/"));
        }
        return path;
    }

    /**
     * Chunk size for each read and write in zip: 1024 * 6 = 6144 bytes.
     */
    private static int BUFFER = 1024 * 6;

    public void zip(String[] files, String zipFileName) {
        try (FileOutputStream dest = new FileOutputStream(zipFileName);
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest))) {
            BufferedInputStream origin = null;
            byte data[] = new byte[BUFFER];

            for (String file : files) {
                try (FileInputStream fi = new FileInputStream(file)) {
                origin = new BufferedInputStream(fi, BUFFER);

                // Each entry is named by the text after the last '/', so folders are flattened;
                // a/x.png and b/x.png both become x.png, and ZipOutputStream rejects the duplicate
                // with an exception that ends the whole loop.
                ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                // Copies until read returns -1 at end of file and writes only count bytes, so a
                // short final read adds no leftover buffer data.
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
                }
            }

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
