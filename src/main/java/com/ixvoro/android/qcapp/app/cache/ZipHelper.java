/*
 * Compresses a single file or folder path into a zip archive with zip4j, using fixed numeric
 * compression and encryption settings.
 */
package com.ixvoro.android.qcapp.app.cache;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.util.ArrayList;

public class ZipHelper {
    /**
     * Zips one file or path into outputPath; a ZipException is printed and false is returned.
     */
    public static boolean zipFile(String inputPath, String outputPath) {
        try {
            ZipFile zip = new ZipFile(outputPath);
            ArrayList<File> files = new ArrayList<File>();
            File inputFile = new File(inputPath);
            files.add(inputFile);
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(8);
            parameters.setCompressionLevel(5);
            parameters.setEncryptionMethod(0);
            zip.addFiles(files, parameters);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
    }
}
