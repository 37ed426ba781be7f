package com.ixvoro.android.qcapp.util;

import java.security.SecureRandom;

/**
 * Random strings, e.g. the nonce of the request signature.
 */
public final class RandomUtils {
    /**
     * 62 characters, each position drawn uniformly.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    private RandomUtils() {
    }

    /**
     * A string of the given length made of letters and digits.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        // Length 0 gives ""; a negative length throws in the StringBuilder constructor.
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
