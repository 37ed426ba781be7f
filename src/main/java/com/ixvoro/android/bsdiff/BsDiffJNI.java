package com.ixvoro.android.bsdiff;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.sigpipe.jbsdiff.Patch;

/**
 * bspatch for the app updater: applies a bsdiff (BSDIFF40) patch to an old file and writes the new
 * file. The patching is done by io.sigpipe:jbsdiff.
 */
public class BsDiffJNI {

    /**
     * @param oldFile   path of the file the patch was made against
     * @param newFile   path the patched file is written to
     * @param patchFile path of the patch
     * @return 0 when the new file was written, 1 otherwise
     */
    public int bspatch(String oldFile, String newFile, String patchFile) {
        // Any failure, whether a missing input, a bad patch or a write error, is printed and gives
        // 1.
        try {
            byte[] oldBytes = readFile(new File(oldFile));
            byte[] patchBytes = readFile(new File(patchFile));
            // The new file is opened only after both inputs are read, so a missing input leaves no
            // output file.
            OutputStream out = new FileOutputStream(newFile);
            try {
                Patch.patch(oldBytes, patchBytes, out);
            } finally {
                out.close();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    private static byte[] readFile(File file) throws IOException {
        // The whole file is read into memory. readFully throws if the file holds fewer bytes than
        // its length said.
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        return bytes;
    }
}
