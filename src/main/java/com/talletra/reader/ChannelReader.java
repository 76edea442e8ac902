package com.talletra.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the distribution channel written into the APK file. V1 keeps it at the end of the ZIP
 * comment as channel bytes, a little-endian short length and the magic "ltlovezh". V2 keeps it as
 * a UTF-8 value under id 0x881155ff in the APK Signing Block before the central directory. Each
 * getter returns null when the file holds no channel or cannot be read.
 */
public final class ChannelReader {
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private ChannelReader() {
    }

    public static String getChannelByV1(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apkFile, "r")) {
            long index = raf.length() - V1_MAGIC.length;
            if (index < 2) {
                return null;
            }
            byte[] magic = new byte[V1_MAGIC.length];
            raf.seek(index);
            raf.readFully(magic);
            for (int i = 0; i < magic.length; i++) {
                if (magic[i] != V1_MAGIC[i]) {
                    return null;
                }
            }
            index -= 2;
            raf.seek(index);
            int length = (raf.read() & 0xff) | ((raf.read() & 0xff) << 8);
            if (length <= 0 || index - length < 0) {
                return null;
            }
            byte[] channel = new byte[length];
            raf.seek(index - length);
            raf.readFully(channel);
            return new String(channel, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getChannelByV2(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apkFile, "r")) {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                return null;
            }
            long cdOffset = readIntLE(raf, eocd + 16) & 0xffffffffL;
            if (cdOffset < 32) {
                return null;
            }
            // Footer of the signing block: size (8 bytes) then the 16-byte magic.
            raf.seek(cdOffset - 24);
            ByteBuffer footer = read(raf, 24);
            long sizeInFooter = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockStart = cdOffset - sizeInFooter - 8;
            if (sizeInFooter < 24 || blockStart < 0) {
                return null;
            }
            // The id-value pairs lie between the leading size and the footer.
            raf.seek(blockStart + 8);
            ByteBuffer pairs = read(raf, (int) (sizeInFooter - 24));
            while (pairs.remaining() >= 12) {
                long len = pairs.getLong();
                if (len < 4 || len > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLen = (int) (len - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLen];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLen);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The End of Central Directory record: searched backwards over the largest possible comment.
    private static long findEocd(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxCommentLength = (int) Math.min(fileLength - EOCD_MIN_SIZE, 0xffff);
        for (int comment = 0; comment <= maxCommentLength; comment++) {
            long pos = fileLength - EOCD_MIN_SIZE - comment;
            if (readIntLE(raf, pos) == EOCD_SIGNATURE) {
                raf.seek(pos + 20);
                int commentLength = (raf.read() & 0xff) | ((raf.read() & 0xff) << 8);
                if (commentLength == comment) {
                    return pos;
                }
            }
        }
        return -1;
    }

    private static int readIntLE(RandomAccessFile raf, long pos) throws IOException {
        raf.seek(pos);
        return read(raf, 4).getInt(0);
    }

    private static ByteBuffer read(RandomAccessFile raf, int size) throws IOException {
        byte[] bytes = new byte[size];
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
