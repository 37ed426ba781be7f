package app.kit.core;

/**
 * Hex and bytes Utils.
 */
public class HexUtils extends KitBase {

    HexUtils() {
    }

    /**
     * Bytes to hex string.
     *
     * @param bytes byte array
     * @return hex string
     */
 public String bytesToHex(byte[] bytes) {
     // A null input gives null, while an empty array gives an empty string.
     if (isNotNull(bytes)) {
         final String HEX_CHAR = "0123456789ABCDEF";
         StringBuilder result = new StringBuilder(bytes.length * 2);
         for (byte b : bytes) {
             // Bytes to hex
             result.append(HEX_CHAR.charAt((b & 0xf0) >> 4)).append(HEX_CHAR.charAt(b & 0x0f));
         }
         return result.toString();
     }
     return null;
 }
}
