/*
 * Computes a file's MD5 digest by streaming it in 8 KB blocks and returns it as 32 lower-case hex
 * digits.
 */
package com.ixvoro.android.bsdiff;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a file, as lower-case hex.
 */
public class Md5Util {

    public static String getFileMd5(String path) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(path);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff makes each byte unsigned and %02x pads it to two digits, so a byte
            // of -1 gives ff and 10 gives 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
