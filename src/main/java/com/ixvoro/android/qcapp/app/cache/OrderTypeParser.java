/*
 * Maps an order or badge number to a DocumentType by length first, then by prefix and whether the
 * rest is digits, and derives trimmed or shortened codes from that type. parseType checks lengths
 * in a fixed order, so a 20-character FQ code is settled before the 18–20 W rule, and an
 * 8-character S or P code before the 7/8-digit rule. Several branches call setNewType or setDesc
 * on the shared DocumentType value they return, so the last branch taken decides what that value
 * carries.
 */
package com.ixvoro.android.qcapp.app.cache;

import com.ixvoro.android.qcapp.enums.DocumentType;

public class OrderTypeParser {


    private static boolean isDigits(String src) {
        return src.matches("^\\d+$");
    }

    public static DocumentType parseType(String orderNo) {
        DocumentType orderType = null;
        if (orderNo == null) {
            // Null input gives null, not Invalid; every non-null input gets a non-null type.
            return orderType;
        }
        int length = orderNo.length();
        // FQ 开头为卷笼封签号。
        if (20 == length && orderNo.toUpperCase().startsWith("FQ")) {
            String num = orderNo.substring(2);
            if (!isDigits(num)) {
                return DocumentType.Invalid;
            }
            return DocumentType.RollContainerSeal;
        }

        //8位开头S 考勤码
        if (8 == length && (orderNo.startsWith("S")||orderNo.startsWith("s"))) {
            String num = orderNo.substring(1);
            if (!isDigits(num)) {
                return DocumentType.Invalid;
            }
            orderType = DocumentType.Attendance_S;
            orderType.setNewType(true);
            return orderType;
        }

        //8位开头P 考勤码
        if (8 == length && (orderNo.startsWith("P")||orderNo.startsWith("p"))) {
            String num = orderNo.substring(1);
            if (!isDigits(num)) {
                return DocumentType.Invalid;
            }
            orderType = DocumentType.Attendance_P;
            orderType.setNewType(true);
            return orderType;
        }

        // 22位新子母单号
        if (length == 22) {
            if (!isDigits(orderNo)) {
                return orderType = DocumentType.Invalid;
            }
            orderType =DocumentType.NewSubTransOrder;
            orderType.setNewType(true);
            return orderType;
        }

        // 7/8位数字为网点班车
        if (length == 7 || length == 8) {
            // Eight-character codes starting with S or P were handled above, so an 8-character
            // code that reaches here and is not all digits is Invalid.
            if (!isDigits(orderNo)) {
                return DocumentType.Invalid;
            }
            DocumentType order = DocumentType.Cargo;
            // This description stays on the shared Cargo value and is what a later reader sees
            // until the 9-character trunk branch sets its own.
            order.setDesc("\u7f51\u70b9\u73ed\u8f66");
            return order;
        }



        // 9位：考勤码、快递单、单据、班车或子母单号
        if (length == 9) {
            // C M P S 开头的 考勤码
            if ((orderNo.startsWith("C")||orderNo.startsWith("c")) && isDigits(orderNo.substring(1))) {
                orderType = DocumentType.ATTENDANCE_C;
                return orderType;
            }

            if ((orderNo.startsWith("M")||orderNo.startsWith("m")) && isDigits(orderNo.substring(1))) {
                orderType = DocumentType.ATTENDANCE_M;
                return orderType;
            }

            if ((orderNo.startsWith("P")||orderNo.startsWith("p")) && isDigits(orderNo.substring(1))) {
                orderType = DocumentType.Attendance_P_9;
                return orderType;
            }

            if ((orderNo.startsWith("S")||orderNo.startsWith("s")) && isDigits(orderNo.substring(1))) {
                orderType = DocumentType.Attendance_S_9;
                return orderType;
            }

            // Q and HD prefixes are accepted with any following characters; the HD check is
            // case-sensitive, unlike the single-letter ones.
            if (orderNo.startsWith("Q")||orderNo.startsWith("q")) {
                orderType = DocumentType.ExpressOrder;
                return orderType;
            }
            if (orderNo.startsWith("HD")) {
                orderType = DocumentType.Receipt;
                return orderType;
            }
            // Prefix-only match: the remaining six characters are not checked for digits.
            if (orderNo.startsWith("150") || orderNo.startsWith("600") || orderNo.startsWith("610")) {
                // 干线班车
                DocumentType order = DocumentType.Cargo;
                order.setDesc("\u5e72\u7ebf\u73ed\u8f66");
                return order;
            }
            if (!isDigits(orderNo)) {
                return orderType = DocumentType.Invalid;
            }
            orderType = DocumentType.SubTransOrder;
            // 9-digit numbers share the SubTransOrder value with 14-digit ones but mark it false
            // here and true there.
            orderType.setNewType(false);
            return orderType;
        }
        // 工牌号
        if (length == 10) {
            if (orderNo.startsWith("HD")) {
                orderType = DocumentType.Receipt;
                return orderType;
            }

            // Ten characters that are neither HD-prefixed nor all digits skip the later length
            // checks and end as Invalid.
            if (isDigits(orderNo)) {
                orderType = DocumentType.Employee;
                return orderType;
            }
        }
        // 子母单号
        if (length == 14) {
            if (!isDigits(orderNo)) {
                return orderType = DocumentType.Invalid;
            }
            orderType = DocumentType.SubTransOrder;
            orderType.setNewType(true);
            return orderType;
        }
        // 快递单号
        if (length == 12) {
            // Twelve- and thirteen-character codes are ExpressOrder with no check of their
            // characters.
            orderType = DocumentType.ExpressOrder;
            return orderType;
        }

        if (length == 13) {
            orderType = DocumentType.ExpressOrder;
            return orderType;
        }

        //其他子单号
        if (length == 16) {
            orderType = DocumentType.OtherSubTransOrder;
            return orderType;
        }

        //18~20位 W 开头的考勤码
        if ((length == 20 || length == 19 || length == 18)) {
            if (orderNo.startsWith("W")||orderNo.startsWith("w")) {
                orderType = DocumentType.ATTENDANCE_W;
                return orderType;
            }
        }

        // Only reached when no rule matched, since every matching branch returns.
        if (orderType == null) {
            orderType = DocumentType.Invalid;
        }
        return orderType;

    }

