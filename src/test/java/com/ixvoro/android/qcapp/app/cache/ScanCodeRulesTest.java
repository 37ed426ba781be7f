/*
 * Pins the two scan-code classifications with sample codes: OrderCodeClassifier with its normalize
 * step, and OrderTypeParser with its trimCode and getCode helpers. Plain JUnit, with no Android
 * runtime.
 */
package com.ixvoro.android.qcapp.app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvoro.android.qcapp.enums.DocumentType;
import com.ixvoro.android.qcapp.enums.ScanCodeType;

import org.junit.Test;

/** The two scan-code classifications (OrderCodeClassifier for problems, OrderTypeParser for weighing). */
public class ScanCodeRulesTest {

    @Test
    public void classifierSortsCodesByDigitsLengthAndLetter() {
        // All-digit codes are told apart by length. 14 or 9 digits give a sub trans order, 22 the
        // new kind, 13 NO_TITLE_ID, 7 a truck code and 5 INVALID. A null code gives INVALID rather
        // than an exception.
        assertEquals(ScanCodeType.SUB_TRANS_ORDER, OrderCodeClassifier.classify("12345678901234"));
        assertEquals(ScanCodeType.SUB_TRANS_ORDER, OrderCodeClassifier.classify("123456789"));
        assertEquals(ScanCodeType.NEW_SUB_TRANS_ORDER, OrderCodeClassifier.classify("1234567890123400010002"));
        assertEquals(ScanCodeType.NO_TITLE_ID, OrderCodeClassifier.classify("1234567890123"));
        assertEquals(ScanCodeType.TRUCK_SCAN_CODE, OrderCodeClassifier.classify("1234567"));
        // A letter followed by digits is an attendance code, and a lowercase s is accepted. After
        // M only digits are allowed.
        assertEquals(ScanCodeType.ATTENDANCE_CODE_S, OrderCodeClassifier.classify("s1234567"));
        assertEquals(ScanCodeType.ATTENDANCE_CODE_P, OrderCodeClassifier.classify("P1234567"));
        assertEquals(ScanCodeType.ATTENDANCE_M, OrderCodeClassifier.classify("M12345678"));
        assertEquals(ScanCodeType.INVALID, OrderCodeClassifier.classify("M1234567X"));
        assertEquals(ScanCodeType.INVALID, OrderCodeClassifier.classify("12345"));
        assertEquals(ScanCodeType.INVALID, OrderCodeClassifier.classify(null));
    }

    @Test
    public void normalizeRewritesSAndMAttendanceCodesOnly() {
        // In these samples, the 7-digit S code becomes P with its first digit moved to the end
        // (1234567 to 2345671). The 8-digit S and M codes keep the first digit and move the second
        // to the end (12345678 to 13456782), with M turning into C. P codes and all-digit codes
        // pass unchanged.
        assertEquals("P2345671", OrderCodeClassifier.normalize("S1234567"));
        assertEquals("C13456782", OrderCodeClassifier.normalize("M12345678"));
        assertEquals("P13456782", OrderCodeClassifier.normalize("S12345678"));
        assertEquals("P1234567", OrderCodeClassifier.normalize("P1234567"));
        assertEquals("12345678901234", OrderCodeClassifier.normalize("12345678901234"));
    }

    @Test
    public void parserTellsDocumentsApartInItsOrder() {
        assertEquals(DocumentType.RollContainerSeal, OrderTypeParser.parseType("FQ123456789012345678"));
        assertEquals(DocumentType.Invalid, OrderTypeParser.parseType("FQ12345678901234567X"));
        assertEquals(DocumentType.Cargo, OrderTypeParser.parseType("12345678"));
        // A 9-digit code starting with 150 is cargo, while other 9-digit codes are sub trans
        // orders.
        assertEquals(DocumentType.Cargo, OrderTypeParser.parseType("150123456"));
        assertEquals(DocumentType.SubTransOrder, OrderTypeParser.parseType("123456789"));
        assertFalse(DocumentType.SubTransOrder.isNewType());
        assertEquals(DocumentType.NewSubTransOrder, OrderTypeParser.parseType("1234567890123400010002"));
        assertTrue(DocumentType.NewSubTransOrder.isNewType());
        assertEquals(DocumentType.ExpressOrder, OrderTypeParser.parseType("Q12345678"));
        assertEquals(DocumentType.Receipt, OrderTypeParser.parseType("HD12345678"));
        assertEquals(DocumentType.Employee, OrderTypeParser.parseType("1234567890"));
        assertEquals(DocumentType.Attendance_S, OrderTypeParser.parseType("S1234567"));
        assertEquals(DocumentType.Invalid, OrderTypeParser.parseType("1234567A"));
        // trimCode cuts a 22-digit code to its first 14 digits, and getCode keeps the first 11 of
        // a 14-digit code. A code starting with a letter gives an empty string.
        assertEquals("12345678901234", OrderTypeParser.trimCode("1234567890123400010002"));
        assertEquals("12345678901", OrderTypeParser.getCode("12345678901234"));
        assertEquals("", OrderTypeParser.getCode("Q12345678"));
    }
}
