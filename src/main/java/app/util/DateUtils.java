/*
 * Parses and formats dates with a given pattern, using yyyy-MM-dd HH:mm:ss when the pattern is
 * null. A null input yields null or an empty string, and a parse failure prints the stack trace
 * and returns null.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static Date parseDate(String time, String pattern) {
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (time == null) {
            return null;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date ret = null;
        try {
            ret = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String formatDate(Date date, String pattern) {
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);

    }
}