    public static String trimToSubOrder(String orderNo, DocumentType orderType) {
        if (orderNo == null) {
            return null;
        }
        if ((DocumentType.SubTransOrder == orderType)||(DocumentType.NewSubTransOrder == orderType)) {
            try {
                // A 22-digit number is cut to its first 14 digits; a 9-digit one throws
                // StringIndexOutOfBoundsException, which is swallowed, so it is returned whole.
                orderNo = orderNo.substring(0, 14);
            } catch (RuntimeException e) {

            }
        }
        return orderNo;
    }

    /**
     * 对单号进行trim，效果等用trimToSubOrder(orderNo, parseType(orderNo))
     */
    public static String trimCode(String orderNo) {
        if (orderNo == null) {
            return null;
        }

        return trimToSubOrder(orderNo, parseType(orderNo));
    }

    /**
     * 根据单号类型截取单号
     */

    public static String getCode(String orderNo) {
        return getCodeForType(orderNo, null);
    }

    /**
     * 根据单号类型截取单号
     */
    public static String getCodeForType(String orderNo, DocumentType orderType) {
        if (orderNo == null) {
            return "";
        }
        if (orderType == null) {
            // A null type means the number is parsed here; passing a type lets a caller force
            // TransOrder, which parseType itself never returns.
            orderType = parseType(orderNo);
        }
        if (DocumentType.SubTransOrder == orderType
                || DocumentType.TransOrder == orderType
                || DocumentType.NewSubTransOrder == orderType
        ) {
            try {
                // Keeps the first 11 characters, e.g. a 14-digit sub-order yields its first 11
                // digits; a 9-digit code is too short, so the catch returns an empty string.
                orderNo = orderNo.substring(0, 11);
            } catch (RuntimeException e) {
                orderNo = "";
            }
        } else if (DocumentType.RollContainerSeal == orderType) {
            // do nothing
        } else {
            // Every other type, including Invalid, gives an empty string, so callers cannot tell
            // them apart by this result.
            orderNo = "";
        }

        return orderNo;
    }


}
