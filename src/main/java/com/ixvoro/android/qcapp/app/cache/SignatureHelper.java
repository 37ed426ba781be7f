/*
 * Builds a request-signing string: the current millisecond timestamp and a 16-character random
 * nonce are sorted, concatenated, signed with HMAC-SHA256 under a fixed key, Base64 encoded and
 * returned as timestamp=…;nonce=…;signature=…, so the signature changes from call to call.
 */
package com.ixvoro.android.qcapp.app.cache;

import com.ixvoro.android.qcapp.util.RandomUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SignatureHelper {

    public static String buildSignature() {
        String timestamp = Long.toString(System.currentTimeMillis());
        String nonce = RandomUtils.randomString(16);
        List<String> list = new ArrayList<>();
        list.add(timestamp);
        list.add(nonce);
        // Whichever string sorts first goes first, so the order of the two parts in the signed
        // text varies with the nonce.
        Collections.sort(list, new Gb2312Comparator());
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            buffer.append(list.get(i));
        }
        String signature = EncodeUtils.base64Encode2String(
                EncryptUtils.encryptHmacSHA256(buffer.toString().getBytes(),
                        "YOUR_SIGNATURE_KEY".getBytes()));
        return String.format("timestamp=%s;nonce=%s;signature=%s", timestamp, nonce, signature);
    }

    public static class Gb2312Comparator implements Comparator<Object> {
        public int compare(Object o1, Object o2) {
            int result = 0;
            try {
                // Encoding to GB2312 and reading the bytes back as ISO-8859-1 makes compareTo
                // order by raw byte value; an encoding failure is printed and the pair counts as
                // equal.
                String a = new String(o1.toString().getBytes("GB2312"), "ISO-8859-1");
                String b = new String(o2.toString().getBytes("GB2312"), "ISO-8859-1");
                result = a.compareTo(b);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
