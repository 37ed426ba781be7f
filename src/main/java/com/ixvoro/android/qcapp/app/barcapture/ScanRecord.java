package com.ixvoro.android.qcapp.app.barcapture;

/**
 * One code read by the camera scanner, with the path of its picture if one was kept.
 */
public class ScanRecord {
    public String code;
    /**
     * Null when no picture was kept.
     */
    public String path;
}
