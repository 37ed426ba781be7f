package app.kit.core;

import java.io.Closeable;

/**
 * Io utils.
 */
public class IoUtils extends KitBase {
    IoUtils() {}

    /**
     * Close quietly.
     *
     * @param closeable the closeable
     */
 public void closeQuietly(Closeable closeable) {
     if (isNotNull(closeable)) {
         try {
             closeable.close();
         } catch (Throwable e) {
             // Catches every Throwable so closing never propagates; the failure is only logged.
             logError(e);
         }
     }
 }

    /**
     * Gets bytes or null.
     *
     * @param str the str
     * @return the bytes or null
     */
 public byte[] getBytesOrNull(String str) {
     // Uses the platform default charset.
     return isNull(str) ? null : str.getBytes();
 }
}
