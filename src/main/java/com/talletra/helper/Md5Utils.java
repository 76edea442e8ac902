/*
 * Turns a string into its 32-character lowercase hexadecimal MD5 digest. ChannelUtils uses it for
 * the report's sign field, and it returns an empty string if MD5 is unavailable.
 */
package com.talletra.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final char hexDigits[] = "0123456789abcdef".toCharArray();

    private static byte[] md5(byte[] data) {
        byte[] digest = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static String md5Hex(String txt) {
        // getBytes() uses the platform default charset, so non-ASCII text hashes differently if
        // that charset differs.
        byte[] digest = md5(txt.getBytes());
        if (digest == null) {
            return "";
        }
        return toHex(digest);
    }

    private static final String toHex(byte[] bytesig) {
        final StringBuilder sig = new StringBuilder(bytesig.length * 2);
        for (byte b : bytesig) {
            // Example: byte 0xAB gives (b >> 4) & 0xf = 10, which is 'a', and b & 0xf = 11, which
            // is 'b'. The mask also drops the sign extension that negative bytes get from the
            // shift.
            sig.append(hexDigits[(b >> 4) & 0xf]).append(hexDigits[b & 0xf]);
        }
        return sig.toString();
    }
}
