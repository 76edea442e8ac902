// Stand-in for Mzip-Android's ir.mahdi.mzip.zip.ZipArchive (served only by JitPack): zips and
// unzips for real over java.util.zip. zip() adds a file, or a folder under its own name, to the
// archive, keeping what the archive already holds; unzip() extracts every entry. Passwords are not
// supported (the app always passes "").
package ir.mahdi.mzip.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipArchive {

    /**
     * The password is never read, unlike the library, which encrypts the added entries with it
     * when it is not empty.
     */
    public static void zip(String targetPath, String destinationFilePath, String password) {
        try {
            File target = new File(targetPath);
            File dest = new File(destinationFilePath);
            File tmp = new File(dest.getAbsolutePath() + ".tmp");
            Set<String> added = new HashSet<>();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp))) {
                if (target.isFile()) {
                    addFile(out, target, target.getName(), added);
                } else if (target.isDirectory()) {
                    addFolder(out, target, target.getName() + "/", added);
                }
                if (dest.isFile()) {
                    try (ZipInputStream in = new ZipInputStream(new FileInputStream(dest))) {
                        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                            if (added.contains(e.getName())) continue;
                            out.putNextEntry(new ZipEntry(e.getName()));
                            copy(in, out);
                            out.closeEntry();
                        }
                    }
                }
            }
            if (dest.exists() && !dest.delete()) throw new IOException("cannot replace " + dest);
            if (!tmp.renameTo(dest)) throw new IOException("cannot write " + dest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The password is never read, unlike the library, which applies it to an encrypted archive
     * before extracting; java.util.zip cannot read encrypted entries, so such an archive only ends
     * in a printed stack trace here.
     */
    public static void unzip(String targetZipFilePath, String destinationFolderPath, String password) {
        try {
            File destDir = new File(destinationFolderPath);
            String root = destDir.getCanonicalPath() + File.separator;
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(targetZipFilePath))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    File out = new File(destDir, e.getName());
                    if (!out.getCanonicalPath().startsWith(root)) {
                        throw new IOException("entry outside the destination: " + e.getName());
                    }
                    if (e.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addFolder(ZipOutputStream out, File folder, String prefix, Set<String> added) throws IOException {
        out.putNextEntry(new ZipEntry(prefix));
        out.closeEntry();
        added.add(prefix);
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                addFolder(out, child, prefix + child.getName() + "/", added);
            } else {
                addFile(out, child, prefix + child.getName(), added);
            }
        }
    }

    private static void addFile(ZipOutputStream out, File file, String name, Set<String> added) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
        added.add(name);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }
}
