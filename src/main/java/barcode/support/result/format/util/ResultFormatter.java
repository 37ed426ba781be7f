package barcode.support.result.format.util;

import com.ixvoro.android.qcapp.app.barcapture.ScanRecord;

import java.util.List;

/**
 * Turns the camera scanner's records into the text it returns: the codes in list order, joined by
 * commas (a single scan gives just its code).
 */
public class ResultFormatter {

    public static String format(List<ScanRecord> records) {
        StringBuilder sb = new StringBuilder();
        for (ScanRecord record : records) {
            // A comma goes only before the second and later codes. An empty list gives "".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(record.code);
        }
        return sb.toString();
    }
}
