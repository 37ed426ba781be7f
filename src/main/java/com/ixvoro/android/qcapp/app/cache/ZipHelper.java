package com.ixvoro.android.qcapp.app.cache;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.util.ArrayList;

public class ZipHelper {
    /**
     * Zips one file or path into outputPath; ZipException is printed and swallowed, so the caller
     * cannot tell whether it failed.
     */
    public static void zipFile(String inputPath, String outputPath) {
        try {
            ZipFile zip = new ZipFile(outputPath);
            ArrayList<File> files = new ArrayList<File>();
            File inputFile = new File(inputPath);
            files.add(inputFile);
            ZipParameters parameters = new ZipParameters();
            // These numeric parameter values are passed to zip4j as given.
            parameters.setCompressionMethod(8);
            parameters.setCompressionLevel(5);
            parameters.setEncryptionMethod(0);
            zip.addFiles(files, parameters);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }
}
