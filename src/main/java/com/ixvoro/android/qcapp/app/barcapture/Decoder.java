package com.ixvoro.android.qcapp.app.barcapture;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes one preview frame with the ZXing core readers.
 */
public class Decoder {

    /**
     * @throws NotFoundException when the frame holds no readable code
     */
    public static Result decode(PlanarYUVLuminanceSource source) throws NotFoundException {
        // A new reader on every call shares no state between decodes. The reset in finally runs
        // even when NotFoundException is thrown.
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } finally {
            reader.reset();
        }
    }
}
