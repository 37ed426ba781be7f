/*
 * Classifies a scanned code by its length and, for non-numeric codes, by a leading letter;
 * normalize uses that classification to rewrite three attendance code types into a P- or
 * C-prefixed form. Anything not matched, including null, is INVALID and normalize passes it
 * through unchanged.
 */
package com.ixvoro.android.qcapp.app.cache;

import com.ixvoro.android.qcapp.enums.ScanCodeType;

public class OrderCodeClassifier {

    /**
     * 判断是否为数字字符串
     */
    private static boolean isDigits(String src) {
        return src.matches("^\\d+$");
    }

    /**
     * 识别条码类型
     */
    public static ScanCodeType classify(String value) {
        if (value == null) {
            return ScanCodeType.INVALID;
        }

        int len = value.length();
        // Numeric codes are told apart only by length, so a 9-digit and a 14-digit code get the
        // same type; other lengths such as 10 or 12 fall through to INVALID.
        if (RequestHelper.isNumeric(value)) {
            if (len == 14) {
                return ScanCodeType.SUB_TRANS_ORDER;
            }
            if (len == 22) {
                return ScanCodeType.NEW_SUB_TRANS_ORDER;
            }
            if (len == 9) {
                return ScanCodeType.SUB_TRANS_ORDER;
            }
            if (len == 13) {
                return ScanCodeType.NO_TITLE_ID;
            }
            if (len == 7 || len == 8) {
                return ScanCodeType.TRUCK_SCAN_CODE;
            }
           } else {
            // Eight-character S or P codes are accepted whatever their last seven characters are,
            // unlike the nine-character forms below, which require eight digits after the letter.
            if (len == 8) {
                if (value.startsWith("s") || value.startsWith("S")) {
                    return ScanCodeType.ATTENDANCE_CODE_S;
                }
                if (value.startsWith("P") || value.startsWith("p")) {
                    return ScanCodeType.ATTENDANCE_CODE_P;
                }
            }  else if (len == 9) {
                if ((value.startsWith("C") || value.startsWith("c")) && isDigits(value.substring(1))) {
                    return ScanCodeType.ATTENDANCE_C;
                }
                if ((value.startsWith("M") || value.startsWith("m")) && isDigits(value.substring(1))) {
                    return ScanCodeType.ATTENDANCE_M;
                }
                if ((value.startsWith("P") || value.startsWith("p")) && isDigits(value.substring(1))) {
                    return ScanCodeType.ATTENDANCE_P_9;
                }
                if ((value.startsWith("S") || value.startsWith("s")) && isDigits(value.substring(1))) {
                    return ScanCodeType.ATTENDANCE_S_9;
                }
            }
        }
        return ScanCodeType.INVALID;
    }

    public static String normalize(String scanCode) {
        ScanCodeType codeType = OrderCodeClassifier.classify(scanCode);
        if(scanCode != null && (ScanCodeType.ATTENDANCE_CODE_S.equals(codeType) || ScanCodeType.ATTENDANCE_S_9.equals(codeType) || ScanCodeType.ATTENDANCE_M.equals(codeType) )) {
            if(ScanCodeType.ATTENDANCE_CODE_S.equals(codeType)) {
                // Moves the first character after the letter to the end, e.g. S1234567 becomes
                // P2345671.
                return "P"+ scanCode.substring(2) + scanCode.substring(1,2);
            }else if ( ScanCodeType.ATTENDANCE_M.equals(codeType)){
                // M codes keep the first digit after the letter, move the second digit to the end
                // and switch the prefix to C, e.g. M12345678 becomes C13456782.
                String option = scanCode.substring(3);
                String attr = scanCode.substring(2, 3);
                return "C"+ scanCode.substring(1, 2) + option + attr;
            }else {
                // Same rearrangement for nine-character S codes, with a P prefix, e.g. S12345678
                // becomes P13456782.
                String option = scanCode.substring(3);
                String attr = scanCode.substring(2, 3);
                return "P"+ scanCode.substring(1, 2) + option + attr;
            }
        }

        return scanCode;
    }
}
